/*
 * Holds a reply listing RedPackageBean records with a total count, wrapped in the same
 * status/message/data layout as the other beans. total and the list are set independently, so
 * total need not equal redPackage.size(); for example, a total of 20 can sit beside a list of 10.
 * RedPackageBean keeps times as strings and amounts and states as ints, with no parsing or checks.
 */
package com.drabebex.zenborn.model;

import java.util.List;

public class RedBoxBean {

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

        private int total;
        /**
         * Null when never set, so iterate only after a null check. The list reference is kept as
         * given.
         */
        private List<RedPackageBean> redPackage;

        public int getTotal() {
            return total;
        }

        public List<RedPackageBean> getRedPackage() {
            return redPackage;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setRedPackage(List<RedPackageBean> redPackage) {
            this.redPackage = redPackage;
        }

        public static class RedPackageBean {

            private String addTime;
            /**
             * expireeTime and addTime are raw strings, so any ordering or comparison of them needs
             * the caller's own parsing.
             */
            private String expireeTime;
            private int id;
            private String redPackageInfo;
            /**
             * redPackageMoney is an int, so it holds whole numbers only. A value like 1.5 cannot
             * be stored without rounding by whoever sets it.
             */
            private int redPackageMoney;
            /**
             * redPackageState and useSituation are plain ints. No code here gives meaning to their
             * values, and both read 0 when unset.
             */
            private int redPackageState;
            private int useSituation;
            private String userId;

            public String getAddTime() {
                return addTime;
            }

            public String getExpireeTime() {
                return expireeTime;
            }

            public int getId() {
                return id;
            }

            public String getRedPackageInfo() {
                return redPackageInfo;
            }

            public int getRedPackageMoney() {
                return redPackageMoney;
            }

            public int getRedPackageState() {
                return redPackageState;
            }

            public int getUseSituation() {
                return useSituation;
            }

            public String getUserId() {
                return userId;
            }

            public void setAddTime(String addTime) {
                this.addTime = addTime;
            }

            public void setExpireeTime(String expireeTime) {
                this.expireeTime = expireeTime;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setRedPackageInfo(String redPackageInfo) {
                this.redPackageInfo = redPackageInfo;
            }

            public void setRedPackageMoney(int redPackageMoney) {
                this.redPackageMoney = redPackageMoney;
            }

            public void setRedPackageState(int redPackageState) {
                this.redPackageState = redPackageState;
            }

            public void setUseSituation(int useSituation) {
                this.useSituation = useSituation;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }
        }
    }
}
