package com.velvenor.managesystem.base;

/**
 * List reply of the same shape as BaseEntity (result, message, total, rows); kept as its own name
 * for the list entities that extend it.
 */
public class BaseListEntity<T> extends BaseEntity<T> {
}
