/*
 * Holds ledger rows. ProductLedgerOriginal adds nothing of its own and passes its inner
 * ProductLedgerContent type to BaseListEntity as the element type, so whatever list handling that
 * base class does applies to rows of this shape. ProductLedgerContent is a bean of 58 String
 * fields, each with exactly one getter and one setter that read or write it directly. No value is
 * computed, parsed, checked or defaulted. Dates, prices, rates, flags and statuses all travel as
 * text, and every field stays null until something sets it.
 */
package com.velvenor.managesystem.entity;

import com.velvenor.managesystem.base.BaseListEntity;

import java.io.Serializable;

/**
 * The type argument ProductLedgerOriginal.ProductLedgerContent is the only thing this subclass
 * supplies; it links the base class's list behaviour to the row bean declared inside it.
 */
public class ProductLedgerOriginal extends BaseListEntity<ProductLedgerOriginal.ProductLedgerContent> {

    /**
     * This class is declared without static, so each instance holds an implicit reference to an
     * enclosing ProductLedgerOriginal. Plain Java code must create one with outer.new
     * ProductLedgerContent(), not with a bare new.
     */
    public class ProductLedgerContent implements Serializable {

        /**
         * Every getter returns the stored reference unchanged, or null if its setter was never
         * called. No getter trims, formats or supplies a fallback, so callers must handle null
         * themselves.
         */
        public String getBomcheckDate() {
            return this.bomcheckDate;
        }

        /**
         * bomcheckStaffId and bomcheckStaffName are separate fields with nothing tying them
         * together. Code that changes the staff id must also set the name, or the two will
         * describe different people.
         */
        public String getBomcheckStaffId() {
            return this.bomcheckStaffId;
        }

        public String getBomcheckStaffName() {
            return this.bomcheckStaffName;
        }

        public String getBomdataStatus() {
            return this.bomdataStatus;
        }

        public String getBomregDate() {
            return this.bomregDate;
        }

        public String getBomregStaffId() {
            return this.bomregStaffId;
        }

        public String getBomregStaffName() {
            return this.bomregStaffName;
        }

        /**
         * checkDate, checkStaffId and checkStaffName mirror the bomcheck trio but are stored
         * separately. Setting one group never touches the other.
         */
        public String getCheckDate() {
            return this.checkDate;
        }

        public String getCheckStaffId() {
            return this.checkStaffId;
        }

        public String getCheckStaffName() {
            return this.checkStaffName;
        }

        /**
         * The audit values createBy, createtime, updateBy and updatetime are plain strings too.
         * Nothing in this class stamps a time or user when a setter runs, so the caller has to
         * fill them.
         */
        public String getCreateBy() {
            return this.createBy;
        }

        public String getCreatetime() {
            return this.createtime;
        }

        public String getCustomerName() {
            return this.customerName;
        }

        /**
         * dataStatus and bomdataStatus are independent values. The class defines no allowed codes,
         * so any string, including an empty one, is accepted and returned as given.
         */
        public String getDataStatus() {
            return this.dataStatus;
        }

        public String getFigName() {
            return this.figName;
        }

        public String getFinishDate() {
            return this.finishDate;
        }

        public String getFixAheadtime() {
            return this.fixAheadtime;
        }

        /**
         * id is the row's own key and is kept apart from orderNo, materialCode and
         * materialSelfCode. None of these is derived from or compared with another here.
         */
        public String getId() {
            return this.id;
        }

        /**
         * ifInstore is a String, not a boolean, so whatever flag values callers use must be
         * compared as text; a null here is not the same as a false-like value.
         */
        public String getIfInstore() {
            return this.ifInstore;
        }

        public String getMainFunctionDesc() {
            return this.mainFunctionDesc;
        }

        public String getMaterialCode() {
            return this.materialCode;
        }

        public String getMaterialKindCode() {
            return this.materialKindCode;
        }

        public String getMaterialKindCom() {
            return this.materialKindCom;
        }

        public String getMaterialPropCode() {
            return this.materialPropCode;
        }

        public String getMaterialSelfCode() {
            return this.materialSelfCode;
        }

        /**
         * materialTwodimensionCode and twodimensionCodeRemark are stored independently, and no
         * link between a code and its remark is enforced.
         */
        public String getMaterialTwodimensionCode() {
            return this.materialTwodimensionCode;
        }

        public String getMaterialWebsite() {
            return this.materialWebsite;
        }

        public String getMemberCode() {
            return this.memberCode;
        }

        public String getMemberName() {
            return this.memberName;
        }

        public String getMfactoryId() {
            return this.mfactoryId;
        }

        public String getMfactoryName() {
            return this.mfactoryName;
        }

        public String getMlogunit() {
            return this.mlogunit;
        }

        public String getMtype() {
            return this.mtype;
        }

        public String getMunit() {
            return this.munit;
        }

        public String getOrderNo() {
            return this.orderNo;
        }

        /**
         * passRate, proCost, priceRange and the two price fields hold text. Any arithmetic needs
         * parsing first, and an empty or non-numeric value fails in the caller's parse, not here.
         */
        public String getPassRate() {
            return this.passRate;
        }

