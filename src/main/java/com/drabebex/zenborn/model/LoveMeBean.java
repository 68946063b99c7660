/*
 * Models a response with message, status and a data object holding a total and a list of
 * MyFansBean entries. Every accessor reads or writes one field directly, so nested objects stay
 * null and ints stay 0 until set.
 */
package com.drabebex.zenborn.model;

import java.util.List;

public class LoveMeBean {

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

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public static class DataBean {

        /**
         * total is kept separately from myFans and is not recalculated when the list is set.
         */
        private int total;
        private List<MyFansBean> myFans;

        public List<MyFansBean> getMyFans() {
            return myFans;
        }

        public int getTotal() {
            return total;
        }

        public void setMyFans(List<MyFansBean> myFans) {
            this.myFans = myFans;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * Has the same five fields as MeLoveBean's MyFollowBean but is a distinct class, so an
         * instance of one cannot be passed where the other is expected without copying fields
         * across.
         */
        public static class MyFansBean {

            private String otherDesc;
            private String otherFace;
            private String otherId;
            private String otherNC;
            /**
             * This status is an int with no constants here, and it is separate from the outer
             * bean's String status.
             */
            private int status;

            public String getOtherDesc() {
                return otherDesc;
            }

            public String getOtherFace() {
                return otherFace;
            }

            public String getOtherId() {
                return otherId;
            }

            public String getOtherNC() {
                return otherNC;
            }

            public int getStatus() {
                return status;
            }

            public void setOtherDesc(String otherDesc) {
                this.otherDesc = otherDesc;
            }

            public void setOtherFace(String otherFace) {
                this.otherFace = otherFace;
            }

            public void setOtherId(String otherId) {
                this.otherId = otherId;
            }

            public void setOtherNC(String otherNC) {
                this.otherNC = otherNC;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
