/*
 * Holds a flat record of text values: MonthAttendanceOriginal only binds BaseEntity's type
 * parameter, and the nested MonthAttendanceContent carries the data. Every field of the content is
 * a String with a plain getter and setter. No method reads another field, converts a value,
 * validates input or enforces a workflow order. Callers fill an instance through the setters and
 * read it back through the getters, so any arithmetic on day counts, fees or ratios, and any
 * status transitions, happen outside this class. Each field starts as null and stays null until
 * its setter runs.
 */
package com.velvenor.managesystem.entity;

import com.velvenor.managesystem.base.BaseEntity;

import java.io.Serializable;

/**
 * Declares no fields or methods of its own. Its one effect is to bind BaseEntity's type argument
 * to the nested MonthAttendanceContent, so code typed against BaseEntity<MonthAttendanceContent>
 * accepts an instance of this class and sees the content type without casts.
 */
public class MonthAttendanceOriginal extends BaseEntity<MonthAttendanceOriginal.MonthAttendanceContent> {

    /**
     * A non-static inner class: each instance holds a hidden reference to the
     * MonthAttendanceOriginal that created it. Outside this class it must be built as outer.new
     * MonthAttendanceContent(), and its implicit constructor takes that outer instance as a hidden
     * argument. No serialVersionUID is declared, so Java serialization computes one from the class
     * shape; adding, removing or renaming a member changes it, and streams written before the
     * change no longer read back. Java serialization also writes the enclosing instance along with
     * the content. equals and hashCode come from Object, so two instances holding identical values
     * are distinct keys in a set or map.
     */
    public class MonthAttendanceContent implements Serializable {
        /**
         * Audit fields with mixed casing: createtime and updatetime use a lower-case t, while
         * createBy and updateBy are camel case. JavaBeans introspection derives property names
         * from the accessor names, so these properties are createtime and updatetime. Renaming a
         * field or accessor to change the casing changes the property name seen by any name-based
         * mapping.
         */
        private String createBy;
        private String createtime;
        private String updatetime;
        private String updateBy;
        /**
         * The identifier is text, not a number. Nothing here generates it, so it stays null until
         * setId runs, and two instances may carry the same value without any check.
         */
        private String id;
        /**
         * Stored independently of id; no relation between the two is enforced here.
         */
        private String orderNo;
        /**
         * Free text, stored exactly as given, with no trimming or length limit in this class.
         */
        private String remark;
        /**
         * regStaffId, regStaffName and regDate are set by three separate setters. Changing the id
         * does not update the name, so callers must set both to keep them consistent.
         */
        private String regStaffId;
        private String regStaffName;
        private String regDate;
        /**
         * memberCode, staffId and staffName are plain text like every field here. An empty string
         * is kept as an empty string rather than turned into null.
         */
        private String memberCode;
        private String staffId;
        private String staffName;
        /**
         * Two code-and-name pairs, orgunit and dept. Each name is stored as given, not looked up
         * from its code, so a stale name can sit beside an updated code if only one setter is
         * called.
         */
        private String orgunitCode;
        private String orgunitName;
        private String deptCode;
        private String deptName;
        /**
         * wageMan and attendMan each keep an id and a name as separate strings, with no link
         * between them.
         */
        private String wageManId;
        private String wageManName;
        private String attendManId;
        private String attendManName;
        /**
         * keypositionCode and keypositionName follow the same code-plus-name pattern as the
         * orgunit and dept fields, with the same lack of a lookup between them.
         */
        private String keypositionCode;
        private String keypositionName;
        /**
         * An amount held as text, with no scale, rounding or currency applied. "5000" and
         * "5000.00" are different strings and compare unequal with equals, even if a caller treats
         * them as the same number.
         */
        private String signWage;
        /**
         * No format is checked, so callers read back whatever shape they stored. The property name
         * derived from the accessors is attendyearMonth, with a lower-case y, and name-based
         * mapping must match it exactly.
         */
        private String attendyearMonth;
        /**
         * onPositionDays and tripDays are counts stored as text. The setters assign without
         * checking, so fractional, negative or non-numeric strings are all accepted.
         */
        private String onPositionDays;
        private String tripDays;
        /**
         * A fee held as text. A caller that sums it must parse it first and decide how to treat
         * null or an empty string, neither of which parses as a number.
         */
        private String lunchFee;
        /**
         * Counters held as text. For example, after setLateTimes("3") a caller adding one must
         * parse "3" to 3, add 1 and call setLateTimes("4"); nothing here increments or validates
         * the value.
         */
        private String lateTimes;
        private String earlierTimes;
        /**
         * Apart from extraPayDays, the fields from here to otherDays come in ...Times and ...Days
         * pairs. The two halves are independent strings: setting privateTimes to "2" leaves
         * privateDays unchanged, so a caller that derives days from times, or the reverse, must
         * write both.
         */
        private String privateTimes;
        private String privateDays;
        /**
         * Because values are strings, adding sickDays "1.5" to absenceDays "0.5" needs parsing
         * with a decimal type to get 2.0. Integer.parseInt would throw NumberFormatException on
         * "1.5".
         */
        private String sickTimes;
        private String sickDays;
        private String absenceTimes;
        private String absenceDays;
        private String extraTimes;
        private String extraDays;
        /**
         * Declared between the extra and turnOn pairs, but its accessors come after those of
         * wageDays. The order of fields and methods has no effect on behavior.
         */
        private String extraPayDays;
        private String turnOnTimes;
        private String turnOnDays;
        private String otherTimes;
        private String otherDays;
        /**
         * lastRestDays/restDays and lastWageDays/wageDays are separate strings. No method here
         * carries a value from a last... field into the current one, so any rollover between them
         * happens outside this class.
         */
        private String lastRestDays;
        private String restDays;
        private String lastWageDays;
        private String wageDays;
        /**
         * Registration, check and approval each keep an id, a name and a time. Nothing here
         * requires them to be filled in that order: any of these nine setters can run first, and a
         * time may be set with no id or name.
         */
        private String attendRegManId;
        private String attendRegManName;
        private String attendRegTime;
        private String attendCheckManId;
        private String attendCheckManName;
        private String attendCheckTime;
        private String attendApprManId;
        private String attendApprManName;
        private String attendApprTime;
        /**
         * Status values are free text with no enumeration or allowed-transition check. Any string,
         * including null, can be stored, so readers must handle values they don't expect.
         */
        private String attenddataStatus;
        private String wagedataStatus;
        /**
         * The wage side repeats the attendance pattern with registration, check and pay stages,
         * each with an id, a name and a time. It likewise enforces no order between the stages.
         */
        private String wageRegManId;
        private String wageRegManName;
        private String wageRegTime;
        private String wageCheckManId;
        private String wageCheckManName;
        private String wageCheckTime;
        private String wagePayManId;
        private String wagePayManName;
        private String wagePayTime;
        /**
         * wageSelfDefine1 to wageSelfDefine50 are fifty numbered text slots with no meaning
         * assigned in this class. They are separate fields rather than an array, so code that
         * walks them must name each one. Adding a fifty-first slot means adding a field plus its
         * own getter and setter.
         */
        private String wageSelfDefine1;
        private String wageSelfDefine2;
        private String wageSelfDefine3;
        private String wageSelfDefine4;
        private String wageSelfDefine5;
        private String wageSelfDefine6;
        private String wageSelfDefine7;
        private String wageSelfDefine8;
        private String wageSelfDefine9;
        private String wageSelfDefine10;
        private String wageSelfDefine11;
        private String wageSelfDefine12;
        private String wageSelfDefine13;
        private String wageSelfDefine14;
        private String wageSelfDefine15;
        private String wageSelfDefine16;
        private String wageSelfDefine17;
        private String wageSelfDefine18;
        private String wageSelfDefine19;
        private String wageSelfDefine20;
        private String wageSelfDefine21;
        private String wageSelfDefine22;
        private String wageSelfDefine23;
        private String wageSelfDefine24;
        private String wageSelfDefine25;
        private String wageSelfDefine26;
        private String wageSelfDefine27;
        private String wageSelfDefine28;
        private String wageSelfDefine29;
        private String wageSelfDefine30;
        private String wageSelfDefine31;
        private String wageSelfDefine32;
        private String wageSelfDefine33;
        private String wageSelfDefine34;
        private String wageSelfDefine35;
        private String wageSelfDefine36;
        private String wageSelfDefine37;
        private String wageSelfDefine38;
        private String wageSelfDefine39;
        private String wageSelfDefine40;
        private String wageSelfDefine41;
        private String wageSelfDefine42;
        private String wageSelfDefine43;
        private String wageSelfDefine44;
        private String wageSelfDefine45;
        private String wageSelfDefine46;
        private String wageSelfDefine47;
        private String wageSelfDefine48;
        private String wageSelfDefine49;
        /**
         * The highest numbered slot; no field or accessor exists for a number above 50.
         */
        private String wageSelfDefine50;
        /**
         * Free text, stored as given.
         */
        private String rebackDescribe;
        /**
         * attendTime and attendRecordType are plain strings, and no list of record types is
         * checked here.
         */
        private String attendTime;
        private String attendRecordType;
        /**
         * paidAnnualDays, paidOvertimeDays and paidOtherDays are stored separately, and paidDays
         * and paidSalaryDays further down are separate fields again. None is computed as a sum of
         * the others, so a caller who wants totals to agree must set each one.
         */
        private String paidAnnualDays;
        private String paidOvertimeDays;
        private String paidOtherDays;
        /**
         * workDays, tripWorkDays and naturalDays are independent counts. For example, nothing
         * stops workDays being set to a larger number than naturalDays.
         */
        private String workDays;
        /**
         * deductSalaryDays and deductSalaryInitDays are two stored values with no link; changing
         * one leaves the other as it was.
         */
        private String deductSalaryDays;
        private String deductSalaryInitDays;
        private String tripWorkDays;
        /**
         * A ratio held as text, so callers decide whether it is written as a fraction, a decimal
         * or a percentage. This class does no division or rounding.
         */
        private String turnsRatio;
        private String naturalDays;
        /**
         * Free text kept exactly as set.
         */
        private String handleDesc;
        /**
         * Another day count stored as text; no other field is derived from it here.
         */
        private String turnBusinessDays;
        /**
         * A third status string next to attenddataStatus and wagedataStatus. The three are set
         * independently, so updating one never changes the others.
         */
        private String flowStatus;
        /**
         * Reason text, but nothing requires it when the deductSalary counts are set, and setting
         * it does not touch them.
         */
        private String deductSalaryReason;
        /**
         * noWorkDays, punitiveDays, deductResetDays and maternityLeaveDays are further independent
         * day counts stored as text.
         */
        private String noWorkDays;
        private String punitiveDays;
        private String deductResetDays;
        private String maternityLeaveDays;
        /**
         * joinInDate, joinInPlace and joinInPlaceCode are separate strings. The place is stored
         * both as text and as a code, with no check that the two match.
         */
        private String joinInDate;
        private String joinInPlace;
        private String joinInPlaceCode;
        /**
         * Stored and returned as given, with no format or checksum validation in this class. The
         * getter hands back the same String reference, which is immutable, so callers cannot alter
         * the stored value through it.
         */
        private String idNumber;
        /**
         * countBankCode, countBankName and countBankNumber are three separate strings. Keeping
         * them as text preserves leading zeros: "0012" stays "0012", whereas parsing to a long
         * would give 12.
         */
        private String countBankCode;
        private String countBankName;
        private String countBankNumber;
        /**
         * insuranceKind, insurancePlace and insurancePlaceCode follow the same text-plus-code
         * pattern as the joinIn place fields.
         */
        private String insuranceKind;
        private String insurancePlace;
        private String insurancePlaceCode;
        /**
         * Another code-and-name pair. The lower-case c and n become part of the property names
         * academicCertcode and academicCertname.
         */
        private String academicCertcode;
        private String academicCertname;
        /**
         * Distinct from deductSalaryDays and deductionDays; all three can hold different values at
         * once.
         */
        private String deductWageDays;
        /**
         * Unchecked text, like the status fields.
         */
        private String dataType;
        /**
         * Stored as a string. Callers decide whether it holds a count or a flag, since this class
         * never reads it.
         */
        private String statutoryHoliday;
        /**
         * paidDays and deductionDays are not derived from the paid... and deduct... fields above;
         * each is set on its own.
         */
        private String paidDays;
        private String deductionDays;
        /**
         * Unchecked text; any value, including null, is accepted.
         */
        private String attendStyle;
        /**
         * Independent of joinInDate, and no check keeps it later than joinInDate. Comparing two
         * such strings orders them correctly only if callers use one fixed, zero-padded format.
         */
        private String joinOutDate;
        /**
         * Like id, this is not generated here and stays null until set.
         */
        private String runId;

