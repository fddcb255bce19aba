package com.velvenor.managesystem.entity;

import com.velvenor.managesystem.base.BaseModel;

/**
 * The item every picker hands back: the name shown and the id (or code) chosen, plus up to three
 * extra values some pickers fill (a person's job number and member code, a contract's kind,
 * code and amount, a department).
 */
public class CustomerDialog extends BaseModel {
    private String name;
    private String id;
    private String jobNo;
    private String memberCode;
    private String dept;

    public CustomerDialog(String name, String id) {
        this(name, id, null, null, null);
    }

    public CustomerDialog(String name, String id, String jobNo) {
        this(name, id, jobNo, null, null);
    }

    public CustomerDialog(String name, String id, String jobNo, String memberCode) {
        this(name, id, jobNo, memberCode, null);
    }

    public CustomerDialog(String name, String id, String jobNo, String memberCode, String dept) {
        this.name = name;
        this.id = id;
        this.jobNo = jobNo;
        this.memberCode = memberCode;
        this.dept = dept;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public String getJobNo() {
        return jobNo;
    }

    public String getMemberCode() {
        return memberCode;
    }

    public String getDept() {
        return dept;
    }
}
