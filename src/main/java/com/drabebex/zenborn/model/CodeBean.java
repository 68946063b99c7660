package com.drabebex.zenborn.model;

public class CodeBean {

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
     * code is the URL of the uploaded payment code image.
     */
    public static class DataBean {

        private String code;

        public String getCode() {
            return code;
        }
    }
}
