/*
 * Holds one project record as plain fields, read and written through matching getters and setters,
 * with no logic beyond extending BaseModel. Every date, code, flag and identifier is kept as a
 * String exactly as it was set, so nothing here checks or parses a format or value. contractAmount
 * and orderNo are boxed and read null until set. projectLeaveDays is a primitive int and reads 0
 * until set. The fields are protected, so subclasses and classes in the same package can reach
 * them without going through the accessors.
 */
package com.velvenor.managesystem.entity;

import com.velvenor.managesystem.base.BaseModel;

/**
 * No constructor is declared, so the default one leaves every reference field null and
 * projectLeaveDays at 0.
 */
public class RProjectListMain extends BaseModel {
    /**
     * This and the other date fields, such as checkDate and regDate, are plain strings. Comparing
     * or sorting them as text follows date order only if every writer uses the same fixed-width
     * format.
     */
    protected String acceptanceDate;
    /**
     * Kept as text, so any leading zeros or separators in the value survive unchanged.
     */
    protected String accountNum;
    protected String allPaymentDate;
    protected String bankName;
    protected String checkDate;
    protected String checkDeptCode;
    protected String checkDeptName;
    protected String checkStaffId;
    protected String checkStaffName;
    /**
     * Boxed Float, so null means no amount was set. A float keeps about seven significant digits,
     * so 12345678.91 is held as 12345679.0.
     */
    protected Float contractAmount;
    protected String contractSignDate;
    protected String customerNeedDesc;
    protected String customerNeedId;
    /**
     * Free text; this class checks it against no set of allowed states.
     */
    protected String dataStatus;
    protected String districtDesc;//区域说明
    protected String finishDate;//完成日期
    protected String id;
    /**
     * This and the other if-prefixed fields are strings rather than booleans. Null, empty and any
     * text can be stored, and nothing in this class reads them as true or false.
     */
    protected String ifAcceptance;
    protected String ifAllpay;
    protected String ifAppoint;
    protected String ifChanged;
    protected String ifMainRec;
    /**
     * Only an identifier string; nothing here links it to another RProjectListMain instance.
     */
    protected String mainprojectId;
    protected String memberCode;
    /**
     * Boxed Long, null until set, so callers that unbox it must check for null first.
     */
    protected Long orderNo;
    protected String partaId;
    protected String partaLinkName;
    protected String partaLinkPhone;
    protected String partaName;
    protected String partbDeptName;
    protected String partbLinkName;
    protected String partbLinkPhone;
    protected String payMode;
    protected String pmDeptCode;
    protected String pmDeptName;
    protected String pmId;
    protected String pmName;
    protected String pmappDeptCode;
    protected String pmappDeptName;
    protected String pmappId;
    protected String pmappName;
    /**
     * principalCodes and principalNames are set independently of each other, and nothing here
     * keeps their contents in step.
     */
    protected String principalCodes;//项目负责人ID
    protected String principalNames;//项目负责人
    protected String projectKindCode;
    /**
     * A primitive int can never be null. A record that was never given a value reads 0, the same
     * as one set to 0, and negative values are accepted too.
     */
    protected int projectLeaveDays;
    protected String projectName;
    protected String projectPropertyCode;//项目类别
    protected String projectTypeCode;
    protected String regDate;
    protected String regDeptCode;
    protected String regDeptName;
    protected String regStaffId;
    protected String regStaffName;
    protected String remark;
    protected String requireDate;
    protected String salesId;
    protected String salesName;
    /**
     * Stored and returned like the other strings, through a setter and getter placed apart from
     * the rest, with no checks.
     */
    protected String sdefpropFlag;
    protected String signDeptCode;
    protected String signDeptName;
    protected String signManId;
    protected String signManName;
    protected String signmanDeptCode;
    protected String signmanDeptName;
    protected String stages;//项目阶段

    /**
     * Getters return the stored reference directly. Strings are immutable, so a caller cannot
     * change the record through a getter's result.
     */
    public String getAcceptanceDate() {
        return acceptanceDate;
    }

    public String getAccountNum() {
        return accountNum;
    }

    public String getAllPaymentDate() {
        return allPaymentDate;
    }

    public String getBankName() {
        return bankName;
    }

    public String getCheckDate() {
        return checkDate;
    }

    public String getCheckDeptCode() {
        return checkDeptCode;
    }

    public String getCheckDeptName() {
        return checkDeptName;
    }

    public String getCheckStaffId() {
        return checkStaffId;
    }

    public String getCheckStaffName() {
        return checkStaffName;
    }

    /**
     * May return null. Assigning the result to a primitive float unboxes it and throws
     * NullPointerException when no amount was set.
     */
    public Float getContractAmount() {
        return contractAmount;
    }

    public String getContractSignDate() {
        return contractSignDate;
    }

    public String getCustomerNeedDesc() {
        return customerNeedDesc;
    }

    public String getCustomerNeedId() {
        return customerNeedId;
    }

    public String getDataStatus() {
        return dataStatus;
    }

    /**
     * Null until setId is called; nothing in this class generates an id.
     */
    public String getId() {
        return id;
    }

