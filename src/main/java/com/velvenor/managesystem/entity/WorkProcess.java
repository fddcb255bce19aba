package com.velvenor.managesystem.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 未完成的工作计划列表（getMobilePlanList.ht），数据在 dataList 中。
 */
public class WorkProcess {
    private List<ProcessContent> dataList = new ArrayList<ProcessContent>();

    public List<ProcessContent> getDataList() {
        return dataList;
    }
}
