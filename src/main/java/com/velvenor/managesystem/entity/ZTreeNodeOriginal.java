package com.velvenor.managesystem.entity;

import com.velvenor.managesystem.base.BaseListEntity;

/**
 * 说明：ztree所用的数据列表
*/
public class ZTreeNodeOriginal extends BaseListEntity<ZTreeNode> {

}
