/*
 * Holds one travel-expense row as a flat JavaBean with 41 String fields, a no-argument
 * constructor, a 38-argument positional constructor, and a getter/setter pair for every field.
 * Every value is kept as text with no parsing, validation or computation, including amounts, day
 * counts, dates and IDs, so totals hold only what a caller stored. Instances are filled either all
 * at once through the long constructor or one field at a time through setters. Implementing
 * Serializable lets them be written with standard Java object serialization.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

/**
 * 差旅人员Entity
 */
public class TravelListContent implements Serializable {
    /**
     * Declared apart from the other fields and not assigned by the long constructor, so it stays
     * null unless setINVESTIGATE_CONTENT is called.
     */
    private String INVESTIGATE_CONTENT; //调研内容

    /**
     * Accessor names keep the field names verbatim. Under the JavaBeans rule, a name whose first
     * two letters are uppercase is not decapitalized, so getINVESTIGATE_CONTENT exposes the
     * property INVESTIGATE_CONTENT, and any name-based mapping relies on that exact spelling.
     */
    public String getINVESTIGATE_CONTENT() {
        return INVESTIGATE_CONTENT;
    }

    public void setINVESTIGATE_CONTENT(String INVESTIGATE_CONTENT) {
        this.INVESTIGATE_CONTENT = INVESTIGATE_CONTENT;
    }

    /**
     * Leaves all 41 fields null, for callers that create the object first and then fill it through
     * setters.
     */
    public TravelListContent() {
    }

    /**
     * Assigns 38 of the fields in parameter order. Every parameter is a String, so passing two
     * arguments in swapped order still compiles and silently stores each value in the other's
     * field; call sites must follow this exact sequence. INVESTIGATE_CONTENT, GRANT_STANDARD and
     * COST_SUBTOTAL are not parameters and remain null.
     */
    public TravelListContent(String TRAFTOOLID, String TRAFTOOL, String TRAFTOOL_COST, String CITY_TRAFIC_FEE,
                             String TOOL_OFFSET, String TRAVEL_OFFSET, String TOFFSET_DAYS, String HOTEL_FEE,
                             String OTHER_FEE, String SUM_BILL_FEE, String SUM_NOBILL_FEE, String TCOST_BILLNUM,
                             String TICKETS_NUM, String NOTE, String SUBDOCTYPE, String SUBDOCTYPEID,
                             String TRAVELER, String TRAVELERID, String LEAVE_PLACE, String LEAVE_TIME,
                             String ARRIVE_PLACE, String ARRIVE_TIME, String PARTNER, String PARTNERID,
                             String ORDER_NO, String MAINID, String MEMBER_CODE, String REG_DATE, String REG_STAFF_NAME,
                             String REG_STAFF_ID, String ID, String FEE_KINDID, String FEE_NODE, String BILL_NUM,
                             String FEE_KIND, String BILL_NO, String FEE_DATE, String FEE_AMOUNT) {
        // Each assignment stores the argument reference unchanged, so null or empty strings are
        // kept as given.
        this.TRAFTOOLID = TRAFTOOLID;
        this.TRAFTOOL = TRAFTOOL;
        this.TRAFTOOL_COST = TRAFTOOL_COST;
        this.CITY_TRAFIC_FEE = CITY_TRAFIC_FEE;
        this.TOOL_OFFSET = TOOL_OFFSET;
        this.TRAVEL_OFFSET = TRAVEL_OFFSET;
        this.TOFFSET_DAYS = TOFFSET_DAYS;
        this.HOTEL_FEE = HOTEL_FEE;
        this.OTHER_FEE = OTHER_FEE;
        // Stored as passed: nothing here adds HOTEL_FEE, OTHER_FEE or the other fee fields
        // together, so a caller that changes a component must update this total itself.
        this.SUM_BILL_FEE = SUM_BILL_FEE;
        this.SUM_NOBILL_FEE = SUM_NOBILL_FEE;
        this.TCOST_BILLNUM = TCOST_BILLNUM;
        this.TICKETS_NUM = TICKETS_NUM;
        this.NOTE = NOTE;
        this.SUBDOCTYPE = SUBDOCTYPE;
        this.SUBDOCTYPEID = SUBDOCTYPEID;
        this.TRAVELER = TRAVELER;
        this.TRAVELERID = TRAVELERID;
        this.LEAVE_PLACE = LEAVE_PLACE;
        this.LEAVE_TIME = LEAVE_TIME;
        this.ARRIVE_PLACE = ARRIVE_PLACE;
        this.ARRIVE_TIME = ARRIVE_TIME;
        this.PARTNER = PARTNER;
        this.PARTNERID = PARTNERID;
        this.ORDER_NO = ORDER_NO;
        this.MAINID = MAINID;
        this.MEMBER_CODE = MEMBER_CODE;
        this.REG_DATE = REG_DATE;
        this.REG_STAFF_NAME = REG_STAFF_NAME;
        this.REG_STAFF_ID = REG_STAFF_ID;
        this.ID = ID;
        this.FEE_KINDID = FEE_KINDID;
        this.FEE_NODE = FEE_NODE;
        this.BILL_NUM = BILL_NUM;
        this.FEE_KIND = FEE_KIND;
        this.BILL_NO = BILL_NO;
        this.FEE_DATE = FEE_DATE;
        this.FEE_AMOUNT = FEE_AMOUNT;
    }

