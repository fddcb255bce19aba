/*
 * Holds the criteria of a summary query as ten String fields: a date range, a statistic type, a
 * department or person, a customer and an all-billed flag, each paired with a display name. It is
 * a serializable bean, built either by the positional constructor or by the no-arg constructor and
 * setters, and nothing here validates or links the values.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class structure, and adding
 * or removing a field changes it.
 */
public class OrderCollectContent implements Serializable {
    /**
     * startDate :开始日期
     * endDate :结束日期
     * statisticType :查询方式
     * statisticTypeName :查询名称
     * manNameId :部门/人员ID
     * manName :部门/人员名称
     * customerId :客户编码
     * customerName :客户名称
     * ifBillAll :是否全部开票
     * ifBillAllName :是否全部开票名称
     */

    private String startDate;
    /**
     * startDate and endDate are plain text, and nothing checks that the start comes before the
     * end.
     */
    private String endDate;
    private String statisticType;
    private String statisticTypeName;
    private String manNameId;
    private String manName;
    private String customerId;
    private String customerName;
    private String ifBillAll;
    private String ifBillAllName;

    public OrderCollectContent() {
    }

    /**
     * Takes ten positional String arguments in field order. Since all share one type, the compiler
     * cannot catch a swapped pair such as customerId and customerName.
     */
    public OrderCollectContent(String startDate, String endDate, String statisticType, String statisticTypeName, String manNameId, String manName, String customerId, String customerName, String ifBillAll, String ifBillAllName) {
        this.startDate = startDate;
        this.endDate = endDate;
        this.statisticType = statisticType;
        this.statisticTypeName = statisticTypeName;
        this.manNameId = manNameId;
        this.manName = manName;
        this.customerId = customerId;
        this.customerName = customerName;
        this.ifBillAll = ifBillAll;
        this.ifBillAllName = ifBillAllName;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getStatisticType() {
        return statisticType;
    }

    public void setStatisticType(String statisticType) {
        this.statisticType = statisticType;
    }

    public String getStatisticTypeName() {
        return statisticTypeName;
    }

    public void setStatisticTypeName(String statisticTypeName) {
        this.statisticTypeName = statisticTypeName;
    }

    public String getManNameId() {
        return manNameId;
    }

    public void setManNameId(String manNameId) {
        this.manNameId = manNameId;
    }

    public String getManName() {
        return manName;
    }

    public void setManName(String manName) {
        this.manName = manName;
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

    /**
     * ifBillAll is kept as text, and ifBillAllName is never derived from it.
     */
    public String getIfBillAll() {
        return ifBillAll;
    }

    public void setIfBillAll(String ifBillAll) {
        this.ifBillAll = ifBillAll;
    }

    public String getIfBillAllName() {
        return ifBillAllName;
    }

    public void setIfBillAllName(String ifBillAllName) {
        this.ifBillAllName = ifBillAllName;
    }
}
