/*
 * Carries one customer-need record as a mutable bean: attachment paths and names, audit fields,
 * registration data, the need text and fund estimate, customer, sales and latest-contact details,
 * and status codes with their display texts. It also keeps a map for any other named values. Every
 * method only stores or returns a field, so no call order is required and nothing is validated or
 * derived. Many fields are typed Object, so callers must check or cast what they read back.
 * Serializing an instance succeeds only if every value in those Object fields and in the extra map
 * is itself serializable.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class CustomerNeed implements Serializable {
    //上传附件路径
    private String appFileUploadPaths;

    /**
     * The four attachment fields (upload paths, save paths, names, files) are each a single
     * String. The class neither splits them into entries nor checks that they agree, so keeping
     * them in step is up to whoever sets them.
     */
    public String getAppFileUploadPaths() {
        return appFileUploadPaths;
    }

    public void setAppFileUploadPaths(String appFileUploadPaths) {
        this.appFileUploadPaths = appFileUploadPaths;
    }

    //附件存放路径
    private String appFileSavePaths;

    public String getAppFileSavePaths() {
        return appFileSavePaths;
    }

    public void setAppFileSavePaths(String appFileSavePaths) {
        this.appFileSavePaths = appFileSavePaths;
    }

    //附件名称
    private String appFileNames;

    public String getAppFileNames() {
        return appFileNames;
    }

    public void setAppFileNames(String appFileNames) {
        this.appFileNames = appFileNames;
    }

    //附件
    private String appFiles;

    public String getAppFiles() {
        return appFiles;
    }

    public void setAppFiles(String appFiles) {
        this.appFiles = appFiles;
    }

    //createBy
    private Object createBy;

    /**
     * Returned as Object because the class accepts any type here. A caller must test or cast the
     * value before use, and gets null if it was never set.
     */
    public Object getCreateBy() {
        return createBy;
    }

    public void setCreateBy(Object createBy) {
        this.createBy = createBy;
    }

    //createTime
    private Object createtime;

    /**
     * createtime and updatetime are Object too, so no date type or format is enforced. Neither is
     * filled in automatically when the record is created or changed.
     */
    public Object getCreatetime() {
        return createtime;
    }

    public void setCreatetime(Object createtime) {
        this.createtime = createtime;
    }

    //updateTime
    private Object updatetime;

    public Object getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(Object updatetime) {
        this.updatetime = updatetime;
    }

    //客户状态名称
    private String customerStatusText;

    /**
     * The status display text is stored apart from customerStatus, and setting one never changes
     * the other. A writer that changes the code must also set this text, or the two will disagree.
     */
    public String getCustomerStatusText() {
        return customerStatusText;
    }

    public void setCustomerStatusText(String customerStatusText) {
        this.customerStatusText = customerStatusText;
    }

    //客户来源名称
    private String customerInfoFromText;

    /**
     * This label pairs with customerInfoFrom in the same way as the status text: it is not derived
     * from that code and is not refreshed when the code changes.
     */
    public String getCustomerInfoFromText() {
        return customerInfoFromText;
    }

    public void setCustomerInfoFromText(String customerInfoFromText) {
        this.customerInfoFromText = customerInfoFromText;
    }

    //updateBy
    private Object updateBy;

    public Object getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(Object updateBy) {
        this.updateBy = updateBy;
    }

    //id
    private String id;

    /**
     * equals and hashCode are not overridden. Two instances with the same id are therefore still
     * unequal and count as separate keys in a HashMap or separate entries in a HashSet.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    //显示顺序号
    private Integer orderNo;

    /**
     * A boxed Integer that may be null. Assigning the result to an int unboxes it and throws
     * NullPointerException when the value is unset.
     */
    public Integer getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(Integer orderNo) {
        this.orderNo = orderNo;
    }

    //数据备注说明
    private String remark;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    //registerPeopleCode
    private String regStaffId;

    public String getRegStaffId() {
        return regStaffId;
    }

    public void setRegStaffId(String regStaffId) {
        this.regStaffId = regStaffId;
    }

    //registerPeopleName
    private String regStaffName;

    public String getRegStaffName() {
        return regStaffName;
    }

    public void setRegStaffName(String regStaffName) {
        this.regStaffName = regStaffName;
    }

    //registerTime
    private String regDate;

    /**
     * The registration date is kept as plain text, so it is never parsed here. Any format, or an
     * invalid date, is stored unchanged.
     */
    public String getRegDate() {
        return regDate;
    }

    public void setRegDate(String regDate) {
        this.regDate = regDate;
    }

    //客户需求说明
    private String needProductDesc;

    public String getNeedProductDesc() {
        return needProductDesc;
    }

    public void setNeedProductDesc(String needProductDesc) {
        this.needProductDesc = needProductDesc;
    }

    //需求经费预估
    private String fundEstimate;

    /**
     * The estimate is a String, so amounts are not checked as numbers. Any arithmetic needs a
     * parse step, which can fail on non-numeric text.
     */
    public String getFundEstimate() {
        return fundEstimate;
    }

    public void setFundEstimate(String fundEstimate) {
        this.fundEstimate = fundEstimate;
    }

    //客户id
    private String customerId;

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    //customerName
    private String customerName;

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    //所属地区编码
    private String belongDistrict;

    public String getBelongDistrict() {
        return belongDistrict;
    }

    public void setBelongDistrict(String belongDistrict) {
        this.belongDistrict = belongDistrict;
    }

    //登记部门编码
    private String regDeptCode;

    public String getRegDeptCode() {
        return regDeptCode;
    }

    public void setRegDeptCode(String regDeptCode) {
        this.regDeptCode = regDeptCode;
    }

    //登记部门
    private String regDeptName;

    public String getRegDeptName() {
        return regDeptName;
    }

    public void setRegDeptName(String regDeptName) {
        this.regDeptName = regDeptName;
    }

    //业务员id
    private Object salesId;

    /**
     * The sales id, name, department code and department name are all Object. Their stored types
     * depend entirely on what the caller passed in.
     */
    public Object getSalesId() {
        return salesId;
    }

    public void setSalesId(Object salesId) {
        this.salesId = salesId;
    }

    //业务员
    private Object salesName;

    public Object getSalesName() {
        return salesName;
    }

    public void setSalesName(Object salesName) {
        this.salesName = salesName;
    }

    //业务员部门编码
    private Object salesDeptCode;

    public Object getSalesDeptCode() {
        return salesDeptCode;
    }

    public void setSalesDeptCode(Object salesDeptCode) {
        this.salesDeptCode = salesDeptCode;
    }

    //业务员所在部门名称
    private Object salesDeptName;

    public Object getSalesDeptName() {
        return salesDeptName;
    }

    public void setSalesDeptName(Object salesDeptName) {
        this.salesDeptName = salesDeptName;
    }

    //nearContactPeopleCode
    private Object nearContactId;

    public Object getNearContactId() {
        return nearContactId;
    }

    public void setNearContactId(Object nearContactId) {
        this.nearContactId = nearContactId;
    }

    //nearContactPeopleName
    private Object nearContactName;

    public Object getNearContactName() {
        return nearContactName;
    }

    public void setNearContactName(Object nearContactName) {
        this.nearContactName = nearContactName;
    }

    //nearContactTime
    private Object nearContactDate;

    /**
     * The latest-contact id, name and date are Object-typed, while nearCustomerName,
     * nearCustomerPhone and nearCommDesc are Strings.
     */
    public Object getNearContactDate() {
        return nearContactDate;
    }

    public void setNearContactDate(Object nearContactDate) {
        this.nearContactDate = nearContactDate;
    }

    //nearContactPeopleName
    private String nearCustomerName;

    public String getNearCustomerName() {
        return nearCustomerName;
    }

    public void setNearCustomerName(String nearCustomerName) {
        this.nearCustomerName = nearCustomerName;
    }

    //最近联系电话
    private String nearCustomerPhone;

    public String getNearCustomerPhone() {
        return nearCustomerPhone;
    }

    public void setNearCustomerPhone(String nearCustomerPhone) {
        this.nearCustomerPhone = nearCustomerPhone;
    }

    //最近联系摘要
    private String nearCommDesc;

    public String getNearCommDesc() {
        return nearCommDesc;
    }

    public void setNearCommDesc(String nearCommDesc) {
        this.nearCommDesc = nearCommDesc;
    }

    //客户状态
    private String customerStatus;

    public String getCustomerStatus() {
        return customerStatus;
    }

    /**
     * Changes only the code; customerStatusText keeps its previous value until it is set
     * separately.
     */
    public void setCustomerStatus(String customerStatus) {
        this.customerStatus = customerStatus;
    }

    //客户来源
    private String customerInfoFrom;

    public String getCustomerInfoFrom() {
        return customerInfoFrom;
    }

    public void setCustomerInfoFrom(String customerInfoFrom) {
        this.customerInfoFrom = customerInfoFrom;
    }

    //客户编码
    private String memberCode;

    public String getMemberCode() {
        return memberCode;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }

    //客户分类代码
    private Object customerKindCode;

    public Object getCustomerKindCode() {
        return customerKindCode;
    }

    /**
     * Accepts any object, as do mainBusiness, postCode, contactNum and contactManNames. A number
     * and its string form are both stored exactly as given.
     */
    public void setCustomerKindCode(Object customerKindCode) {
        this.customerKindCode = customerKindCode;
    }

    //主营业务范围
    private Object mainBusiness;

    public Object getMainBusiness() {
        return mainBusiness;
    }

    public void setMainBusiness(Object mainBusiness) {
        this.mainBusiness = mainBusiness;
    }

    //邮政编码
    private Object postCode;

    public Object getPostCode() {
        return postCode;
    }

    public void setPostCode(Object postCode) {
        this.postCode = postCode;
    }

    //电话号码
    private Object contactNum;

    public Object getContactNum() {
        return contactNum;
    }

    public void setContactNum(Object contactNum) {
        this.contactNum = contactNum;
    }

    //联系人名称
    private Object contactManNames;

    public Object getContactManNames() {
        return contactManNames;
    }

    public void setContactManNames(Object contactManNames) {
        this.contactManNames = contactManNames;
    }

    //是否验收
    private Object ifAcceptance;

    public Object getIfAcceptance() {
        return ifAcceptance;
    }

    /**
     * May hold a Boolean, a String or anything else, so readers must not assume one type when
     * testing it.
     */
    public void setIfAcceptance(Object ifAcceptance) {
        this.ifAcceptance = ifAcceptance;
    }

    /**
     * Catch-all for named values that have no dedicated field. It starts empty and is created per
     * instance, so instances never share it.
     */
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * Returns the live map, not a copy, so puts or removals through the result change this
     * object's state directly.
     */
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Backed by HashMap.put: a repeated name replaces the earlier value, and a null name or value
     * is accepted.
     */
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }
}
