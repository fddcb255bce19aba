package com.velvenor.managesystem.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One page of CustomerUnit rows. total is the overall count reported for the query and may be
 * larger than rows.size().
 */
public class CustomerUnitOriginal {

    private Integer total;
    /**
     * rows starts as an empty list, but setRows can replace it with null.
     */
    private List<CustomerUnit> rows = new ArrayList<CustomerUnit>();
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public List<CustomerUnit> getRows() {
        return rows;
    }

    /**
     * This stores the caller's list itself, so later changes to that list show up here.
     */
    public void setRows(List<CustomerUnit> rows) {
        this.rows = rows;
    }

    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
