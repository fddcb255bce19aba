/*
 * Holds record data for a list result. OrderNumberList gets its list shape from a generic base
 * class, with its own inner OrderNumberDetail as the element type. Each detail is a flat set of
 * string properties that callers fill through setters and read back through getters. No method
 * here computes, converts or checks anything. Every date, amount, status and flag comes back
 * exactly as the caller gave it, and a property that was never set reads back as null. Both
 * classes implement Serializable, and each detail is tied to the OrderNumberList instance that
 * created it.
 */
package com.velvenor.managesystem.entity;

import com.velvenor.managesystem.base.BaseListEntity;

import java.io.Serializable;

/**
 * Passes OrderNumberDetail as the base class's type argument, so any typed members the base
 * declares over that parameter work in terms of this detail class.
 */
public class OrderNumberList extends BaseListEntity<OrderNumberList.OrderNumberDetail> implements Serializable{

    /**
     * OrderNumberDetail is an inner class, not a static nested one. A detail can only be created
     * through an existing list, as list.new OrderNumberDetail(), and it holds a hidden reference
     * to that list. Java serialization of a detail therefore also writes the enclosing
     * OrderNumberList, so dropping Serializable from the outer class would make that fail with
     * NotSerializableException. No constructor is declared, so the implicit no-arg one leaves
     * every field null.
     */
    public class OrderNumberDetail implements Serializable{
        /**
         * The creator, creation time, update time and updater are plain strings with no format or
         * ordering check. Nothing stops updatetime from holding a value earlier than createtime,
         * so whoever writes them must keep them consistent.
         */
        private String createBy;//填报人
        private String createtime;//填报时间
        private String updatetime;
        private String updateBy;
        /**
         * id gets no generated value and stays null until set, so code that keys or compares
         * details by it must set it first.
         */
        private String id;        //工作流程唯一标识
        private String orderNo;        //订单号
        private String remark;        //审批意见
        /**
         * Each person is a separate account and name pair, such as regStaffId/regStaffName or
         * moutappmanId/moutappmanName. The class never links the two halves, so setting one leaves
         * the other stale unless the caller sets both.
         */
        private String regStaffId;        //登记人账号
        private String regStaffName;        //登记人
        /**
         * regDate and the other date fields are kept as text, so any comparison or sort on them is
         * by character rather than by time. For example, text comparison ranks "9" above "10"
         * unless values are zero-padded to the same width.
         */
        private String regDate;        //登记日期
        private String memberCode;        //用户代码
        private String moutCom;        //出库地点
        private String moutkindCode;        //出库类别代码
        /**
         * storageName and storageId are set independently. The same holds for the other code and
         * name pairs, such as moutkindCode/moutkindName and mcustomerId/mcustomerName: changing
         * one never updates its partner.
         */
        private String storageName;//库房
        private String storageId;
        private String moutbillNo;        //出库单号
        private String mcustomerId;        //客户代码
        private String mcontractName;        //合同编号
        private String moutappmanName;        //申请人名
        private String moutappmanId;        //申请人账号
        private String moutappDate;        //申请日期
        private String moutapromanId;        //审批人（处室）账号
        private String moutapromanName;        //审批人（处室）名
        private String moutaproDate;        //审批日期
        private String moutdealmanName;        //办理人名
        private String moutdealmanId;        //办理人账号
        private String moutdealDate;        //办理日期
        private String moutconfmanName;        //确认人名
        private String moutconfmanId;        //确认人账号
        private String moutconfDate;        //确认日期
        private String returnStaffId;        //退货人
        private String returnStaffName;        //退货人
        private String returnDate;        //退货日期
        private String returnCom;        //退货内容
        /**
         * moutbillStatus is free text with no enum or allowed-value check. The set of valid states
         * exists only in the code that writes and reads it.
         */
        private String moutbillStatus;        //出库单状态
        private String moutkindName;        //出库类别
        private String mcustomerName;
        private String mcontractId;
        /**
         * runId, planMainid and planSubid are opaque string references. No lookup or existence
         * check happens in this class, so a value that points at nothing is stored without error.
         */
        private String runId;
        private String materialKindCode;
        private String materialKindName;
        private String planMainid;
        private String planSubid;
        /**
         * sumPrice and sumPriceString are stored separately, and neither setter updates the other.
         * A caller that changes the price must set both to keep them matching.
         */
        private String sumPrice;
        private String sumPriceString;
        private String invoiceNo;
        private String mcustomerDeptCode;
        private String mcustomerDeptName;
        /**
         * ifAllpay and ifInvoiceFinished are strings, not booleans. What counts as true is decided
         * by callers, and readers must treat the default null as unset.
         */
        private String ifAllpay;
        private String ifInvoiceFinished;
        /**
         * The made and residual amounts for contract and invoice are four independent strings.
         * Nothing here derives the residual from the made amount or checks that they add up. For
         * example, setting makedContractAmount to "30" leaves residualContractAmount at whatever
         * it held before.
         */
        private String makedContractAmount;
        private String residualContractAmount;
        private String makedInvoiceAmount;
        private String residualInvoiceAmount;
        /**
         * accBankInfo and mcustomerAddress are stored verbatim, with no length or content check.
         */
        private String accBankInfo;
        private String mcustomerAddress;


