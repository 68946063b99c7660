/*
 * Models a response whose data object carries two unread counters and a PersonBean with account
 * figures. Accessors only assign or return fields, so data and person are null and numbers are 0
 * or 0.0 until set. Readers go through getData and then getPerson with null checks, and no code
 * here derives one field from another.
 */
package com.drabebex.zenborn.model;

public class MinBean {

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
         * letterNotRead and sysNotRead are separate ints; nothing sums them, so a combined badge
         * count must add them itself, e.g. 3 and 2 give 5.
         */
        private int letterNotRead;
        private PersonBean person;
        private int sysNotRead;

        public int getLetterNotRead() {
            return letterNotRead;
        }

        public PersonBean getPerson() {
            return person;
        }

        public int getSysNotRead() {
            return sysNotRead;
        }

        public void setLetterNotRead(int letterNotRead) {
            this.letterNotRead = letterNotRead;
        }

        public void setPerson(PersonBean person) {
            this.person = person;
        }

        public void setSysNotRead(int sysNotRead) {
            this.sysNotRead = sysNotRead;
        }

        /**
         * Static nested class holding eleven fields: five doubles, three ints and three Strings.
         */
        public static class PersonBean {

            /**
             * assets and the reward and withdrawal amounts are doubles, so decimal values are
             * binary approximations, e.g. 0.1 + 0.2 yields 0.30000000000000004; round or format
             * them before display.
             */
            private double assets;
            private double friendsReward;
            private String headPortrait;
            /**
             * id is a String here, unlike the int id fields of CompanyListBean, NewsBean and
             * FlowItemMoneyBean.
             */
            private String id;
            private double invitationReward;
            /**
             * member is a bare int with no constants here; an unset value reads 0.
             */
            private int member;
            /**
             * notReadNum is stored apart from the outer letterNotRead and sysNotRead and is not
             * computed from them.
             */
            private int notReadNum;
            private int realtimeRanking;
            private double systemReward;
            private String userNc;
            private double withdrawal;

            public double getAssets() {
                return assets;
            }

            public double getFriendsReward() {
                return friendsReward;
            }

            public String getHeadPortrait() {
                return headPortrait;
            }

            public String getId() {
                return id;
            }

            public double getInvitationReward() {
                return invitationReward;
            }

            public int getMember() {
                return member;
            }

            public int getNotReadNum() {
                return notReadNum;
            }

            public int getRealtimeRanking() {
                return realtimeRanking;
            }

            public double getSystemReward() {
                return systemReward;
            }

            public String getUserNc() {
                return userNc;
            }

            public double getWithdrawal() {
                return withdrawal;
            }

            public void setAssets(double assets) {
                this.assets = assets;
            }

            public void setFriendsReward(double friendsReward) {
                this.friendsReward = friendsReward;
            }

            public void setHeadPortrait(String headPortrait) {
                this.headPortrait = headPortrait;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setInvitationReward(double invitationReward) {
                this.invitationReward = invitationReward;
            }

            public void setMember(int member) {
                this.member = member;
            }

            public void setNotReadNum(int notReadNum) {
                this.notReadNum = notReadNum;
            }

            public void setRealtimeRanking(int realtimeRanking) {
                this.realtimeRanking = realtimeRanking;
            }

            public void setSystemReward(double systemReward) {
                this.systemReward = systemReward;
            }

            public void setUserNc(String userNc) {
                this.userNc = userNc;
            }

            public void setWithdrawal(double withdrawal) {
                this.withdrawal = withdrawal;
            }
        }
    }
}
