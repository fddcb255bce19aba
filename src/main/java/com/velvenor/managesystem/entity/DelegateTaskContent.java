/*
 * Carries one delegated-task row: plan descriptions and times, progress rate, status, and executor
 * names and ids, all as Strings, plus a map for extra named values. It can be built empty and
 * filled through setters, or in one step through the ten-argument constructor. That constructor's
 * parameter order differs from the field order. The class is Serializable, and serializing it
 * requires every value in the map to be serializable.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class DelegateTaskContent implements Serializable {
  private String id;
  private String excManName;
  private String planContentDesc;
  private String planExcDesc;
  private String planStagecompleteTime;
  private String planEsteTime;
  private String rateCurrent;
  private String planStatus;
  /**
   * Kept as one String. Nothing here splits it into separate ids or checks it against excManId.
   */
  private String task_excManIds;

  private String excManId;

  /**
   * A per-instance map that starts empty. The getter returns it live, and setAdddelegateProperty
   * replaces any value already held under the same name.
   */
  private Map<String, Object> adddelegateProperties = new HashMap<String, Object>();

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getPlanExcDesc() {
    return planExcDesc;
  }

  public void setPlanExcDesc(String planExcDesc) {
    this.planExcDesc = planExcDesc;
  }

  public String getPlanEsteTime() {
    return planEsteTime;
  }

  public void setPlanEsteTime(String planEsteTime) {
    this.planEsteTime = planEsteTime;
  }

  public String getPlanStagecompleteTime() {
    return planStagecompleteTime;
  }

  public void setPlanStagecompleteTime(String planStagecompleteTime) {
    this.planStagecompleteTime = planStagecompleteTime;
  }

  public String getPlanContentDesc() {
    return planContentDesc;
  }

  public void setPlanContentDesc(String planContentDesc) {
    this.planContentDesc = planContentDesc;

  }

  public String getExcManName() {
    return excManName;
  }

  public void setExcManName(String excManName) {
    this.excManName = excManName;
  }

  public String getRateCurrent() {
    return rateCurrent;
  }

  public void setRateCurrent(String rateCurrent) {
    this.rateCurrent = rateCurrent;
  }

  public String getPlanStatus() {
    return planStatus;
  }

  public void setPlanStatus(String planStatus) {
    this.planStatus = planStatus;
  }

  public String getTask_excManIds() {
    return task_excManIds;
  }

  public void setTask_excManIds(String task_excManIds) {
    this.task_excManIds = task_excManIds;
  }


  public Map<String, Object> getAdddelegateProperties() {
    return adddelegateProperties;
  }

  public void setAdddelegateProperty(String name, Object value) {
    this.adddelegateProperties.put(name, value);
  }

  public String getExcManId() {
    return excManId;
  }

  public void setExcManId(String excManId) {
    this.excManId = excManId;
  }

  /**
   * Leaves every String field null and the map empty.
   */
  public DelegateTaskContent() {
    super();
  }

  /**
   * The parameter order is id, planExcDesc, planEsteTime, rateCurrent, planStagecompleteTime,
   * planContentDesc, planStatus, excManName, task_excManIds, excManId. All are Strings, so swapped
   * arguments still compile and are silently stored in the wrong fields.
   */
  public DelegateTaskContent(String id, String planExcDesc, String planEsteTime, String rateCurrent, String
      planStagecompleteTime, String planContentDesc,
      String planStatus, String excManName, String task_excManIds, String excManId) {
    super();
    this.id = id;
    this.excManName = excManName;
    this.planContentDesc = planContentDesc;
    this.planExcDesc = planExcDesc;
    this.planStagecompleteTime = planStagecompleteTime;
    this.planEsteTime = planEsteTime;
    this.rateCurrent = rateCurrent;
    this.planStatus = planStatus;
    this.task_excManIds = task_excManIds;
    this.excManId = excManId;
  }

}
