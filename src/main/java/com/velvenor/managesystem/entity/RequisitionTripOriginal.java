/*
 * Adds no fields or methods of its own; all of its state and behaviour come from BaseEntity typed
 * with RequisitionDetail.
 */
package com.velvenor.managesystem.entity;

import com.velvenor.managesystem.base.BaseEntity;

public class RequisitionTripOriginal extends BaseEntity<RequisitionDetail> {
}
