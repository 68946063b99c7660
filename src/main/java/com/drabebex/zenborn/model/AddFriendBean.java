/*
 * JSON model for the add-friend search: status and message, plus a list of found users with
 * avatar, nickname, user id and follow state.
 */
package com.drabebex.zenborn.model;

import java.util.List;

public class AddFriendBean {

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
         * Null when the response has no search array.
         */
        private List<SearchBean> search;

        public List<SearchBean> getSearch() {
            return search;
        }

        /**
         * state is 1 when the user already follows this person, 2 when not.
         */
        public static class SearchBean {

            private String face;
            private String nc;
            private int state;
            private String userId;

            public String getFace() {
                return face;
            }

            public String getNc() {
                return nc;
            }

            public int getState() {
                return state;
            }

            public String getUserId() {
                return userId;
            }

            /**
             * Lets the local item change its state without another request.
             */
            public void setState(int state) {
                this.state = state;
            }
        }
    }
}
