package com.drabebex.zenborn.model;

/**
 * WeChat's answer to sns/oauth2/access_token; only the fields read are kept.
 */
public class WXTokenSuccessBean {

    private String access_token;
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }
}
