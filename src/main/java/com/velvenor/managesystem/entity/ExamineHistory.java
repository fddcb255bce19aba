package com.velvenor.managesystem.entity;

import java.util.HashMap;
import java.util.Map;

/**
 * One approval-history entry, where most values come in pairs: a display label (…Name) and its
 * content (…Value).
 */
public class ExamineHistory {
    private String beginTimeName;
    private String beginTimeValue;
    private String durTimeName;
    private String durTimeValue;
    private String endTimeName;
    private String endTimeValue;
    private String exeName;
    private String exeValue;
    private String optionName;
    private String optionValue;
    private String stateFullName;
    private String stateValue;
    private String statusColor;
    private String taskName;
    private String taskValue;
    /**
     * Holds extra properties that have no field of their own; it starts empty and is never null
     * unless replaced by reflection.
     */
    private Map<String, Object> additionalProperties = new HashMap<>();

    public String getOptionName() {
        return this.optionName;
    }

    public void setOptionName(String optionName) {
        this.optionName = optionName;
    }

    public String getDurTimeValue() {
        return this.durTimeValue;
    }

    public void setDurTimeValue(String durTimeValue) {
        this.durTimeValue = durTimeValue;
    }

    public String getExeValue() {
        return this.exeValue;
    }

    public void setExeValue(String exeValue) {
        this.exeValue = exeValue;
    }

    public String getStatusColor() {
        return this.statusColor;
    }

    public void setStatusColor(String statusColor) {
        this.statusColor = statusColor;
    }

    public String getStateValue() {
        return this.stateValue;
    }

    public void setStateValue(String stateValue) {
        this.stateValue = stateValue;
    }

    public String getStateFullName() {
        return this.stateFullName;
    }

    public void setStateFullName(String stateFullName) {
        this.stateFullName = stateFullName;
    }

    public String getTaskName() {
        return this.taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    /**
     * A missing opinion comes back as an empty string, and so does the literal text "null" in any
     * letter case, so callers can show the result without a null check.
     */
    public String getOptionValue() {
        return (this.optionValue == null || this.optionValue.equalsIgnoreCase("null")) ? "" : this.optionValue;
    }

    public void setOptionValue(String optionValue) {
        this.optionValue = optionValue;
    }

    public String getEndTimeValue() {
        return this.endTimeValue;
    }

    public void setEndTimeValue(String endTimeValue) {
        this.endTimeValue = endTimeValue;
    }

    public String getBeginTimeName() {
        return this.beginTimeName;
    }

    public void setBeginTimeName(String beginTimeName) {
        this.beginTimeName = beginTimeName;
    }

    public String getEndTimeName() {
        return this.endTimeName;
    }

    public void setEndTimeName(String endTimeName) {
        this.endTimeName = endTimeName;
    }

    public String getTaskValue() {
        return this.taskValue;
    }

    public void setTaskValue(String taskValue) {
        this.taskValue = taskValue;
    }

    public String getBeginTimeValue() {
        return this.beginTimeValue;
    }

    public void setBeginTimeValue(String beginTimeValue) {
        this.beginTimeValue = beginTimeValue;
    }

    public String getExeName() {
        return this.exeName;
    }

    public void setExeName(String exeName) {
        this.exeName = exeName;
    }

    public String getDurTimeName() {
        return this.durTimeName;
    }

    public void setDurTimeName(String durTimeName) {
        this.durTimeName = durTimeName;
    }

    /**
     * Returns the live map rather than a copy, so changes made by the caller show up in this
     * object.
     */
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Adding a name that is already present replaces the earlier value.
     */
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }
}
