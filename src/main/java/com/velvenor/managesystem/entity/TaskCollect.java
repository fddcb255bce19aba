/*
 * Carries one task record as mostly text fields plus a millisecond timestamp, and converts it into
 * a WorkprocessFinish.FinishDtail through turn(). The conversion formats the timestamp, widens two
 * date strings to full date-time form and passes the values positionally into that constructor.
 * turn() writes back into this object, so a second call sees strings that are already widened.
 */
package com.velvenor.managesystem.entity;

import android.text.format.DateFormat;

import java.io.Serializable;

public class TaskCollect implements Serializable{
    private String regDate;
    private String workTime;
    private String excManName;
    private String coopManNames;
    private String planAppdeptName;
    private String planContentDesc;
    /**
     * Holds milliseconds since the epoch. Unlike the other fields it is a primitive, so an absent
     * value reads as 0 rather than null.
     */
    private long planStagecompleteTime;
    private String rateCurrent;
    private String id;
    private String regStaffName;
    private String planExcDesc;
    private String excManId;
    private String planStatus;
    private String taskManName;
    private String planEsteTime;
    private String planKindType;
    private String resultDescEvalu;

    public String getResultDescEvalu() {
        return resultDescEvalu;
    }

    public void setResultDescEvalu(String resultDescEvalu) {
        this.resultDescEvalu = resultDescEvalu;
    }

    public String getPlanKindType() {
        return planKindType;
    }

    public void setPlanKindType(String planKindType) {
        this.planKindType = planKindType;
    }

    public String getPlanEsteTime() {
        return planEsteTime;
    }

    public void setPlanEsteTime(String planEsteTime) {
        this.planEsteTime = planEsteTime;
    }

    public String getTaskManName() {
        return taskManName;
    }

    public void setTaskManName(String taskManName) {
        this.taskManName = taskManName;
    }

    public String getPlanStatus() {
        return planStatus;
    }

    public void setPlanStatus(String planStatus) {
        this.planStatus = planStatus;
    }

    public String getRegDate() {
        return regDate;
    }

    public void setRegDate(String regDate) {
        this.regDate = regDate;
    }

    public String getWorkTime() {
        return workTime;
    }

    public void setWorkTime(String workTime) {
        this.workTime = workTime;
    }

    public String getExcManName() {
        return excManName;
    }

    public void setExcManName(String excManName) {
        this.excManName = excManName;
    }

    public String getCoopManNames() {
        return coopManNames;
    }

    public void setCoopManNames(String coopManNames) {
        this.coopManNames = coopManNames;
    }

    public String getPlanAppdeptName() {
        return planAppdeptName;
    }

    public void setPlanAppdeptName(String planAppdeptName) {
        this.planAppdeptName = planAppdeptName;
    }

    public String getExcManId() {
        return excManId;
    }

    public void setExcManId(String excManId) {
        this.excManId = excManId;
    }

    public String getPlanExcDesc() {
        return planExcDesc;
    }

    public void setPlanExcDesc(String planExcDesc) {
        this.planExcDesc = planExcDesc;
    }

    public String getRegStaffName() {
        return regStaffName;
    }

    public void setRegStaffName(String regStaffName) {
        this.regStaffName = regStaffName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRateCurrent() {
        return rateCurrent;
    }

    public void setRateCurrent(String rateCurrent) {
        this.rateCurrent = rateCurrent;
    }

    public String getPlanContentDesc() {
        return planContentDesc;
    }

    public void setPlanContentDesc(String planContentDesc) {
        this.planContentDesc = planContentDesc;
    }

    public long getPlanStagecompleteTime() {
        return planStagecompleteTime;
    }

    public void setPlanStagecompleteTime(long planStagecompleteTime) {
        this.planStagecompleteTime = planStagecompleteTime;
    }

    /**
     * Returns a new FinishDtail built from this record. DateFormat.format reads
     * planStagecompleteTime as milliseconds and renders it in the device's default time zone, with
     * 24-hour HH; a value of 0 gives the epoch start in that zone.
     */
    public WorkprocessFinish.FinishDtail turn() {
        CharSequence complateTime = DateFormat.format("yyyy-MM-dd HH:mm:ss", planStagecompleteTime);
        // These two assignments overwrite the fields themselves. A value "X" becomes "X 00:00:00",
        // and a second call makes it "X 00:00:00 00:00:00". A null field becomes "null 00:00:00"
        // through string concatenation.
        planEsteTime = planEsteTime +" 00:00:00";
        regDate = regDate +" 00:00:00";
        // FinishDtail is an inner class, so a throwaway WorkprocessFinish is created only to serve
        // as its enclosing instance. Arguments are matched by position and all are Strings, so a
        // reordering still compiles. id and rateCurrent are not passed on.
        return new WorkprocessFinish().new FinishDtail(resultDescEvalu, planKindType, planEsteTime, complateTime.toString(), taskManName, planStatus, regDate, workTime, excManName, coopManNames, planAppdeptName, excManId, planExcDesc, excManId, planContentDesc, regStaffName);
    }
}
