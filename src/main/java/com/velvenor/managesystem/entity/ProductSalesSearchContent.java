package com.velvenor.managesystem.entity;

import java.io.Serializable;

/**
 * 产品销售与产品开发报表的查询条件，在列表、查询页和统计页之间随 Intent 传递。各值原样保存。
 */
public class ProductSalesSearchContent implements Serializable {
    private String startDate;
    private String endDate;
    private String salePersonName;
    private String salePersonId;
    private String customerName;
    private String customerId;
    private String productName;
    private String productId;

    public ProductSalesSearchContent(String startDate, String endDate, String salePersonName, String salePersonId, String customerName, String customerId, String productName, String productId) {
        this.startDate = startDate;
        this.endDate = endDate;
        this.salePersonName = salePersonName;
        this.salePersonId = salePersonId;
        this.customerName = customerName;
        this.customerId = customerId;
        this.productName = productName;
        this.productId = productId;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getSalePersonName() {
        return salePersonName;
    }

    public String getSalePersonId() {
        return salePersonId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductId() {
        return productId;
    }
}
