package com.velvenor.managesystem.entity;

/**
 * 未打卡申请的表单内容（getEditFormInfo.ht）；字段名与提交申请时的参数名一致。
 * punchKind 为 "RegIn" 或 "RegOut"。
 */
public class RequisitionUnPunch {
    private String punchKind;
    private String actTime;
    private String unpunchReason;
    private String demonstrateStaffId;
    private String demonstrateStaffName;

    public String getPunchKind() {
        return punchKind;
    }

    public String getActTime() {
        return actTime;
    }

    public String getUnpunchReason() {
        return unpunchReason;
    }

    public String getDemonstrateStaffId() {
        return demonstrateStaffId;
    }

    public String getDemonstrateStaffName() {
        return demonstrateStaffName;
    }
}
