package com.velvenor.managesystem.entity;

import java.util.ArrayList;

/**
 * 计划类别列表（getPlanKindCode.ht），数据在 dataList 中。
 */
public class SPlanKindManager {
    private ArrayList<PlanKind> dataList = new ArrayList<PlanKind>();

    public ArrayList<PlanKind> getDataList() {
        return dataList;
    }

    /**
     * 一个计划类别：名称和编码。
     */
    public static class PlanKind {
        private String planKindName;
        private String planKindCode;

        public String getPlanKindName() {
            return planKindName;
        }

        public String getPlanKindCode() {
            return planKindCode;
        }
    }
}
