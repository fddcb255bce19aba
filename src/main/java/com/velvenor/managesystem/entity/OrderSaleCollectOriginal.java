/*
 * Holds rows of collected sale data. OrderSaleCollectOriginal passes its inner
 * OrderSaleCollectContent as the type argument of its generic base class. Each content object is a
 * flat set of string properties accessed through getters and setters. Nothing here computes or
 * checks values: quantities, dates, statuses and flags are kept as text and read back unchanged,
 * with null for anything never set.
 */
package com.velvenor.managesystem.entity;

import com.velvenor.managesystem.base.BaseEntity;

import java.io.Serializable;

/**
 * This outer class does not itself declare Serializable, so whether an instance is serializable
 * depends on its base class.
 */
public class OrderSaleCollectOriginal extends BaseEntity<OrderSaleCollectOriginal.OrderSaleCollectContent> {
    /**
     * As a non-static inner class, a content object can only be created through an enclosing
     * OrderSaleCollectOriginal, as outer.new OrderSaleCollectContent(), and it keeps a hidden
     * reference to that object. Java serialization of a content object also writes the enclosing
     * object, so it succeeds only when the outer object is serializable too. No constructor is
     * declared, so every field starts as null.
     */
    public class OrderSaleCollectContent implements Serializable{
        private String id;//主键标识
        private String orderNo;//订单
        private String remark;//审批意见
        private String regStaffId;//登记人账号
        private String regStaffName;//登记人
        private String regDate;//登记日期
        private String memberCode;//用户代码
        private String statisticType;//统计类别
        /**
         * appDate and regDate are separate text dates. Neither is filled from the other, and no
         * format is enforced on either.
         */
        private String appDate;//填报日期
        private String appManId;//填报人账号
        private String appManName;//填报人名
        private String mcustomerName;//客户名
        private String inbillCode;//开单
        private String materialKindCode;//物料大类(查询订单？)
        private String materialKindName;//物料大类(查询订单？)
        private String materialName;//物料小类名
        private String mtype;//规格型号
        private String munit;//计量单位
        private String inoroutBillId;//入库单标识
        private String inoroutBillno;//入库单号
        /**
         * inoroutNumber, actualInoroutNumber and actualNumber are three separate strings. No code
         * compares them or keeps any two equal, so an entry of "10" with an actual of "8" is
         * simply stored, and callers must interpret the gap.
         */
        private String inoroutNumber;//数量
        private String actualInoroutNumber;//实际数量
        private String actualNumber;//实际数量
        /**
         * dataStatus and ifBillAll are free-form strings with no allowed-value check, and both
         * read as null before any set.
         */
        private String dataStatus;//单据状态
        /**
         * customerId, customerName and mcustomerName are independent fields, so setting one never
         * changes another.
         */
        private String customerId;//司局_ID
        private String customerName;//司局名
        private String ifBillAll;//是否开单完毕

        /**
         * Each accessor below reads or replaces a single field with no validation or side effect,
         * passing null and empty strings through unchanged.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getRegStaffId() {
            return regStaffId;
        }

        public void setRegStaffId(String regStaffId) {
            this.regStaffId = regStaffId;
        }

        public String getRegStaffName() {
            return regStaffName;
        }

        public void setRegStaffName(String regStaffName) {
            this.regStaffName = regStaffName;
        }

        public String getRegDate() {
            return regDate;
        }

        public void setRegDate(String regDate) {
            this.regDate = regDate;
        }

        public String getMemberCode() {
            return memberCode;
        }

        public void setMemberCode(String memberCode) {
            this.memberCode = memberCode;
        }

        public String getStatisticType() {
            return statisticType;
        }

        public void setStatisticType(String statisticType) {
            this.statisticType = statisticType;
        }

        public String getAppDate() {
            return appDate;
        }

        public void setAppDate(String appDate) {
            this.appDate = appDate;
        }

        public String getAppManId() {
            return appManId;
        }

        public void setAppManId(String appManId) {
            this.appManId = appManId;
        }

        public String getAppManName() {
            return appManName;
        }

        public void setAppManName(String appManName) {
            this.appManName = appManName;
        }

        public String getMcustomerName() {
            return mcustomerName;
        }

        public void setMcustomerName(String mcustomerName) {
            this.mcustomerName = mcustomerName;
        }

        public String getInbillCode() {
            return inbillCode;
        }

        public void setInbillCode(String inbillCode) {
            this.inbillCode = inbillCode;
        }

        public String getMaterialKindCode() {
            return materialKindCode;
        }

        public void setMaterialKindCode(String materialKindCode) {
            this.materialKindCode = materialKindCode;
        }

        public String getMaterialKindName() {
            return materialKindName;
        }

        public void setMaterialKindName(String materialKindName) {
            this.materialKindName = materialKindName;
        }

        public String getMaterialName() {
            return materialName;
        }

        public void setMaterialName(String materialName) {
            this.materialName = materialName;
        }

        public String getMtype() {
            return mtype;
        }

        public void setMtype(String mtype) {
            this.mtype = mtype;
        }

        public String getMunit() {
            return munit;
        }

        public void setMunit(String munit) {
            this.munit = munit;
        }

        public String getInoroutBillId() {
            return inoroutBillId;
        }

        public void setInoroutBillId(String inoroutBillId) {
            this.inoroutBillId = inoroutBillId;
        }

        public String getInoroutBillno() {
            return inoroutBillno;
        }

        public void setInoroutBillno(String inoroutBillno) {
            this.inoroutBillno = inoroutBillno;
        }

        public String getInoroutNumber() {
            return inoroutNumber;
        }

        /**
         * Accepts any text, so a non-numeric or negative quantity is stored as is and only fails
         * where a caller later parses it.
         */
        public void setInoroutNumber(String inoroutNumber) {
            this.inoroutNumber = inoroutNumber;
        }

        public String getActualInoroutNumber() {
            return actualInoroutNumber;
        }

        public void setActualInoroutNumber(String actualInoroutNumber) {
            this.actualInoroutNumber = actualInoroutNumber;
        }

        public String getActualNumber() {
            return actualNumber;
        }

        public void setActualNumber(String actualNumber) {
            this.actualNumber = actualNumber;
        }

        public String getDataStatus() {
            return dataStatus;
        }

        public void setDataStatus(String dataStatus) {
            this.dataStatus = dataStatus;
        }

        public String getCustomerId() {
            return customerId;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public String getIfBillAll() {
            return ifBillAll;
        }

        /**
         * Overwrites the flag every time it is called. There is no guard against switching it back
         * once it has been set.
         */
        public void setIfBillAll(String ifBillAll) {
            this.ifBillAll = ifBillAll;
        }
    }
}
