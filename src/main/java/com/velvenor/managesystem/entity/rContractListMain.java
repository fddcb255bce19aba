/*
 * Holds one contract record as a mutable bean that extends BaseModel; each field declared here has
 * a setter that stores the argument unchanged and a getter that returns it unchanged, with no
 * conversion, validation or derived value. Dates, yes/no flags and several money-like figures are
 * kept as Strings. The contract, material-count and made/residual amounts are boxed Doubles, so
 * they may be null. Of the fields declared here, only runId starts non-null (0L). Because no
 * method links one field to another, nothing in this class keeps related values consistent, such
 * as an amount and its residual.
 */
package com.velvenor.managesystem.entity;

import com.velvenor.managesystem.base.BaseModel;

/**
 * Fields are protected, so subclasses and classes in the same package can read and write them
 * directly, bypassing the setters. The six department and part bank fields are public and writable
 * from anywhere.
 */
public class rContractListMain extends BaseModel {
    protected String id;// ID
    /**
     * A boxed Long that is null until set, so unboxing it into a long on a fresh record throws
     * NullPointerException.
     */
    protected Long orderNo;// 排序号
    protected String remark;// 备注
    protected String regStaffId;// 登记人Id
    protected String regStaffName;// 登记人姓名
    /**
     * Dates here are plain Strings and no format is enforced. Sorting them compares characters, so
     * a fixed zero-padded pattern such as yyyy-MM-dd is needed for that order to match calendar
     * order.
     */
    protected String regDate;// 登记日期
    protected String memberCode;// 会员单位号（租户）
    protected String contractKind;// 合同类别
    protected String contractCode;// 合同号
    protected String contractName;// 合同名
    protected String contractProjectId;// 合同项目编号
    protected String contractProjectName;// 合同项目（名称）
    /**
     * A binary floating-point Double: adding 0.1 and 0.2 gives 0.30000000000000004, so sums of
     * amounts can carry small rounding errors that show up when displayed or compared.
     */
    protected Double contractAmount;// 合同金额
    protected String contractSignDate;// 合同签订日期
    protected String payMode;// 支付方案
    protected String requireDate;// 要求交货日期
    /**
     * The flag is a free String. No set of allowed values is checked here, and it is not tied to
     * mainContractCode.
     */
    protected String ifMain;// 是否主合同（补充协议）
    protected String mainContractCode;// 主合同号
    protected String payStyle;// 付款方式
    protected String partaId;// 合同甲方编号
    protected String partaName;// 合同甲方
    protected String partaLinkName;// 甲方联系人
    protected String partaLinkPhone;// 甲方联系电话
    protected String partaBankName;// 甲方银行（名称）
    protected String partaBankAccount;// 甲方银行账号
    protected String partbId;// 合同乙方编号
    protected String partbName;// 合同乙方
    protected String partbLinkName;// 乙方联系人
    protected String partbLinkPhone;// 乙方联系电话
    protected String partbBankName;// 乙方银行（名称）
    protected String partbBankAccount;// 乙方银行账号
    protected String ifAcceptance;// 验收
    protected String acceptanceDate;// 验收日期
    protected String ifAllpay;// 全付标志
    protected String allPaymentDate;// 全部付款日
    protected String signManId;// 签约人ID
    protected String signManName;// 签约人姓名
    protected String signmanDeptCode;// 签约人部门code
    protected String signmanDeptName;// 签约人部门名称
    protected String otherHelp;// 其他说明
    /**
     * Has no initializer and no accepted values are checked, so a fresh record reports null until
     * setDataStatus is called.
     */
    protected String dataStatus;
    protected String serverInfo;
    protected String actDuty;
    protected String finishDate;
    protected String partaLinkId;
    protected String partbLinkId;
    protected String mainContractName;
    protected String defId;
    /**
     * Initialised to 0L, so getRunId on a new record returns 0 rather than null. setRunId can
     * still replace this with null.
     */
    protected Long runId =0L;
    protected String mattypeName;//材料类别名称
    protected String materialName;//材料名称
    protected String mtype;//图号型号
    /**
     * A boxed Double like the amounts, null until set, so unboxing it on a record that never
     * received a count throws NullPointerException.
     */
    protected Double mnumber;//数量

