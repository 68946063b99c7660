/*
 * String codes the server puts in the code field of its JSON replies; REQ_SUCCESS is the value
 * NetCallBackUtils and OldJsonCallback compare against.
 */
package com.drabebex.zenborn.base.ui.net;

public class ResponseCode {

    //请求成功
    public static final String REQ_SUCCESS = "200";

    //登录过期，请重新登录
    public static final String TOKEN_INVALID = "209";

    //账号已下线，请重新登录
    public static final String LOGIN_OUT_ERROR = "201";
}
