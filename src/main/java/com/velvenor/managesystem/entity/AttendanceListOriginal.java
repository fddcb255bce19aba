/*
 * Holds a count and a list of AttendanceDetail rows, plus a map for any extra named values; all
 * state is mutable and exposed directly.
 */
package com.velvenor.managesystem.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AttendanceListOriginal {
    private Long total;
    /**
     * Starts empty, so getList returns a list, not null, until setList is given null.
     */
    private List<AttendanceDetail> rows = new ArrayList<>();
    private Map<String, Object> additionalProperties = new HashMap<>();

    /**
     * @return The total
     */
    public Long getTotal() {
        return total;
    }

    /**
     * @param total The total
     */
    public void setTotal(Long total) {
        this.total = total;
    }

    /**
     * @return The list
     */
    public List<AttendanceDetail> getList() {
        return rows;
    }

    /**
     * @param rows The list
     */
    public void setList(List<AttendanceDetail> rows) {
        this.rows = rows;
    }

    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * put replaces any earlier value stored under the same name.
     */
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
