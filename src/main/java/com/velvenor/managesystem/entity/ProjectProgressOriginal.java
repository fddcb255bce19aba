/*
 * Models project progress as a two-level record. ProjectProgressOriginal binds BaseEntity to
 * ProjectProgressSuper, and each ProjectProgressSuper can carry a List of ProjectProgressChild
 * rows. Both nested types are mutable holders sharing one set of mostly String fields. Their
 * accessors only read or assign a field, with no validation, conversion or copying. The two differ
 * in three places: orderNo is a Long in the child but a String in the parent, children is a String
 * in the child but a List in the parent, and only the parent has childnum.
 */
package com.velvenor.managesystem.entity;

import com.velvenor.managesystem.base.BaseEntity;
import java.io.Serializable;
import java.util.List;

/**
 * Declares no members of its own; its only effect is to fix BaseEntity's type argument to the
 * parent-level ProjectProgressSuper, not to ProjectProgressChild.
 */
public class ProjectProgressOriginal extends BaseEntity<ProjectProgressOriginal.ProjectProgressSuper>{
	/**
	 * Non-static inner class, so an instance can only be created from an enclosing object, as in
	 * outer.new ProjectProgressChild(). Each instance keeps a hidden reference to that
	 * ProjectProgressOriginal, and Java serialization of this Serializable class writes that
	 * reference out along with the fields.
	 */
	public class ProjectProgressChild implements Serializable{
	
		/**
		 * No field has an initializer and no constructor is declared, so every value, including
		 * orderNo, stays null until its setter is called.
		 */
		protected String remark;
		protected String regStaffId;
		protected String regStaffName;
		/**
		 * regDate, like every date-like field in this class, is a plain String; nothing here
		 * parses or formats it, so any date format is whatever the caller stores.
		 */
		protected String regDate;

	    protected String projectId;
	    protected String stageCode;
	    protected String pstageCode;
	    protected String stageName;
	    protected String chargeManId;
	    protected String chargeManName;
	    /**
	     * planSTime, planETime and planAllDaynum are independent Strings; nothing in this class
	     * computes planAllDaynum from the other two, so they agree only if the code that sets them
	     * makes them agree.
	     */
	    protected String planSTime;
	    protected String planETime;
	    protected String planAllDaynum;
	    
	    protected String approverId;
	    protected String approverName;
	    protected String approveDate;
	    
	    /**
	     * actSTime, actETime and actAllDaynum follow the same rule as the plan fields: stored as
	     * set, with no derived or checked relation between them.
	     */
	    protected String actSTime;
	    protected String actETime;
	    protected String actAllDaynum;
	    
	    protected String delayReason;
	    
	    protected String endFlagDesc;
	    protected String docDesc;
	    
	    /**
	     * dataStatus and realDataStatus are separate Strings with no code tying one to the other;
	     * setting one leaves the other unchanged.
	     */
	    protected String dataStatus;
	    protected String commitDate;
	    protected String commitManId;
	    /**
	     * The getter and setter keep the spelling comiitManName, so bean-style property access
	     * sees that name and not one matching commitDate or commitManId.
	     */
	    protected String comiitManName;
	
	    /**
	     * ifSCommit and ifECommit are Strings, not booleans, so no set of allowed flag values is
	     * enforced here, and null is a third possible state.
	     */
	    protected String ifSCommit;
	    protected String actSwriterId;
	    protected String actSwriterName;
	    protected String actSwriteDate;
	    
	    protected String ifECommit;
	    protected String actEwriterId;
	    protected String actEwriterName;
	    protected String actEwriteDate;
	    
	    /**
	     * id and pid are only Strings; the child holds no object reference to any
	     * ProjectProgressSuper, so any link between rows exists only through values such as these.
	     */
	    protected String id;
	    protected String memberCode;
	    protected String ifMilepost;
	    /**
	     * The only non-String scalar in the child. ProjectProgressSuper declares orderNo as a
	     * String, so copying a value between the two types needs an explicit conversion such as
	     * String.valueOf or Long.valueOf.
	     */
	    protected Long orderNo;
	    
	    protected String pid;
	    protected String postDays;

	
	    /**
	     * The four real* fields form their own group with accessors placed apart from their
	     * declarations; as elsewhere, each is stored as given.
	     */
	    protected String realCheckStaffName;
	    protected String realCheckDate;
		protected String realCheckStaffId;
		protected String realDataStatus;
		
		/**
		 * Contract name, code and id are separate values; setting one does not look up or change
		 * the others.
		 */
		protected String contractName;
		protected String contractCode;
		protected String contractId;
		
