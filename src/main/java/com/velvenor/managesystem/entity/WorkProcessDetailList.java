package com.velvenor.managesystem.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 一项计划的执行登记列表（getMobilePlanExcList.ht），数据在 dataList 中。
 */
public class WorkProcessDetailList {
    private List<ProcessRegistDetailContent> dataList = new ArrayList<ProcessRegistDetailContent>();

    public List<ProcessRegistDetailContent> getDataList() {
        return dataList;
    }

    /**
     * 一次执行登记：是否完成、完成日期、进度、工时和说明，连同计划本身的内容。随 Intent 传给详情页；
     * 字段名与登记时提交的参数名一致。
     */
    public static class ProcessRegistDetailContent implements Serializable {
        private String ifEnd;
        private String completeDate;
        private String rateCurrent;
        private String workTimeNum;
        private String excDesc;
        private String planContentDesc;
        private String planEsteTime;
        private String regStaffName;
        private String regDate;
        private String taskManName;

        public String getIfEnd() {
            return ifEnd;
        }

        public String getCompleteDate() {
            return completeDate;
        }

        public String getRateCurrent() {
            return rateCurrent;
        }

        public String getWorkTimeNum() {
            return workTimeNum;
        }

        public String getExcDesc() {
            return excDesc;
        }

        public String getPlanContentDesc() {
            return planContentDesc;
        }

        public String getPlanEsteTime() {
            return planEsteTime;
        }

        public String getRegStaffName() {
            return regStaffName;
        }

        public String getRegDate() {
            return regDate;
        }

        public String getTaskManName() {
            return taskManName;
        }
    }
}
