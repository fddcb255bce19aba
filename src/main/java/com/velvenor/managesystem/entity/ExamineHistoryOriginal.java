package com.velvenor.managesystem.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of getMobileFlowOptionsByTaskId.ht: {"dataList":[...]}, the approval history of a task.
 * dataList starts empty, so a reply without it reads as no history.
 */
public class ExamineHistoryOriginal {
    private List<ExamineHistory> dataList = new ArrayList<ExamineHistory>();

    public List<ExamineHistory> getDataList() {
        return dataList;
    }
}
