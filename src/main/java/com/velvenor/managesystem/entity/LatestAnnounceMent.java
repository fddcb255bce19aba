package com.velvenor.managesystem.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 最新公告列表（mobilePublicNoticeList.ht），数据在 dataList 中。
 */
public class LatestAnnounceMent {
    private List<AnnounceMentDetail> dataList = new ArrayList<AnnounceMentDetail>();

    public List<AnnounceMentDetail> getDataList() {
        return dataList;
    }

    /**
     * 一条公告：标题、发布人、发布日期、HTML 内容和附件。随 Intent 传给详情页。
     */
    public static class AnnounceMentDetail implements Serializable {
        private String title;
        private String publishMan;
        private String publishDate;
        private String content;
        private String filePath;
        private String fileOriginalName;

        public String getTitle() {
            return title;
        }

        public String getPublishMan() {
            return publishMan;
        }

        public String getPublishDate() {
            return publishDate;
        }

        public String getContent() {
            return content;
        }

        public String getFilePath() {
            return filePath;
        }

        public String getFileOriginalName() {
            return fileOriginalName;
        }
    }
}
