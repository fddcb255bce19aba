package com.velvenor.managesystem.entity;

/**
 * 组织机构中的一名人员（getUserOrg.ht 返回的数组元素），用于选收件人和指定人。
 * id 原样按文本保存，数字也可。
 */
public class MessageContact {
    private String id;
    private String name;
    private String deptName;
    private String deptCode;
    private String jobNo;
    /** 手机号，电话簿拨号用 */
    private String mobile;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getDeptCode() {
        return deptCode;
    }

    public String getJobNo() {
        return jobNo;
    }

    public String getMobile() {
        return mobile;
    }
}
