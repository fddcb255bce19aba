package com.velvenor.managesystem.entity;

/**
 * 节假日的假日类别列表
 */

public class HolyType {
    /**
     * The field names match the upper-case keys ID and TEXT, so renaming them would break mapping
     * by name.
     */
    private String ID;

    private String TEXT;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getTEXT() {
        return TEXT;
    }

    public void setTEXT(String TEXT) {
        this.TEXT = TEXT;
    }
}
