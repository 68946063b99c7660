/*
 * Models a news-list response: message and status Strings around a data object holding a total and
 * a list of NewsBean items. Every accessor reads or writes its field directly, so data and news
 * stay null and ints stay 0 until set. Callers therefore walk getData and then getNews with a null
 * check at each step.
 */
package com.drabebex.zenborn.model;

import java.util.List;

public class InformationBean {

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
         * total is stored apart from news and is not derived from its size, so the two can differ,
         * for instance a total of 25 alongside 10 items.
         */
        private int total;
        private List<NewsBean> news;

        /**
         * Returns the stored list itself rather than a copy, so changes made through it affect the
         * bean.
         */
        public List<NewsBean> getNews() {
            return news;
        }

        public int getTotal() {
            return total;
        }

        public void setNews(List<NewsBean> news) {
            this.news = news;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public static class NewsBean {

            /**
             * visitNum and id are ints that default to 0; releaseTime is a raw String that needs
             * parsing before any date arithmetic.
             */
            private int visitNum;
            private String markType;
            private String newImage;
            private String releaseTime;
            private String source;
            private String title;
            private int id;

            public int getVisitNum() {
                return visitNum;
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

            public int getId() {
                return id;
            }

            public void setVisitNum(int visitNum) {
                this.visitNum = visitNum;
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

            public void setId(int id) {
                this.id = id;
            }
        }
    }
}
