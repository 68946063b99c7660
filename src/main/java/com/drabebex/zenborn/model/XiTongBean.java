/*
 * Holds a reply with a total count and a list of SysBean entries in the shared status/message/data
 * layout. SysBean stores info, sendDate and userId as strings and isRead and type as ints, all as
 * plain fields.
 */
package com.drabebex.zenborn.model;

import java.util.List;

public class XiTongBean {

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
         * May be null when unset and is kept by reference. total is a separate value, not this
         * list's size.
         */
        private List<SysBean> sys;

        public int getTotal() {
            return total;
        }

        public List<SysBean> getSys() {
            return sys;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setSys(List<SysBean> sys) {
            this.sys = sys;
        }

        public static class SysBean {

            private String info;
            /**
             * isRead and type accept any int and read 0 when never set, so an unset entry cannot
             * be told apart from one explicitly set to 0.
             */
            private int isRead;
            /**
             * Kept as text, with no date parsing or time-zone handling here.
             */
            private String sendDate;
            private int type;
            private String userId;

            public String getInfo() {
                return info;
            }

            public int getIsRead() {
                return isRead;
            }

            public String getSendDate() {
                return sendDate;
            }

            public int getType() {
                return type;
            }

            public String getUserId() {
                return userId;
            }

            public void setInfo(String info) {
                this.info = info;
            }

            public void setIsRead(int isRead) {
                this.isRead = isRead;
            }

            public void setSendDate(String sendDate) {
                this.sendDate = sendDate;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }
        }
    }
}