        /**
         * Reads paidSalaryDays, which is declared below this method. Java lets methods refer to
         * fields declared later in the class body, so the placement changes nothing.
         */
        public String getPaidSalaryDays() {
            return paidSalaryDays;
        }

        /**
         * Assigns the argument as given; passing null clears the value.
         */
        public void setPaidSalaryDays(String paidSalaryDays) {
            this.paidSalaryDays = paidSalaryDays;
        }

        /**
         * Declared after its accessors but behaves like every other field: null until
         * setPaidSalaryDays runs.
         */
        private String paidSalaryDays; //带薪缺勤

        /**
         * Each accessor from here down is a one-line read or write of its own field, with no
         * copying, defaulting or validation. A getter returns null for any field that was never
         * set.
         */
        public String getCreateBy() {
            return createBy;
        }

        /**
         * Setters keep the argument exactly: an empty string, a padded value such as " 2 ", or
         * null are all stored as passed, so trimming and defaulting are the caller's job.
         */
        public void setCreateBy(String createBy) {
            this.createBy = createBy;
        }

        /**
         * The property name derived from this getter is createtime, all lower case after create.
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

        /**
         * Returns null until setId runs; nothing here substitutes a default.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        public String getStaffId() {
            return staffId;
        }

        public void setStaffId(String staffId) {
            this.staffId = staffId;
        }

        public String getStaffName() {
            return staffName;
        }

        public void setStaffName(String staffName) {
            this.staffName = staffName;
        }

        public String getOrgunitCode() {
            return orgunitCode;
        }

        public void setOrgunitCode(String orgunitCode) {
            this.orgunitCode = orgunitCode;
        }

        public String getOrgunitName() {
            return orgunitName;
        }

        public void setOrgunitName(String orgunitName) {
            this.orgunitName = orgunitName;
        }

        public String getDeptCode() {
            return deptCode;
        }

        public void setDeptCode(String deptCode) {
            this.deptCode = deptCode;
        }

        public String getDeptName() {
            return deptName;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
        }

        public String getWageManId() {
            return wageManId;
        }

        public void setWageManId(String wageManId) {
            this.wageManId = wageManId;
        }

        public String getWageManName() {
            return wageManName;
        }

        public void setWageManName(String wageManName) {
            this.wageManName = wageManName;
        }

        public String getAttendManId() {
            return attendManId;
        }

        public void setAttendManId(String attendManId) {
            this.attendManId = attendManId;
        }

        public String getAttendManName() {
            return attendManName;
        }

        public void setAttendManName(String attendManName) {
            this.attendManName = attendManName;
        }

        public String getKeypositionCode() {
            return keypositionCode;
        }

        public void setKeypositionCode(String keypositionCode) {
            this.keypositionCode = keypositionCode;
        }

        public String getKeypositionName() {
            return keypositionName;
        }

        public void setKeypositionName(String keypositionName) {
            this.keypositionName = keypositionName;
        }

        public String getSignWage() {
            return signWage;
        }

        public void setSignWage(String signWage) {
            this.signWage = signWage;
        }

        /**
         * Keep this exact casing if the property is mapped by name.
         */
        public String getAttendyearMonth() {
            return attendyearMonth;
        }