    protected String payeeAccname;//收款银行（名称）
    protected String partaAddress;//甲方地址
    protected String partbAddress;//乙方地址
    protected String partaLinkEmail;//邮箱地址
    protected String partbLinkEmail;
    protected String timeLimit;//履约起止时间
    protected String payerAccname;
    protected String infoInvoice;
    protected String infoExpense;
    protected String ifShipmentsFinished;//发货
    protected String ifInvoiceFinished;//开票
    protected String ifSignFinished; //签收
    protected String partAreaCode;//地区编码
    protected String partAreaName;//地区名
    protected String partId;
    protected String partName;
    protected String payClause;//付款条款
    /**
     * Made and residual contract amounts are stored independently of contractAmount. For example,
     * setting contractAmount to 1000.0 and makedContractAmount to 400.0 leaves
     * residualContractAmount null until 600.0 is set explicitly.
     */
    protected Double makedContractAmount;//已签订单合同金额
    protected Double residualContractAmount;//剩余合同金额

    /**
     * The invoice pair behaves the same way: setting makedInvoiceAmount does not change
     * residualInvoiceAmount, and neither is checked against contractAmount.
     */
    protected Double makedInvoiceAmount;//已开发票金额
    protected Double residualInvoiceAmount;//剩余发票金额

    /**
     * Being public, these fields can be assigned directly or through their setters; both routes
     * write the same field, with no extra step on either path.
     */
    public String deptCode;
    public String deptName;
    public String partBankName;
    public String partBankAccount;
    public String partAccountNumber;
    public String partTaxAccount;
    /**
     * Unlike contractAmount, these counts and money values are Strings. Numeric use needs parsing:
     * Double.parseDouble throws NullPointerException on null and NumberFormatException on text
     * that is not a number.
     */
    protected String count;
    protected String inMoney;
    protected String payMoney;
    protected String contractKindName;
    protected String kind;
    /**
     * These four status values and the amount below are Strings with no numeric or value check, so
     * whatever text the caller supplies is returned unchanged.
     */
    protected String wjs;//未结算
    protected String yjs;//已结算
    protected String wkp;//未开票
    protected String ykp;//已开票
    protected String jine;//金额

    /**
     * Takes no arguments, so frameworks and callers can create an empty record and fill it through
     * setters. Field initialisers still run, leaving runId at 0L and the other fields declared
     * here null.
     */
    public rContractListMain() {
    }

    /**
     * Accepts any value, including null. No uniqueness across records is checked here, so two
     * records can carry the same id.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return this.id;
    }

    public void setOrderNo(Long orderNo) {
        this.orderNo = orderNo;
    }

    public Long getOrderNo() {
        return this.orderNo;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return this.remark;
    }

    public void setRegStaffId(String regStaffId) {
        this.regStaffId = regStaffId;
    }

    public String getRegStaffId() {
        return this.regStaffId;
    }

    public void setRegStaffName(String regStaffName) {
        this.regStaffName = regStaffName;
    }

    public String getRegStaffName() {
        return this.regStaffName;
    }

    public void setRegDate(String regDate) {
        this.regDate = regDate;
    }

    public String getRegDate() {
        return this.regDate;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }

    public String getMemberCode() {
        return this.memberCode;
    }

    public void setContractKind(String contractKind) {
        this.contractKind = contractKind;
    }

    public String getContractKind() {
        return this.contractKind;
    }

    public void setContractCode(String contractCode) {
        this.contractCode = contractCode;
    }

    public String getContractCode() {
        return this.contractCode;
    }

    public void setContractName(String contractName) {
        this.contractName = contractName;
    }

    public String getContractName() {
        return this.contractName;
    }

    public void setContractProjectId(String contractProjectId) {
        this.contractProjectId = contractProjectId;
    }

    public String getContractProjectId() {
        return this.contractProjectId;
    }

    public void setContractProjectName(String contractProjectName) {
        this.contractProjectName = contractProjectName;
    }

    public String getContractProjectName() {
        return this.contractProjectName;
    }

    /**
     * Stores the reference as passed. Null, negative or zero amounts are accepted without
     * complaint, and the made and residual amounts are not recalculated.
     */
    public void setContractAmount(Double contractAmount) {
        this.contractAmount = contractAmount;
    }

    /**
     * Returns the boxed value, which is null on a record whose amount was never set. Assigning it
     * to a primitive double, as in double a = r.getContractAmount(), then throws
     * NullPointerException, so callers must null-check first.
     */
    public Double getContractAmount() {
        return this.contractAmount;
    }

    public void setContractSignDate(String contractSignDate) {
        this.contractSignDate = contractSignDate;
    }

    public String getContractSignDate() {
        return this.contractSignDate;
    }

    public void setPayMode(String payMode) {
        this.payMode = payMode;
    }

    public String getPayMode() {
        return this.payMode;
    }

    public void setRequireDate(String requireDate) {
        this.requireDate = requireDate;
    }

