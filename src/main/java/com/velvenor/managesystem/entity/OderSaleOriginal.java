/*
 * Defines a sales outbound record whose rows are OderSaleContent beans, which is the type argument
 * given to BaseListEntity. Each row is a mutable holder of 55 String fields. They cover
 * registration, the applicant, approver, handler, confirmer and returner with their ids and dates,
 * customer and contract, storage, material kind, totals and invoicing amounts. A row is filled
 * either through the positional all-args constructor or through the no-arg constructor followed by
 * setters. No method computes, parses or validates anything, so every date, amount and flag is
 * carried as raw text.
 */
package com.velvenor.managesystem.entity;

import com.velvenor.managesystem.base.BaseListEntity;
import java.io.Serializable;

/**
 * 出库档案行
 */
public class OderSaleOriginal extends BaseListEntity<OderSaleOriginal.OderSaleContent> {
    /**
     * Non-static inner class, so creating a row needs an enclosing instance, written outer.new
     * OderSaleContent(), and each row keeps a hidden reference to that instance. Serializing a row
     * also writes the enclosing object, so that object must be serializable as well or writing
     * fails with NotSerializableException. No serialVersionUID is declared, so the runtime derives
     * one from the class shape, and any field change alters it.
     */
    public class OderSaleContent implements Serializable {

        /**
         * createBy : 创建人
         * createtime : 创建时间
         * updatetime : 更新时间
         * updateBy : 更新人
         * id : 主键id
         * orderNo : 行号
         * remark : 备注
         * regStaffId : 登记人id
         * regStaffName : 登记人姓名
         * regDate : 登记日期
         * memberCode : 登记人小组
         * moutCom : 公司
         * moutkindCode : 出库类型
         * storageName : 库别
         * storageId : 库别id
         * moutbillNo : 出库单号
         * mcustomerId : 客户
         * mcontractName : 合同
         * moutappmanName : 申请人
         * moutappmanId : 申请人id
         * moutappDate : 申请时间
         * moutapromanId : 批准人id
         * moutapromanName : 批准人
         * moutaproDate : 批准时间
         * moutdealmanName : 处理人
         * moutdealmanId : 处理人id
         * moutdealDate : 处理时间
         * moutconfmanName : 确认人
         * moutconfmanId : 确认人id
         * moutconfDate : 确认时间
         * returnStaffId : 返还人id
         * returnStaffName : 返还人
         * returnDate : 返还时间
         * returnCom : 公司
         * moutbillStatus : 状态
         * moutkindName : 出库类型名称
         * mcustomerName : 客户名称
         * mcontractId : 合同号
         * runId : 关联的流程id
         * materialKindCode : 物资类型code
         * materialKindName : 物资类型名称
         * planMainid : 工程项目控制编码
         * planSubid : 物资服务编码
         * sumPrice : 总价
         * sumPriceString : 总价大写
         * mcustomerDeptCode :  客户职能部门编码
         * mcustomerDeptName :  客户职能部门名称
         * ifAllpay :  是否全部开票
         * ifInvoiceFinished :  是否开票完成
         * makedContractAmount :  实际含税合同金额
         * residualContractAmount :  实际含税合同剩余金额
         * makedInvoiceAmount :  实际开票金额
         * residualInvoiceAmount :  剩余应开票金额
         * accBankInfo :  银行账户
         */

