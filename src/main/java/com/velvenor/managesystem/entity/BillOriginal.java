/*
 * Specializes BaseEntity for rOutappMain, adding no fields or methods.
 */
package com.velvenor.managesystem.entity;

import com.velvenor.managesystem.base.BaseEntity;

public class BillOriginal extends BaseEntity<rOutappMain> {

}
