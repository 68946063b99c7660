package com.drabebex.zenborn.model;

/**
 * Answer of /isHaveTel: data is a bare boolean, true when the user has bound a phone.
 */
public class ContainBean {

    private boolean data;
    private String status;

    public boolean getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }
}
