package com.velvenor.managesystem.entity;

import com.velvenor.managesystem.base.BaseListEntity;

import java.io.Serializable;

/**
 * 待审批的计划列表，rows 为 PlanCheckList。
 */
public class PlanList extends BaseListEntity<PlanList.PlanCheckList> {

    /**
     * 一条待审批的计划：内容、执行人、预计完成日期和状态。
     */
    public static class PlanCheckList implements Serializable {
        private String planContentDesc;
        private String excName;
        private String planEsteTime;
        private String planStatus;

        public String getPlanContentDesc() {
            return planContentDesc;
        }

        public String getExcName() {
            return excName;
        }

        public String getPlanEsteTime() {
            return planEsteTime;
        }

        public String getPlanStatus() {
            return planStatus;
        }
    }
}
