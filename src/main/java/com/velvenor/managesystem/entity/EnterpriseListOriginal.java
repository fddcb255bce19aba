package com.velvenor.managesystem.entity;

import com.velvenor.managesystem.base.BaseEntity;

/**
 * 企业清单
 */

public class EnterpriseListOriginal extends BaseEntity<EnterpriseList> {

}
