package com.velvenor.managesystem.entity;

import com.velvenor.managesystem.base.BaseListEntity;

import java.io.Serializable;

/**
 * 知识公告列表（rDocKnowledgeMain/getListForMobile.ht），rows 为 KnowledgeAnnounceDetail。
 */
public class KnowledgeAnnounceList extends BaseListEntity<KnowledgeAnnounceList.KnowledgeAnnounceDetail> {

    /**
     * 一条知识公告。随 Intent 传给详情和编辑页，故可序列化；字段名与保存公告时的参数名一致。
     */
    public static class KnowledgeAnnounceDetail implements Serializable {
        private String id;
        private String docKindName;
        private String docKindCode;
        private String docKeyWords;
        private String noticeTitle;
        private String noticeBegin;
        private String noticeEnd;
        private String docContentDesc;
        private String remark;
        private String filePath;
        private String fileOriginalName;
        private String regStaffName;
        private String regStaffId;
        private String regDate;
        private String regDeptName;
        private String regDeptCode;
        private String checkStaffId;
        private String checkStaffName;
        private String checkDate;
        private String orderNo;
        private String memberCode;
        private String memberName;
        private String runId;
        private String ifRemindReader;
        private String docKnowledgeNo;
        private String dataStatus;
        private String systemIndex;
        private String readRangeName;
        private String readRangeFlag;

        public String getId() {
            return id;
        }

        public String getDocKindName() {
            return docKindName;
        }

        public String getDocKindCode() {
            return docKindCode;
        }

        public String getDocKeyWords() {
            return docKeyWords;
        }

        public String getNoticeTitle() {
            return noticeTitle;
        }

        public String getNoticeBegin() {
            return noticeBegin;
        }

        public String getNoticeEnd() {
            return noticeEnd;
        }

        public String getDocContentDesc() {
            return docContentDesc;
        }

        public String getRemark() {
            return remark;
        }

        public String getFilePath() {
            return filePath;
        }

        public String getFileOriginalName() {
            return fileOriginalName;
        }

        public String getRegStaffName() {
            return regStaffName;
        }

        public String getRegStaffId() {
            return regStaffId;
        }

        public String getRegDate() {
            return regDate;
        }

        public String getRegDeptName() {
            return regDeptName;
        }

        public String getRegDeptCode() {
            return regDeptCode;
        }

        public String getCheckStaffId() {
            return checkStaffId;
        }

        public String getCheckStaffName() {
            return checkStaffName;
        }

        public String getCheckDate() {
            return checkDate;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getMemberCode() {
            return memberCode;
        }

        public String getMemberName() {
            return memberName;
        }

        public String getRunId() {
            return runId;
        }

        public String getIfRemindReader() {
            return ifRemindReader;
        }

        public String getDocKnowledgeNo() {
            return docKnowledgeNo;
        }

        public String getDataStatus() {
            return dataStatus;
        }

        public String getSystemIndex() {
            return systemIndex;
        }

        public String getReadRangeName() {
            return readRangeName;
        }

        public String getReadRangeFlag() {
            return readRangeFlag;
        }
    }
}