		protected String infoInvoice;
		/**
		 * Typed String here, unlike the List in ProjectProgressSuper, so a child cannot hold
		 * nested ProjectProgressChild objects and a tree built from these types is at most two
		 * levels deep.
		 */
		protected String children;
	
	    public String getRealCheckDate() {
			return realCheckDate;
		}

		public void setRealCheckDate(String realCheckDate) {
			this.realCheckDate = realCheckDate;
		}

		public String getRealCheckStaffName() {
			return realCheckStaffName;
		}

		public void setRealCheckStaffName(String realCheckStaffName) {
			this.realCheckStaffName = realCheckStaffName;
		}

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		/**
		 * Returns the boxed Long, which is null on a fresh object; unboxing that null into a long
		 * throws NullPointerException.
		 */
		public Long getOrderNo() {
			return orderNo;
		}

		public void setOrderNo(Long orderNo) {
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
	
		public String getProjectId() {
			return projectId;
		}
	
		public void setProjectId(String projectId) {
			this.projectId = projectId;
		}
	
		public String getStageCode() {
			return stageCode;
		}
	
		public void setStageCode(String stageCode) {
			this.stageCode = stageCode;
		}
	
		public String getPstageCode() {
			return pstageCode;
		}
	
		public void setPstageCode(String pstageCode) {
			this.pstageCode = pstageCode;
		}
	
		public String getStageName() {
			return stageName;
		}
	
		public void setStageName(String stageName) {
			this.stageName = stageName;
		}
	
		public String getChargeManId() {
			return chargeManId;
		}
	
		public void setChargeManId(String chargeManId) {
			this.chargeManId = chargeManId;
		}
	
		public String getChargeManName() {
			return chargeManName;
		}
	
		public void setChargeManName(String chargeManName) {
			this.chargeManName = chargeManName;
		}
	
		public String getPlanSTime() {
			return planSTime;
		}
	
		public void setPlanSTime(String planSTime) {
			this.planSTime = planSTime;
		}
	
		public String getPlanETime() {
			return planETime;
		}
	
		public void setPlanETime(String planETime) {
			this.planETime = planETime;
		}
	
		public String getPlanAllDaynum() {
			return planAllDaynum;
		}
	
		public void setPlanAllDaynum(String planAllDaynum) {
			this.planAllDaynum = planAllDaynum;
		}
	
		public String getApproverId() {
			return approverId;
		}
	
		public void setApproverId(String approverId) {
			this.approverId = approverId;
		}
	
		public String getApproverName() {
			return approverName;
		}
	
		public void setApproverName(String approverName) {
			this.approverName = approverName;
		}
	
		public String getApproveDate() {
			return approveDate;
		}
	
		public void setApproveDate(String approveDate) {
			this.approveDate = approveDate;
		}
	
		public String getActSTime() {
			return actSTime;
		}
	
		public void setActSTime(String actSTime) {
			this.actSTime = actSTime;
		}
	
		public String getActETime() {
			return actETime;
		}
	
		public void setActETime(String actETime) {
			this.actETime = actETime;
		}
	
		public String getActAllDaynum() {
			return actAllDaynum;
		}
	
		public void setActAllDaynum(String actAllDaynum) {
			this.actAllDaynum = actAllDaynum;
		}
	
		public String getDelayReason() {
			return delayReason;
		}
	
		public void setDelayReason(String delayReason) {
			this.delayReason = delayReason;
		}
	
		public String getEndFlagDesc() {
			return endFlagDesc;
		}
	
		public void setEndFlagDesc(String endFlagDesc) {
			this.endFlagDesc = endFlagDesc;
		}
	
		public String getDocDesc() {
			return docDesc;
		}
	
		public void setDocDesc(String docDesc) {
			this.docDesc = docDesc;
		}
	
		public String getDataStatus() {
			return dataStatus;
		}
	
		public void setDataStatus(String dataStatus) {
			this.dataStatus = dataStatus;
		}
	
		public String getCommitDate() {
			return commitDate;
		}
	
		public void setCommitDate(String commitDate) {
			this.commitDate = commitDate;
		}
	
		public String getCommitManId() {
			return commitManId;
		}
	
		public void setCommitManId(String commitManId) {
			this.commitManId = commitManId;
		}
	
		public String getComiitManName() {
			return comiitManName;
		}
	
		public void setComiitManName(String comiitManName) {
			this.comiitManName = comiitManName;
		}
	
		public String getIfSCommit() {
			return ifSCommit;
		}
	
		public void setIfSCommit(String ifSCommit) {
			this.ifSCommit = ifSCommit;
		}
	
		public String getActSwriterId() {
			return actSwriterId;
		}
	
		public void setActSwriterId(String actSwriterId) {
			this.actSwriterId = actSwriterId;
		}
	
		public String getActSwriterName() {
			return actSwriterName;
		}
	
		public void setActSwriterName(String actSwriterName) {
			this.actSwriterName = actSwriterName;
		}
	
		public String getActSwriteDate() {
			return actSwriteDate;
		}
	
		public void setActSwriteDate(String actSwriteDate) {
			this.actSwriteDate = actSwriteDate;
		}
	
		public String getIfECommit() {
			return ifECommit;
		}
	
		public void setIfECommit(String ifECommit) {
			this.ifECommit = ifECommit;
		}
	
		public String getActEwriterId() {
			return actEwriterId;
		}
	
		public void setActEwriterId(String actEwriterId) {
			this.actEwriterId = actEwriterId;
		}
	
		public String getActEwriterName() {
			return actEwriterName;
		}
	
		public void setActEwriterName(String actEwriterName) {
			this.actEwriterName = actEwriterName;
		}
	
		public String getActEwriteDate() {
			return actEwriteDate;
		}
	
		public void setActEwriteDate(String actEwriteDate) {
			this.actEwriteDate = actEwriteDate;
		}
	
		public String getMemberCode() {
			return memberCode;
		}
	
		public void setMemberCode(String memberCode) {
			this.memberCode = memberCode;
		}

		public String getIfMilepost() {
			return ifMilepost;
		}
	
		public void setIfMilepost(String ifMilepost) {
			this.ifMilepost = ifMilepost;
		}
	
		public String getPid() {
			return pid;
		}
	
		public void setPid(String pid) {
			this.pid = pid;
		}
	
		public String getPostDays() {
			return postDays;
		}
	
		public void setPostDays(String postDays) {
			this.postDays = postDays;
		}
	
		public String getRealCheckStaffId() {
			return realCheckStaffId;
		}
		public void setRealCheckStaffId(String realCheckStaffId) {
			this.realCheckStaffId = realCheckStaffId;
		}
	
	
		public String getRealDataStatus() {
			return realDataStatus;
		}
	
		public void setRealDataStatus(String realDataStatus) {
			this.realDataStatus = realDataStatus;
		}
	
		public String getContractName() {
			return contractName;
		}
	
		public void setContractName(String contractName) {
			this.contractName = contractName;
		}
	
		public String getContractCode() {
			return contractCode;
		}
	
		public void setContractCode(String contractCode) {
			this.contractCode = contractCode;
		}
		
		public String getContractId() {
			return contractId;
		}

		public void setContractId(String contractId) {
			this.contractId = contractId;
		}
	
		public String getInfoInvoice() {
			return infoInvoice;
		}
	
		public void setInfoInvoice(String infoInvoice) {
			this.infoInvoice = infoInvoice;
		}
	
		/**
		 * Returns the String form of children, not a collection; code written against
		 * ProjectProgressSuper.getChildren will not compile against this type.
		 */
		public String getChildren() {
			return children;
		}
	
		public void setChildren(String children) {
			this.children = children;
		}
		
	}
	
