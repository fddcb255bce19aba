/*
 * Carries a short summary record of a flow item as plain mutable fields: identifiers, status, an
 * attendance type code and name, a registration date and an attachment name. Every getter returns
 * its field and every setter overwrites it, with no validation or conversion, so callers must
 * parse any dates or codes themselves.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

/**
 * 获取流程简要信息返回数据Entity
 */
public class RequisitionSimpleOriginal implements Serializable {
    private String accessoryName;
    private String runId;
    private String dataStatus;
    private String id;
    /**
     * Typed as Object rather than String, so it keeps whatever value is assigned, and readers must
     * check or cast it before use.
     */
    private Object title;
    private String attendTypeName;
    private String regDate;
    private String attendType;

    public String getAccessoryName() {
        return accessoryName;
    }

    public void setAccessoryName(String accessoryName) {
        this.accessoryName = accessoryName;
    }

    public String getRunId() {
        return runId;
    }

    public void setRunId(String runId) {
        this.runId = runId;
    }

    public String getDataStatus() {
        return dataStatus;
    }

    public void setDataStatus(String dataStatus) {
        this.dataStatus = dataStatus;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Object getTitle() {
        return title;
    }

    public void setTitle(Object title) {
        this.title = title;
    }

    public String getAttendTypeName() {
        return attendTypeName;
    }

    public void setAttendTypeName(String attendTypeName) {
        this.attendTypeName = attendTypeName;
    }

    public String getRegDate() {
        return regDate;
    }

    public void setRegDate(String regDate) {
        this.regDate = regDate;
    }

    public String getAttendType() {
        return attendType;
    }

    public void setAttendType(String attendType) {
        this.attendType = attendType;
    }
}
