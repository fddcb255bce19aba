package com.velvenor.managesystem.entity;

import com.velvenor.managesystem.base.BaseModel;

/**
 * One contact (visit) record of a customer need; fields are named as
 * rCustomerContactSub/save_andriod.ht posts them, plus the dictionary texts of the codes.
 */
public class CustomerContact extends BaseModel {
    private String id;
    private String customerNeedId;
    private String needDesc;
    private String customerStatus;
    private String customerStatusText;
    private String contactMode;
    private String contactModeText;
    private String customerNamesPhone;
    private String customerPhone;
    private String commDesc;
    private String appFileUploadPaths;
    private String appFileSavePaths;
    private String regStaffId;

    public String getId() {
        return id;
    }

    public String getCustomerNeedId() {
        return customerNeedId;
    }

    public String getNeedDesc() {
        return needDesc;
    }

    public String getCustomerStatus() {
        return customerStatus;
    }

    public String getCustomerStatusText() {
        return customerStatusText;
    }

    public String getContactMode() {
        return contactMode;
    }

    public String getContactModeText() {
        return contactModeText;
    }

    public String getCustomerNamesPhone() {
        return customerNamesPhone;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public String getCommDesc() {
        return commDesc;
    }

    public String getAppFileUploadPaths() {
        return appFileUploadPaths;
    }

    public String getAppFileSavePaths() {
        return appFileSavePaths;
    }

    public String getRegStaffId() {
        return regStaffId;
    }
}
