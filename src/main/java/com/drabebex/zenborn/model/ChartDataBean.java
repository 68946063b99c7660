/*
 * Holds one chart series as a unit plus two parallel string lists, one of date labels and one of
 * values, set and read through plain accessors and printed by toString.
 */
package com.drabebex.zenborn.model;

import java.util.List;

public class ChartDataBean {

    /**
     * unit : 元
     * date : ["2010","2011","2012","2013","2014","2015","2016","2017","2018"]
     * value : ["97","73.5","70","54","30.6","61.9","48","37","25.28"]
     */

    private String unit;
    /**
     * Index i of date labels index i of value, so in the sample index 8 pairs "2018" with "25.28";
     * nothing here checks that both lists have the same size.
     */
    private List<String> date;
    private List<String> value;

    public List<String> getDate() {
        return date;
    }

    public String getUnit() {
        return unit;
    }

    public List<String> getValue() {
        return value;
    }

    public void setDate(List<String> date) {
        this.date = date;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setValue(List<String> value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "ChartDataBean{" +
                "unit='" + unit + '\'' +
                ", date=" + date +
                ", value=" + value +
                '}';
    }
}
