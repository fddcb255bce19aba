/*
 * Holds one loan record as a flat set of String properties, with a no-argument constructor, a long
 * positional constructor and a getter and setter for each field. Nothing is computed or checked
 * here: every getter returns exactly what its setter or the constructor last stored, and a field
 * never assigned reads as null. Amounts, dates, flags, codes and identifiers are all kept as text,
 * so parsing, formatting and keeping related fields consistent are left to the code that fills and
 * reads these objects. Because the class is Serializable, its set of fields also defines its
 * serialized form.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so the runtime derives one from the class
 * structure. Adding, removing or retyping a field changes that value, and instances serialized
 * before such a change then fail to deserialize.
 */
public class EmployeeLoanContent implements Serializable{

	/**
	 * Not a parameter of the long constructor, so it stays null on objects built by either
	 * constructor until setContractProperty is called.
	 */
	private String contractProperty;
	
	private String createBy;
	
	/**
	 * createtime and updatetime are plain strings with no enforced format, and no setter in this
	 * class refreshes them when other fields change.
	 */
	private String createtime;
	
	private String updatetime;
	
	private String updateBy;
	
	/**
	 * id is only another String field: equals and hashCode are not overridden, so two instances
	 * with the same id are still distinct objects in sets and maps.
	 */
	private String id;
	
	private String orderNo;
	
	private String remark;
	
	private String regStaffId;
	
	private String regStaffName;
	
	/**
	 * regDate, applyTime and occurDate are free text, so ordering or comparing them depends on
	 * every producer using the same format.
	 */
	private String regDate;
	
	private String memberCode;
	
	private String applicantId;
	
	private String applicantName;
	
	private String applyTime;
	
	private String appDeptCode;
	
	private String appDeptName;
	
	private String certificateCode;
	
	private String certificateName;
	
	/**
	 * listkindName is declared, and taken by the constructor, before listkindCode, which is the
	 * reverse of the code-then-name order used for appDeptCode and certificateCode. Keep this in
	 * mind when passing positional arguments.
	 */
	private String listkindName;
	
	private String listkindCode;
	
	private String expenseDesc;
	
	private String occurDate;
	
	/**
	 * inAmount, billAmount, nobillAmount and the other amount fields are Strings, so this class
	 * keeps no arithmetic relation between them; a total is never checked against its parts.
	 */
	private String inAmount;
	
	private String billAmount;
	
	private String nobillAmount;
	
	private String toutAmount;
	
	/**
	 * ifOffBorrow accepts any string; the set of valid flag values is decided by the callers, not
	 * here.
	 */
	private String ifOffBorrow;
	
	private String offBorrow;
	
	private String poutAmount;
	
	private String sumBorrow;
	
	private String sumPrebill;
	
	private String contractId;
	
	private String contractKind;
	
	private String contractCode;
	
	private String contractName;
	
	private String contractProjectId;
	
	private String contractProjectName;
	
	private String checkerId;
	
	private String payeeId;
	
	private String payeeName;
	
	private String payeeBank;
	
	private String payeeAccount;
	
	private String payeeTel;
	
	private String payerId;
	
	private String payerName;
	
	private String payerBank;
	
	private String payerAccount;
	
	private String payerTel;
	
	private String payModeCode;
	
	private String payModeName;
	
	/**
	 * dataStatus is stored as given, with no transition rules, so any status string can replace
	 * any other.
	 */
	private String dataStatus;
	
	private String tableName;
	
	private String formTableId;
	
	private String flowName;
	
	private String flowFlag;
	
	private String formDefId;
	
	private String defId;
	
	private String runId;
	
	private String certificateNo;
	
	private String partaId;
	
	private String partaName;
	
	private String ifReturnLoan;
	
	private String billNo;
	
	private String receiverId;
	
	private String receiverName;
	
	private String draweeId;
	
	private String draweeName;
	
	private String ifDeductionFinished;
	
	private String deductionAmount;
	
	/**
	 * This is the last field the long constructor assigns; every field declared after it, like
	 * contractProperty, can only be filled through its setter.
	 */
	private String replenishAmount;
	
	private String payeeAccname;//账户名
	
	private String payerAccname;
	
	private String fileOriginalName;//附件名字
	
	private String filePath;//附件路径

