/*
 * Carries one sales record. ProductSalesOriginal passes its inner ProductSalesContent to
 * BaseEntity as the payload type, unlike the ledger wrapper, which uses BaseListEntity.
 * ProductSalesContent is a bean of 29 String fields, each with a plain getter and setter. They
 * cover plan and actual figures, money and cost amounts, and both names and ids for customer,
 * product kind, product and salesperson. Nothing computes, validates or syncs these values, so
 * every number stays text for callers to parse.
 */
package com.velvenor.managesystem.entity;

import com.velvenor.managesystem.base.BaseEntity;

import java.io.Serializable;

public class ProductSalesOriginal extends BaseEntity<ProductSalesOriginal.ProductSalesContent> {

    /**
     * As a non-static inner class, each instance is bound to an enclosing ProductSalesOriginal, so
     * plain Java code creates it with outer.new ProductSalesContent().
     */
    public class ProductSalesContent implements Serializable {
        private String remark; //备注
        private String different; //差异化描述

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getDifferent() {
            return different;
        }

        public void setDifferent(String different) {
            this.different = different;
        }


        /**
         * planData has no computed link to realData. A caller holding planData "100" and realData
         * "80" must parse both to find the shortfall of 20.
         */
        public String getPlanData() {
            return planData;
        }

        public void setPlanData(String planData) {
            this.planData = planData;
        }

        public String getRegDate() {
            return this.regDate;
        }

        public void setRegDate(String regDate) {
            this.regDate = regDate;
        }

        public String getRegStaffName() {
            return regStaffName;
        }

        public void setRegStaffName(String regStaffName) {
            this.regStaffName = regStaffName;
        }

        /**
         * ProductSearchContent's saleman filter targets a REG_STAFF_NAME column, whose name
         * corresponds to this field rather than to salesManName.
         */
        private String regStaffName; //上报人员
        private String regDate; //日期
        private String planData; //计划实现数量

        public String getMarketend() {
            return marketend;
        }

        public void setMarketend(String marketend) {
            this.marketend = marketend;
        }

        public String getInMonth() {
            return inMonth;
        }

        public void setInMonth(String inMonth) {
            this.inMonth = inMonth;
        }

        public String getCustomer() {
            return customer;
        }

        public void setCustomer(String customer) {
            this.customer = customer;
        }

        public String getProductKind() {
            return productKind;
        }

        public void setProductKind(String productKind) {
            this.productKind = productKind;
        }

        /**
         * marketend, inMonth, customer and productKind line up by name with the column constants
         * in ProductSearchContent, which makes them the fields those search filters compare
         * against.
         */
        private String marketend; //渠道类型
        private String inMonth;//月份
        private String customer; //客户
        private String productKind;//产品种类
        /**
         * monthDiff and different are both free text, and neither is derived from the other.
         */
        private String monthDiff;//月差异化描述

        public String getMonthDiff() {
            return monthDiff;
        }

        public void setMonthDiff(String monthDiff) {
            this.monthDiff = monthDiff;
        }

        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getProduct() {
            return product;
        }

        public void setProduct(String product) {
            this.product = product;
        }

        public String getRealData() {
            return realData;
        }

        public void setRealData(String realData) {
            this.realData = realData;
        }

        public String getDataStatus() {
            return dataStatus;
        }

        public void setDataStatus(String dataStatus) {
            this.dataStatus = dataStatus;
        }

        public String getUnitPrice() {
            return unitPrice;
        }

        public void setUnitPrice(String unitPrice) {
            this.unitPrice = unitPrice;
        }

        public String getDevelopCost() {
            return developCost;
        }

        public void setDevelopCost(String developCost) {
            this.developCost = developCost;
        }

        /**
         * realDate and realData differ by one letter and are both String, so swapping their
         * accessors compiles without any error.
         */
        public String getRealDate() {
            return realDate;
        }

        public void setRealDate(String realDate) {
            this.realDate = realDate;
        }

        public String getComments() {
            return comments;
        }

        public void setComments(String comments) {
            this.comments = comments;
        }


        public String getReceiptPrice() {
            return receiptPrice;
        }

        public void setReceiptPrice(String receiptPrice) {
            this.receiptPrice = receiptPrice;
        }

        private String unitPrice;
        private String developCost;
        private String realDate;
        private String realData;
        private String comments;

        /**
         * planMoney and realMoney are stored side by side with no computed difference, and
         * unitPrice is never multiplied into either one here.
         */
        public String getPlanMoney() {
            return planMoney;
        }

        public void setPlanMoney(String planMoney) {
            this.planMoney = planMoney;
        }

        public String getRealMoney() {
            return realMoney;
        }

        public void setRealMoney(String realMoney) {
            this.realMoney = realMoney;
        }

        /**
         * activityCost and increaseCost are independent text amounts; nothing here sums them with
         * developCost.
         */
        public String getActivityCost() {
            return activityCost;
        }

        public void setActivityCost(String activityCost) {
            this.activityCost = activityCost;
        }

        public String getIncreaseCost() {
            return increaseCost;
        }

        public void setIncreaseCost(String increaseCost) {
            this.increaseCost = increaseCost;
        }

        private String product;

        private String receiptPrice;
        private String dataStatus;
        private String planMoney;
        private String realMoney;
        private String activityCost;
        private String increaseCost;

        public String getSalesManId() {
            return salesManId;
        }

        public void setSalesManId(String salesManId) {
            this.salesManId = salesManId;
        }

        public String getCustomerId() {
            return customerId;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        public String getProductKindId() {
            return productKindId;
        }

        public void setProductKindId(String productKindId) {
            this.productKindId = productKindId;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        /**
         * customerId, productKindId, productId and salesManId sit beside the names customer,
         * productKind, product and salesManName. Setting an id never updates its name, so both
         * must be written together to stay consistent.
         */
        private String customerId;
        private String productKindId;
        private String productId;
        private String salesManId;

        public String getIfRealData() {
            return ifRealData;
        }

        public void setIfRealData(String ifRealData) {
            this.ifRealData = ifRealData;
        }

        /**
         * ifRealData is a String flag, so its values must be compared as text.
         */
        private String ifRealData;

        public String getSalesManName() {
            return salesManName;
        }

        public void setSalesManName(String salesManName) {
            this.salesManName = salesManName;
        }

        private String salesManName; /* 销售人员 */


    }
}
