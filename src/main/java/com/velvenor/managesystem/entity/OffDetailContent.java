package com.velvenor.managesystem.entity;

/**
 * 调休申请的表单内容（getEditFormInfo.ht）：类别、关联的出差单、原因、天数和附件。
 */
public class OffDetailContent {
    private String holyKindCode;
    private String holyDesc;
    private String holyDays;
    private String btripListCode;
    private String btripListName;
    private String filePath;
    private String fileOriginalName;

    public String getHolyKindCode() {
        return holyKindCode;
    }

    public String getHolyDesc() {
        return holyDesc;
    }

    public String getHolyDays() {
        return holyDays;
    }

    public String getBtripListCode() {
        return btripListCode;
    }

    public String getBtripListName() {
        return btripListName;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFileOriginalName() {
        return fileOriginalName;
    }
}
