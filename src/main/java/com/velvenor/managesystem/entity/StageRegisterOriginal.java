package com.velvenor.managesystem.entity;

import com.velvenor.managesystem.base.BaseListEntity;

import java.io.Serializable;

/**
 * 项目阶段日志列表（projectStageLog/getList.ht），rows 为 StageRegisterContent。
 */
public class StageRegisterOriginal extends BaseListEntity<StageRegisterOriginal.StageRegisterContent> {

    /**
     * 一条阶段日志；字段名与修改日志时提交的参数名一致。随 Intent 传给详情页。
     */
    public static class StageRegisterContent implements Serializable {
        private String id;
        private String logName;
        private String logContent;
        private String excDesc;
        private String remark;
        private String regStaffName;
        private String regDate;
        private String checkStaffName;
        private String checkDate;

        public String getId() {
            return id;
        }

        public String getLogName() {
            return logName;
        }

        public String getLogContent() {
            return logContent;
        }

        public String getExcDesc() {
            return excDesc;
        }

        public String getRemark() {
            return remark;
        }

        public String getRegStaffName() {
            return regStaffName;
        }

        public String getRegDate() {
            return regDate;
        }

        public String getCheckStaffName() {
            return checkStaffName;
        }

        public String getCheckDate() {
            return checkDate;
        }
    }
}
