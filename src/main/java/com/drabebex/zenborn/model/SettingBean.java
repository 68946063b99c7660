/*
 * Settings response model. data.setup holds the user's avatar, introduction, phone, nickname and
 * payment code image URLs. A few setters let screens update this copy after an upload.
 */
package com.drabebex.zenborn.model;

public class SettingBean {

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

        private SetupBean setup;

        public SetupBean getSetup() {
            return setup;
        }

        /**
         * wx and zfb are the URLs of the payment code images, empty when none was uploaded.
         */
        public static class SetupBean {

            /**
             * Each field is null when its key is missing from the response.
             */
            private String headPortrait;
            private String introduction;
            private String tel;
            private String userNc;
            private String wx;
            private String zfb;

            public String getHeadPortrait() {
                return headPortrait;
            }

            public String getIntroduction() {
                return introduction;
            }

            public String getTel() {
                return tel;
            }

            public String getUserNc() {
                return userNc;
            }

            public String getWx() {
                return wx;
            }

            public String getZfb() {
                return zfb;
            }

            /**
             * These setters change only this in-memory copy; nothing here sends the change to the
             * server.
             */
            public void setHeadPortrait(String headPortrait) {
                this.headPortrait = headPortrait;
            }

            public void setWx(String wx) {
                this.wx = wx;
            }

            public void setZfb(String zfb) {
                this.zfb = zfb;
            }
        }
    }
}
