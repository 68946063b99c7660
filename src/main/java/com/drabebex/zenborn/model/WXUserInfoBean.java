package com.drabebex.zenborn.model;

/**
 * WeChat's answer to sns/userinfo, posted on EventBus to LoginActivity.
 */
public class WXUserInfoBean {

    private String headimgurl;
    private String nickname;
    private String unionid;

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUnionid() {
        return unionid;
    }
}