        /**
         * Every accessor below is a direct field read or write. Since String is immutable, no
         * copying is needed. Null and empty strings are accepted and returned as is, and a second
         * set simply overwrites the first.
         */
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

        public String getMoutCom() {
            return moutCom;
        }

        public void setMoutCom(String moutCom) {
            this.moutCom = moutCom;
        }

        public String getMoutkindCode() {
            return moutkindCode;
        }

        public void setMoutkindCode(String moutkindCode) {
            this.moutkindCode = moutkindCode;
        }

        public String getStorageName() {
            return storageName;
        }

        public void setStorageName(String storageName) {
            this.storageName = storageName;
        }

        public String getStorageId() {
            return storageId;
        }

        public void setStorageId(String storageId) {
            this.storageId = storageId;
        }

        public String getMoutbillNo() {
            return moutbillNo;
        }

        public void setMoutbillNo(String moutbillNo) {
            this.moutbillNo = moutbillNo;
        }

        public String getMcustomerId() {
            return mcustomerId;
        }

        public void setMcustomerId(String mcustomerId) {
            this.mcustomerId = mcustomerId;
        }

        public String getMcontractName() {
            return mcontractName;
        }

        public void setMcontractName(String mcontractName) {
            this.mcontractName = mcontractName;
        }

        public String getMoutappmanName() {
            return moutappmanName;
        }

        public void setMoutappmanName(String moutappmanName) {
            this.moutappmanName = moutappmanName;
        }

        public String getMoutappmanId() {
            return moutappmanId;
        }

        public void setMoutappmanId(String moutappmanId) {
            this.moutappmanId = moutappmanId;
        }

        public String getMoutappDate() {
            return moutappDate;
        }

        public void setMoutappDate(String moutappDate) {
            this.moutappDate = moutappDate;
        }

        public String getMoutapromanId() {
            return moutapromanId;
        }

        public void setMoutapromanId(String moutapromanId) {
            this.moutapromanId = moutapromanId;
        }

        public String getMoutapromanName() {
            return moutapromanName;
        }

        public void setMoutapromanName(String moutapromanName) {
            this.moutapromanName = moutapromanName;
        }

        public String getMoutaproDate() {
            return moutaproDate;
        }

        public void setMoutaproDate(String moutaproDate) {
            this.moutaproDate = moutaproDate;
        }

        public String getMoutdealmanName() {
            return moutdealmanName;
        }

        public void setMoutdealmanName(String moutdealmanName) {
            this.moutdealmanName = moutdealmanName;
        }

        public String getMoutdealmanId() {
            return moutdealmanId;
        }

        public void setMoutdealmanId(String moutdealmanId) {
            this.moutdealmanId = moutdealmanId;
        }

        public String getMoutdealDate() {
            return moutdealDate;
        }

        public void setMoutdealDate(String moutdealDate) {
            this.moutdealDate = moutdealDate;
        }

        public String getMoutconfmanName() {
            return moutconfmanName;
        }

        public void setMoutconfmanName(String moutconfmanName) {
            this.moutconfmanName = moutconfmanName;
        }

        public String getMoutconfmanId() {
            return moutconfmanId;
        }

        public void setMoutconfmanId(String moutconfmanId) {
            this.moutconfmanId = moutconfmanId;
        }

        public String getMoutconfDate() {
            return moutconfDate;
        }

        public void setMoutconfDate(String moutconfDate) {
            this.moutconfDate = moutconfDate;
        }

        public String getReturnStaffId() {
            return returnStaffId;
        }

        public void setReturnStaffId(String returnStaffId) {
            this.returnStaffId = returnStaffId;
        }

        public String getReturnStaffName() {
            return returnStaffName;
        }

        public void setReturnStaffName(String returnStaffName) {
            this.returnStaffName = returnStaffName;
        }

        public String getReturnDate() {
            return returnDate;
        }

