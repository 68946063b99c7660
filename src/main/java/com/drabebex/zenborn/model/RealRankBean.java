/*
 * Holds a ranking reply: status and message beside a DataBean that groups one MyRankBean, a string
 * list in myFollowed and a ranked list of RankBean entries. The two entry types share field names
 * but not types. MyRankBean keeps introduction and userId as Object, while RankBean keeps them as
 * String, so code moving data between them must check and cast. Every member is a plain getter or
 * setter, and setters keep the references they are given.
 */
package com.drabebex.zenborn.model;

import java.util.List;

public class RealRankBean {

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

        private MyRankBean myRank;
        /**
         * Stored by reference, so setMyFollowed keeps the caller's list and later changes to that
         * list show up here.
         */
        private List<String> myFollowed;
        /**
         * The order of rank is whatever list was set; nothing here sorts by fansNum.
         */
        private List<RankBean> rank;

        public MyRankBean getMyRank() {
            return myRank;
        }

        public List<String> getMyFollowed() {
            return myFollowed;
        }

        public List<RankBean> getRank() {
            return rank;
        }

        public void setMyRank(MyRankBean myRank) {
            this.myRank = myRank;
        }

        public void setMyFollowed(List<String> myFollowed) {
            this.myFollowed = myFollowed;
        }

        public void setRank(List<RankBean> rank) {
            this.rank = rank;
        }

        public static class MyRankBean {

            private String face;
            private int fansNum;
            /**
             * Typed Object, so getIntroduction may return any type, including null. Use instanceof
             * before casting to String.
             */
            private Object introduction;
            private String nc;
            /**
             * Like introduction, this is Object, unlike RankBean.userId, so compare with equals
             * rather than assuming a String.
             */
            private Object userId;

            public String getFace() {
                return face;
            }

            public int getFansNum() {
                return fansNum;
            }

            public Object getIntroduction() {
                return introduction;
            }

            public String getNc() {
                return nc;
            }

            public Object getUserId() {
                return userId;
            }

            public void setFace(String face) {
                this.face = face;
            }

            public void setFansNum(int fansNum) {
                this.fansNum = fansNum;
            }

            public void setIntroduction(Object introduction) {
                this.introduction = introduction;
            }

            public void setNc(String nc) {
                this.nc = nc;
            }

            public void setUserId(Object userId) {
                this.userId = userId;
            }
        }

        public static class RankBean {

            private String face;
            /**
             * fansNum is a primitive int. When unset it reads 0, and values above
             * Integer.MAX_VALUE cannot be held.
             */
            private int fansNum;
            private String introduction;
            private String nc;
            private String userId;

            public String getFace() {
                return face;
            }

            public int getFansNum() {
                return fansNum;
            }

            public String getIntroduction() {
                return introduction;
            }

            public String getNc() {
                return nc;
            }

            public String getUserId() {
                return userId;
            }

            public void setFace(String face) {
                this.face = face;
            }

            public void setFansNum(int fansNum) {
                this.fansNum = fansNum;
            }

            public void setIntroduction(String introduction) {
                this.introduction = introduction;
            }

            public void setNc(String nc) {
                this.nc = nc;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }
        }
    }
}
