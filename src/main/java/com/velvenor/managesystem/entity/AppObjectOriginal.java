/*
 * Specializes BaseEntity for DictionaryTreeContent, adding no fields or methods.
 */
package com.velvenor.managesystem.entity;

import com.velvenor.managesystem.base.BaseEntity;

public class AppObjectOriginal extends BaseEntity<DictionaryTreeContent> {

}
