/*
 * Holds one entry of identity, parent, label, display and status fields as seventeen Strings.
 * Fields can be set one by one or all at once through the full constructor. Unlike CustomerType
 * and CustomerUnitStatu, the flags, length and order number are Strings here. This class keeps no
 * extra-value map, and nothing is validated or converted.
 */
package com.velvenor.managesystem.entity;

public class DictionaryTreeContent {

    private String id;
    /**
     * pid is not resolved against other instances; building any hierarchy from id and pid is left
     * to callers.
     */
    private String pid;
    private String name;
    private String icon;
    private String type;
    private String isReturn;
    /**
     * If these flags hold "true" or "false" as text, test them with "true".equals(value). A plain
     * null check would treat "false" as set.
     */
    private String isParent;
    private String customAttrs;
    private String chkDisabled;
    private String checked;
    private String len;
    private String flag;
    private String dutyCode;
    private String extParam;
    /**
     * Stored independently of extParam, and neither is parsed here.
     */
    private String extParam2;
    /**
     * orderNo is text, so sorting it with String comparison puts "10" before "9". Convert it to a
     * number first to get numeric order.
     */
    private String orderNo;
    /**
     * If dataStatus holds one of the codes in DataStatus, DataStatus.getDataStatusName turns it
     * into a display label; otherwise that lookup returns null.
     */
    private String dataStatus;

    /**
     * Leaves all seventeen fields null.
     */
    public DictionaryTreeContent() {
        super();
    }

    /**
     * Parameters follow the field declaration order, from id through dataStatus. All are Strings,
     * so a swapped pair still compiles and lands in the wrong field.
     */
    public DictionaryTreeContent(String id, String pid, String name, String icon, String type, String isReturn,
                                 String isParent, String customAttrs, String chkDisabled, String checked, String len,
                                 String flag, String dutyCode, String extParam, String extParam2, String orderNo, String dataStatus) {
        super();
        this.id = id;
        this.pid = pid;
        this.name = name;
        this.icon = icon;
        this.type = type;
        this.isReturn = isReturn;
        this.isParent = isParent;
        this.customAttrs = customAttrs;
        this.chkDisabled = chkDisabled;
        this.checked = checked;
        this.len = len;
        this.flag = flag;
        this.dutyCode = dutyCode;
        this.extParam = extParam;
        this.extParam2 = extParam2;
        this.orderNo = orderNo;
        this.dataStatus = dataStatus;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIsReturn() {
        return isReturn;
    }

    public void setIsReturn(String isReturn) {
        this.isReturn = isReturn;
    }

    public String getIsParent() {
        return isParent;
    }

    public void setIsParent(String isParent) {
        this.isParent = isParent;
    }

    public String getCustomAttrs() {
        return customAttrs;
    }

    public void setCustomAttrs(String customAttrs) {
        this.customAttrs = customAttrs;
    }

    public String getChkDisabled() {
        return chkDisabled;
    }

    public void setChkDisabled(String chkDisabled) {
        this.chkDisabled = chkDisabled;
    }

    public String getChecked() {
        return checked;
    }

    public void setChecked(String checked) {
        this.checked = checked;
    }

    public String getLen() {
        return len;
    }

    public void setLen(String len) {
        this.len = len;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getDutyCode() {
        return dutyCode;
    }

    public void setDutyCode(String dutyCode) {
        this.dutyCode = dutyCode;
    }

    public String getExtParam() {
        return extParam;
    }

    public void setExtParam(String extParam) {
        this.extParam = extParam;
    }

    public String getExtParam2() {
        return extParam2;
    }

    public void setExtParam2(String extParam2) {
        this.extParam2 = extParam2;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getDataStatus() {
        return dataStatus;
    }

    public void setDataStatus(String dataStatus) {
        this.dataStatus = dataStatus;
    }
}