        private String createBy;
        /**
         * Timestamps such as createtime and updatetime are kept as text in whatever format the
         * caller supplies; nothing here orders or compares them.
         */
        private String createtime;
        private String updatetime;
        private String updateBy;
        /**
         * The id is a plain String with no uniqueness check, and equals and hashCode are not
         * overridden, so two rows with the same id are still different objects.
         */
        private String id;
        private String orderNo;
        private String remark;
        private String regStaffId;
        private String regStaffName;
        private String regDate;
        private String memberCode;
        private String moutCom;
        private String moutkindCode;
        private String storageName;
        private String storageId;
        private String moutbillNo;
        private String mcustomerId;
        private String mcontractName;
        /**
         * Each workflow role (applicant, approver, handler, confirmer) has its own name, id and
         * date fields; setting an id does not look up or change the matching name.
         */
        private String moutappmanName;
        private String moutappmanId;
        private String moutappDate;
        private String moutapromanId;
        private String moutapromanName;
        private String moutaproDate;
        private String moutdealmanName;
        private String moutdealmanId;
        private String moutdealDate;
        private String moutconfmanName;
        private String moutconfmanId;
        private String moutconfDate;
        private String returnStaffId;
        private String returnStaffName;
        private String returnDate;
        private String returnCom;
        /**
         * Status is free text; nothing here limits it to a fixed set of values or enforces moves
         * between them.
         */
        private String moutbillStatus;
        private String moutkindName;
        private String mcustomerName;
        private String mcontractId;
        private String runId;
        private String materialKindCode;
        private String materialKindName;
        private String planMainid;
        private String planSubid;
        /**
         * sumPrice and sumPriceString are separate fields: changing one never updates the other.
         * For example, setSumPrice("1200") leaves sumPriceString holding its old value, so a
         * caller that edits the total must set both.
         */
        private String sumPrice;
        private String sumPriceString;
        /**
         * invoiceNo sits between sumPriceString and mcustomerDeptCode, and the all-args
         * constructor takes it at that same position, as the 46th argument.
         */
        private String invoiceNo;
        private String mcustomerDeptCode;
        private String mcustomerDeptName;
        /**
         * The two invoicing flags are strings, so any check has to compare text; null, an empty
         * string and any unexpected value are all stored exactly as given.
         */
        private String ifAllpay;
        private String ifInvoiceFinished;
        /**
         * The four amount fields are independent text values. residualContractAmount is not
         * derived from makedContractAmount here, nor residualInvoiceAmount from
         * makedInvoiceAmount. For example, setting makedInvoiceAmount to "300" leaves
         * residualInvoiceAmount unchanged, so callers keep any relation between them.
         */
        private String makedContractAmount;
        private String residualContractAmount;
        private String makedInvoiceAmount;
        private String residualInvoiceAmount;
        private String accBankInfo;

        /**
         * Leaves all 55 fields null; callers then fill only the fields they need through the
         * setters, and any field left unset reads back as null.
         */
        public OderSaleContent() {
        }

