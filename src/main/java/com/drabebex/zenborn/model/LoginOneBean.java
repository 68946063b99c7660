/*
 * Login response model whose data gives a token and whether a phone is bound.
 */
package com.drabebex.zenborn.model;

public class LoginOneBean {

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

    public static class DataBean {

        /**
         * Stay false and null when the response has no data fields.
         */
        private boolean isHaveTel;
        private String token;

        public boolean isIsHaveTel() {
            return isHaveTel;
        }

        public String getToken() {
            return token;
        }
    }
}
