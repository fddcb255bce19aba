/*
 * Wraps a total string and a list of EmployeeLoanContent rows; rows starts as an empty ArrayList,
 * not null.
 */
package com.velvenor.managesystem.entity;

import java.util.ArrayList;
import java.util.List;

public class EmployeeLoanOriginal {
    private String total;
    private List<EmployeeLoanContent> rows = new ArrayList<>();

    public List<EmployeeLoanContent> getRows() {
        return rows;
    }

    /**
     * Stores the caller's list itself and accepts null, after which getRows returns null.
     */
    public void setRows(List<EmployeeLoanContent> rows) {
        this.rows = rows;
    }
}
