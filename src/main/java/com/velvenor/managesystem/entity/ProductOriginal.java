package com.velvenor.managesystem.entity;

import com.velvenor.managesystem.base.BaseListEntity;

/**
 * 产品列表（rProductsListMain/getList_andriod.ht），rows 为 Product。
 */
public class ProductOriginal extends BaseListEntity<Product> {
}
