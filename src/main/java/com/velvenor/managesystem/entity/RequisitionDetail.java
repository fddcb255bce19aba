/*
 * Holds one requisition record as plain fields with getters and setters, most of them strings
 * stored without checks. A few methods derive values from those strings. getDataStatusName turns a
 * status of "new" into a display label, and four boolean checks read flag fields holding "T"/"F"
 * or "1"/"0" text. Both holiday counts are doubles, and setActHolyNum is overloaded to accept
 * either a double or a Long.
 */
package com.velvenor.managesystem.entity;

/**
 * No superclass and only a no-argument constructor, so every reference field starts null and both
 * double fields start at 0.0.
 */
public class RequisitionDetail {
    private String accessoryBlob;
    private String accessoryName;
    private String actDaysNum;
    private String actETime;
    private String actHolyDays;
    /**
     * A double, unlike most counts here, which are Strings. It defaults to 0.0, so an unset value
     * reads the same as zero.
     */
    private double actHolyNum;
    private String actMonthNum;
    private String actOutDays;
    /**
     * Counts and day totals such as this one are stored as text; nothing here parses them as
     * numbers.
     */
    private String actOutNum;
    private String actSTime;
    private String actWorkNum;
    private String btripReason;
    /**
     * isBtripType reads this as text and treats only "1" as true.
     */
    private String btripType;
    private String createBy;
    private String createtime;
    private String dataStatus;
    private String deptCode;
    private String deptName;
    private String fromArea;
    private String holidayKindCode;
    private String id;
    /**
     * A string flag like the other if-prefixed fields; only ifLaterWrite and ifUserCheck get a
     * boolean check in this class.
     */
    private String ifCanOffset;
    private String ifDeduction;
    private String ifLaterWrite;
    private String ifUserCheck;
    private String memberCode;
    private String naturalDays;
    /**
     * Boxed Long, null until set.
     */
    private Long orderNo;
    private String outworkReason;
    private String overtimeReason;
    /**
     * isFillInExtra reads this and treats only "1" as true.
     */
    private String overtimeType;
    /**
     * Same 0.0 default as actHolyNum; its setter takes only a double.
     */
    private double panHolyNum;
    private String panOutNum;
    private String panWorkNum;
    private String planDaysNum;
    private String planETime;
    private String planHolyDays;
    private String planMonthNum;
    private String planOutDays;
    private String planSTime;
    private String regDate;
    private String regStaffId;
    private String regStaffName;
    private String remark;
    /**
     * Boxed Long, null until set.
     */
    private Long runId;
    private String toArea;
    private String updateBy;
    private String updatetime;

    public RequisitionDetail() {
    }

    public String getFromArea() {
        return this.fromArea;
    }

    public void setFromArea(String fromArea) {
        this.fromArea = fromArea;
    }

    public String getToArea() {
        return this.toArea;
    }

    public void setToArea(String toArea) {
        this.toArea = toArea;
    }

    public String getPanOutNum() {
        return this.panOutNum;
    }

    public void setPanOutNum(String panOutNum) {
        this.panOutNum = panOutNum;
    }

    public String getPlanOutDays() {
        return this.planOutDays;
    }

    public void setPlanOutDays(String planOutDays) {
        this.planOutDays = planOutDays;
    }

    public String getActOutNum() {
        return this.actOutNum;
    }

    public void setActOutNum(String actOutNum) {
        this.actOutNum = actOutNum;
    }

    public String getActOutDays() {
        return this.actOutDays;
    }

    public void setActOutDays(String actOutDays) {
        this.actOutDays = actOutDays;
    }

    public String getBtripType() {
        return this.btripType;
    }

    public void setBtripType(String btripType) {
        this.btripType = btripType;
    }

    public String getIfDeduction() {
        return this.ifDeduction;
    }

    public void setIfDeduction(String ifDeduction) {
        this.ifDeduction = ifDeduction;
    }

    public String getNaturalDays() {
        return this.naturalDays;
    }

