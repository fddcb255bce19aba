package com.velvenor.managesystem.entity;

import java.io.Serializable;

/**
 * An announcement attachment record; every field, dates included, is held as a string.
 */
public class LatestAnnounceMentFile implements Serializable {
    /**
     * Fixed version id, so serialized copies stay readable after changes that keep the class
     * compatible.
     */
    private static final long serialVersionUID = 1L;
    private String checkDate;
    private String checkStaffId;
    private String checkStaffName;
    private String createBy;
    private String createtime;
    private String dataStatus;
    private String id;
    private String memberCode;
    private String orderNo;
    private String projectId;
    private String regDate;
    private String regStaffId;
    private String regStaffName;
    private String remark;
    private String sdefpropBlob;
    private String sdefpropEditKind;
    private String sdefpropFlag;
    private String sdefpropKind;
    private String sdefpropName;
    private String sdefpropPath;
    private String sdefpropValue;
    private String updateBy;
    private String updatetime;

    public String getCheckDate() {
        return this.checkDate;
    }

    public void setCheckDate(String checkDate) {
        this.checkDate = checkDate;
    }

    public String getCheckStaffId() {
        return this.checkStaffId;
    }

    public void setCheckStaffId(String checkStaffId) {
        this.checkStaffId = checkStaffId;
    }

    public String getCheckStaffName() {
        return this.checkStaffName;
    }

    public void setCheckStaffName(String checkStaffName) {
        this.checkStaffName = checkStaffName;
    }

    public String getCreateBy() {
        return this.createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getCreatetime() {
        return this.createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getDataStatus() {
        return this.dataStatus;
    }

    public void setDataStatus(String dataStatus) {
        this.dataStatus = dataStatus;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMemberCode() {
        return this.memberCode;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }

    public String getOrderNo() {
        return this.orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getProjectId() {
        return this.projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getRegDate() {
        return this.regDate;
    }

    public void setRegDate(String regDate) {
        this.regDate = regDate;
    }

    public String getRegStaffId() {
        return this.regStaffId;
    }

    public void setRegStaffId(String regStaffId) {
        this.regStaffId = regStaffId;
    }

    public String getRegStaffName() {
        return this.regStaffName;
    }

    public void setRegStaffName(String regStaffName) {
        this.regStaffName = regStaffName;
    }

    public String getRemark() {
        return this.remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSdefpropBlob() {
        return this.sdefpropBlob;
    }

    public void setSdefpropBlob(String sdefpropBlob) {
        this.sdefpropBlob = sdefpropBlob;
    }

    public String getSdefpropEditKind() {
        return this.sdefpropEditKind;
    }

    public void setSdefpropEditKind(String sdefpropEditKind) {
        this.sdefpropEditKind = sdefpropEditKind;
    }

    public String getSdefpropFlag() {
        return this.sdefpropFlag;
    }

    public void setSdefpropFlag(String sdefpropFlag) {
        this.sdefpropFlag = sdefpropFlag;
    }

    public String getSdefpropKind() {
        return this.sdefpropKind;
    }

    public void setSdefpropKind(String sdefpropKind) {
        this.sdefpropKind = sdefpropKind;
    }

    public String getSdefpropName() {
        return this.sdefpropName;
    }

    public void setSdefpropName(String sdefpropName) {
        this.sdefpropName = sdefpropName;
    }

    public String getSdefpropPath() {
        return this.sdefpropPath;
    }

    public void setSdefpropPath(String sdefpropPath) {
        this.sdefpropPath = sdefpropPath;
    }

    public String getSdefpropValue() {
        return this.sdefpropValue;
    }

    public void setSdefpropValue(String sdefpropValue) {
        this.sdefpropValue = sdefpropValue;
    }

    public String getUpdateBy() {
        return this.updateBy;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public String getUpdatetime() {
        return this.updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    /**
     * Gives the display text of the record, for example when the object is shown directly in a
     * list or an adapter.
     */
    @Override
    public String toString() {
        // A null value shows as an empty string instead of the text "null".
        return (this.sdefpropValue != null) ? this.sdefpropValue : "";
    }
}