        public void setAttendyearMonth(String attendyearMonth) {
            this.attendyearMonth = attendyearMonth;
        }

        public String getOnPositionDays() {
            return onPositionDays;
        }

        public void setOnPositionDays(String onPositionDays) {
            this.onPositionDays = onPositionDays;
        }

        public String getTripDays() {
            return tripDays;
        }

        public void setTripDays(String tripDays) {
            this.tripDays = tripDays;
        }

        public String getLunchFee() {
            return lunchFee;
        }

        public void setLunchFee(String lunchFee) {
            this.lunchFee = lunchFee;
        }

        public String getLateTimes() {
            return lateTimes;
        }

        public void setLateTimes(String lateTimes) {
            this.lateTimes = lateTimes;
        }

        public String getEarlierTimes() {
            return earlierTimes;
        }

        public void setEarlierTimes(String earlierTimes) {
            this.earlierTimes = earlierTimes;
        }

        public String getPrivateTimes() {
            return privateTimes;
        }

        public void setPrivateTimes(String privateTimes) {
            this.privateTimes = privateTimes;
        }

        public String getPrivateDays() {
            return privateDays;
        }

        public void setPrivateDays(String privateDays) {
            this.privateDays = privateDays;
        }

        public String getSickTimes() {
            return sickTimes;
        }

