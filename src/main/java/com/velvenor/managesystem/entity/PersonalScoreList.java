package com.velvenor.managesystem.entity;

import com.velvenor.managesystem.base.BaseListEntity;

import java.io.Serializable;

/**
 * 奖惩记录列表（rDyrewardValueList/getList.ht），rows 为 PersonalScoreContent。
 */
public class PersonalScoreList extends BaseListEntity<PersonalScoreList.PersonalScoreContent> {

    /**
     * 一条奖惩记录。分值都按文本保存；字段名与登记时提交的参数名一致。随 Intent 传给详情页。
     */
    public static class PersonalScoreContent implements Serializable {
        private String id;
        private String inStaffName;
        private String inOrgName;
        private String payStaffName;
        private String payOrgName;
        private String keypositionName;
        private String rewardKindName;
        private String rewardKindCode;
        private String rewValue;
        private String punValue;
        private String rewardCom;
        private String remark;
        private String dataStatus;
        private String regStaffName;
        private String regDate;
        private String checkStaffName;
        private String checkDate;
        private String maxLimitScore;

        public String getId() {
            return id;
        }

        public String getInStaffName() {
            return inStaffName;
        }

        public String getInOrgName() {
            return inOrgName;
        }

        public String getPayStaffName() {
            return payStaffName;
        }

        public String getPayOrgName() {
            return payOrgName;
        }

        public String getKeypositionName() {
            return keypositionName;
        }

        public String getRewardKindName() {
            return rewardKindName;
        }

        public String getRewardKindCode() {
            return rewardKindCode;
        }

        public String getRewValue() {
            return rewValue;
        }

        public String getPunValue() {
            return punValue;
        }

        public String getRewardCom() {
            return rewardCom;
        }

        public String getRemark() {
            return remark;
        }

        public String getDataStatus() {
            return dataStatus;
        }

        public String getRegStaffName() {
            return regStaffName;
        }

        public String getRegDate() {
            return regDate;
        }

        public String getCheckStaffName() {
            return checkStaffName;
        }

        public String getCheckDate() {
            return checkDate;
        }

        public String getMaxLimitScore() {
            return maxLimitScore;
        }
    }
}
