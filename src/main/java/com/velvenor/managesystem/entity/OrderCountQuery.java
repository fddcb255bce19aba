package com.velvenor.managesystem.entity;

import java.io.Serializable;

/**
 * 订单统计的分组条件：按申请人、客户、物料分组时各为对应的列名串（如 "APP_MAN_ID,APP_MAN_NAME"），
 * 不分组时为 ""。在统计列表与查询页之间随 Intent 传递。
 */
public class OrderCountQuery implements Serializable {
    private String appMan;
    private String customer;
    private String material;

    public OrderCountQuery() {
    }

    public OrderCountQuery(String appMan, String customer, String material) {
        this.appMan = appMan;
        this.customer = customer;
        this.material = material;
    }

    public String getAppMan() {
        return appMan;
    }

    public void setAppMan(String appMan) {
        this.appMan = appMan;
    }

    public String getCustomer() {
        return customer;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
    }

    public String getMaterial() {
        return material;
    }

    public void setMaterial(String material) {
        this.material = material;
    }
}
