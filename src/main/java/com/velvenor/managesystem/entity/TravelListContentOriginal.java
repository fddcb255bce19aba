/*
 * Wraps a list of TravelListContent rows for list responses.
 */
package com.velvenor.managesystem.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 差旅人员Entity
 */
public class TravelListContentOriginal {
    private String total;

    /**
     * Starts empty, so getRows returns non-null until setRows passes null.
     */
    private List<TravelListContent> rows = new ArrayList<>();

    public List<TravelListContent> getRows() {
        return rows;
    }

    public void setRows(List<TravelListContent> rows) {
        this.rows = rows;
    }
}
