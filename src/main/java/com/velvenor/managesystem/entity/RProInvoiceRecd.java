/*
 * Holds one invoice request as a mutable bean extending BaseModel: customer, contract, project or
 * order references, amounts, billing details and check fields. Nearly every member is a plain
 * getter or setter with no validation. The two bill accessors read orderType to choose among the
 * order, contract and project fields, and getInvoiceName turns invoiceType codes into labels.
 * Three amounts are primitive doubles set through Double parameters, so they start at 0.0, while
 * invoiceAmount, mtsumPrice and outputTax start null.
 */
package com.velvenor.managesystem.entity;

import com.velvenor.managesystem.base.BaseModel;

/**
 * 发票申请
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class RProInvoiceRecd extends BaseModel {
    protected String id;
    protected Long orderNo;
    protected String remark;
    protected String regStaffId;
    protected String regStaffName;
    protected String regDate;
    protected String customerName;
    protected String customerId;
    protected String customerType;
    protected String invoiceType;//发票类型
    protected String selfHandleId;
    protected String selfHandleName;
    protected String customerHandleName;
    protected String projectName;
    protected String projectId;
    protected String content;
    // This and the next two amounts are primitive doubles: they read 0.0 until set, and their
    // Double setters unbox the argument, so passing null throws NullPointerException.
    protected double contractAmount;
    protected double makedInvoiceAmount;
    protected double residualAmount;
    protected String contractName;//合同名称
    protected String contractId;
    protected String contractCode;
    // Boxed, unlike the amounts above, so it stays null until set and callers must check it before
    // doing arithmetic.
    protected Double invoiceAmount;
    protected String dataStatus;
    protected String checkStaffId;
    protected String checkStaffName;
    protected String checkDate;
    protected String memberCode;
    protected String occurDate;
    protected String invoiceDesc;
    protected String ifFinished;
    protected String invoiceNumber;  //发票号
    protected String taxAccount;  //纳税人识别号
    protected String phone;
    protected String address;
    protected String bankAccount;
    protected String bank;
    protected String invoiceKind;  //发票种类
    // runId and defId start at 0L rather than null, so a fresh record reads 0 from both getters
    // until something sets them.
    protected Long runId = 0L;
    protected Long defId = 0L;
    protected String orderId;
    // Chooses which reference the bill accessors read: "in" or "out" for the order fields,
    // "contract" for the contract fields, "project" for the project fields, compared ignoring
    // case.
    protected String orderType;
    protected String orderName;
    protected String contractBillName;
    protected String invoiceMaker;  //开票方
    protected String invoiceDeptName;  //开票部门
    // Boxed and null until set; no code in this class derives either value from other fields.
    protected Double mtsumPrice;
    protected Double outputTax;

    public Double getMtsumPrice() {
        return mtsumPrice;
    }

    public Double getOutputTax() {
        return outputTax;
    }

    public void setOutputTax(Double outputTax) {
        this.outputTax = outputTax;
    }

    public void setMtsumPrice(Double mtsumPrice) {
        this.mtsumPrice = mtsumPrice;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getCustomerType() {
        return customerType;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    public Long getDefId() {
        return defId;
    }

    public void setDefId(Long defId) {
        this.defId = defId;
    }

    public String getOrderName() {
        return orderName;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    // Derives a display name from orderType rather than returning the stored contractBillName; for
    // example, orderType "contract" returns contractName and "project" returns projectName.
    public String getContractBillName() {
        String name = null;
        // A null or empty orderType leaves name null, and so does any value outside the four
        // recognised ones, such as "service".
        if (orderType != null && !orderType.equals("")) {
            // The match ignores case, so "IN", "Out" and "out" all read orderName.
            if (orderType.equalsIgnoreCase("in") || orderType.equalsIgnoreCase("out")) {
                name = this.getOrderName();
            } else if (orderType.equalsIgnoreCase("contract")) {
                name = this.getContractName();
            } else if (orderType.equalsIgnoreCase("project")) {
                name = this.getProjectName();
            }
        }
        // Returns null rather than an empty string when no branch matches, so callers must handle
        // null.
        return name;
    }

    // Uses the same dispatch on orderType as getContractBillName but returns the matching id:
    // orderId, contractId or projectId; the local is named name yet holds an id. For orderType
    // "Project" it returns projectId. Keep the branches of both methods in step so a bill's name
    // and id come from the same source.
    public String getContractBillId() {
        String name = null;
        if (orderType != null && !orderType.equals("")) {
            if (orderType.equalsIgnoreCase("in") || orderType.equalsIgnoreCase("out")) {
                name = this.getOrderId();
            } else if (orderType.equalsIgnoreCase("contract")) {
                name = this.getContractId();
            } else if (orderType.equalsIgnoreCase("project")) {
                name = this.getProjectId();
            }
        }
        return name;
    }

    public void setContractBillName(String contractBillName) {
        this.contractBillName = contractBillName;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getInvoiceDeptName() {
        return invoiceDeptName;
    }

    public void setInvoiceDeptName(String invoiceDeptName) {
        this.invoiceDeptName = invoiceDeptName;
    }

    public String getInvoiceMaker() {
        return invoiceMaker;
    }

    public void setInvoiceMaker(String invoiceMaker) {
        this.invoiceMaker = invoiceMaker;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public String getTaxAccount() {
        return taxAccount;
    }

    public void setTaxAccount(String taxAccount) {
        this.taxAccount = taxAccount;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public Long getRunId() {
        return runId;
    }

    public void setRunId(Long runId) {
        this.runId = runId;
    }

    public String getInvoiceKind() {
        return invoiceKind;
    }

    public void setInvoiceKind(String invoiceKind) {
        this.invoiceKind = invoiceKind;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    public String getContractCode() {
        return contractCode;
    }

    public void setContractCode(String contractCode) {
        this.contractCode = contractCode;
    }

    public String getContractName() {
        return contractName;
    }

    public void setContractName(String contractName) {
        this.contractName = contractName;
    }

    public String getContractId() {
        return contractId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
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

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    public String getInvoiceType() {
        return invoiceType;
    }

    // Maps the invoiceType code to a label: "001" gives 普通发票 (ordinary invoice) and "002" gives
    // 增值税发票 (VAT invoice); a null type or any other code, such as "003", gives null.
    public String getInvoiceName() {
        String invoiceName = null;
        if (invoiceType != null) {
            if (invoiceType.equalsIgnoreCase("001")) invoiceName = "普通发票";
            else if (invoiceType.equalsIgnoreCase("002")) invoiceName = "增值税发票";
        }
        return invoiceName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    // Unboxes into the primitive field, so a null argument throws NullPointerException; the getter
    // returns a primitive double.
    public void setContractAmount(Double contractAmount) {
        this.contractAmount = contractAmount;
    }

    public double getContractAmount() {
        return contractAmount;
    }

    // Unboxes on set and reboxes on get, so getMakedInvoiceAmount never returns null, and passing
    // null here throws NullPointerException.
    public void setMakedInvoiceAmount(Double makedInvoiceAmount) {
        this.makedInvoiceAmount = makedInvoiceAmount;
    }

    public Double getMakedInvoiceAmount() {
        return makedInvoiceAmount;
    }

    // Same unboxing as the other amount setters: a null argument throws, and the getter returns
    // 0.0 until set.
    public void setResidualAmount(Double residualAmount) {
        this.residualAmount = residualAmount;
    }

    public Double getResidualAmount() {
        return residualAmount;
    }

    public void setCustomerHandleName(String customerHandleName) {
        this.customerHandleName = customerHandleName;
    }

    public String getCustomerHandleName() {
        return customerHandleName;
    }

    public void setSelfHandleId(String selfHandleId) {
        this.selfHandleId = selfHandleId;
    }

    public String getSelfHandleId() {
        return selfHandleId;
    }

    public void setSelfHandleName(String selfHandleName) {
        this.selfHandleName = selfHandleName;
    }

    public String getSelfHandleName() {
        return selfHandleName;
    }

    public void setDataStatus(String dataStatus) {
        this.dataStatus = dataStatus;
    }

    public String getDataStatus() {
        return dataStatus;
    }

    public void setCheckStaffId(String checkStaffId) {
        this.checkStaffId = checkStaffId;
    }

    public String getCheckStaffId() {
        return checkStaffId;
    }

    public void setCheckStaffName(String checkStaffName) {
        this.checkStaffName = checkStaffName;
    }

    public String getCheckStaffName() {
        return checkStaffName;
    }

    public void setCheckDate(String checkDate) {
        this.checkDate = checkDate;
    }

    public String getCheckDate() {
        return checkDate;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }

    public String getMemberCode() {
        return memberCode;
    }

    public void setOccurDate(String occurDate) {
        this.occurDate = occurDate;
    }

    public String getOccurDate() {
        return occurDate;
    }

    public void setInvoiceDesc(String invoiceDesc) {
        this.invoiceDesc = invoiceDesc;
    }

    public String getInvoiceDesc() {
        return invoiceDesc;
    }

    public void setIfFinished(String ifFinished) {
        this.ifFinished = ifFinished;
    }

    public String getIfFinished() {
        return ifFinished;
    }

    public void setInvoiceAmount(Double invoiceAmount) {
        this.invoiceAmount = invoiceAmount;
    }

    // May return null, since the field is boxed and has no default.
    public Double getInvoiceAmount() {
        return invoiceAmount;
    }
}
