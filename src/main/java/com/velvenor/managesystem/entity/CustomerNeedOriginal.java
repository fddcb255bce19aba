package com.velvenor.managesystem.entity;

import com.velvenor.managesystem.base.BaseEntity;

/**
 * Reply of rCustomerNeedListMain/getList_andriod.ht: the needs of a customer.
 */
public class CustomerNeedOriginal extends BaseEntity<CustomerNeed> {
}
