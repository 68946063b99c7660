/*
 * Status and message returned when unfollowing a company.
 */
package com.drabebex.zenborn.model;

public class CompanyAddConcernOffBean {

    private String message;
    private String status;

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }
}
