/*
 * Binds BaseEntity to RProjectListMain and adds no members of its own.
 */
package com.velvenor.managesystem.entity;

import com.velvenor.managesystem.base.BaseEntity;

public class ProjectOriginal extends BaseEntity<RProjectListMain> {
}
