package com.velvenor.managesystem.entity;

/**
 * 奖惩类别字典的一个节点：名称和编码（customAttrs）。
 */
public class ScoreType {
    private String name;
    private String customAttrs;

    public String getName() {
        return name;
    }

    public String getCustomAttrs() {
        return customAttrs;
    }
}
