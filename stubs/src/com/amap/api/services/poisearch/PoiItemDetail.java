/*
 * Stand-in for the AMap search SDK (com.amap.api:search), which needs the maker's servers, a key
 * and a device: called members only. The answer of a POI detail search, which the app never
 * starts; only named as a listener parameter.
 */
package com.amap.api.services.poisearch;

public class PoiItemDetail {
}