        public void setSickTimes(String sickTimes) {
            this.sickTimes = sickTimes;
        }

        public String getSickDays() {
            return sickDays;
        }

        public void setSickDays(String sickDays) {
            this.sickDays = sickDays;
        }

        public String getAbsenceTimes() {
            return absenceTimes;
        }

        public void setAbsenceTimes(String absenceTimes) {
            this.absenceTimes = absenceTimes;
        }

        public String getAbsenceDays() {
            return absenceDays;
        }

        public void setAbsenceDays(String absenceDays) {
            this.absenceDays = absenceDays;
        }

        public String getExtraTimes() {
            return extraTimes;
        }

        public void setExtraTimes(String extraTimes) {
            this.extraTimes = extraTimes;
        }

        public String getExtraDays() {
            return extraDays;
        }

        public void setExtraDays(String extraDays) {
            this.extraDays = extraDays;
        }

        public String getTurnOnTimes() {
            return turnOnTimes;
        }

        public void setTurnOnTimes(String turnOnTimes) {
            this.turnOnTimes = turnOnTimes;
        }

        public String getTurnOnDays() {
            return turnOnDays;
        }

        public void setTurnOnDays(String turnOnDays) {
            this.turnOnDays = turnOnDays;
        }

        public String getOtherTimes() {
            return otherTimes;
        }

        public void setOtherTimes(String otherTimes) {
            this.otherTimes = otherTimes;
        }

        public String getOtherDays() {
            return otherDays;
        }

        public void setOtherDays(String otherDays) {
            this.otherDays = otherDays;
        }

        public String getLastRestDays() {
            return lastRestDays;
        }

        public void setLastRestDays(String lastRestDays) {
            this.lastRestDays = lastRestDays;
        }

        public String getRestDays() {
            return restDays;
        }

        public void setRestDays(String restDays) {
            this.restDays = restDays;
        }

        public String getLastWageDays() {
            return lastWageDays;
        }

        public void setLastWageDays(String lastWageDays) {
            this.lastWageDays = lastWageDays;
        }

        public String getWageDays() {
            return wageDays;
        }

        public void setWageDays(String wageDays) {
            this.wageDays = wageDays;
        }

        /**
         * Placed after the wageDays accessors although the field is declared earlier; the order of
         * methods has no effect.
         */
        public String getExtraPayDays() {
            return extraPayDays;
        }

        public void setExtraPayDays(String extraPayDays) {
            this.extraPayDays = extraPayDays;
        }

        public String getAttendRegManId() {
            return attendRegManId;
        }

        public void setAttendRegManId(String attendRegManId) {
            this.attendRegManId = attendRegManId;
        }

        public String getAttendRegManName() {
            return attendRegManName;
        }

        public void setAttendRegManName(String attendRegManName) {
            this.attendRegManName = attendRegManName;
        }

        public String getAttendRegTime() {
            return attendRegTime;
        }

        public void setAttendRegTime(String attendRegTime) {
            this.attendRegTime = attendRegTime;
        }

        public String getAttendCheckManId() {
            return attendCheckManId;
        }

        public void setAttendCheckManId(String attendCheckManId) {
            this.attendCheckManId = attendCheckManId;
        }

        public String getAttendCheckManName() {
            return attendCheckManName;
        }

        public void setAttendCheckManName(String attendCheckManName) {
            this.attendCheckManName = attendCheckManName;
        }

        public String getAttendCheckTime() {
            return attendCheckTime;
        }

        public void setAttendCheckTime(String attendCheckTime) {
            this.attendCheckTime = attendCheckTime;
        }

        public String getAttendApprManId() {
            return attendApprManId;
        }

        public void setAttendApprManId(String attendApprManId) {
            this.attendApprManId = attendApprManId;
        }