    /**
     * The fields from here through FEE_AMOUNT match the constructor parameters one for one, while
     * the last two below are reachable only through setters.
     */
    private String TRAFTOOLID;
    private String TRAFTOOL;           //交通工具
    private String TRAFTOOL_COST;           //费用标准
    private String CITY_TRAFIC_FEE;           //交通费
    private String TOOL_OFFSET;           //补助标准
    private String TRAVEL_OFFSET;           //差旅补助
    private String TOFFSET_DAYS;           //补助天数
    private String HOTEL_FEE;           //住宿费
    private String OTHER_FEE;           //其他费用
    private String SUM_BILL_FEE;           //合计(有票据)
    private String SUM_NOBILL_FEE;           //合计(票据缺失费用)
    private String TCOST_BILLNUM;           //封建票据
    private String TICKETS_NUM;           //机票
    private String NOTE;           //留存票据
    private String SUBDOCTYPE;
    private String SUBDOCTYPEID;
    private String TRAVELER;           //出差人员
    private String TRAVELERID;
    private String LEAVE_PLACE;           //出发地点
    private String LEAVE_TIME;           //出发时间
    private String ARRIVE_PLACE;           //到达地点
    private String ARRIVE_TIME;
    private String PARTNER;
    private String PARTNERID;
    private String ORDER_NO;           //排序编号
    private String MAINID;           //业务编号
    private String MEMBER_CODE;           //职级
    private String REG_DATE;

    private String REG_STAFF_NAME;
    private String REG_STAFF_ID;
    private String ID;
    private String FEE_KINDID;
    private String FEE_NODE;           //票据经办人
    private String BILL_NUM;           //票据数
    private String FEE_KIND;           //费用种类
    private String BILL_NO;           //票据编号
    private String FEE_DATE;           //发生日期
    private String FEE_AMOUNT;           //发生费用  机票那里是费用类型
    private String GRANT_STANDARD;      // 出差生活补助标准（元/天)
    private String COST_SUBTOTAL;      //费用小计
    public String getTRAFTOOLID() {
        return TRAFTOOLID;
    }

    public void setTRAFTOOLID(String TRAFTOOLID) {
        this.TRAFTOOLID = TRAFTOOLID;
    }

    public String getTRAFTOOL() {
        return TRAFTOOL;
    }

    public void setTRAFTOOL(String TRAFTOOL) {
        this.TRAFTOOL = TRAFTOOL;
    }

    public String getTRAFTOOL_COST() {
        return TRAFTOOL_COST;
    }

    public void setTRAFTOOL_COST(String TRAFTOOL_COST) {
        this.TRAFTOOL_COST = TRAFTOOL_COST;
    }

    public String getCITY_TRAFIC_FEE() {
        return CITY_TRAFIC_FEE;
    }

    public void setCITY_TRAFIC_FEE(String CITY_TRAFIC_FEE) {
        this.CITY_TRAFIC_FEE = CITY_TRAFIC_FEE;
    }

    public String getTOOL_OFFSET() {
        return TOOL_OFFSET;
    }

