package com.velvenor.managesystem.entity;

/**
 * 当前用户的上级（getMyLeader.ht），周计划的默认指派人：姓名和工号。
 */
public class WeekPlanAppointer {
    private String name;
    private String jobno;

    public String getName() {
        return name;
    }

    public String getJobno() {
        return jobno;
    }
}
