package com.velvenor.managesystem.entity;

import java.io.Serializable;

/**
 * 项目汇总的查询条件，在列表、查询页和统计页之间随 Intent 传递。各值原样保存，"" 表示不限。
 */
public class ProjectSearchContent implements Serializable {
    private String customerId;
    private String customerName;
    private String projectState;
    private String projectStateName;
    private String startDateBegin;
    private String startDateEnd;
    private String projectName;
    private String pmId;
    private String pmName;
    private String projectKindName;
    private String projectKindCode;

    public ProjectSearchContent(String customerId, String customerName, String projectState, String projectStateName, String startDateBegin, String startDateEnd, String projectName, String pmId, String pmName, String projectKindName, String projectKindCode) {
        this.customerId = customerId;
        this.customerName = customerName;
        this.projectState = projectState;
        this.projectStateName = projectStateName;
        this.startDateBegin = startDateBegin;
        this.startDateEnd = startDateEnd;
        this.projectName = projectName;
        this.pmId = pmId;
        this.pmName = pmName;
        this.projectKindName = projectKindName;
        this.projectKindCode = projectKindCode;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getProjectState() {
        return projectState;
    }

    public String getProjectStateName() {
        return projectStateName;
    }

    public String getStartDateBegin() {
        return startDateBegin;
    }

    public String getStartDateEnd() {
        return startDateEnd;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getPmId() {
        return pmId;
    }

    public String getPmName() {
        return pmName;
    }

    public String getProjectKindName() {
        return projectKindName;
    }

    public String getProjectKindCode() {
        return projectKindCode;
    }
}
