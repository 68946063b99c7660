/*
 * Holds a news-detail reply as three nested value types: the outer object carries status, message
 * and a DataBean, DataBean pairs a date string with one NewsBean, and NewsBean holds the item's
 * fields. Nothing here validates or converts anything, so each getter returns exactly what its
 * setter last stored.
 */
package com.drabebex.zenborn.model;

public class NewsDetailBean {

    /**
     * Null until setData is called, so callers reaching into getData().getNews() must handle
     * either level being null.
     */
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

    /**
     * Static nested, so it can be created without an instance of the outer bean.
     */
    public static class DataBean {

        private String date;
        private NewsBean news;

        public String getDate() {
            return date;
        }

        public NewsBean getNews() {
            return news;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setNews(NewsBean news) {
            this.news = news;
        }

        public static class NewsBean {

            /**
             * id and visitNum are primitives, so an instance whose setters were never called
             * reports 0 for them, not null. A missing value and a real 0 look the same.
             */
            private int id;
            private String markType;
            private String newImage;
            /**
             * releaseTime is kept as the raw string, and no date parsing happens here.
             */
            private String releaseTime;
            private String source;
            private String title;
            /**
             * txt is stored as given, with no trimming or escaping.
             */
            private String txt;
            private int visitNum;

            public int getId() {
                return id;
            }

            public String getMarkType() {
                return markType;
            }

            public String getNewImage() {
                return newImage;
            }

            public String getReleaseTime() {
                return releaseTime;
            }

            public String getSource() {
                return source;
            }

            public String getTitle() {
                return title;
            }

            public String getTxt() {
                return txt;
            }

            public int getVisitNum() {
                return visitNum;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setMarkType(String markType) {
                this.markType = markType;
            }

            public void setNewImage(String newImage) {
                this.newImage = newImage;
            }

            public void setReleaseTime(String releaseTime) {
                this.releaseTime = releaseTime;
            }

            public void setSource(String source) {
                this.source = source;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setTxt(String txt) {
                this.txt = txt;
            }

            public void setVisitNum(int visitNum) {
                this.visitNum = visitNum;
            }
        }
    }
}
