package com.velvenor.managesystem.entity;

/**
 * One department of getUserDeptList.ht: orgCode is the department code, orgName its name.
 */
public class DepartmentContent {
    private String orgCode;
    private String orgName;

    public String getOrgCode() {
        return orgCode;
    }

    public String getOrgName() {
        return orgName;
    }
}