        public String getAttendApprManName() {
            return attendApprManName;
        }

        public void setAttendApprManName(String attendApprManName) {
            this.attendApprManName = attendApprManName;
        }

        public String getAttendApprTime() {
            return attendApprTime;
        }

        public void setAttendApprTime(String attendApprTime) {
            this.attendApprTime = attendApprTime;
        }

        /**
         * Property name attenddataStatus, with a lower-case d; wagedataStatus below follows the
         * same casing.
         */
        public String getAttenddataStatus() {
            return attenddataStatus;
        }

        public void setAttenddataStatus(String attenddataStatus) {
            this.attenddataStatus = attenddataStatus;
        }

        public String getWagedataStatus() {
            return wagedataStatus;
        }

        public void setWagedataStatus(String wagedataStatus) {
            this.wagedataStatus = wagedataStatus;
        }

        /**
         * The wage registration accessors list the name before the id, the reverse of the field
         * order; the check and pay accessors below do the same.
         */
        public String getWageRegManName() {
            return wageRegManName;
        }

        public void setWageRegManName(String wageRegManName) {
            this.wageRegManName = wageRegManName;
        }

        public String getWageRegManId() {
            return wageRegManId;
        }

        public void setWageRegManId(String wageRegManId) {
            this.wageRegManId = wageRegManId;
        }

        public String getWageRegTime() {
            return wageRegTime;
        }

        public void setWageRegTime(String wageRegTime) {
            this.wageRegTime = wageRegTime;
        }

        public String getWageCheckManName() {
            return wageCheckManName;
        }

        public void setWageCheckManName(String wageCheckManName) {
            this.wageCheckManName = wageCheckManName;
        }

        public String getWageCheckManId() {
            return wageCheckManId;
        }

        public void setWageCheckManId(String wageCheckManId) {
            this.wageCheckManId = wageCheckManId;
        }

        public String getWageCheckTime() {
            return wageCheckTime;
        }

        public void setWageCheckTime(String wageCheckTime) {
            this.wageCheckTime = wageCheckTime;
        }

        public String getWagePayManName() {
            return wagePayManName;
        }

        public void setWagePayManName(String wagePayManName) {
            this.wagePayManName = wagePayManName;
        }

        public String getWagePayManId() {
            return wagePayManId;
        }

        public void setWagePayManId(String wagePayManId) {
            this.wagePayManId = wagePayManId;
        }

        public String getWagePayTime() {
            return wagePayTime;
        }

        public void setWagePayTime(String wagePayTime) {
            this.wagePayTime = wagePayTime;
        }

        /**
         * First of fifty identical accessor pairs for the numbered slots. Each reads or writes
         * only its own slot, so setWageSelfDefine1 never touches wageSelfDefine2.
         */
        public String getWageSelfDefine1() {
            return wageSelfDefine1;
        }

        public void setWageSelfDefine1(String wageSelfDefine1) {
            this.wageSelfDefine1 = wageSelfDefine1;
        }

        public String getWageSelfDefine2() {
            return wageSelfDefine2;
        }

        public void setWageSelfDefine2(String wageSelfDefine2) {
            this.wageSelfDefine2 = wageSelfDefine2;
        }

        public String getWageSelfDefine3() {
            return wageSelfDefine3;
        }

        public void setWageSelfDefine3(String wageSelfDefine3) {
            this.wageSelfDefine3 = wageSelfDefine3;
        }

        public String getWageSelfDefine4() {
            return wageSelfDefine4;
        }

        public void setWageSelfDefine4(String wageSelfDefine4) {
            this.wageSelfDefine4 = wageSelfDefine4;
        }

        public String getWageSelfDefine5() {
            return wageSelfDefine5;
        }

        public void setWageSelfDefine5(String wageSelfDefine5) {
            this.wageSelfDefine5 = wageSelfDefine5;
        }

        public String getWageSelfDefine6() {
            return wageSelfDefine6;
        }

        public void setWageSelfDefine6(String wageSelfDefine6) {
            this.wageSelfDefine6 = wageSelfDefine6;
        }

        public String getWageSelfDefine7() {
            return wageSelfDefine7;
        }

        public void setWageSelfDefine7(String wageSelfDefine7) {
            this.wageSelfDefine7 = wageSelfDefine7;
        }

        public String getWageSelfDefine8() {
            return wageSelfDefine8;
        }

        public void setWageSelfDefine8(String wageSelfDefine8) {
            this.wageSelfDefine8 = wageSelfDefine8;
        }

        public String getWageSelfDefine9() {
            return wageSelfDefine9;
        }

        public void setWageSelfDefine9(String wageSelfDefine9) {
            this.wageSelfDefine9 = wageSelfDefine9;
        }

        public String getWageSelfDefine10() {
            return wageSelfDefine10;
        }

        public void setWageSelfDefine10(String wageSelfDefine10) {
            this.wageSelfDefine10 = wageSelfDefine10;
        }

        public String getWageSelfDefine11() {
            return wageSelfDefine11;
        }

        public void setWageSelfDefine11(String wageSelfDefine11) {
            this.wageSelfDefine11 = wageSelfDefine11;
        }

        public String getWageSelfDefine12() {
            return wageSelfDefine12;
        }

