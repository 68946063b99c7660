/*
 * File search response model: status, message, and data with a total count and a list of files,
 * each with name, URL and upload time.
 */
package com.drabebex.zenborn.model;

import java.util.List;

public class SearchFileBean {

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
         * Read as sent; nothing here checks it against the size of myFile.
         */
        private int total;
        private List<MyFileBean> myFile;

        public int getTotal() {
            return total;
        }

        public List<MyFileBean> getMyFile() {
            return myFile;
        }

        public static class MyFileBean {

            private String fileName;
            private String fileUrl;
            /**
             * Kept as the raw string from the response, not parsed into a date.
             */
            private String uploadTime;

            public String getFileName() {
                return fileName;
            }

            public String getFileUrl() {
                return fileUrl;
            }

            public String getUploadTime() {
                return uploadTime;
            }
        }
    }
}
