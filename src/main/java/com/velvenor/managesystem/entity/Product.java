package com.velvenor.managesystem.entity;

/**
 * 产品列表中的一个产品，选择时只用到名称。
 */
public class Product {
    private String productName;

    public String getProductName() {
        return productName;
    }
}
