/*
 * Holds one project record as a flat set of text values. ProjectCollectOriginal binds BaseEntity
 * to its nested ProjectCollectContent type, and ProjectCollectContent carries sixty-seven String
 * fields, each with a plain getter and setter. No method converts, checks or derives anything.
 * Each setter stores exactly what it is given, null included, and the matching getter returns that
 * same reference. Values change only through setters or direct field access, and nothing is shared
 * between instances, so callers handle all parsing of dates, amounts and flags.
 */
package com.velvenor.managesystem.entity;

import com.velvenor.managesystem.base.BaseEntity;

import java.io.Serializable;

/**
 * BaseEntity is parameterized with the nested content class, so the base type's parameter resolves
 * to ProjectCollectContent for this entity.
 */
public class ProjectCollectOriginal extends BaseEntity<ProjectCollectOriginal.ProjectCollectContent>{

    /**
     * Declared without static, so this is an inner class: every instance keeps an implicit
     * reference to an enclosing ProjectCollectOriginal and must be created as outer.new
     * ProjectCollectContent(). Java serialization of an instance also writes that enclosing
     * object, which then has to be serializable as well. No serialVersionUID is declared, so the
     * default one is computed from the class shape. Adding, removing or renaming a field or method
     * changes that value, and bytes written before the change then fail to deserialize with
     * InvalidClassException.
     */
    public class ProjectCollectContent implements Serializable{
        /**
         * Fields are protected, so code in the same package or in a subclass can read and write
         * them directly, bypassing the setters; because the setters only assign, both routes have
         * the same effect. Every field is null until set.
         */
        protected String id;
        protected String orderNo;
        protected String remark;
        protected String regStaffId;
        protected String regStaffName;
        /**
         * Kept as text with no format check; any parsing, validation or ordering of this and the
         * other date fields is up to the caller.
         */
        protected String regDate;
        protected String projectName;
        protected String customerNeedId;
        protected String customerNeedDesc;
        /**
         * This and the other if-prefixed flag fields are Strings, not booleans, so they can hold
         * null or any text, and an unset flag implies no default value.
         */
        protected String ifMainRec;
        /**
         * Stored independently of ifMainRec; nothing here checks that the two agree or that the id
         * is present when the flag is set.
         */
        protected String mainprojectId;
        protected String partaId;
        protected String partaName;
        /**
         * Codes and their names are stored separately (projectKindCode here, projectKindName
         * further down), and setting one never updates the other.
         */
        protected String projectKindCode;
        protected String projectTypeCode;
        protected String partaLinkName;
        protected String partaLinkPhone;
        protected String partbDeptName;
        protected String partbLinkName;
        protected String partbLinkPhone;
        protected String salesId;
        protected String salesName;
        protected String contractSignDate;
        /**
         * The amount is a String, so no arithmetic or rounding happens here.
         * setContractAmount("1200.50") and setContractAmount("abc") are both stored unchanged, and
         * callers must parse values before summing them.
         */
        protected String contractAmount;
        protected String payMode;
        protected String signDeptCode;
        protected String signDeptName;
        protected String signManId;
        protected String signManName;
        protected String signmanDeptCode;
        protected String signmanDeptName;
        protected String requireDate;
        protected String bankName;
        /**
         * Stored and returned exactly as given, with no trimming or formatting, so a value
         * containing spaces keeps them.
         */
        protected String accountNum;
        protected String ifAcceptance;
        protected String acceptanceDate;
        protected String ifAllpay;
        protected String allPaymentDate;
        protected String regDeptCode;
        protected String regDeptName;
        /**
         * Free text with no enforced set of allowed values, so whoever sets or reads it must check
         * any status code.
         */
        protected String dataStatus;
        protected String ifAppoint;
        protected String checkStaffId;
        protected String checkStaffName;
        protected String checkDate;
        protected String checkDeptCode;
        protected String checkDeptName;
        protected String ifChanged;
        /**
         * The pm and pmapp groups each carry an id, a name, a dept code and a dept name as four
         * independent strings; nothing keeps a name in step with its id.
         */
        protected String pmId;
        protected String pmName;
        protected String pmDeptCode;
        protected String pmDeptName;
        protected String pmappId;
        protected String pmappName;
        protected String pmappDeptCode;
        protected String pmappDeptName;
        protected String memberCode;
        protected String districtDesc;
        protected String stages;
        /**
         * Holds a count as text, so "0", "" and null are three distinct values to these accessors.
         */
        protected String projectLeaveDays;
        protected String sdefpropFlag;
        protected String finishDate;
        protected String projectPropertyCode;
        /**
         * principalCodes and principalNames are single Strings, not lists; callers handle any
         * joining or splitting of several entries and keep the two in step.
         */
        protected String principalCodes;
        protected String principalNames;
        protected String projectKindName;
        protected String projectSignDate;

