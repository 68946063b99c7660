/*
 * Response model that carries only a status.
 */
package com.drabebex.zenborn.model;

public class IntentionBean {

    private String status;

    public String getStatus() {
        return status;
    }
}