        public void setWageSelfDefine12(String wageSelfDefine12) {
            this.wageSelfDefine12 = wageSelfDefine12;
        }

        public String getWageSelfDefine13() {
            return wageSelfDefine13;
        }

        public void setWageSelfDefine13(String wageSelfDefine13) {
            this.wageSelfDefine13 = wageSelfDefine13;
        }

        public String getWageSelfDefine14() {
            return wageSelfDefine14;
        }

        public void setWageSelfDefine14(String wageSelfDefine14) {
            this.wageSelfDefine14 = wageSelfDefine14;
        }

        public String getWageSelfDefine15() {
            return wageSelfDefine15;
        }

        public void setWageSelfDefine15(String wageSelfDefine15) {
            this.wageSelfDefine15 = wageSelfDefine15;
        }

        public String getWageSelfDefine16() {
            return wageSelfDefine16;
        }

        public void setWageSelfDefine16(String wageSelfDefine16) {
            this.wageSelfDefine16 = wageSelfDefine16;
        }

        public String getWageSelfDefine17() {
            return wageSelfDefine17;
        }

        public void setWageSelfDefine17(String wageSelfDefine17) {
            this.wageSelfDefine17 = wageSelfDefine17;
        }

        public String getWageSelfDefine18() {
            return wageSelfDefine18;
        }

        public void setWageSelfDefine18(String wageSelfDefine18) {
            this.wageSelfDefine18 = wageSelfDefine18;
        }

        public String getWageSelfDefine19() {
            return wageSelfDefine19;
        }

        public void setWageSelfDefine19(String wageSelfDefine19) {
            this.wageSelfDefine19 = wageSelfDefine19;
        }

        public String getWageSelfDefine20() {
            return wageSelfDefine20;
        }

        public void setWageSelfDefine20(String wageSelfDefine20) {
            this.wageSelfDefine20 = wageSelfDefine20;
        }

        public String getWageSelfDefine21() {
            return wageSelfDefine21;
        }

        public void setWageSelfDefine21(String wageSelfDefine21) {
            this.wageSelfDefine21 = wageSelfDefine21;
        }

        public String getWageSelfDefine22() {
            return wageSelfDefine22;
        }

        public void setWageSelfDefine22(String wageSelfDefine22) {
            this.wageSelfDefine22 = wageSelfDefine22;
        }

        public String getWageSelfDefine23() {
            return wageSelfDefine23;
        }

        public void setWageSelfDefine23(String wageSelfDefine23) {
            this.wageSelfDefine23 = wageSelfDefine23;
        }

        public String getWageSelfDefine24() {
            return wageSelfDefine24;
        }

        public void setWageSelfDefine24(String wageSelfDefine24) {
            this.wageSelfDefine24 = wageSelfDefine24;
        }

        public String getWageSelfDefine25() {
            return wageSelfDefine25;
        }

        public void setWageSelfDefine25(String wageSelfDefine25) {
            this.wageSelfDefine25 = wageSelfDefine25;
        }

        public String getWageSelfDefine26() {
            return wageSelfDefine26;
        }

        public void setWageSelfDefine26(String wageSelfDefine26) {
            this.wageSelfDefine26 = wageSelfDefine26;
        }

        public String getWageSelfDefine27() {
            return wageSelfDefine27;
        }

        public void setWageSelfDefine27(String wageSelfDefine27) {
            this.wageSelfDefine27 = wageSelfDefine27;
        }

        public String getWageSelfDefine28() {
            return wageSelfDefine28;
        }

        public void setWageSelfDefine28(String wageSelfDefine28) {
            this.wageSelfDefine28 = wageSelfDefine28;
        }

        public String getWageSelfDefine29() {
            return wageSelfDefine29;
        }

        public void setWageSelfDefine29(String wageSelfDefine29) {
            this.wageSelfDefine29 = wageSelfDefine29;
        }

        public String getWageSelfDefine30() {
            return wageSelfDefine30;
        }

        public void setWageSelfDefine30(String wageSelfDefine30) {
            this.wageSelfDefine30 = wageSelfDefine30;
        }

        public String getWageSelfDefine31() {
            return wageSelfDefine31;
        }

        public void setWageSelfDefine31(String wageSelfDefine31) {
            this.wageSelfDefine31 = wageSelfDefine31;
        }

        public String getWageSelfDefine32() {
            return wageSelfDefine32;
        }

        public void setWageSelfDefine32(String wageSelfDefine32) {
            this.wageSelfDefine32 = wageSelfDefine32;
        }

        public String getWageSelfDefine33() {
            return wageSelfDefine33;
        }

        public void setWageSelfDefine33(String wageSelfDefine33) {
            this.wageSelfDefine33 = wageSelfDefine33;
        }

        public String getWageSelfDefine34() {
            return wageSelfDefine34;
        }

        public void setWageSelfDefine34(String wageSelfDefine34) {
            this.wageSelfDefine34 = wageSelfDefine34;
        }

        public String getWageSelfDefine35() {
            return wageSelfDefine35;
        }

        public void setWageSelfDefine35(String wageSelfDefine35) {
            this.wageSelfDefine35 = wageSelfDefine35;
        }

        public String getWageSelfDefine36() {
            return wageSelfDefine36;
        }

        public void setWageSelfDefine36(String wageSelfDefine36) {
            this.wageSelfDefine36 = wageSelfDefine36;
        }

