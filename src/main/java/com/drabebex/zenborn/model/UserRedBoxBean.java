/*
 * Read-only holder of a message string and a status string.
 */
package com.drabebex.zenborn.model;

public class UserRedBoxBean {

    private String message;
    private String status;

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }
}
