/*
 * Holds a reply with a total count and a list of LetterBean entries inside the shared
 * status/message/data layout. Each LetterBean carries face, nc, info, sendDate and userId as
 * strings and isRead as an int, with no logic beyond getters and setters.
 */
package com.drabebex.zenborn.model;

import java.util.List;

public class SiXinBean {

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
         * Kept by reference and may be null. total is set separately and is not derived from this
         * list's size.
         */
        private List<LetterBean> letter;

        public int getTotal() {
            return total;
        }

        public List<LetterBean> getLetter() {
            return letter;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setLetter(List<LetterBean> letter) {
            this.letter = letter;
        }

        public static class LetterBean {

            /**
             * face and nc are stored as given, and no null defaults are applied.
             */
            private String face;
            private String info;
            /**
             * isRead is an int, not a boolean, so any int is accepted. It reads 0 when never set.
             */
            private int isRead;
            private String nc;
            /**
             * sendDate stays a string, so sorting letters by it compares text, not time, unless
             * the caller parses it.
             */
            private String sendDate;
            private String userId;

            public String getFace() {
                return face;
            }

            public String getInfo() {
                return info;
            }

            public int getIsRead() {
                return isRead;
            }

            public String getNc() {
                return nc;
            }

            public String getSendDate() {
                return sendDate;
            }

            public String getUserId() {
                return userId;
            }

            public void setFace(String face) {
                this.face = face;
            }

            public void setInfo(String info) {
                this.info = info;
            }

            public void setIsRead(int isRead) {
                this.isRead = isRead;
            }

            public void setNc(String nc) {
                this.nc = nc;
            }

            public void setSendDate(String sendDate) {
                this.sendDate = sendDate;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }
        }
    }
}