        public String getWageSelfDefine37() {
            return wageSelfDefine37;
        }

        public void setWageSelfDefine37(String wageSelfDefine37) {
            this.wageSelfDefine37 = wageSelfDefine37;
        }

        public String getWageSelfDefine38() {
            return wageSelfDefine38;
        }

        public void setWageSelfDefine38(String wageSelfDefine38) {
            this.wageSelfDefine38 = wageSelfDefine38;
        }

        public String getWageSelfDefine39() {
            return wageSelfDefine39;
        }

        public void setWageSelfDefine39(String wageSelfDefine39) {
            this.wageSelfDefine39 = wageSelfDefine39;
        }

        public String getWageSelfDefine40() {
            return wageSelfDefine40;
        }

        public void setWageSelfDefine40(String wageSelfDefine40) {
            this.wageSelfDefine40 = wageSelfDefine40;
        }

        public String getWageSelfDefine41() {
            return wageSelfDefine41;
        }

        public void setWageSelfDefine41(String wageSelfDefine41) {
            this.wageSelfDefine41 = wageSelfDefine41;
        }

        public String getWageSelfDefine42() {
            return wageSelfDefine42;
        }

        public void setWageSelfDefine42(String wageSelfDefine42) {
            this.wageSelfDefine42 = wageSelfDefine42;
        }

        public String getWageSelfDefine43() {
            return wageSelfDefine43;
        }

        public void setWageSelfDefine43(String wageSelfDefine43) {
            this.wageSelfDefine43 = wageSelfDefine43;
        }

        public String getWageSelfDefine44() {
            return wageSelfDefine44;
        }

        public void setWageSelfDefine44(String wageSelfDefine44) {
            this.wageSelfDefine44 = wageSelfDefine44;
        }

        public String getWageSelfDefine45() {
            return wageSelfDefine45;
        }

        public void setWageSelfDefine45(String wageSelfDefine45) {
            this.wageSelfDefine45 = wageSelfDefine45;
        }

        public String getWageSelfDefine46() {
            return wageSelfDefine46;
        }

        public void setWageSelfDefine46(String wageSelfDefine46) {
            this.wageSelfDefine46 = wageSelfDefine46;
        }

        public String getWageSelfDefine47() {
            return wageSelfDefine47;
        }

        public void setWageSelfDefine47(String wageSelfDefine47) {
            this.wageSelfDefine47 = wageSelfDefine47;
        }

        public String getWageSelfDefine48() {
            return wageSelfDefine48;
        }

        public void setWageSelfDefine48(String wageSelfDefine48) {
            this.wageSelfDefine48 = wageSelfDefine48;
        }

        public String getWageSelfDefine49() {
            return wageSelfDefine49;
        }

        public void setWageSelfDefine49(String wageSelfDefine49) {
            this.wageSelfDefine49 = wageSelfDefine49;
        }

        /**
         * Highest numbered accessor pair. A caller building accessor names from slot numbers has
         * valid names only for wageSelfDefine1 to wageSelfDefine50.
         */
        public String getWageSelfDefine50() {
            return wageSelfDefine50;
        }

        public void setWageSelfDefine50(String wageSelfDefine50) {
            this.wageSelfDefine50 = wageSelfDefine50;
        }

        public String getRebackDescribe() {
            return rebackDescribe;
        }

        public void setRebackDescribe(String rebackDescribe) {
            this.rebackDescribe = rebackDescribe;
        }

        public String getAttendTime() {
            return attendTime;
        }

        public void setAttendTime(String attendTime) {
            this.attendTime = attendTime;
        }

        public String getAttendRecordType() {
            return attendRecordType;
        }

        public void setAttendRecordType(String attendRecordType) {
            this.attendRecordType = attendRecordType;
        }

        public String getPaidAnnualDays() {
            return paidAnnualDays;
        }

        public void setPaidAnnualDays(String paidAnnualDays) {
            this.paidAnnualDays = paidAnnualDays;
        }

        public String getPaidOvertimeDays() {
            return paidOvertimeDays;
        }

        public void setPaidOvertimeDays(String paidOvertimeDays) {
            this.paidOvertimeDays = paidOvertimeDays;
        }

        public String getPaidOtherDays() {
            return paidOtherDays;
        }

        public void setPaidOtherDays(String paidOtherDays) {
            this.paidOtherDays = paidOtherDays;
        }

        public String getWorkDays() {
            return workDays;
        }

        public void setWorkDays(String workDays) {
            this.workDays = workDays;
        }

        public String getDeductSalaryDays() {
            return deductSalaryDays;
        }

        public void setDeductSalaryDays(String deductSalaryDays) {
            this.deductSalaryDays = deductSalaryDays;
        }

        public String getDeductSalaryInitDays() {
            return deductSalaryInitDays;
        }

        public void setDeductSalaryInitDays(String deductSalaryInitDays) {
            this.deductSalaryInitDays = deductSalaryInitDays;
        }

        public String getTripWorkDays() {
            return tripWorkDays;
        }

        public void setTripWorkDays(String tripWorkDays) {
            this.tripWorkDays = tripWorkDays;
        }

        /**
         * Returns the ratio text unchanged; callers that divide or compare must parse it
         * themselves.
         */
        public String getTurnsRatio() {
            return turnsRatio;
        }

