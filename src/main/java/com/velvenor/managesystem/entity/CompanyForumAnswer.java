package com.velvenor.managesystem.entity;

import com.velvenor.managesystem.base.BaseListEntity;

import java.io.Serializable;

/**
 * 论坛主题的回复列表（oEnterpriseforumSub/getList.ht），rows 为 actualObject。
 */
public class CompanyForumAnswer extends BaseListEntity<CompanyForumAnswer.actualObject> {

    /**
     * 一条回复及回复人的资料。pid 为被回复的那条回复的 id，直接回复主题时为 null。
     */
    public static class actualObject implements Serializable {
        private String id;
        private String pid;
        private String discussContents;
        private String regStaffName;
        private String regDate;
        private String picture;
        private String mobile;
        private String deptName;
        private String email;

        public String getId() {
            return id;
        }

        public String getPid() {
            return pid;
        }

        public String getDiscussContents() {
            return discussContents;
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

        public String getMobile() {
            return mobile;
        }

        public String getDeptName() {
            return deptName;
        }

        public String getEmail() {
            return email;
        }
    }
}
