/*
 * Three compile-time String constants. Referencing classes inline their values, so changing one
 * requires recompiling those classes.
 */
package com.velvenor.managesystem.entity;

public class DataFlg {
  public static final String REGISTER_TIME = "regDate";  // 登记时间
  public static final String DATA_STATUS = "flow_form_dataStatus";
  public static final String RECEIPT_TYPE = "InvocieType";
}
