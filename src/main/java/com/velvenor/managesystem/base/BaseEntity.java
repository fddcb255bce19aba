package com.velvenor.managesystem.base;

import java.util.ArrayList;
import java.util.List;

/**
 * Common wrapper of a list reply: {"result","message","total","rows":[...]}. Gson fills the
 * fields by name. rows starts as an empty ArrayList, so a reply without rows (or a new instance)
 * gives an empty list that callers may cast to ArrayList.
 */
public class BaseEntity<T> extends BaseModel {
    private String result;
    private String message;
    private String total;
    private List<T> rows = new ArrayList<T>();

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    /**
     * The row count as the server sends it, kept as text.
     */
    public String getTotal() {
        return total;
    }

    public List<T> getRows() {
        return rows;
    }
}
