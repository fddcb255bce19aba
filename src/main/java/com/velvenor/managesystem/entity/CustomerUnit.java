package com.velvenor.managesystem.entity;

/**
 * One customer row of CustomerUnitOriginal.
 */
public class CustomerUnit {
    private String id;
    private String customerName;

    public String getId() {
        return id;
    }

    public String getCustomerName() {
        return customerName;
    }
}
