package com.velvenor.managesystem.entity;

import com.velvenor.managesystem.base.BaseEntity;
import com.velvenor.managesystem.base.BaseModel;

/**
 * List reply of the delivery records.
 */
public class DeliveryLProductsist extends BaseEntity<DeliveryLProductsist.DeliveryDetail> {

    /**
     * One delivery record; fields are named as the delivery save form posts them.
     */
    public static class DeliveryDetail extends BaseModel {
        private String id;
        private String dataStatus;
        private String runId;
        private String moutbillId;
        private String moutbillName;
        private String contractName;
        private String customerId;
        private String customerName;
        private String distributionStaffName;
        private String mainGoods;
        private String distributionAddress;
        private String distributionLog;
        private String ifThirdlogistics;
        private String distributionCost;
        private String ifPay;
        private String logisticsCompany;
        private String logisticsNumber;
        private String regStaffId;
        private String regStaffName;

        public String getId() {
            return id;
        }

        public String getDataStatus() {
            return dataStatus;
        }

        public String getRunId() {
            return runId;
        }

        public String getMoutbillId() {
            return moutbillId;
        }

        public String getMoutbillName() {
            return moutbillName;
        }

        public String getContractName() {
            return contractName;
        }

        public String getCustomerId() {
            return customerId;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getDistributionStaffName() {
            return distributionStaffName;
        }

        public String getMainGoods() {
            return mainGoods;
        }

        public String getDistributionAddress() {
            return distributionAddress;
        }

        public String getDistributionLog() {
            return distributionLog;
        }

        public String getIfThirdlogistics() {
            return ifThirdlogistics;
        }

        public String getDistributionCost() {
            return distributionCost;
        }

        public String getIfPay() {
            return ifPay;
        }

        public String getLogisticsCompany() {
            return logisticsCompany;
        }

        public String getLogisticsNumber() {
            return logisticsNumber;
        }

        public String getRegStaffId() {
            return regStaffId;
        }

        public String getRegStaffName() {
            return regStaffName;
        }
    }
}
