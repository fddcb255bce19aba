/*
 * Holds three text values for rest days, wage days and a rest maximum. Each has a plain getter and
 * setter with no parsing or checks, and all start as null.
 */
package com.velvenor.managesystem.entity;

public class OffDaysContent {
    private String restDays;

    private String wageDays;

    public String getWageDays() {
        return wageDays;
    }

    public void setWageDays(String wageDays) {
        this.wageDays = wageDays;
    }

    private String restMaxValue;

    public String getRestDays() {
        return restDays;
    }

    public void setRestDays(String restDays) {
        this.restDays = restDays;
    }

    public String getRestMaxValue() {
        return restMaxValue;
    }

    public void setRestMaxValue(String restMaxValue) {
        this.restMaxValue = restMaxValue;
    }
}