        public void setTurnsRatio(String turnsRatio) {
            this.turnsRatio = turnsRatio;
        }

        public String getNaturalDays() {
            return naturalDays;
        }

        public void setNaturalDays(String naturalDays) {
            this.naturalDays = naturalDays;
        }

        public String getHandleDesc() {
            return handleDesc;
        }

        public void setHandleDesc(String handleDesc) {
            this.handleDesc = handleDesc;
        }

        public String getTurnBusinessDays() {
            return turnBusinessDays;
        }

        public void setTurnBusinessDays(String turnBusinessDays) {
            this.turnBusinessDays = turnBusinessDays;
        }

        public String getFlowStatus() {
            return flowStatus;
        }

        public void setFlowStatus(String flowStatus) {
            this.flowStatus = flowStatus;
        }

        public String getDeductSalaryReason() {
            return deductSalaryReason;
        }

        public void setDeductSalaryReason(String deductSalaryReason) {
            this.deductSalaryReason = deductSalaryReason;
        }

        public String getNoWorkDays() {
            return noWorkDays;
        }

        public void setNoWorkDays(String noWorkDays) {
            this.noWorkDays = noWorkDays;
        }

        public String getPunitiveDays() {
            return punitiveDays;
        }

        public void setPunitiveDays(String punitiveDays) {
            this.punitiveDays = punitiveDays;
        }

        public String getDeductResetDays() {
            return deductResetDays;
        }

        public void setDeductResetDays(String deductResetDays) {
            this.deductResetDays = deductResetDays;
        }

        public String getMaternityLeaveDays() {
            return maternityLeaveDays;
        }

        public void setMaternityLeaveDays(String maternityLeaveDays) {
            this.maternityLeaveDays = maternityLeaveDays;
        }

        public String getJoinInDate() {
            return joinInDate;
        }

        public void setJoinInDate(String joinInDate) {
            this.joinInDate = joinInDate;
        }

        public String getJoinInPlace() {
            return joinInPlace;
        }

        public void setJoinInPlace(String joinInPlace) {
            this.joinInPlace = joinInPlace;
        }

        public String getJoinInPlaceCode() {
            return joinInPlaceCode;
        }

        public void setJoinInPlaceCode(String joinInPlaceCode) {
            this.joinInPlaceCode = joinInPlaceCode;
        }

        public String getIdNumber() {
            return idNumber;
        }

        public void setIdNumber(String idNumber) {
            this.idNumber = idNumber;
        }

        public String getCountBankCode() {
            return countBankCode;
        }

        public void setCountBankCode(String countBankCode) {
            this.countBankCode = countBankCode;
        }

        public String getCountBankName() {
            return countBankName;
        }

        public void setCountBankName(String countBankName) {
            this.countBankName = countBankName;
        }

        public String getCountBankNumber() {
            return countBankNumber;
        }

        public void setCountBankNumber(String countBankNumber) {
            this.countBankNumber = countBankNumber;
        }

        public String getInsuranceKind() {
            return insuranceKind;
        }

        public void setInsuranceKind(String insuranceKind) {
            this.insuranceKind = insuranceKind;
        }

        public String getInsurancePlace() {
            return insurancePlace;
        }

        public void setInsurancePlace(String insurancePlace) {
            this.insurancePlace = insurancePlace;
        }

        public String getInsurancePlaceCode() {
            return insurancePlaceCode;
        }

        public void setInsurancePlaceCode(String insurancePlaceCode) {
            this.insurancePlaceCode = insurancePlaceCode;
        }

        public String getAcademicCertcode() {
            return academicCertcode;
        }

        public void setAcademicCertcode(String academicCertcode) {
            this.academicCertcode = academicCertcode;
        }

        public String getAcademicCertname() {
            return academicCertname;
        }

        public void setAcademicCertname(String academicCertname) {
            this.academicCertname = academicCertname;
        }

        public String getDeductWageDays() {
            return deductWageDays;
        }

        public void setDeductWageDays(String deductWageDays) {
            this.deductWageDays = deductWageDays;
        }

        public String getDataType() {
            return dataType;
        }

        public void setDataType(String dataType) {
            this.dataType = dataType;
        }

        public String getStatutoryHoliday() {
            return statutoryHoliday;
        }

        public void setStatutoryHoliday(String statutoryHoliday) {
            this.statutoryHoliday = statutoryHoliday;
        }

        public String getPaidDays() {
            return paidDays;
        }

        public void setPaidDays(String paidDays) {
            this.paidDays = paidDays;
        }

        public String getDeductionDays() {
            return deductionDays;
        }

        public void setDeductionDays(String deductionDays) {
            this.deductionDays = deductionDays;
        }

        public String getAttendStyle() {
            return attendStyle;
        }

        public void setAttendStyle(String attendStyle) {
            this.attendStyle = attendStyle;
        }

        public String getJoinOutDate() {
            return joinOutDate;
        }

        public void setJoinOutDate(String joinOutDate) {
            this.joinOutDate = joinOutDate;
        }

        /**
         * Last accessor pair in the class; with it, every field declared above has exactly one
         * getter and one setter.
         */
        public String getRunId() {
            return runId;
        }

        public void setRunId(String runId) {
            this.runId = runId;
        }
    }
}
