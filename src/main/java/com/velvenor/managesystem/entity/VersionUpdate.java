package com.velvenor.managesystem.entity;

import com.velvenor.managesystem.base.BaseModel;

/**
 * The latest app version on the server: versionCode is compared with the installed one; id
 * names the apk to download, totalByte its size for the progress.
 */
public class VersionUpdate extends BaseModel {
    private String id;
    private String apkName;
    private String whatsNew;
    private long totalByte;
    private int versionCode;

    public String getId() {
        return id;
    }

    public String getApkName() {
        return apkName;
    }

    public String getWhatsNew() {
        return whatsNew;
    }

    public long getTotalByte() {
        return totalByte;
    }

    public int getVersionCode() {
        return versionCode;
    }
}
