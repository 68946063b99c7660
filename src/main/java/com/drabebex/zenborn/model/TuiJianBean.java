/*
 * Recommendation response model: status, message, and a list of random users with avatar, nickname
 * and user id.
 */
package com.drabebex.zenborn.model;

import java.util.List;

public class TuiJianBean {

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
         * Null when the response has no random array.
         */
        private List<RandomBean> random;

        public List<RandomBean> getRandom() {
            return random;
        }

        public static class RandomBean {

            private String face;
            private String nc;
            private String userId;

            public String getFace() {
                return face;
            }

            public String getNc() {
                return nc;
            }

            public String getUserId() {
                return userId;
            }
        }
    }
}
