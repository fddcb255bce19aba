package com.velvenor.managesystem.entity;

import com.velvenor.managesystem.base.BaseEntity;
import com.velvenor.managesystem.base.BaseModel;

/**
 * Reply of rCustomerMain/getList_andriod.ht: the customers.
 */
public class CustomerMainOriginal extends BaseEntity<CustomerMainOriginal.rCustomerMain> {

    /**
     * One customer; fields are named as rCustomerMain/save_andriod.ht posts them. An inner
     * class: a blank one is made as new CustomerMainOriginal().new rCustomerMain().
     */
    public class rCustomerMain extends BaseModel {
        private String id;
        private String customerName;
        private String districtDesc;
        private String districtCode;
        private String mainBusiness;
        private String contactNum;
        private String contactManNames;
        private String customerKindCode;
        private String customerKindName;
        private String chargeManIds = "";
        private String chargeManNames = "";
        private String dataStatus;
        private String regStaffId;

        public String getId() {
            return id;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getDistrictDesc() {
            return districtDesc;
        }

        public String getDistrictCode() {
            return districtCode;
        }

        public String getMainBusiness() {
            return mainBusiness;
        }

        public String getContactNum() {
            return contactNum;
        }

        public String getContactManNames() {
            return contactManNames;
        }

        public String getCustomerKindCode() {
            return customerKindCode;
        }

        public String getCustomerKindName() {
            return customerKindName;
        }

        public String getChargeManIds() {
            return chargeManIds;
        }

        public String getChargeManNames() {
            return chargeManNames;
        }

        public String getDataStatus() {
            return dataStatus;
        }

        public String getRegStaffId() {
            return regStaffId;
        }
    }
}