	/**
	 * budgetDate is text like the other dates and is not related to regDate or occurDate by any
	 * code here.
	 */
	private String budgetDate;
	
	private String orderId;
	
	private String orderType;
	
	private String accSumIn;//累计借款
	
	private String accSumOut;//累计实际借款
	
	private String billNoAmount;
	
	private String dataFrom;
	
	private String fownerkindName;
	
	private String orderName;
	
	/**
	 * contractAmount is held apart from contractId and contractCode, and nothing recomputes it
	 * when the contract fields change.
	 */
	private String contractAmount;
	
	private String checkerType;
	
	private String partyId;
	
	private String partyName;
	
	private String tinAmount;
	
	private String ainAmount;
	
	private String aoutAmount;
	
	private String sumOutAmount;
	
	/**
	 * fownerkindCode is declared far from fownerkindName. The two are set independently, so they
	 * can disagree unless the caller keeps them in step.
	 */
	private String fownerkindCode;

	private String minbillId;

	private String minbillCode;
	
	private String pfdutyCode;
	
	private String pfdutyName;
	
	private String pfmanId;
	
	private String pfmanName;
	
	private String cfdutyCode;
	
	private String cfdutyName;
	
	private String cfmanId;
	
	private String cfmanName;
	
	private String appobjectId;
	
	private String appobjectName;

	/**
	 * Leaves every field null. This constructor plus setters is the only way to fill
	 * contractProperty and the fields from payeeAccname onward.
	 */
	public EmployeeLoanContent() {
	}

	/**
	 * Assigns its 70 arguments in the same order as the fields from createBy to replenishAmount
	 * are declared. Because every parameter is a String, arguments passed in the wrong order
	 * compile without warning and silently land in the wrong fields. For example, swapping the
	 * 23rd and 24th arguments stores the bill amount in inAmount and the in amount in billAmount.
	 */
	public EmployeeLoanContent(String createBy, String createtime, String updatetime, String updateBy, String id, String orderNo, String remark, String regStaffId, String regStaffName, String regDate, String memberCode, String applicantId, String applicantName, String applyTime, String appDeptCode, String appDeptName, String certificateCode, String certificateName, String listkindName, String listkindCode, String expenseDesc, String occurDate, String inAmount, String billAmount, String nobillAmount, String toutAmount, String ifOffBorrow, String offBorrow, String poutAmount, String sumBorrow, String sumPrebill, String contractId, String contractKind, String contractCode, String contractName, String contractProjectId, String contractProjectName, String checkerId, String payeeId, String payeeName, String payeeBank, String payeeAccount, String payeeTel, String payerId, String payerName, String payerBank, String payerAccount, String payerTel, String payModeCode, String payModeName, String dataStatus, String tableName, String formTableId, String flowName, String flowFlag, String formDefId, String defId, String runId, String certificateNo, String partaId, String partaName, String ifReturnLoan, String billNo, String receiverId, String receiverName, String draweeId, String draweeName, String ifDeductionFinished, String deductionAmount, String replenishAmount) {
		// Each argument is stored as passed, and null is kept as null; no defaults or trimming are
		// applied.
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
		this.applicantId = applicantId;
		this.applicantName = applicantName;
		this.applyTime = applyTime;
		this.appDeptCode = appDeptCode;
		this.appDeptName = appDeptName;
		this.certificateCode = certificateCode;
		this.certificateName = certificateName;
		this.listkindName = listkindName;
		this.listkindCode = listkindCode;
		this.expenseDesc = expenseDesc;
		this.occurDate = occurDate;
		this.inAmount = inAmount;
		this.billAmount = billAmount;
		this.nobillAmount = nobillAmount;
		this.toutAmount = toutAmount;
		this.ifOffBorrow = ifOffBorrow;
		this.offBorrow = offBorrow;
		this.poutAmount = poutAmount;
		this.sumBorrow = sumBorrow;
		this.sumPrebill = sumPrebill;
		this.contractId = contractId;
		this.contractKind = contractKind;
		this.contractCode = contractCode;
		this.contractName = contractName;
		this.contractProjectId = contractProjectId;
		this.contractProjectName = contractProjectName;
		this.checkerId = checkerId;
		this.payeeId = payeeId;
		this.payeeName = payeeName;
		this.payeeBank = payeeBank;
		this.payeeAccount = payeeAccount;
		this.payeeTel = payeeTel;
		this.payerId = payerId;
		this.payerName = payerName;
		this.payerBank = payerBank;
		this.payerAccount = payerAccount;
		this.payerTel = payerTel;
		this.payModeCode = payModeCode;
		this.payModeName = payModeName;
		this.dataStatus = dataStatus;
		this.tableName = tableName;
		this.formTableId = formTableId;
		this.flowName = flowName;
		this.flowFlag = flowFlag;
		this.formDefId = formDefId;
		this.defId = defId;
		this.runId = runId;
		this.certificateNo = certificateNo;
		this.partaId = partaId;
		this.partaName = partaName;
		this.ifReturnLoan = ifReturnLoan;
		this.billNo = billNo;
		this.receiverId = receiverId;
		this.receiverName = receiverName;
		this.draweeId = draweeId;
		this.draweeName = draweeName;
		this.ifDeductionFinished = ifDeductionFinished;
		this.deductionAmount = deductionAmount;
		this.replenishAmount = replenishAmount;
	}

