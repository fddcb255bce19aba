package com.velvenor.managesystem.entity;

import com.velvenor.managesystem.base.BaseEntity;

/**
 * Reply of rCustomerContactSub/getList_andriod.ht: the contact records of a customer need.
 */
public class CustomerContactOriginal extends BaseEntity<CustomerContact> {
}
