/*
 * Wraps a page of ContractContent items in a list that starts empty.
 */
package com.velvenor.managesystem.entity;

import java.util.ArrayList;
import java.util.List;

public class ContractContentOriginal {
    private String pageSize;
    private String curPage;
    private List<ContractContent> dataList = new ArrayList<>();

    public List<ContractContent> getDataList() {
        return dataList;
    }

    /**
     * Replaces the list as given; passing null makes getDataList return null.
     */
    public void setDataList(List<ContractContent> dataList) {
        this.dataList = dataList;
    }


}