	public String getContractProperty() {
		return contractProperty;
	}
	
	public void setContractProperty(String contractProperty) {
		this.contractProperty = contractProperty;
	}
	/**
	 * The accessors follow the get/set naming that bean introspection uses, so renaming a method
	 * changes the property name that such tooling sees.
	 */
	public String getCreateBy() {
		return createBy;
	}
	
	public void setCreateBy(String createBy) {
		this.createBy = createBy;
	}
	/**
	 * Returns the stored text untouched; whatever date or time format the producer used comes back
	 * as is.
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
	public String getId() {
		return id;
	}
	
	/**
	 * setId can replace the id at any time. Nothing ties it to orderNo or orderId, and nothing
	 * checks it for uniqueness.
	 */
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
	public String getApplicantId() {
		return applicantId;
	}
	
	public void setApplicantId(String applicantId) {
		this.applicantId = applicantId;
	}
	public String getApplicantName() {
		return applicantName;
	}
	
	public void setApplicantName(String applicantName) {
		this.applicantName = applicantName;
	}
	public String getApplyTime() {
		return applyTime;
	}
	
	public void setApplyTime(String applyTime) {
		this.applyTime = applyTime;
	}
	public String getAppDeptCode() {
		return appDeptCode;
	}
	
	public void setAppDeptCode(String appDeptCode) {
		this.appDeptCode = appDeptCode;
	}
	public String getAppDeptName() {
		return appDeptName;
	}
	
	public void setAppDeptName(String appDeptName) {
		this.appDeptName = appDeptName;
	}
	public String getCertificateCode() {
		return certificateCode;
	}
	
	/**
	 * Setting certificateCode does not update certificateName. Callers changing one must set the
	 * other themselves if the pair has to match.
	 */
	public void setCertificateCode(String certificateCode) {
		this.certificateCode = certificateCode;
	}
	public String getCertificateName() {
		return certificateName;
	}
	
	public void setCertificateName(String certificateName) {
		this.certificateName = certificateName;
	}
	public String getListkindName() {
		return listkindName;
	}
	
	public void setListkindName(String listkindName) {
		this.listkindName = listkindName;
	}
	public String getListkindCode() {
		return listkindCode;
	}
	
	public void setListkindCode(String listkindCode) {
		this.listkindCode = listkindCode;
	}
	public String getExpenseDesc() {
		return expenseDesc;
	}
	
	public void setExpenseDesc(String expenseDesc) {
		this.expenseDesc = expenseDesc;
	}
	public String getOccurDate() {
		return occurDate;
	}
	
	public void setOccurDate(String occurDate) {
		this.occurDate = occurDate;
	}
	/**
	 * Returns null when the amount was never set. A caller converting it, for example with new
	 * BigDecimal(getInAmount()), gets a NullPointerException on null and a NumberFormatException
	 * on non-numeric text.
	 */
	public String getInAmount() {
		return inAmount;
	}
	
	public void setInAmount(String inAmount) {
		this.inAmount = inAmount;
	}
	public String getBillAmount() {
		return billAmount;
	}
	
	public void setBillAmount(String billAmount) {
		this.billAmount = billAmount;
	}
	public String getNobillAmount() {
		return nobillAmount;
	}
	
