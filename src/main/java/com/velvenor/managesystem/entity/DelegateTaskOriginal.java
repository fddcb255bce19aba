/*
 * Wraps a list of DelegateTaskContent rows, exposed through getDelegateRows and setDelegateRows.
 */
package com.velvenor.managesystem.entity;

import java.util.ArrayList;
import java.util.List;

public class DelegateTaskOriginal {
    private String curPage;
    private String pageSize;
    /**
     * Starts empty. The setter stores the given list itself, without copying it.
     */
    private List<DelegateTaskContent> dataList = new ArrayList<DelegateTaskContent>();

    public List<DelegateTaskContent> getDelegateRows() {
        return dataList;
    }

    public void setDelegateRows(List<DelegateTaskContent> dataList) {
        this.dataList = dataList;
    }
}
