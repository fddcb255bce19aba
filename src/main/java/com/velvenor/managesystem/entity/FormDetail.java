package com.velvenor.managesystem.entity;

/**
 * One field of a task's form: label and value. isHidden ("true"/"false") hides it on screen;
 * isNeccessary marks a required field.
 */
public class FormDetail {
    private String name;
    private String value;
    private String isHidden;
    private String isNeccessary;

    public FormDetail(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getIsHidden() {
        return isHidden;
    }

    public String getIsNeccessary() {
        return isNeccessary;
    }
}
