package com.velvenor.managesystem.entity;

import com.velvenor.managesystem.base.BaseModel;

/**
 * The filters of the department income/expense summary, passed between the list and its search
 * screen.
 */
public class DeptSearchContent extends BaseModel {
    private String appDeptCode;
    private String appDeptName;
    private String startDate;
    private String endDate;
    private String certificateCodes;
    private String certificateNames;
    private String contractId;
    private String contractName;
    private String customerId;
    private String customerName;

    public DeptSearchContent(String appDeptCode, String appDeptName, String startDate,
                             String endDate, String certificateCodes, String certificateNames,
                             String contractId, String contractName, String customerId,
                             String customerName) {
        this.appDeptCode = appDeptCode;
        this.appDeptName = appDeptName;
        this.startDate = startDate;
        this.endDate = endDate;
        this.certificateCodes = certificateCodes;
        this.certificateNames = certificateNames;
        this.contractId = contractId;
        this.contractName = contractName;
        this.customerId = customerId;
        this.customerName = customerName;
    }

    public String getAppDeptCode() {
        return appDeptCode;
    }

    public String getAppDeptName() {
        return appDeptName;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getCertificateCodes() {
        return certificateCodes;
    }

    public String getCertificateNames() {
        return certificateNames;
    }

    public String getContractId() {
        return contractId;
    }

    public String getContractName() {
        return contractName;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getCustomerName() {
        return customerName;
    }
}