        /**
         * Like every getter below, returns the stored reference itself with no default
         * substituted, so an unset field yields null.
         */
        public String getId(){
            return id;
        }
        /**
         * Like every setter below, assigns the argument without validation; passing null clears
         * the field, and repeating a call with the same value leaves the state unchanged.
         */
        public void setId(String id){
            this.id=id;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo =orderNo;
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

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public String getCustomerNeedId() {
            return customerNeedId;
        }

        public void setCustomerNeedId(String customerNeedId) {
            this.customerNeedId = customerNeedId;
        }

        public String getCustomerNeedDesc() {
            return customerNeedDesc;
        }

        public void setCustomerNeedDesc(String customerNeedDesc) {
            this.customerNeedDesc = customerNeedDesc;
        }

        public String getIfMainRec() {
            return ifMainRec;
        }

        public void setIfMainRec(String ifMainRec) {
            this.ifMainRec = ifMainRec;
        }

        public String getMainprojectId() {
            return mainprojectId;
        }

        public void setMainprojectId(String mainprojectId) {
            this.mainprojectId = mainprojectId;
        }

        public String getPartaId() {
            return partaId;
        }

        public void setPartaId(String partaId) {
            this.partaId = partaId;
        }

        public String getPartaName() {
            return partaName;
        }

        public void setPartaName(String partaName) {
            this.partaName = partaName;
        }

        public String getProjectKindCode() {
            return projectKindCode;
        }

        public void setProjectKindCode(String projectKindCode) {
            this.projectKindCode = projectKindCode;
        }

        public String getProjectTypeCode() {
            return projectTypeCode;
        }

        public void setProjectTypeCode(String projectTypeCode) {
            this.projectTypeCode = projectTypeCode;
        }

        public String getPartaLinkName() {
            return partaLinkName;
        }

        public void setPartaLinkName(String partaLinkName) {
            this.partaLinkName = partaLinkName;
        }

        public String getPartaLinkPhone() {
            return partaLinkPhone;
        }

        public void setPartaLinkPhone(String partaLinkPhone) {
            this.partaLinkPhone = partaLinkPhone;
        }

        public String getPartbDeptName() {
            return partbDeptName;
        }

        public void setPartbDeptName(String partbDeptName) {
            this.partbDeptName = partbDeptName;
        }

        public String getPartbLinkName() {
            return partbLinkName;
        }

        public void setPartbLinkName(String partbLinkName) {
            this.partbLinkName = partbLinkName;
        }

        public String getPartbLinkPhone() {
            return partbLinkPhone;
        }

        public void setPartbLinkPhone(String partbLinkPhone) {
            this.partbLinkPhone = partbLinkPhone;
        }

        public String getSalesId() {
            return salesId;
        }

        public void setSalesId(String salesId) {
            this.salesId = salesId;
        }

        public String getSalesName() {
            return salesName;
        }

        public void setSalesName(String salesName) {
            this.salesName = salesName;
        }

        public String getContractSignDate() {
            return contractSignDate;
        }

        public void setContractSignDate(String contractSignDate) {
            this.contractSignDate = contractSignDate;
        }

        public String getContractAmount() {
            return contractAmount;
        }

        /**
         * Accepts any text: after setContractAmount("12.5"), getContractAmount() returns "12.5"
         * exactly, with no normalisation to "12.50".
         */
        public void setContractAmount(String contractAmount) {
            this.contractAmount = contractAmount;
        }

        public String getPayMode() {
            return payMode;
        }

        public void setPayMode(String payMode) {
            this.payMode = payMode;
        }

        public String getSignDeptCode() {
            return signDeptCode;
        }

        public void setSignDeptCode(String signDeptCode) {
            this.signDeptCode = signDeptCode;
        }

        public String getSignDeptName() {
            return signDeptName;
        }

        public void setSignDeptName(String signDeptName) {
            this.signDeptName = signDeptName;
        }

        public String getSignManId() {
            return signManId;
        }

        public void setSignManId(String signManId) {
            this.signManId = signManId;
        }

        public String getSignManName() {
            return signManName;
        }

        public void setSignManName(String signManName) {
            this.signManName = signManName;
        }

        public String getSignmanDeptCode() {
            return signmanDeptCode;
        }

        public void setSignmanDeptCode(String signmanDeptCode) {
            this.signmanDeptCode = signmanDeptCode;
        }

        public String getSignmanDeptName() {
            return signmanDeptName;
        }

        public void setSignmanDeptName(String signmanDeptName) {
            this.signmanDeptName = signmanDeptName;
        }

        public String getRequireDate() {
            return requireDate;
        }

        public void setRequireDate(String requireDate) {
            this.requireDate = requireDate;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getAccountNum() {
            return accountNum;
        }

        public void setAccountNum(String accountNum) {
            this.accountNum = accountNum;
        }

        public String getIfAcceptance() {
            return ifAcceptance;
        }

        public void setIfAcceptance(String ifAcceptance) {
            this.ifAcceptance = ifAcceptance;
        }

        public String getAcceptanceDate() {
            return acceptanceDate;
        }

        public void setAcceptanceDate(String acceptanceDate) {
            this.acceptanceDate = acceptanceDate;
        }

        public String getIfAllpay() {
            return ifAllpay;
        }

        public void setIfAllpay(String ifAllpay) {
            this.ifAllpay = ifAllpay;
        }

        public String getAllPaymentDate() {
            return allPaymentDate;
        }

        public void setAllPaymentDate(String allPaymentDate) {
            this.allPaymentDate = allPaymentDate;
        }

        public String getRegDeptCode() {
            return regDeptCode;
        }

        public void setRegDeptCode(String regDeptCode) {
            this.regDeptCode = regDeptCode;
        }

        public String getRegDeptName() {
            return regDeptName;
        }

        public void setRegDeptName(String regDeptName) {
            this.regDeptName = regDeptName;
        }

        public String getDataStatus() {
            return dataStatus;
        }

        /**
         * Changes only this field; no other field such as checkDate or ifChanged is updated
         * alongside it.
         */
        public void setDataStatus(String dataStatus) {
            this.dataStatus = dataStatus;
        }

        public String getIfAppoint() {
            return ifAppoint;
        }

        public void setIfAppoint(String ifAppoint) {
            this.ifAppoint = ifAppoint;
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

        public String getCheckDeptCode() {
            return checkDeptCode;
        }

        public void setCheckDeptCode(String checkDeptCode) {
            this.checkDeptCode = checkDeptCode;
        }

        public String getCheckDeptName() {
            return checkDeptName;
        }

        public void setCheckDeptName(String checkDeptName) {
            this.checkDeptName = checkDeptName;
        }

        public String getIfChanged() {
            return ifChanged;
        }

        /**
         * No other setter sets this flag automatically, so it changes only when this method is
         * called or the field is written directly.
         */
        public void setIfChanged(String ifChanged) {
            this.ifChanged = ifChanged;
        }

        public String getPmId() {
            return pmId;
        }

        public void setPmId(String pmId) {
            this.pmId = pmId;
        }

        public String getPmName() {
            return pmName;
        }

        public void setPmName(String pmName) {
            this.pmName = pmName;
        }

        public String getPmDeptCode() {
            return pmDeptCode;
        }

        public void setPmDeptCode(String pmDeptCode) {
            this.pmDeptCode = pmDeptCode;
        }

        public String getPmDeptName() {
            return pmDeptName;
        }

        public void setPmDeptName(String pmDeptName) {
            this.pmDeptName = pmDeptName;
        }

        public String getPmappId() {
            return pmappId;
        }

        public void setPmappId(String pmappId) {
            this.pmappId = pmappId;
        }

        public String getPmappName() {
            return pmappName;
        }

        public void setPmappName(String pmappName) {
            this.pmappName = pmappName;
        }

        public String getPmappDeptCode() {
            return pmappDeptCode;
        }

        public void setPmappDeptCode(String pmappDeptCode) {
            this.pmappDeptCode = pmappDeptCode;
        }

        public String getPmappDeptName() {
            return pmappDeptName;
        }

        public void setPmappDeptName(String pmappDeptName) {
            this.pmappDeptName = pmappDeptName;
        }

        public String getMemberCode() {
            return memberCode;
        }

        public void setMemberCode(String memberCode) {
            this.memberCode = memberCode;
        }

        public String getDistrictDesc() {
            return districtDesc;
        }

        public void setDistrictDesc(String districtDesc) {
            this.districtDesc = districtDesc;
        }

        public String getStages() {
            return stages;
        }

        public void setStages(String stages) {
            this.stages = stages;
        }

        public String getProjectLeaveDays() {
            return projectLeaveDays;
        }

        public void setProjectLeaveDays(String projectLeaveDays) {
            this.projectLeaveDays = projectLeaveDays;
        }

        public String getSdefpropFlag() {
            return sdefpropFlag;
        }

        public void setSdefpropFlag(String sdefpropFlag) {
            this.sdefpropFlag = sdefpropFlag;
        }

        public String getFinishDate() {
            return finishDate;
        }

        public void setFinishDate(String finishDate) {
            this.finishDate = finishDate;
        }

        public String getProjectPropertyCode() {
            return projectPropertyCode;
        }

        public void setProjectPropertyCode(String projectPropertyCode) {
            this.projectPropertyCode = projectPropertyCode;
        }

        public String getPrincipalCodes() {
            return principalCodes;
        }

        /**
         * Does not touch principalNames, so setting the codes alone can leave the names describing
         * an earlier list.
         */
        public void setPrincipalCodes(String principalCodes) {
            this.principalCodes = principalCodes;
        }

        public String getPrincipalNames() {
            return principalNames;
        }

        public void setPrincipalNames(String principalNames) {
            this.principalNames = principalNames;
        }

        public String getProjectKindName() {
            return projectKindName;
        }

        public void setProjectKindName(String projectKindName) {
            this.projectKindName = projectKindName;
        }

        public String getProjectSignDate() {
            return projectSignDate;
        }

        /**
         * Independent of contractSignDate; the two dates are stored separately and never copied
         * into each other.
         */
        public void setProjectSignDate(String projectSignDate) {
            this.projectSignDate = projectSignDate;
        }
    }
}
