package com.drabebex.zenborn.model;

/**
 * One point of the valuation chart: a date label on the x axis and its value.
 */
public class IncomeBean {

    private String date;
    private double value;

    public IncomeBean(String date, double value) {
        this.date = date;
        this.value = value;
    }

    public String getDate() {
        return date;
    }

    public double getValue() {
        return value;
    }
}
