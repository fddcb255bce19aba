package com.velvenor.managesystem.entity;

import java.util.ArrayList;

/**
 * 流程事项列表（pendingMatters.ht 等），数据在 dataList 中。
 */
public class TaskList {
    private ArrayList<Task> dataList = new ArrayList<Task>();

    public ArrayList<Task> getDataList() {
        return dataList;
    }
}