    public String getRequireDate() {
        return this.requireDate;
    }

    /**
     * Any String is accepted. Changing this flag does not clear or set mainContractCode or
     * mainContractName.
     */
    public void setIfMain(String ifMain) {
        this.ifMain = ifMain;
    }

    public String getIfMain() {
        return this.ifMain;
    }

    /**
     * Stored independently of ifMain and mainContractName. A record may hold a main contract code
     * while the flag says otherwise, and nothing here detects it.
     */
    public void setMainContractCode(String mainContractCode) {
        this.mainContractCode = mainContractCode;
    }

    public String getMainContractCode() {
        return this.mainContractCode;
    }

    public void setPayStyle(String payStyle) {
        this.payStyle = payStyle;
    }

    public String getPayStyle() {
        return this.payStyle;
    }

    public void setPartaId(String partaId) {
        this.partaId = partaId;
    }

    public String getPartaId() {
        return this.partaId;
    }

    public void setPartaName(String partaName) {
        this.partaName = partaName;
    }

    public String getPartaName() {
        return this.partaName;
    }

    public void setPartaLinkName(String partaLinkName) {
        this.partaLinkName = partaLinkName;
    }

    public String getPartaLinkName() {
        return this.partaLinkName;
    }

    public void setPartaLinkPhone(String partaLinkPhone) {
        this.partaLinkPhone = partaLinkPhone;
    }

    public String getPartaLinkPhone() {
        return this.partaLinkPhone;
    }

    public void setPartaBankName(String partaBankName) {
        this.partaBankName = partaBankName;
    }

    public String getPartaBankName() {
        return this.partaBankName;
    }

    public void setPartaBankAccount(String partaBankAccount) {
        this.partaBankAccount = partaBankAccount;
    }

    public String getPartaBankAccount() {
        return this.partaBankAccount;
    }

    public void setPartbId(String partbId) {
        this.partbId = partbId;
    }

    public String getPartbId() {
        return this.partbId;
    }

    public void setPartbName(String partbName) {
        this.partbName = partbName;
    }

    public String getPartbName() {
        return this.partbName;
    }

    public void setPartbLinkName(String partbLinkName) {
        this.partbLinkName = partbLinkName;
    }

    public String getPartbLinkName() {
        return this.partbLinkName;
    }

    public void setPartbLinkPhone(String partbLinkPhone) {
        this.partbLinkPhone = partbLinkPhone;
    }

    public String getPartbLinkPhone() {
        return this.partbLinkPhone;
    }

    public void setPartbBankName(String partbBankName) {
        this.partbBankName = partbBankName;
    }

    public String getPartbBankName() {
        return this.partbBankName;
    }

    public void setPartbBankAccount(String partbBankAccount) {
        this.partbBankAccount = partbBankAccount;
    }

    public String getPartbBankAccount() {
        return this.partbBankAccount;
    }

    public void setIfAcceptance(String ifAcceptance) {
        this.ifAcceptance = ifAcceptance;
    }

    public String getIfAcceptance() {
        return this.ifAcceptance;
    }

    public void setAcceptanceDate(String acceptanceDate) {
        this.acceptanceDate = acceptanceDate;
    }

    public String getAcceptanceDate() {
        return this.acceptanceDate;
    }

    public void setIfAllpay(String ifAllpay) {
        this.ifAllpay = ifAllpay;
    }

    public String getIfAllpay() {
        return this.ifAllpay;
    }

    public void setAllPaymentDate(String allPaymentDate) {
        this.allPaymentDate = allPaymentDate;
    }

    public String getAllPaymentDate() {
        return this.allPaymentDate;
    }

    /**
     * The signer id and signer name are set separately with no lookup between them, so updating
     * one leaves the other as it was.
     */
    public void setSignManId(String signManId) {
        this.signManId = signManId;
    }

    public String getSignManId() {
        return this.signManId;
    }

    public void setSignManName(String signManName) {
        this.signManName = signManName;
    }

    public String getSignManName() {
        return this.signManName;
    }

    public void setSignmanDeptCode(String signmanDeptCode) {
        this.signmanDeptCode = signmanDeptCode;
    }

    public String getSignmanDeptCode() {
        return this.signmanDeptCode;
    }

    public void setSignmanDeptName(String signmanDeptName) {
        this.signmanDeptName = signmanDeptName;
    }

    public String getSignmanDeptName() {
        return this.signmanDeptName;
    }

    public void setOtherHelp(String otherHelp) {
        this.otherHelp = otherHelp;
    }

    public String getOtherHelp() {
        return this.otherHelp;
    }

