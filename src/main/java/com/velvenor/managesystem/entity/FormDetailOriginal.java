package com.velvenor.managesystem.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Form detail data; the constructor creates both lists and the property map, so none of them is
 * null until a setter passes null.
 */
public class FormDetailOriginal {
    private String customAttrs;
    /**
     * A list of groups, where each inner list is one group of child rows.
     */
    private ArrayList<ArrayList<FormChildDetail>> detailList;
    private ArrayList<FormDetail> dataList;
    /**
     * Public and boxed, so it may be null when the value was never set, and callers that unbox it
     * must check for that first.
     */
    public Boolean isFirstNode;
    /**
     * Boxed, so null means the result was never set, which is different from false.
     */
    private Boolean success;
    private String serviceId;
    private String recUserJobNo;
    private String taskId;
    private String moblieImage;
    private Map<String, Object> additionalProperties;

    public FormDetailOriginal() {
        this.dataList = new ArrayList<>();
        this.detailList = new ArrayList<>();
        this.additionalProperties = new HashMap<>();
    }

    public ArrayList<FormDetail> getDataList() {
        return this.dataList;
    }

    public void setDataList(ArrayList<FormDetail> dataList) {
        this.dataList = dataList;
    }

    public String getTaskId() {
        return this.taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public Boolean getIsFirstNode() {
        return this.isFirstNode;
    }

    public void setIsFirstNode(Boolean isFirstNode) {
        this.isFirstNode = isFirstNode;
    }

    public ArrayList<ArrayList<FormChildDetail>> getDetailList() {
        return this.detailList;
    }

    public void setDetailList(ArrayList<ArrayList<FormChildDetail>> detailList) {
        this.detailList = detailList;
    }

    public Boolean getSuccess() {
        return this.success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public String getMoblieImage() {
        return this.moblieImage;
    }

    public void setMoblieImage(String moblieImage) {
        this.moblieImage = moblieImage;
    }

    /**
     * Returns the live map rather than a copy, so the caller's changes affect this object.
     */
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    public String getServiceId() {
        return this.serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getRecUserJobNo() {
        return this.recUserJobNo;
    }

    public void setRecUserJobNo(String recUserJobNo) {
        this.recUserJobNo = recUserJobNo;
    }

    public String getCustomAttrs() {
        return this.customAttrs;
    }

    public void setCustomAttrs(String customAttrs) {
        this.customAttrs = customAttrs;
    }
}