    public void setNaturalDays(String naturalDays) {
        this.naturalDays = naturalDays;
    }

    public String getOvertimeType() {
        return this.overtimeType;
    }

    public void setOvertimeType(String overtimeType) {
        this.overtimeType = overtimeType;
    }

    public String getPanWorkNum() {
        return this.panWorkNum;
    }

    public void setPanWorkNum(String panWorkNum) {
        this.panWorkNum = panWorkNum;
    }

    public String getActWorkNum() {
        return this.actWorkNum;
    }

    public void setActWorkNum(String actWorkNum) {
        this.actWorkNum = actWorkNum;
    }

    public String getIfUserCheck() {
        return this.ifUserCheck;
    }

    public void setIfUserCheck(String ifUserCheck) {
        this.ifUserCheck = ifUserCheck;
    }

    public String getCreateBy() {
        return this.createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getBtripReason() {
        return this.btripReason;
    }

    public void setBtripReason(String btripReason) {
        this.btripReason = btripReason;
    }

    public String getOutworkReason() {
        return this.outworkReason;
    }

    public void setOutworkReason(String outworkReason) {
        this.outworkReason = outworkReason;
    }

    /**
     * One of two overloads; a double argument is stored as is, so 1.5 stays 1.5.
     */
    public void setActHolyNum(double actHolyNum) {
        this.actHolyNum = actHolyNum;
    }

    public String getCreatetime() {
        return this.createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getUpdatetime() {
        return this.updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    /**
     * Declared to return Object although the field and setter use String, so callers must cast to
     * use string methods. The value is always a String or null.
     */
    public Object getUpdateBy() {
        return this.updateBy;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Long getOrderNo() {
        return this.orderNo;
    }

    public void setOrderNo(Long orderNo) {
        this.orderNo = orderNo;
    }

    public String getRemark() {
        return this.remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRegStaffId() {
        return this.regStaffId;
    }

    public void setRegStaffId(String regStaffId) {
        this.regStaffId = regStaffId;
    }

    public String getRegStaffName() {
        return this.regStaffName;
    }

    public void setRegStaffName(String regStaffName) {
        this.regStaffName = regStaffName;
    }

    public String getRegDate() {
        return this.regDate;
    }

    public void setRegDate(String regDate) {
        this.regDate = regDate;
    }

    public String getMemberCode() {
        return this.memberCode;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }

    public String getDeptCode() {
        return this.deptCode;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public String getDeptName() {
        return this.deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getHolidayKindCode() {
        return this.holidayKindCode;
    }

    public void setHolidayKindCode(String holidayKindCode) {
        this.holidayKindCode = holidayKindCode;
    }

    public String getOvertimeReason() {
        return this.overtimeReason;
    }

    public void setOvertimeReason(String overtimeReason) {
        this.overtimeReason = overtimeReason;
    }

    public String getPlanSTime() {
        return this.planSTime;
    }

    public void setPlanSTime(String planSTime) {
        this.planSTime = planSTime;
    }

    public String getPlanETime() {
        return this.planETime;
    }

    public void setPlanETime(String planETime) {
        this.planETime = planETime;
    }

    public double getPanHolyNum() {
        return this.panHolyNum;
    }

    /**
     * Takes only a primitive, so this count can't be cleared back to unset; 0.0 is the closest
     * value.
     */
    public void setPanHolyNum(double panHolyNum) {
        this.panHolyNum = panHolyNum;
    }

    public String getPlanHolyDays() {
        return this.planHolyDays;
    }

    public void setPlanHolyDays(String planHolyDays) {
        this.planHolyDays = planHolyDays;
    }

    public String getPlanMonthNum() {
        return this.planMonthNum;
    }

    public void setPlanMonthNum(String planMonthNum) {
        this.planMonthNum = planMonthNum;
    }

    public String getPlanDaysNum() {
        return this.planDaysNum;
    }

    public void setPlanDaysNum(String planDaysNum) {
        this.planDaysNum = planDaysNum;
    }

    public String getActSTime() {
        return this.actSTime;
    }

    public void setActSTime(String actSTime) {
        this.actSTime = actSTime;
    }

    public String getActETime() {
        return this.actETime;
    }

    public void setActETime(String actETime) {
        this.actETime = actETime;
    }

    public double getActHolyNum() {
        return this.actHolyNum;
    }

    /**
     * Unboxes the Long and widens it, so 3L is stored as 3.0. A null argument throws
     * NullPointerException, and a call with a literal null resolves to this overload because a
     * double parameter can't take null.
     */
    public void setActHolyNum(Long actHolyNum) {
        this.actHolyNum = actHolyNum.longValue();
    }

    public String getActHolyDays() {
        return this.actHolyDays;
    }

    public void setActHolyDays(String actHolyDays) {
        this.actHolyDays = actHolyDays;
    }

    public String getActMonthNum() {
        return this.actMonthNum;
    }

    public void setActMonthNum(String actMonthNum) {
        this.actMonthNum = actMonthNum;
    }

    public String getActDaysNum() {
        return this.actDaysNum;
    }

    public void setActDaysNum(String actDaysNum) {
        this.actDaysNum = actDaysNum;
    }

    public String getAccessoryName() {
        return this.accessoryName;
    }

    public void setAccessoryName(String accessoryName) {
        this.accessoryName = accessoryName;
    }

    /**
     * Same Object return as getUpdateBy; the stored value is a String or null.
     */
    public Object getAccessoryBlob() {
        return this.accessoryBlob;
    }

    public void setAccessoryBlob(String accessoryBlob) {
        this.accessoryBlob = accessoryBlob;
    }

    public String getDataStatus() {
        return this.dataStatus;
    }

    public void setDataStatus(String dataStatus) {
        this.dataStatus = dataStatus;
    }

    public String getIfLaterWrite() {
        return this.ifLaterWrite;
    }

    public void setIfLaterWrite(String ifLaterWrite) {
        this.ifLaterWrite = ifLaterWrite;
    }

    public String getIfCanOffset() {
        return this.ifCanOffset;
    }

    public void setIfCanOffset(String ifCanOffset) {
        this.ifCanOffset = ifCanOffset;
    }

    public Long getRunId() {
        return this.runId;
    }

    public void setRunId(Long runId) {
        this.runId = runId;
    }

    /**
     * Maps "new" in any case, for example "NEW", to the label 草稿. Null and every other status give
     * an empty string, so only that one status has a label.
     */
    public String getDataStatusName() {
        if (this.dataStatus == null) {
            return "";
        }
        // equalsIgnoreCase is called on the field itself, which is why the null check above must
        // come first.
        if (this.dataStatus.equalsIgnoreCase("new")) {
            return "草稿";
        }
        return "";
    }

    /**
     * True only when overtimeType equals "1" ignoring case; "0", "2", empty and null all give
     * false.
     */
    public boolean isFillInExtra() {
        return this.overtimeType != null && !this.overtimeType.equalsIgnoreCase("0") && this.overtimeType.equalsIgnoreCase("1");
    }

    /**
     * True only for "T" or "t". "F", null and any other text all give false, so an unknown value
     * counts the same as "F".
     */
    public boolean isIfLaterWrite() {
        return this.ifLaterWrite != null && !this.ifLaterWrite.equalsIgnoreCase("F") && this.ifLaterWrite.equalsIgnoreCase("T");
    }

    /**
     * Same rule as isIfLaterWrite, applied to ifUserCheck: only "T" or "t" gives true.
     */
    public boolean isUserCheck() {
        return this.ifUserCheck != null && !this.ifUserCheck.equalsIgnoreCase("F") && this.ifUserCheck.equalsIgnoreCase("T");
    }

    /**
     * Same rule as isFillInExtra, applied to btripType: only "1" gives true, and null gives false.
     */
    public boolean isBtripType() {
        return this.btripType != null && !this.btripType.equalsIgnoreCase("0") && this.btripType.equalsIgnoreCase("1");
    }
}
