package com.velvenor.managesystem.entity;

/**
 * 物流公司字典（getDictionaryTree.ht，dictFlg=logisticsCompanyData）数组中的一项：id 和名称。
 */
public class ThirdLogisticsList {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
