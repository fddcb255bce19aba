package com.velvenor.managesystem.entity;

import com.velvenor.managesystem.base.BaseModel;

import java.util.List;

/**
 * Reply of rCustomerStaffList/getList_andriod.ht: {"dataList":[...]}, the staff of a customer's
 * department. dataList is null when the reply has none.
 */
public class CustomerRelationDepPerson {
    private List<DepartmentPerson> dataList;

    public List<DepartmentPerson> getDataList() {
        return dataList;
    }

    /**
     * One staff member; fields are named as rCustomerStaffList/save_andriod.ht posts them.
     */
    public static class DepartmentPerson extends BaseModel {
        private String id;
        private String staffNo;
        private String staffName;
        private String staffGender;
        private String contactNum;
        private String contactMail;
        private String dutyDescript;
        private String birthDate;
        private String homeArea;
        private String homeAddress;
        private String graduateCollege;
        private String personalHobby;
        private String visitTime;
        private String personalNeed;
        private String familyRelation;
        private String explainRemark;
        private String dataStatus;
        private String regStaffId;

        public String getId() {
            return id;
        }

        public String getStaffNo() {
            return staffNo;
        }

        public String getStaffName() {
            return staffName;
        }

        public String getStaffGender() {
            return staffGender;
        }

        public String getContactNum() {
            return contactNum;
        }

        public String getContactMail() {
            return contactMail;
        }

        public String getDutyDescript() {
            return dutyDescript;
        }

        public String getBirthDate() {
            return birthDate;
        }

        public String getHomeArea() {
            return homeArea;
        }

        public String getHomeAddress() {
            return homeAddress;
        }

        public String getGraduateCollege() {
            return graduateCollege;
        }

        public String getPersonalHobby() {
            return personalHobby;
        }

        public String getVisitTime() {
            return visitTime;
        }

        public String getPersonalNeed() {
            return personalNeed;
        }

        public String getFamilyRelation() {
            return familyRelation;
        }

        public String getExplainRemark() {
            return explainRemark;
        }

        public String getDataStatus() {
            return dataStatus;
        }

        public String getRegStaffId() {
            return regStaffId;
        }
    }
}
