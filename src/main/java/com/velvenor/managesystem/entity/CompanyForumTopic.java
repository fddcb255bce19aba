package com.velvenor.managesystem.entity;

import com.velvenor.managesystem.base.BaseListEntity;

import java.io.Serializable;

/**
 * 企业论坛主题列表（oEnterpriseforumMain/getList.ht），rows 为 actualObject，total 为总条数的文本。
 */
public class CompanyForumTopic extends BaseListEntity<CompanyForumTopic.actualObject> {

    /**
     * 一个论坛主题。编辑时整个对象经 Gson 转成参数提交，故字段名与保存时的参数名一致。
     */
    public static class actualObject implements Serializable {
        private String id;
        private String topicTitle;
        private String topicContents;
        private String topicKindCode;
        private String topicKindName;
        private String ifDisPlay;
        private String regStaffName;
        private String regDate;
        private String picture;
        private String topicPicA;
        private String topicPicB;
        private String topicPicC;
        private String topicPicD;
        private String topicFile;
        private String discussCount;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTopicTitle() {
            return topicTitle;
        }

        public void setTopicTitle(String topicTitle) {
            this.topicTitle = topicTitle;
        }

        public String getTopicContents() {
            return topicContents;
        }

        public void setTopicContents(String topicContents) {
            this.topicContents = topicContents;
        }

        public String getTopicKindCode() {
            return topicKindCode;
        }

        public void setTopicKindCode(String topicKindCode) {
            this.topicKindCode = topicKindCode;
        }

        public String getTopicKindName() {
            return topicKindName;
        }

        public void setTopicKindName(String topicKindName) {
            this.topicKindName = topicKindName;
        }

        public String getIfDisPlay() {
            return ifDisPlay;
        }

        public void setIfDisPlay(String ifDisPlay) {
            this.ifDisPlay = ifDisPlay;
        }

        public String getRegStaffName() {
            return regStaffName;
        }

        public String getRegDate() {
            return regDate;
        }

        public String getPicture() {
            return picture;
        }

        public String getTopicPicA() {
            return topicPicA;
        }

        public String getTopicPicB() {
            return topicPicB;
        }

        public String getTopicPicC() {
            return topicPicC;
        }

        public String getTopicPicD() {
            return topicPicD;
        }

        public String getTopicFile() {
            return topicFile;
        }

        public String getDiscussCount() {
            return discussCount;
        }
    }
}
