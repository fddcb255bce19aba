/*
 * Models a paged list of score-type settings: an int total alongside a list of rows. Each row is a
 * ScoreTypeContent holding one entry's limits, factor, reward kind, applicable organisations, and
 * registration and check records. The outer pair and the nested class are plain holders whose
 * accessors only read or write one field each, so counting, ordering and checking of rows happen
 * elsewhere.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;
import java.util.List;

public class StaffscoreTypeContent {
/**
 * Defaults to 0 and is set independently of rows, so nothing here keeps it equal to the size of
 * rows.
 */
private int total ;

    public void setTotal(int total) {
        this.total = total;
    }

    public void setRows(List<ScoreTypeContent> rows) {
        this.rows = rows;
    }

    /**
     * Declared after its accessors and null until setRows is called, unlike total, which starts at
     * 0.
     */
    private List<ScoreTypeContent> rows ;

    public int getTotal() {
        return total;
    }

    public List<ScoreTypeContent> getRows() {
        return rows;
    }

    /**
     * StaffscoreType获取配置信息返回数据
     */
    public static class ScoreTypeContent implements Serializable {

        /**
         * ScoreTypeContent is static, so its instances can be created without an outer
         * StaffscoreTypeContent. The limits are held as strings, and nothing here checks that they
         * are numeric or that minLimitScore does not exceed maxLimitScore.
         */
        private String minLimitScore;

        public String getMinLimitScore() {
            return minLimitScore;
        }

        public void setMinLimitScore(String minLimitScore) {
            this.minLimitScore = minLimitScore;
        }

        public String getScoreFactor() {
            return scoreFactor;
        }

        public void setScoreFactor(String scoreFactor) {
            this.scoreFactor = scoreFactor;
        }

        /**
         * scoreFactor is also kept as text, so any arithmetic with it or with the limits first
         * needs parsing by the caller.
         */
        private String scoreFactor;
        private String memberCode;
        private String createtime;
        /**
         * The only non-String field in this class: an int that reads 0 when never set, while the
         * String fields read null.
         */
        private int orderNo;
        /**
         * appOrgCodes and appOrgNames are single strings set separately; nothing here splits them
         * or keeps a code matched to its name.
         */
        private  String appOrgCodes;
        private  String regDate;
        private  String memberName;
        private  String dataStatus;
        private  String remark;
        private  String regStaffId;
        /**
         * rewardKindName and rewardKindCode are separate strings, so setting one does not update
         * the other.
         */
        private  String rewardKindName;
        /**
         * checkDate, checkStaffId and checkStaffName are set one by one, as are regStaffId and
         * regStaffName, so a partly filled check or registration record is possible.
         */
        private  String checkDate;
        private  String rewardKindCode;
        private  String createBy;
        private  String updateBy;
        private  String maxLimitScore;
        private  String rewardContent;
        private  String id;
        private  String checkStaffId;
        private  String updatetime;
        private  String appOrgNames;
        private  String rewardStdCom;
        private  String checkStaffName;
        private  String regStaffName;

        /**
         * These setters are grouped apart from the getters. Each assigns its argument unchanged,
         * with no trimming, null check or copy.
         */
        public void setMemberCode(String memberCode) {
            this.memberCode = memberCode;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public void setOrderNo(int orderNo) {
            this.orderNo = orderNo;
        }

        public void setAppOrgCodes(String appOrgCodes) {
            this.appOrgCodes = appOrgCodes;
        }

        public void setRegDate(String regDate) {
            this.regDate = regDate;
        }

        public void setMemberName(String memberName) {
            this.memberName = memberName;
        }

        public void setDataStatus(String dataStatus) {
            this.dataStatus = dataStatus;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setRegStaffId(String regStaffId) {
            this.regStaffId = regStaffId;
        }

        public void setRewardKindName(String rewardKindName) {
            this.rewardKindName = rewardKindName;
        }

        public void setCheckDate(String checkDate) {
            this.checkDate = checkDate;
        }

        public void setRewardKindCode(String rewardKindCode) {
            this.rewardKindCode = rewardKindCode;
        }

        public void setCreateBy(String createBy) {
            this.createBy = createBy;
        }

        public void setUpdateBy(String updateBy) {
            this.updateBy = updateBy;
        }

        public void setMaxLimitScore(String maxLimitScore) {
            this.maxLimitScore = maxLimitScore;
        }

        public void setRewardContent(String rewardContent) {
            this.rewardContent = rewardContent;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setCheckStaffId(String checkStaffId) {
            this.checkStaffId = checkStaffId;
        }

        public void setUpdatetime(String updatetime) {
            this.updatetime = updatetime;
        }

        public void setAppOrgNames(String appOrgNames) {
            this.appOrgNames = appOrgNames;
        }

        public void setRewardStdCom(String rewardStdCom) {
            this.rewardStdCom = rewardStdCom;
        }

        public void setCheckStaffName(String checkStaffName) {
            this.checkStaffName = checkStaffName;
        }

        public void setRegStaffName(String regStaffName) {
            this.regStaffName = regStaffName;
        }

        /**
         * Getters return the stored values as they are, including null for any String field that
         * was never set.
         */
        public String getMemberCode() {
            return memberCode;
        }

        public String getCreatetime() {
            return createtime;
        }

        public int getOrderNo() {
            return orderNo;
        }

        public String getAppOrgCodes() {
            return appOrgCodes;
        }

        public String getRegDate() {
            return regDate;
        }

        public String getMemberName() {
            return memberName;
        }

        public String getDataStatus() {
            return dataStatus;
        }

        public String getRemark() {
            return remark;
        }

        public String getRegStaffId() {
            return regStaffId;
        }

        public String getRewardKindName() {
            return rewardKindName;
        }

        public String getCheckDate() {
            return checkDate;
        }

        public String getRewardKindCode() {
            return rewardKindCode;
        }

        public String getCreateBy() {
            return createBy;
        }

        public String getUpdateBy() {
            return updateBy;
        }

        public String getMaxLimitScore() {
            return maxLimitScore;
        }

        public String getRewardContent() {
            return rewardContent;
        }

        public String getId() {
            return id;
        }

        public String getCheckStaffId() {
            return checkStaffId;
        }

        public String getUpdatetime() {
            return updatetime;
        }

        public String getAppOrgNames() {
            return appOrgNames;
        }

        public String getRewardStdCom() {
            return rewardStdCom;
        }

        public String getCheckStaffName() {
            return checkStaffName;
        }

        public String getRegStaffName() {
            return regStaffName;
        }
    }
}