        public String getPriceRange() {
            return this.priceRange;
        }

        public String getProCost() {
            return this.proCost;
        }

        public String getProcName() {
            return this.procName;
        }

        public String getProductImage() {
            return this.productImage;
        }

        public String getProductKindCode() {
            return this.productKindCode;
        }

        public String getProductKindName() {
            return this.productKindName;
        }

        public String getProductName() {
            return this.productName;
        }

        /**
         * purchasePrice and salePrice are kept exactly as given. No margin is computed: with "80"
         * and "100" the caller must parse both to get the difference of 20.
         */
        public String getPurchasePrice() {
            return this.purchasePrice;
        }

        /**
         * regDate, like every date field here, is unparsed text. Sorting rows by it as strings
         * works only if every writer uses one fixed-width format, because text comparison ranks
         * "9" after "10".
         */
        public String getRegDate() {
            return this.regDate;
        }

        public String getRegStaffId() {
            return this.regStaffId;
        }

        public String getRegStaffName() {
            return this.regStaffName;
        }

        public String getRemark() {
            return this.remark;
        }

        public String getResearchDeptCode() {
            return this.researchDeptCode;
        }

        public String getResearchDeptName() {
            return this.researchDeptName;
        }

        public String getSaleAddress() {
            return this.saleAddress;
        }

        public String getSaleCondition() {
            return this.saleCondition;
        }

        public String getSalePrice() {
            return this.salePrice;
        }

        public String getTargetCustomer() {
            return this.targetCustomer;
        }

        public String getTwodimensionCodeRemark() {
            return this.twodimensionCodeRemark;
        }

        public String getUpdateBy() {
            return this.updateBy;
        }

        public String getUpdatetime() {
            return this.updatetime;
        }

        /**
         * fixAheadtime and varAheadtime are separate strings with no unit recorded beside them, so
         * the meaning of a value such as "3" depends entirely on the code that wrote it.
         */
        public String getVarAheadtime() {
            return this.varAheadtime;
        }

        /**
         * Every setter stores the argument reference as given, with no null check, trimming or
         * change notice. Passing null clears the field, and passing an empty string keeps it empty
         * rather than null.
         */
        public void setBomcheckDate(String bomcheckDate) {
            this.bomcheckDate = bomcheckDate;
        }

        public void setBomcheckStaffId(String bomcheckStaffId) {
            this.bomcheckStaffId = bomcheckStaffId;
        }

        public void setBomcheckStaffName(String bomcheckStaffName) {
            this.bomcheckStaffName = bomcheckStaffName;
        }

        public void setBomdataStatus(String bomdataStatus) {
            this.bomdataStatus = bomdataStatus;
        }

        public void setBomregDate(String bomregDate) {
            this.bomregDate = bomregDate;
        }

        public void setBomregStaffId(String bomregStaffId) {
            this.bomregStaffId = bomregStaffId;
        }

        public void setBomregStaffName(String bomregStaffName) {
            this.bomregStaffName = bomregStaffName;
        }

        public void setCheckDate(String checkDate) {
            this.checkDate = checkDate;
        }

        public void setCheckStaffId(String checkStaffId) {
            this.checkStaffId = checkStaffId;
        }

        public void setCheckStaffName(String checkStaffName) {
            this.checkStaffName = checkStaffName;
        }

