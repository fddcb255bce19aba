/*
 * Carries the descriptive record of a certificate type as thirty-four String fields, each with a
 * plain getter and setter. Nothing is validated or derived: dates, flags and ids are stored
 * exactly as set, and every field stays null until assigned. Fields fall into groups such as
 * creation and update stamps, registration and check details, table and flow links, and a
 * list-kind code and name. The class has only the implicit no-argument constructor, so it is
 * filled through setters.
 */
package com.velvenor.managesystem.entity;

public class CertificateTypeContent{

    private String id;
    /**
     * orderNo is text, so sorting by it as a String puts "10" before "9".
     */
    private String orderNo;
    private String remark;
    private String createBy;
    /**
     * createtime and updatetime are plain Strings with no format enforced; their accessors use a
     * lowercase t, so under JavaBeans naming the properties are createtime and updatetime, not
     * createTime.
     */
    private String createtime;
    private String updateBy;
    private String updatetime;
    /**
     * Registration details are split across regStaffId, regStaffName and regDate, declared apart;
     * setters update each alone, so keeping id and name consistent is up to callers.
     */
    private String regStaffName;
    private String regDate;
    private String certificateCode;
    private String certificateName;
    private String nodeKind;
    private String tableName;
    private String formTableId;
    private String flowName;
    /**
     * Flag-like fields here and below, such as flowFlag and ifInout, accept any String; no allowed
     * set of values is checked.
     */
    private String flowFlag;
    private String ifInout;
    private String dataStatus;
    /**
     * checkStaffName and checkDate pair with checkStaffId further down; like the registration
     * fields they are set one at a time.
     */
    private String checkStaffName;
    private String checkDate;
    /**
     * Stored as text only; nothing here resolves or verifies the id it names.
     */
    private String mainCertificateId;
    private String certificateFullName;
    private String tableDesc;
    /**
     * Because the field is a String, its accessors are getIsPublished and setIsPublished, and
     * JavaBeans tools see a property named isPublished rather than published.
     */
    private String isPublished;
    private String certificateKind;
    private String ifCreateBySys;
    private String certificateType;
    private String ifReturnLoan;
    private String regStaffId;
    private String memberCode;
    private String checkStaffId;
    /**
     * Stored as given; no URL parsing or validation happens here.
     */
    private String resUrl;
    /**
     * listkindCode and listkindName are set separately, with no check that they match.
     */
    private String listkindCode;
    private String listkindName;

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    /**
     * Returns null for a new instance until setId is called; nothing generates an id.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRegStaffId() {
        return regStaffId;
    }

    public void setRegStaffId(String regStaffId) {
        this.regStaffId = regStaffId;
    }

    public String getRegStaffName() {
        return regStaffName;
    }

    public void setRegStaffName(String regStaffName) {
        this.regStaffName = regStaffName;
    }

    public String getRegDate() {
        return regDate;
    }

    public void setRegDate(String regDate) {
        this.regDate = regDate;
    }

    public String getMemberCode() {
        return memberCode;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }

    public String getCertificateCode() {
        return certificateCode;
    }

    public void setCertificateCode(String certificateCode) {
        this.certificateCode = certificateCode;
    }

    public String getCertificateName() {
        return certificateName;
    }

    public void setCertificateName(String certificateName) {
        this.certificateName = certificateName;
    }

    public String getNodeKind() {
        return nodeKind;
    }

    public void setNodeKind(String nodeKind) {
        this.nodeKind = nodeKind;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public String getFormTableId() {
        return formTableId;
    }

    public void setFormTableId(String formTableId) {
        this.formTableId = formTableId;
    }

    public String getFlowName() {
        return flowName;
    }

    public void setFlowName(String flowName) {
        this.flowName = flowName;
    }

    public String getFlowFlag() {
        return flowFlag;
    }

    public void setFlowFlag(String flowFlag) {
        this.flowFlag = flowFlag;
    }

    public String getIfInout() {
        return ifInout;
    }

    public void setIfInout(String ifInout) {
        this.ifInout = ifInout;
    }

    public String getDataStatus() {
        return dataStatus;
    }

    public void setDataStatus(String dataStatus) {
        this.dataStatus = dataStatus;
    }

    public String getCheckStaffId() {
        return checkStaffId;
    }

    public void setCheckStaffId(String checkStaffId) {
        this.checkStaffId = checkStaffId;
    }

    public String getCheckStaffName() {
        return checkStaffName;
    }

    public void setCheckStaffName(String checkStaffName) {
        this.checkStaffName = checkStaffName;
    }

    public String getCheckDate() {
        return checkDate;
    }

    public void setCheckDate(String checkDate) {
        this.checkDate = checkDate;
    }

    public String getMainCertificateId() {
        return mainCertificateId;
    }

    public void setMainCertificateId(String mainCertificateId) {
        this.mainCertificateId = mainCertificateId;
    }

    public String getCertificateFullName() {
        return certificateFullName;
    }

    public void setCertificateFullName(String certificateFullName) {
        this.certificateFullName = certificateFullName;
    }

    public String getTableDesc() {
        return tableDesc;
    }

    public void setTableDesc(String tableDesc) {
        this.tableDesc = tableDesc;
    }

    public String getIsPublished() {
        return isPublished;
    }

    public void setIsPublished(String isPublished) {
        this.isPublished = isPublished;
    }

    public String getCertificateKind() {
        return certificateKind;
    }

    public void setCertificateKind(String certificateKind) {
        this.certificateKind = certificateKind;
    }

    public String getIfCreateBySys() {
        return ifCreateBySys;
    }

    public void setIfCreateBySys(String ifCreateBySys) {
        this.ifCreateBySys = ifCreateBySys;
    }

    public String getCertificateType() {
        return certificateType;
    }

    public void setCertificateType(String certificateType) {
        this.certificateType = certificateType;
    }

    /**
     * These accessors are written on one line each but behave like the ones above, returning or
     * replacing the field directly.
     */
    public String getResUrl() { return resUrl; }

    public void setResUrl(String resUrl) { this.resUrl = resUrl; }

    public String getListkindCode() { return listkindCode; }

    public void setListkindCode(String listkindCode) { this.listkindCode = listkindCode; }

    public String getListkindName() { return listkindName; }

    public void setListkindName(String listkindName) { this.listkindName = listkindName; }

    public String getIfReturnLoan() { return ifReturnLoan; }

    /**
     * Accepts any String, including null, like every setter in this class.
     */
    public void setIfReturnLoan(String ifReturnLoan) { this.ifReturnLoan = ifReturnLoan; }
}
