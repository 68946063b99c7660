package com.drabebex.zenborn.model;

/**
 * Answer of /app_user/redPackageTips: data is a bare boolean, true when a red packet waits.
 */
public class RedPackageBean {

    private boolean data;
    private String message;
    private String status;

    public boolean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }
}
