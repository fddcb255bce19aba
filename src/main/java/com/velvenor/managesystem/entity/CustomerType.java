/*
 * Holds one customer-type entry as a mutable bean with identity, parent, label, icon and display
 * fields, plus a map for any other named values. Each method only stores or returns a field, so
 * nothing is validated, derived or ordered.
 */
package com.velvenor.managesystem.entity;

import java.util.HashMap;
import java.util.Map;

public class CustomerType {

    /**
     * Set independently of pid. The class keeps no link from an entry to any other instance whose
     * id matches its pid.
     */
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    private String pid;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private String icon;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * isReturn, isParent, chkDisabled, checked and len are Object. A flag may arrive as a Boolean,
     * a String or null, so readers must check its type before testing it.
     */
    private Object isReturn;

    public Object getIsReturn() {
        return isReturn;
    }

    public void setIsReturn(Object isReturn) {
        this.isReturn = isReturn;
    }

    private Object isParent;

    public Object getIsParent() {
        return isParent;
    }

    public void setIsParent(Object isParent) {
        this.isParent = isParent;
    }

    private String customAttrs;

    public String getCustomAttrs() {
        return customAttrs;
    }

    public void setCustomAttrs(String customAttrs) {
        this.customAttrs = customAttrs;
    }

    private Object chkDisabled;

    public Object getChkDisabled() {
        return chkDisabled;
    }

    public void setChkDisabled(Object chkDisabled) {
        this.chkDisabled = chkDisabled;
    }

    private Object checked;

    public Object getChecked() {
        return checked;
    }

    public void setChecked(Object checked) {
        this.checked = checked;
    }

    private Object len;

    public Object getLen() {
        return len;
    }

    public void setLen(Object len) {
        this.len = len;
    }

    private String flag;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    private String dutyCode;

    public String getDutyCode() {
        return dutyCode;
    }

    public void setDutyCode(String dutyCode) {
        this.dutyCode = dutyCode;
    }

    private String extParam;

    public String getExtParam() {
        return extParam;
    }

    public void setExtParam(String extParam) {
        this.extParam = extParam;
    }

    /**
     * Unlike the Integer orderNo in CustomerNeed, this one is Object, so ordering by it needs a
     * cast or conversion first.
     */
    private Object orderNo;

    public Object getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(Object orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * A per-instance map for names without a field. The getter returns this same map, and setting
     * an existing name replaces its value.
     */
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }
}
