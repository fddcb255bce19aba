package com.velvenor.managesystem.entity;

import com.velvenor.managesystem.base.BaseListEntity;

import java.io.Serializable;

/**
 * 应收应付统计（queryStaticForMobile.ht），rows 为 GatherPayCount。
 */
public class ShouldGatherPayCount extends BaseListEntity<ShouldGatherPayCount.GatherPayCount> {

    /**
     * 一行统计：按签约人、客户或合同类别汇总的金额，均按文本保存；随 Intent 传给详情页。
     */
    public static class GatherPayCount implements Serializable {
        private String otherHelp;
        private String partName;
        private String contractKindName;
        private String contractAmount;
        private String makedContractAmount;
        private String residualContractAmount;
        private String makedInvoiceAmount;
        private String residualInvoiceAmount;

        public String getOtherHelp() {
            return otherHelp;
        }

        public String getPartName() {
            return partName;
        }

        public String getContractKindName() {
            return contractKindName;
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
