/*
 * Holds one goods line of an invoice request as a mutable bean extending BaseModel: category,
 * name, model, unit, quantity, unit price, totals with and without tax, tax rate and output tax,
 * plus registration fields and mainId. Each member stores or returns a field as given, with no
 * validation. getMpriceStr is the only derived accessor; it formats the unit price as text.
 */
package com.velvenor.managesystem.entity;

import com.velvenor.managesystem.base.BaseModel;

@SuppressWarnings("unused")
public class RProInvoiceRecdSub extends BaseModel {
    protected String id;
    protected String remark;
    protected String regStaffId;
    protected String regStaffName;
    protected String regDate;
    protected String memberCode;
    protected String mainId;
    protected String mattypeId;     // 物品类别ID
    protected String mattypeName;     // 物品类别名称
    protected String materialName;     // 物品名称
    protected String munit;     // 物品单位
    /**
     * Quantity, prices, totals, rate and tax are all boxed and null until set; no setter here
     * recomputes one from another, so callers must keep mtsumPrice, msumPrice and outputTax
     * consistent themselves.
     */
    protected Double mnumber;     // 物品数量
    protected Double mprice;     // 物品单价
    protected Double mtsumPrice;     // 物品总价
    protected Double msumPrice;     // 物品不含税总价
    protected String mtype;     // 物品型号
    protected Double mtaxRate;     // 税率
    protected Double outputTax;     // 销项税

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }

    public void setRegStaffId(String regStaffId) {
        this.regStaffId = regStaffId;
    }

    public String getRegStaffId() {
        return regStaffId;
    }

    public void setRegStaffName(String regStaffName) {
        this.regStaffName = regStaffName;
    }

    public String getRegStaffName() {
        return regStaffName;
    }

    public void setRegDate(String regDate) {
        this.regDate = regDate;
    }

    public String getRegDate() {
        return regDate;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }

    public String getMemberCode() {
        return memberCode;
    }

    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

    public String getMainId() {
        return mainId;
    }

    public void setMattypeId(String mattypeId) {
        this.mattypeId = mattypeId;
    }

    public String getMattypeId() {
        return mattypeId;
    }

    public void setMattypeName(String mattypeName) {
        this.mattypeName = mattypeName;
    }

    public String getMattypeName() {
        return mattypeName;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public String getMaterialName() {
        return materialName;
    }

    public void setMtype(String mtype) {
        this.mtype = mtype;
    }

    public String getMtype() {
        return mtype;
    }

    public void setMunit(String munit) {
        this.munit = munit;
    }

    public String getMunit() {
        return munit;
    }

    /**
     * getMpriceStr reads this same field, so setting null makes both price getters return null.
     */
    public void setMprice(Double mprice) {
        this.mprice = mprice;
    }

    public Double getMprice() {
        return mprice;
    }

    /**
     * Keeps null as null; otherwise string concatenation applies Double.toString, so 12.5 gives
     * "12.5", 100.0 gives "100.0", and 10000000.0 gives "1.0E7" in scientific notation.
     */
    public String getMpriceStr() {
        return mprice != null ? "" + mprice : null;
    }

    public void setMnumber(Double mnumber) {
        this.mnumber = mnumber;
    }

    public Double getMnumber() {
        return mnumber;
    }

    /**
     * Stored exactly as given; nothing in this class fixes whether the rate is a fraction or a
     * percentage.
     */
    public void setMtaxRate(Double mtaxRate) {
        this.mtaxRate = mtaxRate;
    }

    public Double getMtaxRate() {
        return mtaxRate;
    }

    public void setMtsumPrice(Double mtsumPrice) {
        this.mtsumPrice = mtsumPrice;
    }

    public Double getMtsumPrice() {
        return mtsumPrice;
    }

    public Double getMsumPrice() {
        return msumPrice;
    }

    public void setMsumPrice(Double msumPrice) {
        this.msumPrice = msumPrice;
    }

    public Double getOutputTax() {
        return outputTax;
    }

    public void setOutputTax(Double outputTax) {
        this.outputTax = outputTax;
    }
}
