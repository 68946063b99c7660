/*
 * QR code response model: status, message, and data holding the image URL.
 */
package com.drabebex.zenborn.model;

public class QRCodeBean {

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

    /**
     * The JSON key is "QRCodeUrl", spelled as the field.
     */
    public static class DataBean {

        private String QRCodeUrl;

        public String getQRCodeUrl() {
            return QRCodeUrl;
        }
    }
}