        public void setCreateBy(String createBy) {
            this.createBy = createBy;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public void setDataStatus(String dataStatus) {
            this.dataStatus = dataStatus;
        }

        public void setFigName(String figName) {
            this.figName = figName;
        }

        public void setFinishDate(String finishDate) {
            this.finishDate = finishDate;
        }

        public void setFixAheadtime(String fixAheadtime) {
            this.fixAheadtime = fixAheadtime;
        }

        /**
         * setId can replace the key at any time. Nothing here makes id fixed once assigned, so
         * code that uses it as a map key must not change it afterwards.
         */
        public void setId(String id) {
            this.id = id;
        }

        public void setIfInstore(String ifInstore) {
            this.ifInstore = ifInstore;
        }

        public void setMainFunctionDesc(String mainFunctionDesc) {
            this.mainFunctionDesc = mainFunctionDesc;
        }

        public void setMaterialCode(String materialCode) {
            this.materialCode = materialCode;
        }

        public void setMaterialKindCode(String materialKindCode) {
            this.materialKindCode = materialKindCode;
        }

        public void setMaterialKindCom(String materialKindCom) {
            this.materialKindCom = materialKindCom;
        }

        public void setMaterialPropCode(String materialPropCode) {
            this.materialPropCode = materialPropCode;
        }

        public void setMaterialSelfCode(String materialSelfCode) {
            this.materialSelfCode = materialSelfCode;
        }

        public void setMaterialTwodimensionCode(String materialTwodimensionCode) {
            this.materialTwodimensionCode = materialTwodimensionCode;
        }

        public void setMaterialWebsite(String materialWebsite) {
            this.materialWebsite = materialWebsite;
        }

        public void setMemberCode(String memberCode) {
            this.memberCode = memberCode;
        }

        public void setMemberName(String memberName) {
            this.memberName = memberName;
        }

        public void setMfactoryId(String mfactoryId) {
            this.mfactoryId = mfactoryId;
        }

        public void setMfactoryName(String mfactoryName) {
            this.mfactoryName = mfactoryName;
        }

        public void setMlogunit(String mlogunit) {
            this.mlogunit = mlogunit;
        }

        public void setMtype(String mtype) {
            this.mtype = mtype;
        }

        public void setMunit(String munit) {
            this.munit = munit;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setPassRate(String passRate) {
            this.passRate = passRate;
        }

        public void setPriceRange(String priceRange) {
            this.priceRange = priceRange;
        }

        public void setProCost(String proCost) {
            this.proCost = proCost;
        }

        public void setProcName(String procName) {
            this.procName = procName;
        }

        public void setProductImage(String productImage) {
            this.productImage = productImage;
        }

        public void setProductKindCode(String productKindCode) {
            this.productKindCode = productKindCode;
        }

        public void setProductKindName(String productKindName) {
            this.productKindName = productKindName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        /**
         * Setting purchasePrice leaves salePrice and proCost untouched; the fields are never kept
         * in step with each other.
         */
        public void setPurchasePrice(String purchasePrice) {
            this.purchasePrice = purchasePrice;
        }

        public void setRegDate(String regDate) {
            this.regDate = regDate;
        }

        public void setRegStaffId(String regStaffId) {
            this.regStaffId = regStaffId;
        }

        public void setRegStaffName(String regStaffName) {
            this.regStaffName = regStaffName;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setResearchDeptCode(String researchDeptCode) {
            this.researchDeptCode = researchDeptCode;
        }

        public void setResearchDeptName(String researchDeptName) {
            this.researchDeptName = researchDeptName;
        }

        public void setSaleAddress(String saleAddress) {
            this.saleAddress = saleAddress;
        }

        public void setSaleCondition(String saleCondition) {
            this.saleCondition = saleCondition;
        }

        public void setSalePrice(String salePrice) {
            this.salePrice = salePrice;
        }

        public void setTargetCustomer(String targetCustomer) {
            this.targetCustomer = targetCustomer;
        }

        public void setTwodimensionCodeRemark(String twodimensionCodeRemark) {
            this.twodimensionCodeRemark = twodimensionCodeRemark;
        }

        public void setUpdateBy(String updateBy) {
            this.updateBy = updateBy;
        }

        public void setUpdatetime(String updatetime) {
            this.updatetime = updatetime;
        }

        public void setVarAheadtime(String varAheadtime) {
            this.varAheadtime = varAheadtime;
        }

        /**
         * All 58 fields are private and reached only through the accessors above. Renaming a field
         * keeps working only if its getter and setter are renamed together, so that the bean-style
         * property names still match.
         */
        private String createBy;
        private String createtime;
        private String id;
        private String orderNo;
        private String remark;
        private String updateBy;
        private String updatetime;
        /**
         * reg, check, bomreg and bomcheck each keep a staff id, a staff name and a date as three
         * loose String fields rather than one object.
         */
        private String regStaffId;
        private String regStaffName;
        private String regDate;
        private String productName;
        private String productKindCode;
        private String productKindName;
        private String targetCustomer;
        private String mainFunctionDesc;
        private String researchDeptCode;
        private String researchDeptName;
        private String finishDate;
        private String priceRange;
        private String dataStatus;
        private String checkStaffId;
        private String checkStaffName;
        private String checkDate;
        private String memberCode;
        private String memberName;
        /**
         * The material fields are independent strings. Changing materialKindCode does not update
         * materialKindCom or materialCode.
         */
        private String materialKindCode;
        private String materialKindCom;
        private String materialCode;
        private String mtype;
        private String materialPropCode;

        /**
         * mfactoryId and mfactoryName form another id-and-name pair that the class never keeps
         * consistent.
         */
        private String mfactoryId;
        private String mfactoryName;
        private String munit;
        private String mlogunit;
        private String ifInstore;
        private String fixAheadtime;
        private String varAheadtime;
        private String proCost;
        private String passRate;
        private String figName;

        private String procName;
        /**
         * Together with bomdataStatus, these three fields and the bomcheck trio below are set
         * separately from regStaffId, regDate and dataStatus.
         */
        private String bomregStaffId;
        private String bomregStaffName;
        private String bomregDate;
        private String bomdataStatus;
        private String bomcheckStaffId;
        private String bomcheckStaffName;
        private String bomcheckDate;
        private String salePrice;
        private String purchasePrice;

        /**
         * productImage and materialWebsite are stored as plain text; nothing here checks their
         * form.
         */
        private String productImage;
        private String materialWebsite;
        private String materialTwodimensionCode;
        private String materialSelfCode;//绑定的产品ID
        private String twodimensionCodeRemark;

        /**
         * saleCondition and saleAddress are free text with no length or format limit applied by
         * this class.
         */
        private String saleCondition;
        private String saleAddress;

        /**
         * customerName stands alone: no customer id field exists in this bean to pair with it.
         */
        private String customerName;

    }
}
