package com.velvenor.managesystem.entity;

import com.velvenor.managesystem.base.BaseEntity;
import com.velvenor.managesystem.base.BaseModel;

/**
 * Reply of rAttendPayHolySub/getDatagridList.ht: the comp-time (usable exchange) records.
 */
public class CheckedOffList extends BaseEntity<CheckedOffList.ListContent> {

    /**
     * One comp-time record; fields are named as the usableExchange form posts them.
     */
    public static class ListContent extends BaseModel {
        private String holyDesc;
        private String holyDays;
        private String btripListName;
        private String btripListCode;
        private String holyKindCode;
        private String staffName;
        private String fileOriginalName;
        private String filePath;
        private String regDate;

        public String getHolyDesc() {
            return holyDesc;
        }

        public String getHolyDays() {
            return holyDays;
        }

        public String getBtripListName() {
            return btripListName;
        }

        public String getBtripListCode() {
            return btripListCode;
        }

        public String getHolyKindCode() {
            return holyKindCode;
        }

        public String getStaffName() {
            return staffName;
        }

        public String getFileOriginalName() {
            return fileOriginalName;
        }

        public String getFilePath() {
            return filePath;
        }

        public String getRegDate() {
            return regDate;
        }
    }
}