        public void setReturnDate(String returnDate) {
            this.returnDate = returnDate;
        }

        public String getReturnCom() {
            return returnCom;
        }

        public void setReturnCom(String returnCom) {
            this.returnCom = returnCom;
        }

        /**
         * Returns whatever status text was last set, or null, so callers switching on it need a
         * null branch.
         */
        public String getMoutbillStatus() {
            return moutbillStatus;
        }

        public void setMoutbillStatus(String moutbillStatus) {
            this.moutbillStatus = moutbillStatus;
        }

        public String getMoutkindName() {
            return moutkindName;
        }

        public void setMoutkindName(String moutkindName) {
            this.moutkindName = moutkindName;
        }

        public String getMcustomerName() {
            return mcustomerName;
        }

        public void setMcustomerName(String mcustomerName) {
            this.mcustomerName = mcustomerName;
        }

        public String getMcontractId() {
            return mcontractId;
        }

        public void setMcontractId(String mcontractId) {
            this.mcontractId = mcontractId;
        }

        public String getRunId() {
            return runId;
        }

        public void setRunId(String runId) {
            this.runId = runId;
        }

        public String getMaterialKindCode() {
            return materialKindCode;
        }

        public void setMaterialKindCode(String materialKindCode) {
            this.materialKindCode = materialKindCode;
        }

        public String getMaterialKindName() {
            return materialKindName;
        }

        public void setMaterialKindName(String materialKindName) {
            this.materialKindName = materialKindName;
        }

        public String getPlanMainid() {
            return planMainid;
        }

        public void setPlanMainid(String planMainid) {
            this.planMainid = planMainid;
        }

        public String getPlanSubid() {
            return planSubid;
        }

        public void setPlanSubid(String planSubid) {
            this.planSubid = planSubid;
        }

        public String getSumPrice() {
            return sumPrice;
        }

        /**
         * Accepts any string, including an empty one or one that is not a number. Parsing, and any
         * failure from it, happens only in callers.
         */
        public void setSumPrice(String sumPrice) {
            this.sumPrice = sumPrice;
        }

        public String getSumPriceString() {
            return sumPriceString;
        }

        public void setSumPriceString(String sumPriceString) {
            this.sumPriceString = sumPriceString;
        }

        public String getInvoiceNo() {
            return invoiceNo;
        }

        public void setInvoiceNo(String invoiceNo) {
            this.invoiceNo = invoiceNo;
        }

        public String getMcustomerDeptCode() {
            return mcustomerDeptCode;
        }

        public void setMcustomerDeptCode(String mcustomerDeptCode) {
            this.mcustomerDeptCode = mcustomerDeptCode;
        }

        public String getMcustomerDeptName() {
            return mcustomerDeptName;
        }

        public void setMcustomerDeptName(String mcustomerDeptName) {
            this.mcustomerDeptName = mcustomerDeptName;
        }

        public String getIfAllpay() {
            return ifAllpay;
        }

        public void setIfAllpay(String ifAllpay) {
            this.ifAllpay = ifAllpay;
        }

        public String getIfInvoiceFinished() {
            return ifInvoiceFinished;
        }

        public void setIfInvoiceFinished(String ifInvoiceFinished) {
            this.ifInvoiceFinished = ifInvoiceFinished;
        }

        public String getMakedContractAmount() {
            return makedContractAmount;
        }

        public void setMakedContractAmount(String makedContractAmount) {
            this.makedContractAmount = makedContractAmount;
        }

        public String getResidualContractAmount() {
            return residualContractAmount;
        }

        public void setResidualContractAmount(String residualContractAmount) {
            this.residualContractAmount = residualContractAmount;
        }

        public String getMakedInvoiceAmount() {
            return makedInvoiceAmount;
        }

        public void setMakedInvoiceAmount(String makedInvoiceAmount) {
            this.makedInvoiceAmount = makedInvoiceAmount;
        }

        public String getResidualInvoiceAmount() {
            return residualInvoiceAmount;
        }

        public void setResidualInvoiceAmount(String residualInvoiceAmount) {
            this.residualInvoiceAmount = residualInvoiceAmount;
        }

        public String getAccBankInfo() {
            return accBankInfo;
        }

        public void setAccBankInfo(String accBankInfo) {
            this.accBankInfo = accBankInfo;
        }

        /**
         * Returns null until setMcustomerAddress has been called on this detail.
         */
        public String getMcustomerAddress() {
            return mcustomerAddress;
        }

        public void setMcustomerAddress(String mcustomerAddress) {
            this.mcustomerAddress = mcustomerAddress;
        }
    }
}
