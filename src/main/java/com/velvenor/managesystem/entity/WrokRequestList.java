package com.velvenor.managesystem.entity;

import com.velvenor.managesystem.base.BaseListEntity;

import java.io.Serializable;

/**
 * 工作协作请求列表（oDailyofficeCooperate/getList.ht），rows 为 WorkRequestDetail。
 */
public class WrokRequestList extends BaseListEntity<WrokRequestList.WorkRequestDetail> {

    /**
     * 一条协作请求。字段名与新增请求时提交的参数名一致；随 Intent 传给详情页。
     */
    public static class WorkRequestDetail implements Serializable {
        private String id;
        private String cooperateManId;
        private String cooperateManName;
        private String cooperateDetails;
        private String finishTime;
        private String dataStatus;
        private String runId;
        private String regStaffId;
        private String regStaffName;
        private String regDate;

        public String getId() {
            return id;
        }

        public String getCooperateManId() {
            return cooperateManId;
        }

        public String getCooperateManName() {
            return cooperateManName;
        }

        public String getCooperateDetails() {
            return cooperateDetails;
        }

        public String getFinishTime() {
            return finishTime;
        }

        public String getDataStatus() {
            return dataStatus;
        }

        public String getRunId() {
            return runId;
        }

        public String getRegStaffId() {
            return regStaffId;
        }

        public String getRegStaffName() {
            return regStaffName;
        }

        public String getRegDate() {
            return regDate;
        }
    }
}
