/*
 * Holds six optional search filters: month, market, customer, saleman, product type and product.
 * It also defines constants naming the alias-s column each filter targets. The class never reads
 * those constants itself; they are public so query code can pair each getter with its column. Any
 * filter may be null.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class ProductSearchContent implements Serializable {
    /**
     * Each constant is a column qualified by the alias s. SALEMAN points at REG_STAFF_NAME, not at
     * a column named after the salesperson.
     */
    public static final String MONTH = "s.in_month";
    public static final String MARKET = "s.marketend";
    public static final String CUSTOMER = "s.customer";
    public static final String SALEMAN = "s.REG_STAFF_NAME";
    public static final String PRODUCT_TYPE = "s.product_kind";
    public static final String PRODUCT = "s.product";

    private String month; //月份
    private String market; //渠道类型
    private String customer; //客户
    private String saleman; //销售人员
    private String productType; //产品种类
    private String product; //产品名称

    public ProductSearchContent(){

    }

    /**
     * This form leaves market null. Adding one more value to a five-argument call switches to the
     * six-argument constructor, which moves the second value from customer into market.
     */
    public ProductSearchContent(String month, String customer, String saleman, String productType, String product) {
        this.month = month;
        this.customer = customer;
        this.saleman = saleman;
        this.productType = productType;
        this.product = product;
    }

    public ProductSearchContent(String month, String market, String customer, String saleman, String productType, String product) {
        this.month = month;
        this.market = market;
        this.customer = customer;
        this.saleman = saleman;
        this.productType = productType;
        this.product = product;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getMarket() {
        return market;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public String getCustomer() {
        return customer;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
    }

    public String getSaleman() {
        return saleman;
    }

    public void setSaleman(String saleman) {
        this.saleman = saleman;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    /**
     * Every value is printed in quotes. Null filters show as 'null', so a null cannot be told
     * apart from the literal text null.
     */
    @Override
    public String toString() {
        return "ProductSearchContent{" +
                "month='" + month + '\'' +
                ", market='" + market + '\'' +
                ", customer='" + customer + '\'' +
                ", saleman='" + saleman + '\'' +
                ", productType='" + productType + '\'' +
                ", product='" + product + '\'' +
                '}';
    }
}
