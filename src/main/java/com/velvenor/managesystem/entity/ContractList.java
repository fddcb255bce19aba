/*
 * Holds a batch of contract records as plain data. ContractList ties the shared list base to the
 * ContractDetail row type, and each ContractDetail is a mutable bean of text fields with one
 * getter and setter per field. Nothing here computes, validates or converts: every value,
 * including amounts, dates and yes/no flags, is kept as a String exactly as set, and unset fields
 * read back as null. Callers fill a detail through its setters, in any order, and read it back
 * through the getters; no call order is required.
 */
package com.velvenor.managesystem.entity;

import com.velvenor.managesystem.base.BaseListEntity;

import java.io.Serializable;

/**
 * The generic argument sets BaseListEntity's element type parameter to the inner ContractDetail
 * class. A ContractDetail is a non-static inner class, so it holds a hidden reference to its
 * enclosing ContractList. Java serialization of a detail follows that reference and writes the
 * list as well, which requires ContractList to be Serializable, as it is here.
 */
public class ContractList extends BaseListEntity<ContractList.ContractDetail> implements Serializable {
    /**
     * Because the class is not static, a new instance needs an existing ContractList, as in
     * list.new ContractDetail(); code with no ContractList in scope cannot call plain new
     * ContractDetail(). The class declares no equals, hashCode or toString, so two details with
     * the same id are equal only if they are the same object, and hash-based sets keep both. No
     * serialVersionUID is declared, so the runtime computes one from the class shape. Adding,
     * removing or retyping a field changes it, and streams written before the change no longer
     * read back.
     */
    public class ContractDetail implements Serializable{

        /**
         * Accessors carry no logic. Each getter returns the field as last stored, and each setter
         * overwrites it unconditionally, accepting null, empty or whitespace text without trimming
         * or checks.
         */
        public String getCreateBy() {
            return createBy;
        }

        public void setCreateBy(String createBy) {
            this.createBy = createBy;
        }

        /**
         * The property name derived from this getter is createtime, all lower case, unlike
         * createBy and updateBy. Tools that map properties through getter names need that exact
         * spelling, so renaming the method changes the external key.
         */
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
         * The id is text, so identity comparisons elsewhere must use equals rather than ==.
         * Nothing here prevents two details from sharing an id or having none.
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

        public String getContractKind() {
            return contractKind;
        }

        public void setContractKind(String contractKind) {
            this.contractKind = contractKind;
        }

        public String getContractName() {
            return contractName;
        }

        public void setContractName(String contractName) {
            this.contractName = contractName;
        }

        public String getContractProjectId() {
            return contractProjectId;
        }

        public void setContractProjectId(String contractProjectId) {
            this.contractProjectId = contractProjectId;
        }

        public String getContractProjectName() {
            return contractProjectName;
        }

        public void setContractProjectName(String contractProjectName) {
            this.contractProjectName = contractProjectName;
        }

        /**
         * The amount is kept as text, not a number: a value such as 1000.00 stays the string
         * "1000.00". Any sum or comparison has to parse it first, and text like "abc" is stored
         * just the same.
         */
        public String getContractAmount() {
            return contractAmount;
        }

        public void setContractAmount(String contractAmount) {
            this.contractAmount = contractAmount;
        }

        /**
         * Dates in this class are strings as well, and nothing fixes their format. Sorting or
         * comparing two of them compares characters, which only matches time order if every value
         * uses the same fixed-width layout.
         */
        public String getContractSignDate() {
            return contractSignDate;
        }

        public void setContractSignDate(String contractSignDate) {
            this.contractSignDate = contractSignDate;
        }

        public String getPayMode() {
            return payMode;
        }

        public void setPayMode(String payMode) {
            this.payMode = payMode;
        }

        public String getRequireDate() {
            return requireDate;
        }

        public void setRequireDate(String requireDate) {
            this.requireDate = requireDate;
        }

        /**
         * ifMain and the other if-prefixed fields are String flags, not booleans. This class
         * defines no true/false encoding, so the meaning of values such as "1" or "Y" is set by
         * whoever writes them.
         */
        public String getIfMain() {
            return ifMain;
        }

        public void setIfMain(String ifMain) {
            this.ifMain = ifMain;
        }

        /**
         * mainContractCode and mainContractName are independent of ifMain: setting either does not
         * change the flag, and the flag does not clear them.
         */
        public String getMainContractCode() {
            return mainContractCode;
        }

        public void setMainContractCode(String mainContractCode) {
            this.mainContractCode = mainContractCode;
        }

        public String getMainContractName() {
            return mainContractName;
        }

