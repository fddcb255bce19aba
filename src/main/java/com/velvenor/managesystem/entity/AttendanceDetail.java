package com.velvenor.managesystem.entity;

/**
 * One attendance check record of getList_andriod.ht; the fields are named as save_andriod.ht
 * posts them (location, latitude, longitude, checkType, remark), plus who and when.
 */
public class AttendanceDetail {
    private String id;
    private String jobNo;
    private String staffName;
    private String checkTime;
    private String checkType;
    private String location;
    private String latitude;
    private String longitude;
    private String remark;

    public String getId() {
        return id;
    }

    public String getJobNo() {
        return jobNo;
    }

    public String getStaffName() {
        return staffName;
    }

    public String getCheckTime() {
        return checkTime;
    }

    public String getCheckType() {
        return checkType;
    }

    public String getLocation() {
        return location;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getRemark() {
        return remark;
    }
}
