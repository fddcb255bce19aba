/*
 * Wraps a list of DictionaryTreeContent entries behind a getter and a setter.
 */
package com.velvenor.managesystem.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 公车分类归档
 */

public class TrafToolOriginal{
   /**
    * Starts as an empty list, so a fresh instance returns an empty list rather than null.
    * setDataList replaces it with whatever is passed, null included.
    */
   private List<DictionaryTreeContent> dataList = new ArrayList<>();

    public List<DictionaryTreeContent> getDataList() {
        return dataList;
    }

    public void setDataList(List<DictionaryTreeContent> dataList) {
        this.dataList = dataList;
    }
}