    public String getIfAcceptance() {
        return ifAcceptance;
    }

    public String getIfAllpay() {
        return ifAllpay;
    }

    public String getIfAppoint() {
        return ifAppoint;
    }

    public String getIfChanged() {
        return ifChanged;
    }

    public String getIfMainRec() {
        return ifMainRec;
    }

    public String getMainprojectId() {
        return mainprojectId;
    }

    public String getMemberCode() {
        return memberCode;
    }

    /**
     * Same null rule as getContractAmount: unboxing to long throws NullPointerException when no
     * value was set.
     */
    public Long getOrderNo() {
        return orderNo;
    }

    public String getPartaId() {
        return partaId;
    }

    public String getPartaName() {
        return partaName;
    }

    public String getPartaLinkName() {
        return partaLinkName;
    }

    public String getPartaLinkPhone() {
        return partaLinkPhone;
    }

    public String getPartbDeptName() {
        return partbDeptName;
    }

    public String getPartbLinkName() {
        return partbLinkName;
    }

    public String getPartbLinkPhone() {
        return partbLinkPhone;
    }

    public String getPayMode() {
        return payMode;
    }

    public String getPmappDeptCode() {
        return pmappDeptCode;
    }

    public String getPmappDeptName() {
        return pmappDeptName;
    }

    public String getPmappId() {
        return pmappId;
    }

    public String getPmappName() {
        return pmappName;
    }

    public String getPmDeptCode() {
        return pmDeptCode;
    }

    public String getPmDeptName() {
        return pmDeptName;
    }

    public String getPmId() {
        return pmId;
    }

    public String getPmName() {
        return pmName;
    }

    public String getProjectKindCode() {
        return projectKindCode;
    }

