package com.velvenor.managesystem.entity;

public class Internal {
    /**
     * The name is spelled inteval, so renaming the field or its accessors would change the bean
     * property name.
     */
    private int inteval;

    public int getInteval() {
        return inteval;
    }

    public void setInteval(int inteval) {
        this.inteval = inteval;
    }
}