        /**
         * Copies 55 String arguments into the fields in declaration order, from createBy first to
         * accBankInfo last. Because every parameter has the same type, swapping two arguments
         * still compiles and quietly stores values in the wrong fields. For example, passing the
         * applicant id where the applicant name goes puts the id into moutappmanName. No argument
         * is checked, so null is accepted in any position.
         */
        public OderSaleContent(String createBy, String createtime, String updatetime, String updateBy, String id, String orderNo, String remark, String regStaffId, String regStaffName, String regDate, String memberCode, String moutCom, String moutkindCode, String storageName, String storageId, String moutbillNo, String mcustomerId, String mcontractName, String moutappmanName, String moutappmanId, String moutappDate, String moutapromanId, String moutapromanName, String moutaproDate, String moutdealmanName, String moutdealmanId, String moutdealDate, String moutconfmanName, String moutconfmanId, String moutconfDate, String returnStaffId, String returnStaffName, String returnDate, String returnCom, String moutbillStatus, String moutkindName, String mcustomerName, String mcontractId, String runId, String materialKindCode, String materialKindName, String planMainid, String planSubid, String sumPrice, String sumPriceString, String invoiceNo, String mcustomerDeptCode, String mcustomerDeptName, String ifAllpay, String ifInvoiceFinished, String makedContractAmount, String residualContractAmount, String makedInvoiceAmount, String residualInvoiceAmount, String accBankInfo) {
            // Each assignment matches one parameter. Adding a field means adding it to the field
            // list, to the parameter list and here, all at the same position.
            this.createBy = createBy;
            this.createtime = createtime;
            this.updatetime = updatetime;
            this.updateBy = updateBy;
            this.id = id;
            this.orderNo = orderNo;
            this.remark = remark;
            this.regStaffId = regStaffId;
            this.regStaffName = regStaffName;
            this.regDate = regDate;
            this.memberCode = memberCode;
            this.moutCom = moutCom;
            this.moutkindCode = moutkindCode;
            this.storageName = storageName;
            this.storageId = storageId;
            this.moutbillNo = moutbillNo;
            this.mcustomerId = mcustomerId;
            this.mcontractName = mcontractName;
            this.moutappmanName = moutappmanName;
            this.moutappmanId = moutappmanId;
            this.moutappDate = moutappDate;
            this.moutapromanId = moutapromanId;
            this.moutapromanName = moutapromanName;
            this.moutaproDate = moutaproDate;
            this.moutdealmanName = moutdealmanName;
            this.moutdealmanId = moutdealmanId;
            this.moutdealDate = moutdealDate;
            this.moutconfmanName = moutconfmanName;
            this.moutconfmanId = moutconfmanId;
            this.moutconfDate = moutconfDate;
            this.returnStaffId = returnStaffId;
            this.returnStaffName = returnStaffName;
            this.returnDate = returnDate;
            this.returnCom = returnCom;
            this.moutbillStatus = moutbillStatus;
            this.moutkindName = moutkindName;
            this.mcustomerName = mcustomerName;
            this.mcontractId = mcontractId;
            this.runId = runId;
            this.materialKindCode = materialKindCode;
            this.materialKindName = materialKindName;
            this.planMainid = planMainid;
            this.planSubid = planSubid;
            this.sumPrice = sumPrice;
            this.sumPriceString = sumPriceString;
            this.invoiceNo = invoiceNo;
            this.mcustomerDeptCode = mcustomerDeptCode;
            this.mcustomerDeptName = mcustomerDeptName;
            this.ifAllpay = ifAllpay;
            this.ifInvoiceFinished = ifInvoiceFinished;
            this.makedContractAmount = makedContractAmount;
            this.residualContractAmount = residualContractAmount;
            this.makedInvoiceAmount = makedInvoiceAmount;
            this.residualInvoiceAmount = residualInvoiceAmount;
            this.accBankInfo = accBankInfo;
        }

        /**
         * The getters and setters below are plain field access. Setters store the reference as
         * given, without trimming, checking or converting, and getters return it unchanged,
         * including null.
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

        /**
         * Each role accessor reads or writes one field only. Recording an approval, for example,
         * takes three separate calls: setMoutapromanId, setMoutapromanName and setMoutaproDate.
         */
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

        /**
         * Return details follow the same pattern: returnStaffId, returnStaffName, returnDate and
         * returnCom are each set on their own, and none of them is cleared when the status
         * changes.
         */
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
         * Returns whatever status text was last stored; it is not checked against moutkindCode,
         * moutkindName or any other field.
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

        /**
         * Returns the total as text. A caller that needs arithmetic must parse it and should
         * expect null when it was never set.
         */
        public String getSumPrice() {
            return sumPrice;
        }

        public void setSumPrice(String sumPrice) {
            this.sumPrice = sumPrice;
        }

        public String getSumPriceString() {
            return sumPriceString;
        }

        public void setSumPriceString(String sumPriceString) {
            this.sumPriceString = sumPriceString;
        }

        /**
         * The invoiceNo value is not linked to ifInvoiceFinished or to the invoice amounts;
         * setting one leaves the others as they were.
         */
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

        /**
         * Returns only the stored text; it does not subtract makedInvoiceAmount from any total.
         */
        public String getResidualInvoiceAmount() {
            return residualInvoiceAmount;
        }

        public void setResidualInvoiceAmount(String residualInvoiceAmount) {
            this.residualInvoiceAmount = residualInvoiceAmount;
        }

        /**
         * accBankInfo is stored as a single string with no structure imposed. It is also the last
         * constructor argument.
         */
        public String getAccBankInfo() {
            return accBankInfo;
        }

        public void setAccBankInfo(String accBankInfo) {
            this.accBankInfo = accBankInfo;
        }
    }
}