        public void setMainContractName(String mainContractName) {
            this.mainContractName = mainContractName;
        }

        public String getPayStyle() {
            return payStyle;
        }

        public void setPayStyle(String payStyle) {
            this.payStyle = payStyle;
        }

        /**
         * The parta fields and the partb fields form two separate sets of party data with matching
         * shapes: id, name, link contact, bank. They share no storage, so copying one party to the
         * other means calling each setter.
         */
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

        public String getPartaBankName() {
            return partaBankName;
        }

        public void setPartaBankName(String partaBankName) {
            this.partaBankName = partaBankName;
        }

        public String getPartaBankAccount() {
            return partaBankAccount;
        }

        public void setPartaBankAccount(String partaBankAccount) {
            this.partaBankAccount = partaBankAccount;
        }

        public String getContractCode() {
            return contractCode;
        }

        public void setContractCode(String contractCode) {
            this.contractCode = contractCode;
        }

        public String getPartbId() {
            return partbId;
        }

        public void setPartbId(String partbId) {
            this.partbId = partbId;
        }

        public String getPartbName() {
            return partbName;
        }

        public void setPartbName(String partbName) {
            this.partbName = partbName;
        }

        public String getPartbAddress() {
            return partbAddress;
        }

        public void setPartbAddress(String partbAddress) {
            this.partbAddress = partbAddress;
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

        public String getPartbBankName() {
            return partbBankName;
        }

        public void setPartbBankName(String partbBankName) {
            this.partbBankName = partbBankName;
        }

        public String getPartbBankAccount() {
            return partbBankAccount;
        }

        public void setPartbBankAccount(String partbBankAccount) {
            this.partbBankAccount = partbBankAccount;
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

        /**
         * ifAllpay and allPaymentDate are stored separately, so a record can hold a payment date
         * while the flag says otherwise. The same holds for ifAcceptance with acceptanceDate.
         */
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

        /**
         * The fields signManId and signManName use a capital M, while signmanDeptCode and
         * signmanDeptName do not. The accessor names follow each field, so the bean properties
         * differ in the same way.
         */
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

        public String getOtherHelp() {
            return otherHelp;
        }

        public void setOtherHelp(String otherHelp) {
            this.otherHelp = otherHelp;
        }

        public String getServerInfo() {
            return serverInfo;
        }

        public void setServerInfo(String serverInfo) {
            this.serverInfo = serverInfo;
        }

        public String getActDuty() {
            return actDuty;
        }

        public void setActDuty(String actDuty) {
            this.actDuty = actDuty;
        }

        /**
         * dataStatus is free text; no allowed set of states or transitions is enforced here.
         */
        public String getDataStatus() {
            return dataStatus;
        }

        public void setDataStatus(String dataStatus) {
            this.dataStatus = dataStatus;
        }

        public String getFinishDate() {
            return finishDate;
        }

        public void setFinishDate(String finishDate) {
            this.finishDate = finishDate;
        }

        /**
         * partaLinkId and partbLinkId sit apart from the link name, phone and email fields, so a
         * contact id can change without the name following it.
         */
        public String getPartaLinkId() {
            return partaLinkId;
        }

        public void setPartaLinkId(String partaLinkId) {
            this.partaLinkId = partaLinkId;
        }

        public String getPartbLinkId() {
            return partbLinkId;
        }

        public void setPartbLinkId(String partbLinkId) {
            this.partbLinkId = partbLinkId;
        }

        public String getRunId() {
            return runId;
        }

        public void setRunId(String runId) {
            this.runId = runId;
        }

        /**
         * payeeAccname and payerAccname are separate from the party bank fields; nothing links
         * them to partaBankAccount or partbBankAccount.
         */
        public String getPayeeAccname() {
            return payeeAccname;
        }

        public void setPayeeAccname(String payeeAccname) {
            this.payeeAccname = payeeAccname;
        }

        public String getPayerAccname() {
            return payerAccname;
        }

        public void setPayerAccname(String payerAccname) {
            this.payerAccname = payerAccname;
        }

        public String getPartaAddress() {
            return partaAddress;
        }

        public void setPartaAddress(String partaAddress) {
            this.partaAddress = partaAddress;
        }

        public String getPartaLinkEmail() {
            return partaLinkEmail;
        }

        public void setPartaLinkEmail(String partaLinkEmail) {
            this.partaLinkEmail = partaLinkEmail;
        }

        public String getPartbLinkEmail() {
            return partbLinkEmail;
        }

        public void setPartbLinkEmail(String partbLinkEmail) {
            this.partbLinkEmail = partbLinkEmail;
        }

        /**
         * timeLimit is text too, so no unit or duration format is defined or checked.
         */
        public String getTimeLimit() {
            return timeLimit;
        }

        public void setTimeLimit(String timeLimit) {
            this.timeLimit = timeLimit;
        }

        public String getInfoInvoice() {
            return infoInvoice;
        }

        public void setInfoInvoice(String infoInvoice) {
            this.infoInvoice = infoInvoice;
        }

        public String getInfoExpense() {
            return infoExpense;
        }

        public void setInfoExpense(String infoExpense) {
            this.infoExpense = infoExpense;
        }

        /**
         * The three finished flags for shipments, invoices and signing are set one by one; none is
         * derived from dates, amounts or dataStatus.
         */
        public String getIfShipmentsFinished() {
            return ifShipmentsFinished;
        }

        public void setIfShipmentsFinished(String ifShipmentsFinished) {
            this.ifShipmentsFinished = ifShipmentsFinished;
        }

        public String getIfInvoiceFinished() {
            return ifInvoiceFinished;
        }

        public void setIfInvoiceFinished(String ifInvoiceFinished) {
            this.ifInvoiceFinished = ifInvoiceFinished;
        }

        public String getIfSignFinished() {
            return ifSignFinished;
        }

        public void setIfSignFinished(String ifSignFinished) {
            this.ifSignFinished = ifSignFinished;
        }

        /**
         * The part-prefixed fields, with no a or b, are a third independent set. partBankName
         * below is distinct from partaBankName and partbBankName despite the similar spelling.
         */
        public String getPartAreaCode() {
            return partAreaCode;
        }

        public void setPartAreaCode(String partAreaCode) {
            this.partAreaCode = partAreaCode;
        }

        public String getPartAreaName() {
            return partAreaName;
        }

        public void setPartAreaName(String partAreaName) {
            this.partAreaName = partAreaName;
        }

        public String getPartId() {
            return partId;
        }

        public void setPartId(String partId) {
            this.partId = partId;
        }

        public String getPartName() {
            return partName;
        }

        public void setPartName(String partName) {
            this.partName = partName;
        }

        /**
         * payClause is separate from payMode and payStyle; the three do not constrain one another.
         */
        public String getPayClause() {
            return payClause;
        }

        public void setPayClause(String payClause) {
            this.payClause = payClause;
        }


        /**
         * makedContractAmount and residualContractAmount are not linked. With contractAmount
         * "1000.00" and makedContractAmount "400.00", residualContractAmount stays whatever was
         * last set, not "600.00", unless a caller computes and stores it.
         */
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

        /**
         * The invoice pair behaves the same way: makedInvoiceAmount and residualInvoiceAmount are
         * stored as given, with no check that they add up to any total.
         */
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



        /**
         * deptCode and deptName sit beside signmanDeptCode and signmanDeptName but are different
         * fields; setting one pair leaves the other untouched.
         */
        public String getDeptCode() {
            return deptCode;
        }

        public void setDeptCode(String deptCode) {
            this.deptCode = deptCode;
        }

        public String getDeptName() {
            return deptName;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
        }



        public String getPartBankName() {
            return partBankName;
        }

        public void setPartBankName(String partBankName) {
            this.partBankName = partBankName;
        }

        public String getPartBankAccount() {
            return partBankAccount;
        }

        public void setPartBankAccount(String partBankAccount) {
            this.partBankAccount = partBankAccount;
        }

        /**
         * partAccountNumber and partBankAccount are two distinct stored values; neither setter
         * copies into the other.
         */
        public String getPartAccountNumber() {
            return partAccountNumber;
        }

        public void setPartAccountNumber(String partAccountNumber) {
            this.partAccountNumber = partAccountNumber;
        }

        public String getPartTaxAccount() {
            return partTaxAccount;
        }

        public void setPartTaxAccount(String partTaxAccount) {
            this.partTaxAccount = partTaxAccount;
        }

        public String getMattypeName() {
            return mattypeName;
        }

        public void setMattypeName(String mattypeName) {
            this.mattypeName = mattypeName;
        }

        public String getMaterialName() {
            return materialName;
        }

        public void setMaterialName(String materialName) {
            this.materialName = materialName;
        }

        /**
         * mtype and mnumber hold text as given; no type or numeric conversion happens here.
         */
        public String getMtype() {
            return mtype;
        }

        public void setMtype(String mtype) {
            this.mtype = mtype;
        }

        public String getMnumber() {
            return mnumber;
        }

        public void setMnumber(String mnumber) {
            this.mnumber = mnumber;
        }

        /**
         * defId and runId are plain text references with no lookup or validation here.
         */
        public String getDefId() {
            return defId;
        }

        public void setDefId(String defId) {
            this.defId = defId;
        }

        /**
         * count is a String, not an int, so "3", "3.0" and an empty string are all stored alike.
         * An unset count reads as null rather than 0.
         */
        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        /**
         * inMoney and payMoney are text amounts like contractAmount; nothing here relates them to
         * each other or to the contract totals.
         */
        public String getInMoney() {
            return inMoney;
        }

        public void setInMoney(String inMoney) {
            this.inMoney = inMoney;
        }

        public String getPayMoney() {
            return payMoney;
        }

        public void setPayMoney(String payMoney) {
            this.payMoney = payMoney;
        }

        /**
         * wjs, yjs, wkp and ykp are plain text fields, read and written as given.
         */
        public String getWjs() {
            return wjs;
        }

        public void setWjs(String wjs) {
            this.wjs = wjs;
        }

        public String getYjs() {
            return yjs;
        }

        public void setYjs(String yjs) {
            this.yjs = yjs;
        }

        public String getWkp() {
            return wkp;
        }

        public void setWkp(String wkp) {
            this.wkp = wkp;
        }

        public String getYkp() {
            return ykp;
        }

        public void setYkp(String ykp) {
            this.ykp = ykp;
        }

        /**
         * Every field is a private String with no initializer, so a fresh detail has all of them
         * null. They are declared after the accessors, which Java allows, and the declaration
         * order has no effect on how the getters work.
         */
        private String createBy;
        private String createtime;
        private String updatetime;
        private String updateBy;
        private String id;
        private String orderNo;
        private String remark;
        private String regStaffId;
        private String regStaffName;
        private String regDate;
        private String memberCode;
        private String contractKind;
        private String contractName;
        private String contractProjectId;
        private String contractProjectName;
        private String contractAmount;
        private String contractSignDate;
        private String payMode;
        private String requireDate;
        private String ifMain;
        private String mainContractCode;
        private String mainContractName;
        private String payStyle;
        private String partaId;
        private String partaName;
        private String partaLinkName;
        private String partaLinkPhone;
        private String partaBankName;
        private String partaBankAccount;
        private String contractCode;
        private String partbId;
        private String partbName;
        private String partbAddress;
        private String partbLinkName;
        private String partbLinkPhone;
        private String partbBankName;
        private String partbBankAccount;
        private String ifAcceptance;
        private String acceptanceDate;
        private String ifAllpay;
        private String allPaymentDate;
        private String signManId;
        private String signManName;
        private String signmanDeptCode;
        private String signmanDeptName;
        private String otherHelp;
        private String serverInfo;
        private String actDuty;
        private String dataStatus;
        private String finishDate;
        private String partaLinkId;
        private String partbLinkId;
        private String runId;
        private String payeeAccname;
        private String payerAccname;
        private String partaAddress;
        private String partaLinkEmail;
        private String partbLinkEmail;
        private String timeLimit;
        private String infoInvoice;
        private String infoExpense;
        private String ifShipmentsFinished;
        private String ifInvoiceFinished;
        private String ifSignFinished;
        private String partAreaCode;
        private String partAreaName;
        private String partId;
        private String partName;
        private String payClause;
        private String makedContractAmount;
        private String residualContractAmount;
        private String makedInvoiceAmount;
        private String residualInvoiceAmount;
        private String deptCode;
        private String deptName;

        /**
         * These four part-prefixed bank and tax fields are reachable only through their own
         * accessors above; they are not filled from the parta or partb fields.
         */
        private String partBankName;
        private String partBankAccount;
        private String partAccountNumber;
        private String partTaxAccount;

        private String mattypeName;
        private String materialName;
        private String mtype;
        private String mnumber;
        private String defId;
        private String count;
        private String inMoney;
        private String payMoney;
        private String wjs;
        private String yjs;
        private String wkp;
        private String ykp;
        private String jine;
        /**
         * contractKindName and kind are stored apart from contractKind. No lookup fills the name
         * from the kind code, so all three must be set by the caller.
         */
        private String contractKindName;
        private String kind;

        /**
         * The last three accessor pairs follow the same pass-through pattern, each reading or
         * replacing a single field with no side effects.
         */
        public String getJine() {
            return jine;
        }

        public void setJine(String jine) {
            this.jine = jine;
        }

        public String getContractKindName() {
            return contractKindName;
        }

        public void setContractKindName(String contractKindName) {
            this.contractKindName = contractKindName;
        }

        public String getKind() {
            return kind;
        }

        public void setKind(String kind) {
            this.kind = kind;
        }
    }

}
