/*
 * Holds one work-plan entry as plain string properties. The constructor fills the planning fields
 * known when an entry is made. Setters later fill progress fields such as execution notes, time
 * spent, stage completion time and status. Every value is kept as given, with no parsing or
 * checks.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

/**
 * Declaring a constructor with arguments removes the implicit no-arg one, so every instance must
 * be built through that constructor.
 */
public class ProcessContent implements Serializable{
    private String id;//工作流程唯一标识
    private String coopManNames;//合作人员姓名串
    private String planExcDesc;//执行情况
    private String workTime;//工作用时长
    private String planEsteTime;//每个阶段的预期完成时间
    private String planStagecompleteTime;//记录单个阶段完成时间数据
    private String planContentDesc;//工作内容
    private String planKindName;//工作种类
    private String planKindType;//新建计划的标识
    private String taskManName;//任务下达人姓名
    /**
     * excManId and excManName are set together by the constructor, but they can later diverge
     * through their separate setters.
     */
    private String excManId;
    private String excManName;
    private String planStatus;//状态


    /**
     * The parameter order differs from the field declaration order, and all eight parameters are
     * Strings, so swapped arguments still compile. For example, new
     * ProcessContent("1","T","d","A","K","N","u","U") stores "T" in planEsteTime, "K" in
     * planKindType and "N" in planKindName. coopManNames, planExcDesc, workTime,
     * planStagecompleteTime and planStatus stay null until their setters run.
     */
    public ProcessContent(String id, String planEsteTime, String planContentDesc,
                          String taskManName,String planKindType,String planKindName,String excManId,String excManName) {
        this.id = id;
        this.planEsteTime = planEsteTime;
        this.planContentDesc = planContentDesc;
        this.taskManName = taskManName;
        this.planKindType = planKindType;
        this.planKindName = planKindName;
        this.excManId = excManId;
        this.excManName = excManName;
    }

    public String getExcManId() {
        return excManId;
    }

    public void setExcManId(String excManId) {
        this.excManId = excManId;
    }

    public String getExcManName() {
        return excManName;
    }

    public void setExcManName(String excManName) {
        this.excManName = excManName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCoopManNames() {
        return coopManNames;
    }

    public void setCoopManNames(String coopManNames) {
        this.coopManNames = coopManNames;
    }

    public String getPlanExcDesc() {
        return planExcDesc;
    }

    public void setPlanExcDesc(String planExcDesc) {
        this.planExcDesc = planExcDesc;
    }

    public String getWorkTime() {
        return workTime;
    }

    public void setWorkTime(String workTime) {
        this.workTime = workTime;
    }

    public String getPlanEsteTime() {
        return planEsteTime;
    }

    public void setPlanEsteTime(String planEsteTime) {
        this.planEsteTime = planEsteTime;
    }

    public String getPlanStagecompleteTime() {
        return planStagecompleteTime;
    }

    public void setPlanStagecompleteTime(String planStagecompleteTime) {
        this.planStagecompleteTime = planStagecompleteTime;
    }

    public String getPlanContentDesc() {
        return planContentDesc;
    }

    public void setPlanContentDesc(String planContentDesc) {
        this.planContentDesc = planContentDesc;
    }

    public String getPlanKindName() {
        return planKindName;
    }

    public void setPlanKindName(String planKindName) {
        this.planKindName = planKindName;
    }

    public String getTaskManName() {
        return taskManName;
    }

    public void setTaskManName(String taskManName) {
        this.taskManName = taskManName;
    }

    /**
     * Returns null for an entry that has only been constructed, since the constructor never sets
     * the status.
     */
    public String getPlanStatus() {
        return planStatus;
    }

    public void setPlanStatus(String planStatus) {
        this.planStatus = planStatus;
    }

    public String getPlanKindType() {
        return planKindType;
    }

    public void setPlanKindType(String planKindType) {
        this.planKindType = planKindType;
    }
}
