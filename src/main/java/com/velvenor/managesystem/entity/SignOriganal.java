/*
 * Wraps a list of Sign records together with an Integer success flag and a map of extra named
 * properties.
 */
package com.velvenor.managesystem.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SignOriganal {

    /**
     * A boxed Integer, so it reads null until set, whereas an int would default to 0.
     */
    private Integer isSuccess;
    private List<Sign> dataList = new ArrayList<Sign>();
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public Integer getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(Integer isSuccess) {
        this.isSuccess = isSuccess;
    }

    public List<Sign> getDataList() {
        return dataList;
    }

    /**
     * Replaces the starting empty list with the given one, which may be null, so getDataList can
     * return null after this call.
     */
    public void setDataList(List<Sign> dataList) {
        this.dataList = dataList;
    }

    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