	/**
	 * Parent-level counterpart of ProjectProgressChild and the type argument that
	 * ProjectProgressOriginal passes to BaseEntity. It is also a non-static inner class, so
	 * creating it needs an enclosing ProjectProgressOriginal, as in outer.new
	 * ProjectProgressSuper().
	 */
	public class ProjectProgressSuper implements Serializable{
		
		/**
		 * Repeats the child's field set one for one, apart from orderNo, children and the added
		 * childnum, so a new field added to one class is not present in the other until it is
		 * declared there too.
		 */
		protected String remark;
		protected String regStaffId;
		protected String regStaffName;
		protected String regDate;
		
		protected String projectId;
		protected String stageCode;
		protected String pstageCode;
		protected String stageName;
		protected String chargeManId;
		protected String chargeManName;
		protected String planSTime;
		protected String planETime;
		protected String planAllDaynum;
		    
		protected String approverId;
		protected String approverName;
		protected String approveDate;
		    
		protected String actSTime;
		protected String actETime;
		protected String actAllDaynum;
		    
		protected String delayReason;
		    
		protected String endFlagDesc;
		protected String docDesc;
		    
		/**
		 * As in the child, dataStatus and realDataStatus are unrelated Strings here; nothing
		 * copies a value into this class from its children.
		 */
		protected String dataStatus;
		protected String commitDate;
		protected String commitManId;
		protected String comiitManName;
		
