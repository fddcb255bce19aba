package com.velvenor.managesystem.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 公告类别树（getKnowledgeKindTree.ht），节点在 knowledgeKindList 中。
 */
public class PublishKnowledgeType {
    private List<KnowLedgeTypeDetail> knowledgeKindList = new ArrayList<KnowLedgeTypeDetail>();

    public List<KnowLedgeTypeDetail> getKnowledgeKindList() {
        return knowledgeKindList;
    }

    /**
     * 一个类别节点：名称和类别编码（customAttrs）。
     */
    public static class KnowLedgeTypeDetail {
        private String name;
        private String customAttrs;

        public String getName() {
            return name;
        }

        public String getCustomAttrs() {
            return customAttrs;
        }
    }
}
