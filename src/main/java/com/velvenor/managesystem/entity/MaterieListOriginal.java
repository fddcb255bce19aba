/*
 * Holds one material outbound (出库) record as a flat set of fields and plugs it into BaseEntity as
 * that base's content type. All data lives in the inner MaterieListContent class, and each field
 * is reached through a plain getter and setter that store or return the value with no validation,
 * defaulting or cross-field updates beyond unboxing. Prices and quantities are mostly Strings;
 * only moutPrice, moutNumber and moutsumPrice are primitive doubles. Fields prefixed with s, going
 * by their own comments, copy warehouse-stock and inbound-record data next to the outbound fields,
 * and nothing here keeps the two sides in step.
 */
package com.velvenor.managesystem.entity;

import com.velvenor.managesystem.base.BaseEntity;

import java.io.Serializable;

/**
 * Binds BaseEntity's type parameter to the inner content class, so the content type the base works
 * with is MaterieListContent; this outer class adds no fields or methods of its own.
 */
public class MaterieListOriginal extends BaseEntity<MaterieListOriginal.MaterieListContent>{

    /**
     * Being a non-static inner class, every instance keeps a hidden reference to an enclosing
     * instance of the outer class and can only be created through one, e.g. outer.new
     * MaterieListContent(). Java serialization of a content object therefore also writes that
     * enclosing object, which must itself be serializable for writeObject to succeed.
     */
    public class MaterieListContent implements Serializable {

        // 物料名称
        private String materialName;


        // 物料编码
        private String materialCode;

        /**
         * Stored and returned as given, with no format or uniqueness check; like every String
         * field here it stays null until its setter runs.
         */
        private String id;


        // 物料类别
        private String mtype;
        // 计量单位
        private String munit;


        // 出库单价
        private double moutPrice;
        // 出库数量
        private double moutNumber;



        // 创建时间
        private String createtime;
        // 更新时间
        private String updatetime;

        /**
         * updateBy and createBy are set independently of createtime and updatetime; changing one
         * never stamps or alters the others.
         */
        private String updateBy;
        private String createBy;

        /**
         * outId, id and orderNo are three separate values; nothing in this class derives one from
         * another or checks that they match.
         */
        private String outId;

        // 备注
        private String remark;
        // 登记姓名
        private String regStaffName;


        // 领用部门ID
        private String memberCode;


        // 领用部门名称
        private String memberName;



        // 总价
        private double moutsumPrice;
        // 税率
        private String mouttaxRate;
        // 税后单价(含税单价)
        private String mtoutPrice;
        // 税后总价(含税总价)
        private String mtsumPrice;


        // 采购单价（元）
        private String poutsumPrice;
        //  采购总价（元）
        private String ptoutsumPrice;
        //  实际采购单价（元）
        private String pdealsumPrice;


        // 登记人ID
        private String regStaffId;
        // 登记日期
        private String regDate;
        // 出库登记编号
        private String orderNo;
        /**
         * mainid and subid, like smainidStock further down, are plain Strings with no link
         * enforced between them or to id.
         */
        private String mainid;
        private String subid;
        // 物料种类编码
        private String materialKindCode;
        /**
         * Set separately from materialKindCode, so updating the code leaves this name as it was;
         * both must be set to keep them consistent.
         */
        private String materialKindName;


        // 物料子表中记录的仓库剩余物品
        private String mstorageNum;
        // 已归还到仓库的物品数量
        private String mreturnNumSum;
        // 经办人姓名
        private String mreturnManName;
        // 经办人id
        private String mreturnManId;
        /**
         * Kept as text, so whatever the caller sets, including non-numeric text or null, is
         * returned unchanged.
         */
        private String moutRecnum;
        /**
         * moutStatusName and moutStatusCode are independent fields; setting the code does not
         * update the name, and no list of allowed codes is checked here.
         */
        private String moutStatusName;

        private String moutStatusCode;
        //最后一次归还的日期

        private String mreturnDateLast;

        /**
         * A String rather than a boolean, so any text or null can be stored and the reader has to
         * interpret the value; no default is assigned.
         */
        private String ifReturnAll;

        private String moutKindCode;

        private String munique;

        public String getMaterialCode() {
            return materialCode;
        }

