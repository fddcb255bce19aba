/*
 * Holds one record's values as plain mutable properties. Each protected field has a public getter
 * and setter that read or store it directly, with no validation, conversion or derived logic.
 * Dates and flags are kept as strings, so the class enforces no format or allowed values, and
 * callers that parse or compare them own those rules. Amounts and counts use boxed types, so an
 * unset value reads back as null, except runId, which starts at 0. Fields are protected, so
 * subclasses can reach them without the accessors.
 */
package com.velvenor.managesystem.entity;

import com.velvenor.managesystem.base.BaseModel;

/**
 * Declares only fields and their accessors and relies on the implicit no-argument constructor;
 * whatever BaseModel adds comes with every instance.
 */
public class rOutappMain extends BaseModel {
    protected String accBankInfo;// 开户银行信息

    /**
     * Kept as a String, so no numeric ordering or generation happens here, and the setter stores
     * null or empty values unchanged.
     */
    protected String id;//主键

    /**
     * This flag, like isOutAll and ifInvoiceFinished, is a String rather than a boolean, so any
     * text may be stored and comparisons must match the exact value the writers use.
     */
    protected String ifAllpay;//全部出单标志

    protected String ifInvoiceFinished;//是否发票全部完成

    protected String invoiceNo;//发票号码

    protected String isOutAll;//是否出单完毕

    /**
     * Amounts are boxed Double, so a record that never had one set returns null, and unboxing that
     * null in arithmetic throws NullPointerException; callers must check first.
     */
    protected Double makedContractAmount;//已签合同金额

    protected Double makedInvoiceAmount;//已开票金额

    protected String materialKindCode;//物资类别代码

    protected String materialKindName;//物资类别名称

    protected String mcontractId;//合同主数据

    protected String mcontractName;//合同名称

    protected String mcustomerAddress;//地址

    protected String mcustomerDeptCode;//客户单位代码

    protected String mcustomerDeptName;//客户单位

    protected String mcustomerId;//客户

    protected String mcustomerName;//客户名称

    protected String memberCode;//成员代码

    protected String moutCom;//配送公司代码

    /**
     * Every date and time here is a String that nothing parses or checks, so sorting or comparing
     * them is only meaningful if all writers use the same text layout.
     */
    protected String moutappDate;//开单时间

    /**
     * Each stage keeps a person id, a person name and a date in separate fields; setting the id
     * does not fill the name or date, so callers must set all three.
     */
    protected String moutappmanId;//开单人代码

    protected String moutappmanName;//开单人

    protected String moutaproDate;//审核时间

    protected String moutapromanId;//审核人ID

    protected String moutapromanName;//审核人

    protected String moutbillNo;//出库单号

    /**
     * Free text: no order is enforced between the approval, delivery and confirmation fields, and
     * any setter can be called at any time.
     */
    protected String moutbillStatus;//出库单状态

    protected String moutconfDate;//出库确认时间

    protected String moutconfmanId;//出库确认人ID

    protected String moutconfmanName;//出库确认人

    protected String moutdealDate;//发货时间

    protected String moutdealmanId;//发货人ID

    protected String moutdealmanName;//发货人

    protected String moutkindCode;//物资流向类别

    protected String moutkindName;//物资流向类别名称

    /**
     * Boxed Long, so it is null until set, and sorting by it needs a rule for null.
     */
    protected Long orderNo;//排序号

    protected String planMainid;//对应计划主单Id

    protected String planSubid;//对应计划子单ID

    protected String regDate;//登记日期

    protected String regStaffId;//登记人id

    protected String regStaffName;//登记人名称

    protected String remark;//备注

    /**
     * Not computed from makedContractAmount or any total inside this class; no setter updates its
     * partner, so whoever sets one amount must keep the other consistent.
     */
    protected Double residualContractAmount;//剩余签合同金额

    /**
     * Same rule as the contract pair: makedInvoiceAmount and this field are stored independently,
     * so nothing keeps their sum fixed.
     */
    protected Double residualInvoiceAmount;//剩余开票金额

