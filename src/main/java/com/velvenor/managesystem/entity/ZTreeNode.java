package com.velvenor.managesystem.entity;

/**
 * 树形字典（行政区划、单位类别、数据字典等）的一个节点：名称、编码（customAttrs）和附加参数。
 */
public class ZTreeNode {
    private String name;
    private String customAttrs;
    private String extParam;

    public String getName() {
        return name;
    }

    public String getCustomAttrs() {
        return customAttrs;
    }

    public String getExtParam() {
        return extParam;
    }
}