    /**
     * Never null; it returns 0 both when unset and when set to 0.
     */
    public int getProjectLeaveDays() {
        return projectLeaveDays;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getProjectTypeCode() {
        return projectTypeCode;
    }

    public String getRegDate() {
        return regDate;
    }

    public String getRegDeptCode() {
        return regDeptCode;
    }

    public String getRegDeptName() {
        return regDeptName;
    }

    public String getRegStaffId() {
        return regStaffId;
    }

    public String getRegStaffName() {
        return regStaffName;
    }

    public String getRemark() {
        return remark;
    }

    public String getRequireDate() {
        return requireDate;
    }

    public String getSalesId() {
        return salesId;
    }

    public String getSalesName() {
        return salesName;
    }

    public String getSignDeptCode() {
        return signDeptCode;
    }

    public String getSignDeptName() {
        return signDeptName;
    }

    public String getSignmanDeptCode() {
        return signmanDeptCode;
    }

    public String getSignmanDeptName() {
        return signmanDeptName;
    }

    public String getSignManId() {
        return signManId;
    }

    public String getSignManName() {
        return signManName;
    }

    /**
     * Stores the argument unchanged, including null.
     */
    public void setSdefpropFlag(String sdefpropFlag) {
        this.sdefpropFlag = sdefpropFlag;
    }

    public String getSdefpropFlag() {
        return sdefpropFlag;
    }

    public String getDistrictDesc() {
        return districtDesc;
    }

    /**
     * Replaces any earlier description with the argument as given.
     */
    public void setDistrictDesc(String districtDesc) {
        this.districtDesc = districtDesc;
    }

    /**
     * Setters assign the argument unchanged, so null and empty strings are stored as given and
     * overwrite any earlier value.
     */
    public void setAcceptanceDate(String acceptanceDate) {
        this.acceptanceDate = acceptanceDate;
    }

    public void setAccountNum(String accountNum) {
        this.accountNum = accountNum;
    }

    public void setAllPaymentDate(String allPaymentDate) {
        this.allPaymentDate = allPaymentDate;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setCheckDate(String checkDate) {
        this.checkDate = checkDate;
    }

    public void setCheckDeptCode(String checkDeptCode) {
        this.checkDeptCode = checkDeptCode;
    }

    public void setCheckDeptName(String checkDeptName) {
        this.checkDeptName = checkDeptName;
    }

    public void setCheckStaffId(String checkStaffId) {
        this.checkStaffId = checkStaffId;
    }

    public void setCheckStaffName(String checkStaffName) {
        this.checkStaffName = checkStaffName;
    }

    /**
     * Passing null clears an earlier amount back to the unset state.
     */
    public void setContractAmount(Float contractAmount) {
        this.contractAmount = contractAmount;
    }

    public void setContractSignDate(String contractSignDate) {
        this.contractSignDate = contractSignDate;
    }

    public void setCustomerNeedDesc(String customerNeedDesc) {
        this.customerNeedDesc = customerNeedDesc;
    }

    public void setCustomerNeedId(String customerNeedId) {
        this.customerNeedId = customerNeedId;
    }

    public void setDataStatus(String dataStatus) {
        this.dataStatus = dataStatus;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIfAcceptance(String ifAcceptance) {
        this.ifAcceptance = ifAcceptance;
    }

    public void setIfAllpay(String ifAllpay) {
        this.ifAllpay = ifAllpay;
    }

    public void setIfAppoint(String ifAppoint) {
        this.ifAppoint = ifAppoint;
    }

    public void setIfChanged(String ifChanged) {
        this.ifChanged = ifChanged;
    }

    public void setIfMainRec(String ifMainRec) {
        this.ifMainRec = ifMainRec;
    }

    public void setMainprojectId(String mainprojectId) {
        this.mainprojectId = mainprojectId;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }

    /**
     * Passing null returns orderNo to the unset state.
     */
    public void setOrderNo(Long orderNo) {
        this.orderNo = orderNo;
    }

    public void setPartaId(String partaId) {
        this.partaId = partaId;
    }

    public void setPartaName(String partaName) {
        this.partaName = partaName;
    }

    public void setPartaLinkName(String partaLinkName) {
        this.partaLinkName = partaLinkName;
    }

    public void setPartaLinkPhone(String partaLinkPhone) {
        this.partaLinkPhone = partaLinkPhone;
    }

    public void setPartbDeptName(String partbDeptName) {
        this.partbDeptName = partbDeptName;
    }

    public void setPartbLinkName(String partbLinkName) {
        this.partbLinkName = partbLinkName;
    }

    public void setPartbLinkPhone(String partbLinkPhone) {
        this.partbLinkPhone = partbLinkPhone;
    }

    public void setPayMode(String payMode) {
        this.payMode = payMode;
    }

    public void setPmappDeptCode(String pmappDeptCode) {
        this.pmappDeptCode = pmappDeptCode;
    }

    public void setPmappDeptName(String pmappDeptName) {
        this.pmappDeptName = pmappDeptName;
    }

    public void setPmappId(String pmappId) {
        this.pmappId = pmappId;
    }

    public void setPmappName(String pmappName) {
        this.pmappName = pmappName;
    }

    public void setPmDeptCode(String pmDeptCode) {
        this.pmDeptCode = pmDeptCode;
    }

    public void setPmDeptName(String pmDeptName) {
        this.pmDeptName = pmDeptName;
    }

    public void setPmId(String pmId) {
        this.pmId = pmId;
    }

    public void setPmName(String pmName) {
        this.pmName = pmName;
    }

    public void setProjectKindCode(String projectKindCode) {
        this.projectKindCode = projectKindCode;
    }

    /**
     * The parameter is a primitive, so this field can't be put back to an unset state; the closest
     * value is 0.
     */
    public void setProjectLeaveDays(int projectLeaveDays) {
        this.projectLeaveDays = projectLeaveDays;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setProjectTypeCode(String projectTypeCode) {
        this.projectTypeCode = projectTypeCode;
    }

    public void setRegDate(String regDate) {
        this.regDate = regDate;
    }

    public void setRegDeptCode(String regDeptCode) {
        this.regDeptCode = regDeptCode;
    }

    public void setRegDeptName(String regDeptName) {
        this.regDeptName = regDeptName;
    }

    public void setRegStaffId(String regStaffId) {
        this.regStaffId = regStaffId;
    }

    public void setRegStaffName(String regStaffName) {
        this.regStaffName = regStaffName;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRequireDate(String requireDate) {
        this.requireDate = requireDate;
    }

    public void setSalesId(String salesId) {
        this.salesId = salesId;
    }

    public void setSalesName(String salesName) {
        this.salesName = salesName;
    }

    public void setSignDeptCode(String signDeptCode) {
        this.signDeptCode = signDeptCode;
    }

    public void setSignDeptName(String signDeptName) {
        this.signDeptName = signDeptName;
    }

    public void setSignmanDeptCode(String signmanDeptCode) {
        this.signmanDeptCode = signmanDeptCode;
    }

    public void setSignmanDeptName(String signmanDeptName) {
        this.signmanDeptName = signmanDeptName;
    }

    public void setSignManId(String signManId) {
        this.signManId = signManId;
    }

    public void setSignManName(String signManName) {
        this.signManName = signManName;
    }

    //项目阶段
    public void setStages(String stages) {
        // Replaces the whole stage string; no move between stages is checked.
        this.stages = stages;
    }

    public String getStages() {
        return stages;
    }

    //完成日期
    public void setFinishDate(String finishDate) {
        // Stored as a string, like the other dates, with no check that it is later than any other
        // date field.
        this.finishDate = finishDate;
    }

    public String getFinishDate() {
        return finishDate;
    }
    //项目类别
    public void setProjectPropertyCode(String projectPropertyCode) {
        // Stored as given; no allowed set of categories is checked here.
        this.projectPropertyCode = projectPropertyCode;
    }

    public String getProjectPropertyCode() {
        return projectPropertyCode;
    }
    //项目负责人ID
    public void setPrincipalCodes(String principalCodes) {
        this.principalCodes = principalCodes;
    }

    /**
     * Returns the raw string as it was set; this class does not split or count its entries.
     */
    public String getPrincipalCodes() {
        return principalCodes;
    }
    //项目负责人
    public void setPrincipalNames(String principalNames) {
        this.principalNames = principalNames;
    }

    /**
     * Independent of getPrincipalCodes, so the two strings may disagree.
     */
    public String getPrincipalNames() {
        return principalNames;
    }
}