    /**
     * storageId and storageName are separate setters, so the name is never looked up from the id.
     */
    protected String storageId;//出单仓库

    protected String storageName;//仓库

    /**
     * The return fields live on the same object as the outbound ones; nothing here links them or
     * clears one group when the other is filled.
     */
    protected String returnCom;//退货配送公司

    protected String returnDate;//退货日期

    protected String returnStaffId;//退货员工ID

    protected String returnStaffName;//退货员工名称

    /**
     * sumPrice and sumPriceString are independent: setting the number never rewrites the string,
     * so the string can go stale if only the number is updated.
     */
    protected Double sumPrice;//金额

    protected String sumPriceString;//汇总金额

    /**
     * Because the field is a String and not a boolean, the accessor uses the get prefix, and
     * JavaBeans introspection exposes it as the property isOutAll, matching the field name.
     */
    public String getIsOutAll() {
        return isOutAll;
    }

    public void setIsOutAll(String isOutAll) {
        this.isOutAll = isOutAll;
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

    public Double getSumPrice() {
        return sumPrice;
    }

    public void setSumPrice(Double sumPrice) {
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

    /**
     * The only field with an initializer, so a fresh instance reports 0 rather than null. The
     * (long) cast makes the literal a long that autoboxes to Long; a plain int 0 would not compile
     * for a Long field.
     */
    protected Long runId = (long) 0;

    public Long getRunId() {
        return runId;
    }

    /**
     * Stores the argument as given, so passing null replaces the default 0 with null.
     */
    public void setRunId(Long runId) {

        this.runId = runId;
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

    public String getMoutkindName() {
        return moutkindName;
    }

    public void setMoutkindName(String moutkindName) {
        this.moutkindName = moutkindName;
    }

    public void setPlanMainid(String planMainid) {
        this.planMainid = planMainid;
    }

    public String getPlanMainid() {
        return planMainid;
    }

    public void setPlanSubid(String planSubid) {
        this.planSubid = planSubid;
    }

    public String getPlanSubid() {
        return planSubid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setOrderNo(Long orderNo) {
        this.orderNo = orderNo;
    }

    public Long getOrderNo() {
        return orderNo;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }

    public void setRegStaffId(String regStaffId) {
        this.regStaffId = regStaffId;
    }

    public String getRegStaffId() {
        return regStaffId;
    }

    public void setRegStaffName(String regStaffName) {
        this.regStaffName = regStaffName;
    }

    public String getRegStaffName() {
        return regStaffName;
    }

    public void setRegDate(String regDate) {
        this.regDate = regDate;
    }

    public String getRegDate() {
        return regDate;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }

    public String getMemberCode() {
        return memberCode;
    }

    public void setMoutCom(String moutCom) {
        this.moutCom = moutCom;
    }

    public String getMoutCom() {
        return moutCom;
    }

    public void setMoutkindCode(String moutkindCode) {
        this.moutkindCode = moutkindCode;
    }

    public String getMoutkindCode() {
        return moutkindCode;
    }

    public void setStorageName(String storageName) {
        this.storageName = storageName;
    }

    public String getStorageName() {
        return storageName;
    }

    public void setStorageId(String storageId) {
        this.storageId = storageId;
    }

    public String getStorageId() {
        return storageId;
    }

    public void setMoutbillNo(String moutbillNo) {
        this.moutbillNo = moutbillNo;
    }

    public String getMoutbillNo() {
        return moutbillNo;
    }

    public void setMcustomerId(String mcustomerId) {
        this.mcustomerId = mcustomerId;
    }

    public String getMcustomerId() {
        return mcustomerId;
    }

    public void setMcontractName(String mcontractName) {
        this.mcontractName = mcontractName;
    }

    public String getMcontractName() {
        return mcontractName;
    }

    public void setMoutappmanName(String moutappmanName) {
        this.moutappmanName = moutappmanName;
    }

    public String getMoutappmanName() {
        return moutappmanName;
    }

    public void setMoutappmanId(String moutappmanId) {
        this.moutappmanId = moutappmanId;
    }

    public String getMoutappmanId() {
        return moutappmanId;
    }

    public void setMoutappDate(String moutappDate) {
        this.moutappDate = moutappDate;
    }

    public String getMoutappDate() {
        return moutappDate;
    }

    public void setMoutapromanId(String moutapromanId) {
        this.moutapromanId = moutapromanId;
    }

    public String getMoutapromanId() {
        return moutapromanId;
    }

    public void setMoutapromanName(String moutapromanName) {
        this.moutapromanName = moutapromanName;
    }

    public String getMoutapromanName() {
        return moutapromanName;
    }

    public void setMoutaproDate(String moutaproDate) {
        this.moutaproDate = moutaproDate;
    }

    public String getMoutaproDate() {
        return moutaproDate;
    }

    public void setMoutdealmanName(String moutdealmanName) {
        this.moutdealmanName = moutdealmanName;
    }

    public String getMoutdealmanName() {
        return moutdealmanName;
    }

    public void setMoutdealmanId(String moutdealmanId) {
        this.moutdealmanId = moutdealmanId;
    }

    public String getMoutdealmanId() {
        return moutdealmanId;
    }

    public void setMoutdealDate(String moutdealDate) {
        this.moutdealDate = moutdealDate;
    }

    public String getMoutdealDate() {
        return moutdealDate;
    }

    public void setMoutconfmanName(String moutconfmanName) {
        this.moutconfmanName = moutconfmanName;
    }

    public String getMoutconfmanName() {
        return moutconfmanName;
    }

    public void setMoutconfmanId(String moutconfmanId) {
        this.moutconfmanId = moutconfmanId;
    }

    public String getMoutconfmanId() {
        return moutconfmanId;
    }

    public void setMoutconfDate(String moutconfDate) {
        this.moutconfDate = moutconfDate;
    }

    public String getMoutconfDate() {
        return moutconfDate;
    }

    public void setMoutbillStatus(String moutbillStatus) {
        this.moutbillStatus = moutbillStatus;
    }

    public String getMoutbillStatus() {
        return moutbillStatus;
    }

    public void setIfAllpay(String ifAllpay) {
        this.ifAllpay = ifAllpay;
    }

    public String getIfAllpay() {
        return ifAllpay;
    }

    public void setIfInvoiceFinished(String ifInvoiceFinished) {
        this.ifInvoiceFinished = ifInvoiceFinished;
    }

    public String getIfInvoiceFinished() {
        return ifInvoiceFinished;
    }

    public void setMakedContractAmount(Double makedContractAmount) {
        this.makedContractAmount = makedContractAmount;
    }

    public Double getMakedContractAmount() {
        return makedContractAmount;
    }

    public void setResidualContractAmount(Double residualContractAmount) {
        this.residualContractAmount = residualContractAmount;
    }

    public Double getResidualContractAmount() {
        return residualContractAmount;
    }

    public void setMakedInvoiceAmount(Double makedInvoiceAmount) {
        this.makedInvoiceAmount = makedInvoiceAmount;
    }

    public Double getMakedInvoiceAmount() {
        return makedInvoiceAmount;
    }

    public void setResidualInvoiceAmount(Double residualInvoiceAmount) {
        this.residualInvoiceAmount = residualInvoiceAmount;
    }

    public Double getResidualInvoiceAmount() {
        return residualInvoiceAmount;
    }

    public void setAccBankInfo(String accBankInfo) {
        this.accBankInfo = accBankInfo;
    }

    public String getAccBankInfo() {
        return accBankInfo;
    }

    public String getMcustomerAddress() {
        return mcustomerAddress;
    }

    public void setMcustomerAddress(String mcustomerAddress) {
        this.mcustomerAddress = mcustomerAddress;
    }
}
