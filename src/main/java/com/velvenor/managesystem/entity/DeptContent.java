package com.velvenor.managesystem.entity;

/**
 * One organisation node of getUserOrg.ht (type=org).
 */
public class DeptContent {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
