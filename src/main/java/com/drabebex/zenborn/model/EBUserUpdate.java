package com.drabebex.zenborn.model;

/**
 * EventBus event. refresh tells the subscribers what changed: "update", "update me love",
 * "update love me", "sixin" or "xitong".
 */
public class EBUserUpdate {

    private String refresh;

    public EBUserUpdate(String refresh) {
        this.refresh = refresh;
    }

    public String getRefresh() {
        return refresh;
    }
}
