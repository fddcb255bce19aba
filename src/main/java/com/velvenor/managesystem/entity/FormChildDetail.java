package com.velvenor.managesystem.entity;

import com.velvenor.managesystem.base.BaseModel;

/**
 * One field (name and value) of a child row of a form.
 */
public class FormChildDetail extends BaseModel {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
