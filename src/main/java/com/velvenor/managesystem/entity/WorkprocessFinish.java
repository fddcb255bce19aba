package com.velvenor.managesystem.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 已完成的工作计划列表（getFinishedListForMobile.ht），数据在 dataList 中。
 */
public class WorkprocessFinish implements Serializable {
    private List<FinishDtail> dataList = new ArrayList<FinishDtail>();

    public List<FinishDtail> getDataList() {
        return dataList;
    }

    /**
     * 一条已完成的计划。非静态内部类：TaskCollect 用 new WorkprocessFinish().new FinishDtail(...) 构造，
     * 随 Intent 传给详情页时外部对象一并序列化。
     */
    public class FinishDtail implements Serializable {
        /**
         * 由任务统计的一行转换而来（TaskCollect.turn），参数按字段顺序。
         */
        public FinishDtail(String resultDescEvalu, String planKindType, String planEsteTime, String planStagecompleteTime, String taskManName, String planStatus, String regDate, String workTime, String excManName, String coopManNames, String planAppdeptName, String excManId, String planExcDesc, String id, String planContentDesc, String regStaffName) {
            this.resultDescEvalu = resultDescEvalu;
            this.planKindType = planKindType;
            this.planEsteTime = planEsteTime;
            this.planStagecompleteTime = planStagecompleteTime;
            this.taskManName = taskManName;
            this.planStatus = planStatus;
            this.regDate = regDate;
            this.workTime = workTime;
            this.excManName = excManName;
            this.coopManNames = coopManNames;
            this.planAppdeptName = planAppdeptName;
            this.excManId = excManId;
            this.planExcDesc = planExcDesc;
            this.id = id;
            this.planContentDesc = planContentDesc;
            this.regStaffName = regStaffName;
        }

        private String resultDescEvalu;
        private String planKindType;
        private String planEsteTime;
        private String planStagecompleteTime;
        private String taskManName;
        private String planStatus;
        private String regDate;
        private String workTime;
        private String excManName;
        private String coopManNames;
        private String planAppdeptName;
        private String excManId;
        private String planExcDesc;
        private String id;
        private String planContentDesc;
        private String regStaffName;

        public String getResultDescEvalu() {
            return resultDescEvalu;
        }

        public String getPlanKindType() {
            return planKindType;
        }

        public String getPlanEsteTime() {
            return planEsteTime;
        }

        public String getPlanStagecompleteTime() {
            return planStagecompleteTime;
        }

        public String getTaskManName() {
            return taskManName;
        }

        public String getPlanStatus() {
            return planStatus;
        }

        public String getRegDate() {
            return regDate;
        }

        public String getWorkTime() {
            return workTime;
        }

        public String getExcManName() {
            return excManName;
        }

        public String getCoopManNames() {
            return coopManNames;
        }

        public String getPlanAppdeptName() {
            return planAppdeptName;
        }

        public String getPlanExcDesc() {
            return planExcDesc;
        }

        public String getPlanContentDesc() {
            return planContentDesc;
        }

        public String getRegStaffName() {
            return regStaffName;
        }
    }
}