		protected String ifSCommit;
		protected String actSwriterId;
		protected String actSwriterName;
		protected String actSwriteDate;
		    
		protected String ifECommit;
		protected String actEwriterId;
		protected String actEwriterName;
		protected String actEwriteDate;
		    
		protected String id;
		protected String memberCode;
		protected String ifMilepost;
		/**
		 * Kept as a String here, so if rows are compared by this value as text, "10" sorts before
		 * "9", while the child's Long orderNo compares 9 before 10.
		 */
		protected String orderNo;
		    
		protected String pid;
		protected String postDays;
		
		
		protected String realCheckStaffName;
		protected String realCheckDate;
		protected String realCheckStaffId;
		protected String realDataStatus;
		
		protected String contractName;
		protected String contractCode;
		protected String contractId;
		
		protected String infoInvoice;
		
		/**
		 * Set only through setChildnum; nothing updates it when children changes, so a parent
		 * whose list holds three children still reports whatever childnum was last set, possibly
		 * null.
		 */
		protected String childnum;
		
		
		
		/**
		 * Null until setChildren is called; the list itself is never created here, so code that
		 * adds a child must first supply a list.
		 */
		protected List<ProjectProgressChild> children;
		
	    public String getChildnum() {
			return childnum;
		}
	
		/**
		 * Stores the value as given, with no check that it is numeric or that it matches
		 * children.size().
		 */
		public void setChildnum(String childnum) {
			this.childnum = childnum;
		}
	
		public String getRealCheckStaffName() {
			return realCheckStaffName;
		}
	
		public void setRealCheckStaffName(String realCheckStaffName) {
			this.realCheckStaffName = realCheckStaffName;
		}
	
		public String getRealCheckDate() {
			return realCheckDate;
		}
	
		public void setRealCheckDate(String realCheckDate) {
			this.realCheckDate = realCheckDate;
		}
	
		public String getId() {
			return id;
		}
	
		public void setId(String id) {
			this.id = id;
		}
	
		/**
		 * Returns the String form; parse it with Long.parseLong before any numeric use, and that
		 * call throws NumberFormatException for null or non-numeric text.
		 */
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
	
		public String getProjectId() {
			return projectId;
		}
	
		public void setProjectId(String projectId) {
			this.projectId = projectId;
		}
	
		public String getStageCode() {
			return stageCode;
		}
	
		public void setStageCode(String stageCode) {
			this.stageCode = stageCode;
		}
	
		public String getPstageCode() {
			return pstageCode;
		}
	
		public void setPstageCode(String pstageCode) {
			this.pstageCode = pstageCode;
		}
	
		public String getStageName() {
			return stageName;
		}
	
		public void setStageName(String stageName) {
			this.stageName = stageName;
		}
	
		public String getChargeManId() {
			return chargeManId;
		}
	
		public void setChargeManId(String chargeManId) {
			this.chargeManId = chargeManId;
		}
	
		public String getChargeManName() {
			return chargeManName;
		}
	
		public void setChargeManName(String chargeManName) {
			this.chargeManName = chargeManName;
		}
	
		public String getPlanSTime() {
			return planSTime;
		}
	
		public void setPlanSTime(String planSTime) {
			this.planSTime = planSTime;
		}
	
		public String getPlanETime() {
			return planETime;
		}
	
		public void setPlanETime(String planETime) {
			this.planETime = planETime;
		}
	
		public String getPlanAllDaynum() {
			return planAllDaynum;
		}
	
		public void setPlanAllDaynum(String planAllDaynum) {
			this.planAllDaynum = planAllDaynum;
		}
	
		public String getApproverId() {
			return approverId;
		}
	
		public void setApproverId(String approverId) {
			this.approverId = approverId;
		}
	
		public String getApproverName() {
			return approverName;
		}
	
		public void setApproverName(String approverName) {
			this.approverName = approverName;
		}
	
		public String getApproveDate() {
			return approveDate;
		}
	
		public void setApproveDate(String approveDate) {
			this.approveDate = approveDate;
		}
	
		public String getActSTime() {
			return actSTime;
		}
	
		public void setActSTime(String actSTime) {
			this.actSTime = actSTime;
		}
	
		public String getActETime() {
			return actETime;
		}
	
		public void setActETime(String actETime) {
			this.actETime = actETime;
		}
	
		public String getActAllDaynum() {
			return actAllDaynum;
		}
	
		public void setActAllDaynum(String actAllDaynum) {
			this.actAllDaynum = actAllDaynum;
		}
	
		public String getDelayReason() {
			return delayReason;
		}
	
		public void setDelayReason(String delayReason) {
			this.delayReason = delayReason;
		}
	
