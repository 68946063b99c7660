/*
 * Avatar upload response model: status, message, and data with the new avatar URL.
 */
package com.drabebex.zenborn.model;

public class ModiFyHeaderBean {

    private DataBean data;
    private String message;
    private String status;

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    /**
     * face is the URL of the uploaded avatar.
     */
    public static class DataBean {

        private String face;

        public String getFace() {
            return face;
        }
    }
}
