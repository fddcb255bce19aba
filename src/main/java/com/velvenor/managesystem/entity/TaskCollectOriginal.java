/*
 * Binds BaseEntity to TaskCollect as its type argument and adds no members of its own.
 */
package com.velvenor.managesystem.entity;

import com.velvenor.managesystem.base.BaseEntity;

public class TaskCollectOriginal extends BaseEntity<TaskCollect> {

}