    /**
     * The setter and getter for dataStatus are placed apart in the class, with getDataStatus
     * following the serverInfo and actDuty accessors. They still read and write the same field.
     */
    public void setDataStatus(String dataStatus) {
        this.dataStatus = dataStatus;
    }

    public String getServerInfo() {
        return this.serverInfo;
    }

    public void setServerInfo(String serverInfo) {
        this.serverInfo = serverInfo;
    }

    public String getActDuty() {
        return this.actDuty;
    }

    public void setActDuty(String actDuty) {
        this.actDuty = actDuty;
    }

    public String getDataStatus() {
        return this.dataStatus;
    }

    public void setFinishDate(String finishDate) {
        this.finishDate = finishDate;
    }

    public String getFinishDate() {
        return this.finishDate;
    }

    public void setPartaLinkId(String partaLinkId) {
        this.partaLinkId = partaLinkId;
    }

    public String getPartaLinkId() {
        return this.partaLinkId;
    }

    public void setPartbLinkId(String partbLinkId) {
        this.partbLinkId = partbLinkId;
    }

    public String getPartbLinkId() {
        return this.partbLinkId;
    }

    /**
     * Independent of mainContractCode: setting the code does not fill in this name, so both must
     * be set when a main contract is linked.
     */
    public void setMainContractName(String mainContractName) {
        this.mainContractName = mainContractName;
    }

    public String getMainContractName() {
        return this.mainContractName;
    }

    /**
     * Returns 0 for a record that never had setRunId called, because of the field initialiser. It
     * returns null only after setRunId(null).
     */
    public Long getRunId() {
        return this.runId;
    }

    /**
     * Overwrites the 0L default. Passing null is accepted, after which unboxing getRunId into a
     * long throws NullPointerException.
     */
    public void setRunId(Long runId) {
        this.runId = runId;
    }

    public void setMattypeName(String mattypeName) {
        this.mattypeName = mattypeName;
    }