	public void setNobillAmount(String nobillAmount) {
		this.nobillAmount = nobillAmount;
	}
	public String getToutAmount() {
		return toutAmount;
	}
	
	public void setToutAmount(String toutAmount) {
		this.toutAmount = toutAmount;
	}
	/**
	 * The flag is a String, so callers compare it with equals rather than ==. A null here means
	 * the flag was never set.
	 */
	public String getIfOffBorrow() {
		return ifOffBorrow;
	}
	
	public void setIfOffBorrow(String ifOffBorrow) {
		this.ifOffBorrow = ifOffBorrow;
	}
	public String getOffBorrow() {
		return offBorrow;
	}
	
	public void setOffBorrow(String offBorrow) {
		this.offBorrow = offBorrow;
	}
	public String getPoutAmount() {
		return poutAmount;
	}
	
	public void setPoutAmount(String poutAmount) {
		this.poutAmount = poutAmount;
	}
	/**
	 * sumBorrow and sumPrebill are stored values, not sums computed from the other amount fields,
	 * so they change only when their setters or the constructor assign them.
	 */
	public String getSumBorrow() {
		return sumBorrow;
	}
	
	public void setSumBorrow(String sumBorrow) {
		this.sumBorrow = sumBorrow;
	}
	public String getSumPrebill() {
		return sumPrebill;
	}
	
	public void setSumPrebill(String sumPrebill) {
		this.sumPrebill = sumPrebill;
	}
	public String getContractId() {
		return contractId;
	}
	
	public void setContractId(String contractId) {
		this.contractId = contractId;
	}
	public String getContractKind() {
		return contractKind;
	}
	