		public String getEndFlagDesc() {
			return endFlagDesc;
		}
	
		public void setEndFlagDesc(String endFlagDesc) {
			this.endFlagDesc = endFlagDesc;
		}
	
		public String getDocDesc() {
			return docDesc;
		}
	
		public void setDocDesc(String docDesc) {
			this.docDesc = docDesc;
		}
	
		public String getDataStatus() {
			return dataStatus;
		}
	
		public void setDataStatus(String dataStatus) {
			this.dataStatus = dataStatus;
		}
	
		public String getCommitDate() {
			return commitDate;
		}
	
		public void setCommitDate(String commitDate) {
			this.commitDate = commitDate;
		}
	
		public String getCommitManId() {
			return commitManId;
		}
	
		public void setCommitManId(String commitManId) {
			this.commitManId = commitManId;
		}
	
		public String getComiitManName() {
			return comiitManName;
		}
	
		public void setComiitManName(String comiitManName) {
			this.comiitManName = comiitManName;
		}
	
		public String getIfSCommit() {
			return ifSCommit;
		}
	
		public void setIfSCommit(String ifSCommit) {
			this.ifSCommit = ifSCommit;
		}
	
		public String getActSwriterId() {
			return actSwriterId;
		}
	
		public void setActSwriterId(String actSwriterId) {
			this.actSwriterId = actSwriterId;
		}
	
		public String getActSwriterName() {
			return actSwriterName;
		}
	
		public void setActSwriterName(String actSwriterName) {
			this.actSwriterName = actSwriterName;
		}
	
		public String getActSwriteDate() {
			return actSwriteDate;
		}
	
		public void setActSwriteDate(String actSwriteDate) {
			this.actSwriteDate = actSwriteDate;
		}
	
		public String getIfECommit() {
			return ifECommit;
		}
	
		public void setIfECommit(String ifECommit) {
			this.ifECommit = ifECommit;
		}
	
		public String getActEwriterId() {
			return actEwriterId;
		}
	
		public void setActEwriterId(String actEwriterId) {
			this.actEwriterId = actEwriterId;
		}
	
		public String getActEwriterName() {
			return actEwriterName;
		}
	
		public void setActEwriterName(String actEwriterName) {
			this.actEwriterName = actEwriterName;
		}
	
		public String getActEwriteDate() {
			return actEwriteDate;
		}
	
		public void setActEwriteDate(String actEwriteDate) {
			this.actEwriteDate = actEwriteDate;
		}
	
		public String getMemberCode() {
			return memberCode;
		}
	
		public void setMemberCode(String memberCode) {
			this.memberCode = memberCode;
		}
	
		public String getIfMilepost() {
			return ifMilepost;
		}
	
		public void setIfMilepost(String ifMilepost) {
			this.ifMilepost = ifMilepost;
		}
	
		public String getPid() {
			return pid;
		}
	
		public void setPid(String pid) {
			this.pid = pid;
		}
	
		public String getPostDays() {
			return postDays;
		}
	
		public void setPostDays(String postDays) {
			this.postDays = postDays;
		}
	
		public String getRealCheckStaffId() {
			return realCheckStaffId;
		}
	
		public void setRealCheckStaffId(String realCheckStaffId) {
			this.realCheckStaffId = realCheckStaffId;
		}
	
		public String getRealDataStatus() {
			return realDataStatus;
		}
	
		public void setRealDataStatus(String realDataStatus) {
			this.realDataStatus = realDataStatus;
		}
	
		public String getContractName() {
			return contractName;
		}
	
		public void setContractName(String contractName) {
			this.contractName = contractName;
		}
	
		public String getContractCode() {
			return contractCode;
		}
	
		public void setContractCode(String contractCode) {
			this.contractCode = contractCode;
		}
		
		public String getContractId() {
			return contractId;
		}

		public void setContractId(String contractId) {
			this.contractId = contractId;
		}
	
		public String getInfoInvoice() {
			return infoInvoice;
		}
	
		public void setInfoInvoice(String infoInvoice) {
			this.infoInvoice = infoInvoice;
		}
	
		/**
		 * Returns the stored list object itself, not a copy, so adding to or removing from the
		 * returned list changes this parent's children directly; it may also be null.
		 */
		public List<ProjectProgressChild> getChildren() {
			return children;
		}
	
		/**
		 * Stores the caller's list reference without copying, so later changes the caller makes to
		 * that list show through getChildren; null and an empty list are both accepted and stay
		 * distinct.
		 */
		public void setChildren(List<ProjectProgressChild> children) {
			this.children = children;
		}
		
	}
}