    public String getMattypeName() {
        return this.mattypeName;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public String getMaterialName() {
        return this.materialName;
    }

    public void setMtype(String mtype) {
        this.mtype = mtype;
    }

    public String getMtype() {
        return this.mtype;
    }

    public void setMnumber(Double mnumber) {
        this.mnumber = mnumber;
    }

    public Double getMnumber() {
        return this.mnumber;
    }

    public void setDefId(String defId) {
        this.defId = defId;
    }

    public String getDefId() {
        return this.defId;
    }

    public void setPayeeAccname(String payeeAccname) {
        this.payeeAccname = payeeAccname;
    }

    public String getPayeeAccname() {
        return this.payeeAccname;
    }

    public void setPayerAccname(String payerAccname) {
        this.payerAccname = payerAccname;
    }

    public String getPayerAccname() {
        return this.payerAccname;
    }

    public void setPartaAddress(String partaAddress) {
        this.partaAddress = partaAddress;
    }

    public String getPartaAddress() {
        return this.partaAddress;
    }

    public void setPartbAddress(String partbAddress) {
        this.partbAddress = partbAddress;
    }

    public String getPartbAddress() {
        return this.partbAddress;
    }

    public void setPartaLinkEmail(String partaLinkEmail) {
        this.partaLinkEmail = partaLinkEmail;
    }

    public String getPartaLinkEmail() {
        return this.partaLinkEmail;
    }

    public void setPartbLinkEmail(String partbLinkEmail) {
        this.partbLinkEmail = partbLinkEmail;
    }

    public String getPartbLinkEmail() {
        return this.partbLinkEmail;
    }

    public void setTimeLimit(String timeLimit) {
        this.timeLimit = timeLimit;
    }

    public String getTimeLimit() {
        return this.timeLimit;
    }

    public void setInfoInvoice(String infoInvoice) {
        this.infoInvoice = infoInvoice;
    }

    public String getInfoInvoice() {
        return this.infoInvoice;
    }

    public void setInfoExpense(String infoExpense) {
        this.infoExpense = infoExpense;
    }

    public String getInfoExpense() {
        return this.infoExpense;
    }

    public void setIfShipmentsFinished(String ifShipmentsFinished) {
        this.ifShipmentsFinished = ifShipmentsFinished;
    }

    public String getIfShipmentsFinished() {
        return this.ifShipmentsFinished;
    }

    public void setIfInvoiceFinished(String ifInvoiceFinished) {
        this.ifInvoiceFinished = ifInvoiceFinished;
    }

    public String getIfInvoiceFinished() {
        return this.ifInvoiceFinished;
    }

    public void setIfSignFinished(String ifSignFinished) {
        this.ifSignFinished = ifSignFinished;
    }

    public String getIfSignFinished() {
        return this.ifSignFinished;
    }

    public void setPartAreaCode(String partAreaCode) {
        this.partAreaCode = partAreaCode;
    }

    public String getPartAreaCode() {
        return this.partAreaCode;
    }

    public void setPartAreaName(String partAreaName) {
        this.partAreaName = partAreaName;
    }

    public String getPartAreaName() {
        return this.partAreaName;
    }

    public void setPartId(String partId) {
        this.partId = partId;
    }

    public String getPartId() {
        return this.partId;
    }

    public void setPartName(String partName) {
        this.partName = partName;
    }

    public String getPartName() {
        return this.partName;
    }

    public void setPayClause(String payClause) {
        this.payClause = payClause;
    }

    public String getPayClause() {
        return this.payClause;
    }

    /**
     * Only stores the made amount. The residual contract amount is not derived from it and
     * contractAmount, so a caller changing this must also update residualContractAmount.
     */
    public void setMakedContractAmount(Double makedContractAmount) {
        this.makedContractAmount = makedContractAmount;
    }

    public Double getMakedContractAmount() {
        return this.makedContractAmount;
    }

    /**
     * Kept exactly as passed and not checked against contractAmount minus makedContractAmount. For
     * example, 1000.0 minus 400.0 would be 600.0, but any value, including null, is stored here.
     */
    public void setResidualContractAmount(Double residualContractAmount) {
        this.residualContractAmount = residualContractAmount;
    }

    public Double getResidualContractAmount() {
        return this.residualContractAmount;
    }

    public void setMakedInvoiceAmount(Double makedInvoiceAmount) {
        this.makedInvoiceAmount = makedInvoiceAmount;
    }

    public Double getMakedInvoiceAmount() {
        return this.makedInvoiceAmount;
    }

    /**
     * Stored as given with no check against makedInvoiceAmount or contractAmount, so an
     * inconsistent residual invoice amount is kept unchanged.
     */
    public void setResidualInvoiceAmount(Double residualInvoiceAmount) {
        this.residualInvoiceAmount = residualInvoiceAmount;
    }

    public Double getResidualInvoiceAmount() {
        return this.residualInvoiceAmount;
    }

    /**
     * Equivalent to assigning the public deptCode field directly, since the setter adds no check
     * or side effect.
     */
    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public String getDeptCode() {
        return this.deptCode;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getDeptName() {
        return this.deptName;
    }

    public void setPartBankName(String partBankName) {
        this.partBankName = partBankName;
    }

    public String getPartBankName() {
        return this.partBankName;
    }

    public void setPartBankAccount(String partBankAccount) {
        this.partBankAccount = partBankAccount;
    }

    public String getPartBankAccount() {
        return this.partBankAccount;
    }

    public void setPartAccountNumber(String partAccountNumber) {
        this.partAccountNumber = partAccountNumber;
    }

    public String getPartAccountNumber() {
        return this.partAccountNumber;
    }

    public void setPartTaxAccount(String partTaxAccount) {
        this.partTaxAccount = partTaxAccount;
    }

    public String getPartTaxAccount() {
        return this.partTaxAccount;
    }

    /**
     * Returns a String, not a number, so callers that sum or compare counts must parse it first
     * and handle null.
     */
    public String getCount() {
        return this.count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getInMoney() {
        return this.inMoney;
    }

    public void setInMoney(String inMoney) {
        this.inMoney = inMoney;
    }

    public String getPayMoney() {
        return this.payMoney;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public String getContractKindName() {
        return this.contractKindName;
    }

    public void setContractKindName(String contractKindName) {
        this.contractKindName = contractKindName;
    }

    public String getKind() {
        return this.kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getWjs() {
        return this.wjs;
    }

    public void setWjs(String wjs) {
        this.wjs = wjs;
    }

    public String getYjs() {
        return this.yjs;
    }

    public void setYjs(String yjs) {
        this.yjs = yjs;
    }

    public String getWkp() {
        return this.wkp;
    }

    public void setWkp(String wkp) {
        this.wkp = wkp;
    }

    public String getYkp() {
        return this.ykp;
    }

    public void setYkp(String ykp) {
        this.ykp = ykp;
    }

    /**
     * Returns the amount as text, unlike getContractAmount, which returns a Double. Code mixing
     * the two needs to convert one side explicitly.
     */
    public String getJine() {
        return this.jine;
    }

    public void setJine(String jine) {
        this.jine = jine;
    }
}
