package com.velvenor.managesystem.entity;

import com.velvenor.managesystem.base.BaseModel;

import java.util.List;

/**
 * Reply of rCustomerOrgList/getList_andriod.ht: {"dataList":[...]}, the key departments of a
 * customer. dataList is null when the reply has none.
 */
public class CustomerRelationKeyDepartment {
    private List<DepartMentList> dataList;

    public List<DepartMentList> getDataList() {
        return dataList;
    }

    /**
     * One department of a customer; pid is its parent (a department or the customer).
     */
    public static class DepartMentList extends BaseModel {
        private String id;
        private String pid;
        private String pname;
        private String orgName;
        private String orgCode;
        private String managerId;
        private String managerName;
        private String directorId;
        private String directorName;
        private String dataStatus;
        private String customerId;
        private String customerName;
        private String dutyDescript;
        private String regStaffId;
        private String regDate;

        public String getId() {
            return id;
        }

        public String getPid() {
            return pid;
        }

        public String getPname() {
            return pname;
        }

        public String getOrgName() {
            return orgName;
        }

        public String getOrgCode() {
            return orgCode;
        }

        public String getManagerId() {
            return managerId;
        }

        public String getManagerName() {
            return managerName;
        }

        public String getDirectorId() {
            return directorId;
        }

        public String getDirectorName() {
            return directorName;
        }

        public String getDataStatus() {
            return dataStatus;
        }

        public String getCustomerId() {
            return customerId;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getDutyDescript() {
            return dutyDescript;
        }

        public String getRegStaffId() {
            return regStaffId;
        }

        public String getRegDate() {
            return regDate;
        }
    }
}