    public void setTOOL_OFFSET(String TOOL_OFFSET) {
        this.TOOL_OFFSET = TOOL_OFFSET;
    }

    public String getTRAVEL_OFFSET() {
        return TRAVEL_OFFSET;
    }

    public void setTRAVEL_OFFSET(String TRAVEL_OFFSET) {
        this.TRAVEL_OFFSET = TRAVEL_OFFSET;
    }

    /**
     * The day count is held as a String, so arithmetic needs parsing first. For example, "3" days
     * at a rate of "100" gives 300 only after both are converted, and non-numeric text makes that
     * conversion fail in the caller.
     */
    public String getTOFFSET_DAYS() {
        return TOFFSET_DAYS;
    }

    public void setTOFFSET_DAYS(String TOFFSET_DAYS) {
        this.TOFFSET_DAYS = TOFFSET_DAYS;
    }

    public String getHOTEL_FEE() {
        return HOTEL_FEE;
    }

    public void setHOTEL_FEE(String HOTEL_FEE) {
        this.HOTEL_FEE = HOTEL_FEE;
    }

    public String getOTHER_FEE() {
        return OTHER_FEE;
    }

    public void setOTHER_FEE(String OTHER_FEE) {
        this.OTHER_FEE = OTHER_FEE;
    }

    public String getSUM_BILL_FEE() {
        return SUM_BILL_FEE;
    }

    public void setSUM_BILL_FEE(String SUM_BILL_FEE) {
        this.SUM_BILL_FEE = SUM_BILL_FEE;
    }

    public String getSUM_NOBILL_FEE() {
        return SUM_NOBILL_FEE;
    }

    public void setSUM_NOBILL_FEE(String SUM_NOBILL_FEE) {
        this.SUM_NOBILL_FEE = SUM_NOBILL_FEE;
    }

    public String getTCOST_BILLNUM() {
        return TCOST_BILLNUM;
    }

    public void setTCOST_BILLNUM(String TCOST_BILLNUM) {
        this.TCOST_BILLNUM = TCOST_BILLNUM;
    }

    public String getTICKETS_NUM() {
        return TICKETS_NUM;
    }

    /**
     * Like every setter here, this overwrites without checks, so any text or null replaces the
     * earlier value.
     */
    public void setTICKETS_NUM(String TICKETS_NUM) {
        this.TICKETS_NUM = TICKETS_NUM;
    }

    public String getNOTE() {
        return NOTE;
    }

    public void setNOTE(String NOTE) {
        this.NOTE = NOTE;
    }

    public String getSUBDOCTYPE() {
        return SUBDOCTYPE;
    }

    public void setSUBDOCTYPE(String SUBDOCTYPE) {
        this.SUBDOCTYPE = SUBDOCTYPE;
    }

    public String getSUBDOCTYPEID() {
        return SUBDOCTYPEID;
    }

    public void setSUBDOCTYPEID(String SUBDOCTYPEID) {
        this.SUBDOCTYPEID = SUBDOCTYPEID;
    }

    public String getTRAVELER() {
        return TRAVELER;
    }

    public void setTRAVELER(String TRAVELER) {
        this.TRAVELER = TRAVELER;
    }

    public String getTRAVELERID() {
        return TRAVELERID;
    }

    public void setTRAVELERID(String TRAVELERID) {
        this.TRAVELERID = TRAVELERID;
    }

    public String getLEAVE_PLACE() {
        return LEAVE_PLACE;
    }

    public void setLEAVE_PLACE(String LEAVE_PLACE) {
        this.LEAVE_PLACE = LEAVE_PLACE;
    }

    /**
     * No format is enforced on times. Comparing LEAVE_TIME with ARRIVE_TIME as strings orders them
     * correctly only when both use the same zero-padded pattern.
     */
    public String getLEAVE_TIME() {
        return LEAVE_TIME;
    }

    public void setLEAVE_TIME(String LEAVE_TIME) {
        this.LEAVE_TIME = LEAVE_TIME;
    }

    public String getARRIVE_PLACE() {
        return ARRIVE_PLACE;
    }

    public void setARRIVE_PLACE(String ARRIVE_PLACE) {
        this.ARRIVE_PLACE = ARRIVE_PLACE;
    }