        public void setMaterialCode(String materialCode) {
            this.materialCode = materialCode;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMaterialName() {
            return materialName;
        }

        public void setMaterialName(String materialName) {
            this.materialName = materialName;
        }

        /**
         * Reads sInbillCode (capital I), a field separate from sinbillCode, which has its own pair
         * getSinbillCode and setSinbillCode; a value set through one pair is not visible through
         * the other.
         */
        public String getsInbillCode() {
            return sInbillCode;
        }

        public void setsInbillCode(String sInbillCode) {
            this.sInbillCode = sInbillCode;
        }

        public String getMtype() {
            return mtype;
        }

        public void setMtype(String mtype) {
            this.mtype = mtype;
        }

        public String getMunit() {
            return munit;
        }

        public void setMunit(String munit) {
            this.munit = munit;
        }

        /**
         * Returns the primitive field directly, so the result is 0.0, never null, before any value
         * is set.
         */
        public double getMoutPrice() {
            return moutPrice;
        }

        /**
         * Accepts a boxed Double that Java auto-unboxes into the primitive field; passing null
         * throws NullPointerException rather than clearing the price.
         */
        public void setMoutPrice(Double moutPrice) {
            this.moutPrice = moutPrice;
        }

        public double getMoutNumber() {
            return moutNumber;
        }

        /**
         * Same unboxing as setMoutPrice: a null argument throws NullPointerException before the
         * assignment, so the stored quantity keeps its old value.
         */
        public void setMoutNumber(Double moutNumber) {
            this.moutNumber = moutNumber;
        }

        /**
         * Reads sInbillBatch, which is separate from sinbillBatch behind getSinbillBatch; a batch
         * set through one accessor pair is invisible to the other.
         */
        public String getsInbillBatch() {
            return sInbillBatch;
        }

        public void setsInbillBatch(String sInbillBatch) {
            this.sInbillBatch = sInbillBatch;
        }

        /**
         * smproddate and smexpDate are declared just below these accessors; Java resolves field
         * names across the whole class body, so declaring a field after its getter is legal and
         * changes nothing.
         */
        public String getSmproddate() {
            return smproddate;
        }

        public void setSmproddate(String smproddate) {
            this.smproddate = smproddate;
        }

        public String getSmexpDate() {
            return smexpDate;
        }

        public void setSmexpDate(String smexpDate) {
            this.smexpDate = smexpDate;
        }

        // 生产日期
        private String smproddate;
        // 有效期
        private String smexpDate;

        public String getCreateBy() {
            return createBy;
        }

        public void setCreateBy(String createBy) {
            this.createBy = createBy;
        }

        /**
         * Timestamps are plain Strings: no date format is enforced or parsed, and they are not
         * filled in automatically when the object is created or changed.
         */
        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getUpdatetime() {
            return updatetime;
        }

        public void setUpdatetime(String updatetime) {
            this.updatetime = updatetime;
        }

        public String getUpdateBy() {
            return updateBy;
        }

        public void setUpdateBy(String updateBy) {
            this.updateBy = updateBy;
        }

        public String getOutId() {
            return outId;
        }

        public void setOutId(String outId) {
            this.outId = outId;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getRegStaffId() {
            return regStaffId;
        }

        public void setRegStaffId(String regStaffId) {
            this.regStaffId = regStaffId;
        }

        public String getRegStaffName() {
            return regStaffName;
        }

        public void setRegStaffName(String regStaffName) {
            this.regStaffName = regStaffName;
        }

        public String getRegDate() {
            return regDate;
        }

        public void setRegDate(String regDate) {
            this.regDate = regDate;
        }

        public String getMemberCode() {
            return memberCode;
        }

        public void setMemberCode(String memberCode) {
            this.memberCode = memberCode;
        }

        public String getMainid() {
            return mainid;
        }

        public void setMainid(String mainid) {
            this.mainid = mainid;
        }

        public String getSubid() {
            return subid;
        }

        public void setSubid(String subid) {
            this.subid = subid;
        }

        public String getMemberName() {
            return memberName;
        }

        public void setMemberName(String memberName) {
            this.memberName = memberName;
        }

        public String getMaterialKindCode() {
            return materialKindCode;
        }

        public void setMaterialKindCode(String materialKindCode) {
            this.materialKindCode = materialKindCode;
        }

        /**
         * Returns the stored total as is; it is not recomputed from moutPrice and moutNumber, e.g.
         * after setMoutPrice(2.0) and setMoutNumber(3.0) this still returns 0.0 until
         * setMoutsumPrice(6.0) is called.
         */
        public double getMoutsumPrice() {
            return moutsumPrice;
        }

        /**
         * Unboxes like setMoutPrice, so null throws NullPointerException; the value is stored as
         * given and not checked against moutPrice times moutNumber.
         */
        public void setMoutsumPrice(Double moutsumPrice) {
            this.moutsumPrice = moutsumPrice;
        }

        /**
         * Tax rate and the tax-inclusive price and total are Strings, separate from the double
         * price and total, so no arithmetic here links them; e.g. setMoutPrice(100.0) leaves
         * getMtoutPrice() returning null.
         */
        public String getMouttaxRate() {
            return mouttaxRate;
        }

        public void setMouttaxRate(String mouttaxRate) {
            this.mouttaxRate = mouttaxRate;
        }

        public String getMtoutPrice() {
            return mtoutPrice;
        }

        public void setMtoutPrice(String mtoutPrice) {
            this.mtoutPrice = mtoutPrice;
        }

        public String getMtsumPrice() {
            return mtsumPrice;
        }

        public void setMtsumPrice(String mtsumPrice) {
            this.mtsumPrice = mtsumPrice;
        }

        public String getDiscountRate() {
            return discountRate;
        }

        public void setDiscountRate(String discountRate) {
            this.discountRate = discountRate;
        }

        /**
         * The purchase price fields are Strings independent of the outbound prices and of each
         * other; no total is computed from a unit price here.
         */
        public String getPoutsumPrice() {
            return poutsumPrice;
        }

        public void setPoutsumPrice(String poutsumPrice) {
            this.poutsumPrice = poutsumPrice;
        }

        public String getPtoutsumPrice() {
            return ptoutsumPrice;
        }

        public void setPtoutsumPrice(String ptoutsumPrice) {
            this.ptoutsumPrice = ptoutsumPrice;
        }

        public String getPdealsumPrice() {
            return pdealsumPrice;
        }

        public void setPdealsumPrice(String pdealsumPrice) {
            this.pdealsumPrice = pdealsumPrice;
        }


        // 折扣率
        private String discountRate;

        /**
         * mstorageNum is not the same field as smstorageNum, which has its own accessors further
         * down; the class never copies one into the other.
         */
        public String getMstorageNum() {
            return mstorageNum;
        }

        public void setMstorageNum(String mstorageNum) {
            this.mstorageNum = mstorageNum;
        }

        public String getMoutRecnum() {
            return moutRecnum;
        }

        public void setMoutRecnum(String moutRecnum) {
            this.moutRecnum = moutRecnum;
        }

        public String getMoutStatusName() {
            return moutStatusName;
        }

        public void setMoutStatusName(String moutStatusName) {
            this.moutStatusName = moutStatusName;
        }

        public String getMoutStatusCode() {
            return moutStatusCode;
        }

        public void setMoutStatusCode(String moutStatusCode) {
            this.moutStatusCode = moutStatusCode;
        }

        /**
         * Returns the stored text; nothing here sums returned quantities or compares that sum with
         * moutNumber.
         */
        public String getMreturnNumSum() {
            return mreturnNumSum;
        }

        public void setMreturnNumSum(String mreturnNumSum) {
            this.mreturnNumSum = mreturnNumSum;
        }

        /**
         * Stored as text with no date parsing, so ordering or comparing return dates is left to
         * whoever reads it.
         */
        public String getMreturnDateLast() {
            return mreturnDateLast;
        }

        public void setMreturnDateLast(String mreturnDateLast) {
            this.mreturnDateLast = mreturnDateLast;
        }

        public String getMreturnManName() {
            return mreturnManName;
        }

        public void setMreturnManName(String mreturnManName) {
            this.mreturnManName = mreturnManName;
        }

        public String getMreturnManId() {
            return mreturnManId;
        }

        public void setMreturnManId(String mreturnManId) {
            this.mreturnManId = mreturnManId;
        }

        public String getIfReturnAll() {
            return ifReturnAll;
        }

        public void setIfReturnAll(String ifReturnAll) {
            this.ifReturnAll = ifReturnAll;
        }

        public String getMaterialKindName() {
            return materialKindName;
        }

        public void setMaterialKindName(String materialKindName) {
            this.materialKindName = materialKindName;
        }

        public String getMoutKindCode() {
            return moutKindCode;
        }

        public void setMoutKindCode(String moutKindCode) {
            this.moutKindCode = moutKindCode;
        }

        public String getMunique() {
            return munique;
        }

        public void setMunique(String munique) {
            this.munique = munique;
        }

        /**
         * Reads sinbillCode (lower-case i). Under JavaBeans naming this getter maps to property
         * sinbillCode while getsInbillCode maps to sInbillCode, so tools that work from accessors
         * see two properties differing in one letter's case.
         */
        public String getSinbillCode() {
            return sinbillCode;
        }

        public void setSinbillCode(String sinbillCode) {
            this.sinbillCode = sinbillCode;
        }




        /**
         * Reads sinbillBatch, distinct from the sInbillBatch read by getsInbillBatch; each holds
         * its own independently set value.
         */
        public String getSinbillBatch() {
            return sinbillBatch;
        }

        public void setSinbillBatch(String sinbillBatch) {
            this.sinbillBatch = sinbillBatch;
        }

        /**
         * sinbillCode and sinbillBatch have capital-I counterparts sInbillCode and sInbillBatch
         * declared just below; sinappSubId has no such counterpart.
         */
        private String sinbillCode;
        private String sinappSubId;
        private String sinbillBatch;


        //入库单编号
        private String sInbillCode;
        //批次号,生产批次号
        private String sInbillBatch;







        public String getSmstorageId() {
            return smstorageId;
        }

        public void setSmstorageId(String smstorageId) {
            this.smstorageId = smstorageId;
        }

        // 仓库物料表id
        private String smstorageId;

        public String getSinMaterialId() {
            return sinMaterialId;
        }

        public void setSinMaterialId(String sinMaterialId) {
            this.sinMaterialId = sinMaterialId;
        }

        public String getSinappSubId() {
            return sinappSubId;
        }

        public void setSinappSubId(String sinappSubId) {
            this.sinappSubId = sinappSubId;
        }

        // 入库子表id
        private String sinMaterialId;
        // 仓库物料表中的种类名称
        private String smattypeName;
        /**
         * No logic ties this to mainid; it is stored and returned independently.
         */
        private String smainidStock;
        // 仓库物料表中的种类id
        private String smattypeId;
        // 仓库物料表中的名称
        private String smaterialName;
        // 物料种类
        private String smtype;
        // 物料计量单位
        private String smunit;

        /**
         * The s-prefixed warehouse copies such as smattypeName, smaterialName, smtype and smunit
         * are separate from the outbound fields materialKindName, materialName, mtype and munit;
         * nothing copies values between them, so they can hold different text.
         */
        public String getSmattypeName() {
            return smattypeName;
        }

        public void setSmattypeName(String smattypeName) {
            this.smattypeName = smattypeName;
        }

        public String getSmattypeId() {
            return smattypeId;
        }

        public void setSmattypeId(String smattypeId) {
            this.smattypeId = smattypeId;
        }

        public String getSmainidStock() {
            return smainidStock;
        }

        public void setSmainidStock(String smainidStock) {
            this.smainidStock = smainidStock;
        }

        public String getSmaterialName() {
            return smaterialName;
        }

        public void setSmaterialName(String smaterialName) {
            this.smaterialName = smaterialName;
        }

        public String getSmtype() {
            return smtype;
        }

        public void setSmtype(String smtype) {
            this.smtype = smtype;
        }

        public String getSmunit() {
            return smunit;
        }

        public void setSmunit(String smunit) {
            this.smunit = smunit;
        }

        /**
         * Inbound unit price, quantity and total are all Strings, so no check ties sminsumPrice to
         * sminPrice times sminNumber; setting price "5" and quantity "4" leaves the total null
         * until it is set.
         */
        public String getSminPrice() {
            return sminPrice;
        }

        public void setSminPrice(String sminPrice) {
            this.sminPrice = sminPrice;
        }

        public String getSminNumber() {
            return sminNumber;
        }

        public void setSminNumber(String sminNumber) {
            this.sminNumber = sminNumber;
        }

        public String getSminsumPrice() {
            return sminsumPrice;
        }

        public void setSminsumPrice(String sminsumPrice) {
            this.sminsumPrice = sminsumPrice;
        }

        public String getSmfactoryName() {
            return smfactoryName;
        }

        public void setSmfactoryName(String smfactoryName) {
            this.smfactoryName = smfactoryName;
        }

        public String getSmfactoryId() {
            return smfactoryId;
        }

        public void setSmfactoryId(String smfactoryId) {
            this.smfactoryId = smfactoryId;
        }

        public String getSmprodnum() {
            return smprodnum;
        }

        public void setSmprodnum(String smprodnum) {
            this.smprodnum = smprodnum;
        }

        /**
         * smcode is separate from materialCode and materialSelfCode; each of the three code fields
         * is set and read on its own.
         */
        public String getSmcode() {
            return smcode;
        }

        public void setSmcode(String smcode) {
            this.smcode = smcode;
        }

        public String getSmatpropName() {
            return smatpropName;
        }

        public void setSmatpropName(String smatpropName) {
            this.smatpropName = smatpropName;
        }

        public String getSmatpropCode() {
            return smatpropCode;
        }

        public void setSmatpropCode(String smatpropCode) {
            this.smatpropCode = smatpropCode;
        }

        public String getScontractName() {
            return scontractName;
        }

        public void setScontractName(String scontractName) {
            this.scontractName = scontractName;
        }

        public String getScontractId() {
            return scontractId;
        }

        public void setScontractId(String scontractId) {
            this.scontractId = scontractId;
        }

        /**
         * smdiscRate is independent of discountRate; setting one leaves the other unchanged.
         */
        public String getSmdiscRate() {
            return smdiscRate;
        }

        public void setSmdiscRate(String smdiscRate) {
            this.smdiscRate = smdiscRate;
        }

        public String getSmstatusName() {
            return smstatusName;
        }

        public void setSmstatusName(String smstatusName) {
            this.smstatusName = smstatusName;
        }

        /**
         * smstatusCode and smstatusName are separate from each other and from sminStatusCode and
         * sminStatusName; no mapping between codes and names is kept here.
         */
        public String getSmstatusCode() {
            return smstatusCode;
        }

        public void setSmstatusCode(String smstatusCode) {
            this.smstatusCode = smstatusCode;
        }

        /**
         * Returned as stored text, not a boolean, so null and any string are possible results.
         */
        public String getSifAccept() {
            return sifAccept;
        }

        public void setSifAccept(String sifAccept) {
            this.sifAccept = sifAccept;
        }

        public String getSminRecnum() {
            return sminRecnum;
        }

        public void setSminRecnum(String sminRecnum) {
            this.sminRecnum = sminRecnum;
        }

        public String getSminkind() {
            return sminkind;
        }

        public void setSminkind(String sminkind) {
            this.sminkind = sminkind;
        }

        public String getSmsupplyName() {
            return smsupplyName;
        }

        public void setSmsupplyName(String smsupplyName) {
            this.smsupplyName = smsupplyName;
        }

        public String getSmsupplyId() {
            return smsupplyId;
        }

        public void setSmsupplyId(String smsupplyId) {
            this.smsupplyId = smsupplyId;
        }

        public String getSminbillno() {
            return sminbillno;
        }

        public void setSminbillno(String sminbillno) {
            this.sminbillno = sminbillno;
        }

        public String getSminappmanId() {
            return sminappmanId;
        }

        public void setSminappmanId(String sminappmanId) {
            this.sminappmanId = sminappmanId;
        }

        public String getSminappDate() {
            return sminappDate;
        }

        public void setSminappDate(String sminappDate) {
            this.sminappDate = sminappDate;
        }

        public String getSmquamanName() {
            return smquamanName;
        }

        public void setSmquamanName(String smquamanName) {
            this.smquamanName = smquamanName;
        }

        public String getSmquamanId() {
            return smquamanId;
        }

        public void setSmquamanId(String smquamanId) {
            this.smquamanId = smquamanId;
        }

        public String getSmquaDate() {
            return smquaDate;
        }

        public void setSmquaDate(String smquaDate) {
            this.smquaDate = smquaDate;
        }

        public String getSmindealmanId() {
            return smindealmanId;
        }

        public void setSmindealmanId(String smindealmanId) {
            this.smindealmanId = smindealmanId;
        }

        public String getSmindealDate() {
            return smindealDate;
        }

        public void setSmindealDate(String smindealDate) {
            this.smindealDate = smindealDate;
        }

        /**
         * smoutNumSum, like smstorageNum, is text that nothing here recalculates when moutNumber
         * or mreturnNumSum change.
         */
        public String getSmoutNumSum() {
            return smoutNumSum;
        }

        public void setSmoutNumSum(String smoutNumSum) {
            this.smoutNumSum = smoutNumSum;
        }

        public String getSmstorageNum() {
            return smstorageNum;
        }

        public void setSmstorageNum(String smstorageNum) {
            this.smstorageNum = smstorageNum;
        }

        public String getSmcurrentValue() {
            return smcurrentValue;
        }

        public void setSmcurrentValue(String smcurrentValue) {
            this.smcurrentValue = smcurrentValue;
        }

        public String getSminStatusName() {
            return sminStatusName;
        }

        public void setSminStatusName(String sminStatusName) {
            this.sminStatusName = sminStatusName;
        }

        public String getSminStatusCode() {
            return sminStatusCode;
        }

        public void setSminStatusCode(String sminStatusCode) {
            this.sminStatusCode = sminStatusCode;
        }

        /**
         * Reads sstoragePlaceName, all lower case after the first s, which is a different field
         * from sStoragePlaceName behind getsStoragePlaceName.
         */
        public String getSstoragePlaceName() {
            return sstoragePlaceName;
        }

        public void setSstoragePlaceName(String sstoragePlaceName) {
            this.sstoragePlaceName = sstoragePlaceName;
        }

        public String getSstoragePlaceId() {
            return sstoragePlaceId;
        }

        public void setSstoragePlaceId(String sstoragePlaceId) {
            this.sstoragePlaceId = sstoragePlaceId;
        }

        public String getSminappmanName() {
            return sminappmanName;
        }

        public void setSminappmanName(String sminappmanName) {
            this.sminappmanName = sminappmanName;
        }

        public String getSmindealmanName() {
            return smindealmanName;
        }

        public void setSmindealmanName(String smindealmanName) {
            this.smindealmanName = smindealmanName;
        }

        public String getSmstoragesumPrice() {
            return smstoragesumPrice;
        }

        public void setSmstoragesumPrice(String smstoragesumPrice) {
            this.smstoragesumPrice = smstoragesumPrice;
        }

        public String getSmaprovStorageNum() {
            return smaprovStorageNum;
        }

        public void setSmaprovStorageNum(String smaprovStorageNum) {
            this.smaprovStorageNum = smaprovStorageNum;
        }

        public String getSmappStorageNum() {
            return smappStorageNum;
        }

        public void setSmappStorageNum(String smappStorageNum) {
            this.smappStorageNum = smappStorageNum;
        }

        /**
         * None of these fields is marked transient, so Java serialization writes each of them
         * along with the rest of the content object.
         */
        private String smstoragesumPrice;
        private String smaprovStorageNum;
        private String smappStorageNum;

        /**
         * Reads sStoragePlaceName (capital S after the first s); getSstoragePlaceName reads the
         * separate sstoragePlaceName, so the two can return different values.
         */
        public String getsStoragePlaceName() {
            return sStoragePlaceName;
        }

        public void setsStoragePlaceName(String sStoragePlaceName) {
            this.sStoragePlaceName = sStoragePlaceName;
        }

        public String getsStoragePlaceId() {
            return sStoragePlaceId;
        }

        public void setsStoragePlaceId(String sStoragePlaceId) {
            this.sStoragePlaceId = sStoragePlaceId;
        }

        private String sStoragePlaceName;
        private String sStoragePlaceId;

        // 物料编号
        private String materialSelfCode;

        public String getMaterialSelfCode() {
            return materialSelfCode;
        }

        public void setMaterialSelfCode(String materialSelfCode) {
            this.materialSelfCode = materialSelfCode;
        }

        /**
         * smsupplyId sits apart from smsupplyName, declared at the end of the class; the two are
         * set independently and never checked against each other.
         */
        private String smsupplyId;
        private String sminbillno;
        private String sminappmanId;
        private String sminappDate;
        private String smquamanName;
        private String smquamanId;
        private String smquaDate;
        private String smindealmanId;
        private String smindealDate;
        private String smoutNumSum;
        private String smstorageNum;
        private String smcurrentValue;
        private String sminStatusName;
        private String sminStatusCode;
        private String sstoragePlaceName;
        private String sstoragePlaceId;
        private String sminappmanName;
        private String smindealmanName;


        //入库单价
        private String sminPrice;
        //入库数量/数量合计
        private String sminNumber;
        //入库总价
        private String sminsumPrice;
        //物料生产厂家
        private String smfactoryName;
        //生产厂家id
        private String smfactoryId;
        //生产批号
        private String smprodnum;
        //物料编码
        private String smcode;
        //物料属性
        private String smatpropName;
        //物料属性编码
        private String smatpropCode;
        //合同名称
        private String scontractName;
        //合同id
        private String scontractId;
        //折扣
        private String smdiscRate;
        //状态名称
        private String smstatusName;
        //状态编号
        private String smstatusCode;
        //是否验收
        private String sifAccept;
        //入库仓库下子表的序列
        private String sminRecnum;
        //入库类别
        private String sminkind;
        //供货方名称
        private String smsupplyName;

    }
}
