package com.drabebex.zenborn.model;

/**
 * Answer of /app_user/tel. Unlike the other calls its success status is "10000".
 */
public class TelBean {

    private String message;
    private String status;

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }
}
