package com.drabebex.zenborn.model;

public class TiXianBean {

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
     * withdrawal is the balance left to withdraw, sent as a string such as "88.50".
     */
    public static class DataBean {

        private String withdrawal;

        public String getWithdrawal() {
            return withdrawal;
        }
    }
}