	public void setContractKind(String contractKind) {
		this.contractKind = contractKind;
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
	public String getCheckerId() {
		return checkerId;
	}
	
	public void setCheckerId(String checkerId) {
		this.checkerId = checkerId;
	}
	public String getPayeeId() {
		return payeeId;
	}
	
	public void setPayeeId(String payeeId) {
		this.payeeId = payeeId;
	}
	public String getPayeeName() {
		return payeeName;
	}
	
	public void setPayeeName(String payeeName) {
		this.payeeName = payeeName;
	}
	public String getPayeeBank() {
		return payeeBank;
	}
	
	public void setPayeeBank(String payeeBank) {
		this.payeeBank = payeeBank;
	}
	public String getPayeeAccount() {
		return payeeAccount;
	}
	
	public void setPayeeAccount(String payeeAccount) {
		this.payeeAccount = payeeAccount;
	}
	public String getPayeeTel() {
		return payeeTel;
	}
	
	public void setPayeeTel(String payeeTel) {
		this.payeeTel = payeeTel;
	}
	public String getPayerId() {
		return payerId;
	}
	
	public void setPayerId(String payerId) {
		this.payerId = payerId;
	}
	public String getPayerName() {
		return payerName;
	}
	
	public void setPayerName(String payerName) {
		this.payerName = payerName;
	}
	public String getPayerBank() {
		return payerBank;
	}
	
	public void setPayerBank(String payerBank) {
		this.payerBank = payerBank;
	}
	public String getPayerAccount() {
		return payerAccount;
	}
	
	public void setPayerAccount(String payerAccount) {
		this.payerAccount = payerAccount;
	}
	public String getPayerTel() {
		return payerTel;
	}
	
	public void setPayerTel(String payerTel) {
		this.payerTel = payerTel;
	}
	/**
	 * payModeCode and payModeName have separate setters, so they can disagree if only one is
	 * updated. Its matching getPayModeName is declared further down but works the same way.
	 */
	public String getPayModeCode() {
		return payModeCode;
	}
	
	public void setPayModeCode(String payModeCode) {
		this.payModeCode = payModeCode;
	}

	public String getDataStatus() {
		return dataStatus;
	}
	
	public void setDataStatus(String dataStatus) {
		this.dataStatus = dataStatus;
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
	public String getFormDefId() {
		return formDefId;
	}
	
	public void setFormDefId(String formDefId) {
		this.formDefId = formDefId;
	}
	public String getDefId() {
		return defId;
	}
	
	public void setDefId(String defId) {
		this.defId = defId;
	}
	/**
	 * runId, defId and formDefId are independent strings, and nothing here checks that they refer
	 * to the same flow as flowName.
	 */
	public String getRunId() {
		return runId;
	}
	
	public void setRunId(String runId) {
		this.runId = runId;
	}
	public String getCertificateNo() {
		return certificateNo;
	}
	
	public void setCertificateNo(String certificateNo) {
		this.certificateNo = certificateNo;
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

	/**
	 * Like the other if-prefixed fields, this is text with no accepted values enforced.
	 */
	public String getIfReturnLoan() {
		return ifReturnLoan;
	}
	
	public void setIfReturnLoan(String ifReturnLoan) {
		this.ifReturnLoan = ifReturnLoan;
	}
	public String getBillNo() {
		return billNo;
	}
	
	public void setBillNo(String billNo) {
		this.billNo = billNo;
	}
	public String getReceiverId() {
		return receiverId;
	}
	
	public void setReceiverId(String receiverId) {
		this.receiverId = receiverId;
	}
	public String getReceiverName() {
		return receiverName;
	}
	
	public void setReceiverName(String receiverName) {
		this.receiverName = receiverName;
	}
	public String getDraweeId() {
		return draweeId;
	}
	
	public void setDraweeId(String draweeId) {
		this.draweeId = draweeId;
	}
	public String getDraweeName() {
		return draweeName;
	}
	
	public void setDraweeName(String draweeName) {
		this.draweeName = draweeName;
	}
	public String getIfDeductionFinished() {
		return ifDeductionFinished;
	}
	
	/**
	 * Setting this flag does not change deductionAmount or replenishAmount; all three are read and
	 * written independently.
	 */
	public void setIfDeductionFinished(String ifDeductionFinished) {
		this.ifDeductionFinished = ifDeductionFinished;
	}
	public String getDeductionAmount() {
		return deductionAmount;
	}
	
	public void setDeductionAmount(String deductionAmount) {
		this.deductionAmount = deductionAmount;
	}
	public String getReplenishAmount() {
		return replenishAmount;
	}
	
	public void setReplenishAmount(String replenishAmount) {
		this.replenishAmount = replenishAmount;
	}

	public String getPayModeName() {
		return payModeName;
	}
	
	public void setPayModeName(String payModeName) {
		this.payModeName = payModeName;
	}

	/**
	 * payeeAccname and payerAccname are not constructor parameters, so they are null until set
	 * here, even when payeeName or payerName were passed in.
	 */
	public String getPayeeAccname() {
		return payeeAccname;
	}
	
	public void setPayeeAccname(String payeeAccname) {
		this.payeeAccname = payeeAccname;
	}

	public String getFileOriginalName() {
		return fileOriginalName;
	}
	
	public void setFileOriginalName(String fileOriginalName) {
		this.fileOriginalName = fileOriginalName;
	}

	/**
	 * filePath is kept apart from fileOriginalName. Setting one does not update the other, and
	 * neither is checked against any file.
	 */
	public String getFilePath() {
		return filePath;
	}
	
	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public String getPayerAccname() {
		return payerAccname;
	}
	
	public void setPayerAccname(String payerAccname) {
		this.payerAccname = payerAccname;
	}

	public String getBudgetDate() {
		return budgetDate;
	}
	
	public void setBudgetDate(String budgetDate) {
		this.budgetDate = budgetDate;
	}

	public String getOrderId() {
		return orderId;
	}
	
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getOrderType() {
		return orderType;
	}
	
	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	/**
	 * accSumIn and accSumOut are stored as given, and no code here recomputes them from inAmount
	 * or the other amounts.
	 */
	public String getAccSumIn() {
		return accSumIn;
	}
	
	public void setAccSumIn(String accSumIn) {
		this.accSumIn = accSumIn;
	}

	public String getAccSumOut() {
		return accSumOut;
	}
	
	public void setAccSumOut(String accSumOut) {
		this.accSumOut = accSumOut;
	}

	/**
	 * billNoAmount is a separate field from nobillAmount and billNo; the three are read and
	 * written independently.
	 */
	public String getBillNoAmount() {
		return billNoAmount;
	}
	
	public void setBillNoAmount(String billNoAmount) {
		this.billNoAmount = billNoAmount;
	}


	public String getDataFrom() {
		return dataFrom;
	}
	
	public void setDataFrom(String dataFrom) {
		this.dataFrom = dataFrom;
	}

	public String getFownerkindName() {
		return fownerkindName;
	}
	
	public void setFownerkindName(String fownerkindName) {
		this.fownerkindName = fownerkindName;
	}

	public String getOrderName() {
		return orderName;
	}
	
	public void setOrderName(String orderName) {
		this.orderName = orderName;
	}

	public String getContractAmount() {
		return contractAmount;
	}
	
	public void setContractAmount(String contractAmount) {
		this.contractAmount = contractAmount;
	}

	public String getCheckerType() {
		return checkerType;
	}
	
	public void setCheckerType(String checkerType) {
		this.checkerType = checkerType;
	}

	public String getPartyId() {
		return partyId;
	}
	
	public void setPartyId(String partyId) {
		this.partyId = partyId;
	}

	public String getPartyName() {
		return partyName;
	}
	
	public void setPartyName(String partyName) {
		this.partyName = partyName;
	}

	/**
	 * tinAmount, ainAmount, aoutAmount and sumOutAmount are independent strings. sumOutAmount is
	 * not derived from the others.
	 */
	public String getTinAmount() {
		return tinAmount;
	}
	
	public void setTinAmount(String tinAmount) {
		this.tinAmount = tinAmount;
	}

	public String getAinAmount() {
		return ainAmount;
	}
	
	public void setAinAmount(String ainAmount) {
		this.ainAmount = ainAmount;
	}

	public String getAoutAmount() {
		return aoutAmount;
	}
	
	public void setAoutAmount(String aoutAmount) {
		this.aoutAmount = aoutAmount;
	}

	public String getSumOutAmount() {
		return sumOutAmount;
	}
	
	public void setSumOutAmount(String sumOutAmount) {
		this.sumOutAmount = sumOutAmount;
	}

	public String getFownerkindCode() {
		return fownerkindCode;
	}
	
	public void setFownerkindCode(String fownerkindCode) {
		this.fownerkindCode = fownerkindCode;
	}

	/**
	 * minbillId and minbillCode are set separately, so one can be filled while the other is still
	 * null.
	 */
	public String getMinbillId() {
		return minbillId;
	}
	
	public void setMinbillId(String minbillId) {
		this.minbillId = minbillId;
	}

	public String getMinbillCode() {
		return minbillCode;
	}
	
	public void setMinbillCode(String minbillCode) {
		this.minbillCode = minbillCode;
	}

	/**
	 * The pfduty, pfman, cfduty and cfman fields form code/name and id/name pairs that this class
	 * never cross-checks.
	 */
	public String getPfdutyCode() {
		return pfdutyCode;
	}
	
	public void setPfdutyCode(String pfdutyCode) {
		this.pfdutyCode = pfdutyCode;
	}

	public String getPfdutyName() {
		return pfdutyName;
	}
	
	public void setPfdutyName(String pfdutyName) {
		this.pfdutyName = pfdutyName;
	}

	public String getPfmanId() {
		return pfmanId;
	}
	
	public void setPfmanId(String pfmanId) {
		this.pfmanId = pfmanId;
	}

	public String getPfmanName() {
		return pfmanName;
	}
	
	public void setPfmanName(String pfmanName) {
		this.pfmanName = pfmanName;
	}

	public String getCfdutyCode() {
		return cfdutyCode;
	}
	
	public void setCfdutyCode(String cfdutyCode) {
		this.cfdutyCode = cfdutyCode;
	}

	public String getCfdutyName() {
		return cfdutyName;
	}
	
	public void setCfdutyName(String cfdutyName) {
		this.cfdutyName = cfdutyName;
	}

	public String getCfmanId() {
		return cfmanId;
	}
	
	public void setCfmanId(String cfmanId) {
		this.cfmanId = cfmanId;
	}

	public String getCfmanName() {
		return cfmanName;
	}
	
	public void setCfmanName(String cfmanName) {
		this.cfmanName = cfmanName;
	}

	/**
	 * appobjectId and appobjectName are the last pair. Like every field after replenishAmount,
	 * they are reachable only through these accessors.
	 */
	public String getAppobjectId() {
		return appobjectId;
	}
	
	public void setAppobjectId(String appobjectId) {
		this.appobjectId = appobjectId;
	}

	public String getAppobjectName() {
		return appobjectName;
	}
	
	public void setAppobjectName(String appobjectName) {
		this.appobjectName = appobjectName;
	}
}
