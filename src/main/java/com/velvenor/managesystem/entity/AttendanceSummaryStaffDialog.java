package com.velvenor.managesystem.entity;

import java.util.ArrayList;

/**
 * Reply of the staff pickers (e.g. attendanceCheck/mobileAttendUserList.ht):
 * {"dataList":[...]}. dataList is null when the reply has none.
 */
public class AttendanceSummaryStaffDialog {
    private ArrayList<SummaryStaff> dataList;

    public ArrayList<SummaryStaff> getDataList() {
        return dataList;
    }

    /**
     * Converts the contacts of getUserOrg.ht into staff rows, so every picker list has one type.
     */
    public ArrayList<SummaryStaff> turn(ArrayList<MessageContact> contacts) {
        ArrayList<SummaryStaff> staffList = new ArrayList<SummaryStaff>();
        for (MessageContact contact : contacts) {
            SummaryStaff staff = new SummaryStaff();
            staff.id = String.valueOf(contact.getId());
            staff.name = contact.getName();
            staff.jobNo = contact.getJobNo();
            staff.deptName = contact.getDeptName();
            staff.deptCode = contact.getDeptCode();
            staffList.add(staff);
        }
        return staffList;
    }

    /**
     * One staff member: id, job number, name and department.
     */
    public static class SummaryStaff {
        private String id;
        private String jobNo;
        private String name;
        private String deptCode;
        private String deptName;

        public String getId() {
            return id;
        }

        public String getJobNo() {
            return jobNo;
        }

        public String getName() {
            return name;
        }

        public String getDeptCode() {
            return deptCode;
        }

        public String getDeptName() {
            return deptName;
        }
    }
}
