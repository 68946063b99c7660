// Stand-in for OkGo 3 (com.lzy.okgo): raised when the server answers 404 or 5xx.
package com.lzy.okgo.exception;

public class HttpException extends RuntimeException {

    public HttpException(int code) {
        super("network error! http response code is 404 or 5xx! code " + code);
    }
}