    public String getARRIVE_TIME() {
        return ARRIVE_TIME;
    }

    public void setARRIVE_TIME(String ARRIVE_TIME) {
        this.ARRIVE_TIME = ARRIVE_TIME;
    }

    public String getPARTNER() {
        return PARTNER;
    }

    public void setPARTNER(String PARTNER) {
        this.PARTNER = PARTNER;
    }

    public String getPARTNERID() {
        return PARTNERID;
    }

    public void setPARTNERID(String PARTNERID) {
        this.PARTNERID = PARTNERID;
    }

    /**
     * Returned as text, so any sort on it is lexicographic unless the caller parses it. For
     * example, "10" sorts before "9".
     */
    public String getORDER_NO() {
        return ORDER_NO;
    }

    public void setORDER_NO(String ORDER_NO) {
        this.ORDER_NO = ORDER_NO;
    }

    public String getMAINID() {
        return MAINID;
    }

    public void setMAINID(String MAINID) {
        this.MAINID = MAINID;
    }

    public String getMEMBER_CODE() {
        return MEMBER_CODE;
    }

    public void setMEMBER_CODE(String MEMBER_CODE) {
        this.MEMBER_CODE = MEMBER_CODE;
    }

    public String getREG_DATE() {
        return REG_DATE;
    }

    public void setREG_DATE(String REG_DATE) {
        this.REG_DATE = REG_DATE;
    }

    public String getREG_STAFF_NAME() {
        return REG_STAFF_NAME;
    }

    public void setREG_STAFF_NAME(String REG_STAFF_NAME) {
        this.REG_STAFF_NAME = REG_STAFF_NAME;
    }

    public String getREG_STAFF_ID() {
        return REG_STAFF_ID;
    }

    public void setREG_STAFF_ID(String REG_STAFF_ID) {
        this.REG_STAFF_ID = REG_STAFF_ID;
    }

    /**
     * ID is an ordinary property and equals/hashCode are not overridden, so two rows with the same
     * ID are still distinct objects in sets and maps.
     */
    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getFEE_KINDID() {
        return FEE_KINDID;
    }

    public void setFEE_KINDID(String FEE_KINDID) {
        this.FEE_KINDID = FEE_KINDID;
    }

    public String getFEE_NODE() {
        return FEE_NODE;
    }

    public void setFEE_NODE(String FEE_NODE) {
        this.FEE_NODE = FEE_NODE;
    }

    public String getBILL_NUM() {
        return BILL_NUM;
    }

    public void setBILL_NUM(String BILL_NUM) {
        this.BILL_NUM = BILL_NUM;
    }

    public String getFEE_KIND() {
        return FEE_KIND;
    }

    public void setFEE_KIND(String FEE_KIND) {
        this.FEE_KIND = FEE_KIND;
    }

    public String getBILL_NO() {
        return BILL_NO;
    }

    public void setBILL_NO(String BILL_NO) {
        this.BILL_NO = BILL_NO;
    }

    public String getFEE_DATE() {
        return FEE_DATE;
    }

    public void setFEE_DATE(String FEE_DATE) {
        this.FEE_DATE = FEE_DATE;
    }

    public String getFEE_AMOUNT() {
        return FEE_AMOUNT;
    }

    public void setFEE_AMOUNT(String FEE_AMOUNT) {
        this.FEE_AMOUNT = FEE_AMOUNT;
    }

    /**
     * Returns null unless setGRANT_STANDARD was called, because no constructor assigns this field.
     */
    public String getGRANT_STANDARD() {
        return GRANT_STANDARD;
    }

    public void setGRANT_STANDARD(String GRANT_STANDARD) {
        this.GRANT_STANDARD = GRANT_STANDARD;
    }

    /**
     * Like SUM_BILL_FEE, this subtotal is never computed from the individual fees. It returns only
     * what setCOST_SUBTOTAL stored, or null.
     */
    public String getCOST_SUBTOTAL() {
        return COST_SUBTOTAL;
    }

    public void setCOST_SUBTOTAL(String COST_SUBTOTAL) {
        this.COST_SUBTOTAL = COST_SUBTOTAL;
    }
}
