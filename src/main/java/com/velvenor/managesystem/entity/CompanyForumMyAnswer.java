package com.velvenor.managesystem.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我在论坛中的回复列表，数据在 data 中。
 */
public class CompanyForumMyAnswer {
    private List<MyAnswerDetail> data = new ArrayList<MyAnswerDetail>();

    public List<MyAnswerDetail> getData() {
        return data;
    }

    /**
     * 我的一条回复；mainId 为所属主题的 id。
     */
    public static class MyAnswerDetail {
        private String mainId;
        private String discussContents;
        private String regDate;

        public String getMainId() {
            return mainId;
        }

        public String getDiscussContents() {
            return discussContents;
        }

        public String getRegDate() {
            return regDate;
        }
    }
}
