package com.velvenor.managesystem.entity;

import com.velvenor.managesystem.base.BaseListEntity;

import java.io.Serializable;

/**
 * 应收、应付合同列表（queryContractOrderForMobile.ht），rows 为 GatheringDetail。
 */
public class ShouldGathPayList extends BaseListEntity<ShouldGathPayList.GatheringDetail> {

    /**
     * 一份应收或应付合同。金额都按文本保存；随 Intent 传给详情页。
     */
    public static class GatheringDetail implements Serializable {
        private String regDate;
        private String partName;
        private String contractKindName;
        private String contractName;
        private String contractCode;
        private String contractAmount;
        private String makedContractAmount;
        private String residualContractAmount;
        private String makedInvoiceAmount;
        private String residualInvoiceAmount;

        public String getRegDate() {
            return regDate;
        }

        public String getPartName() {
            return partName;
        }

        public String getContractKindName() {
            return contractKindName;
        }

        public String getContractName() {
            return contractName;
        }

        public String getContractCode() {
            return contractCode;
        }

        public String getContractAmount() {
            return contractAmount;
        }

        public String getMakedContractAmount() {
            return makedContractAmount;
        }

        public String getResidualContractAmount() {
            return residualContractAmount;
        }

        public String getMakedInvoiceAmount() {
            return makedInvoiceAmount;
        }

        public String getResidualInvoiceAmount() {
            return residualInvoiceAmount;
        }
    }
}
