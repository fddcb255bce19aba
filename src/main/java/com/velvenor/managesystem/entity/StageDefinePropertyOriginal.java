/*
 * Shapes stage-defined property data as BaseEntity typed with the inner
 * StageDefinePropertyContent. Each content record names a stage and carries the sdefprop flag,
 * name, edit kind, value and path. It also has registration, status, member and remark fields. All
 * of these are strings read and written through plain accessors.
 */
package com.velvenor.managesystem.entity;

import com.velvenor.managesystem.base.BaseEntity;

import java.io.Serializable;

public class StageDefinePropertyOriginal extends BaseEntity<StageDefinePropertyOriginal.StageDefinePropertyContent> {

    /**
     * The class is not static, so each StageDefinePropertyContent is tied to an enclosing
     * StageDefinePropertyOriginal and must be created through one, as in outer.new
     * StageDefinePropertyContent(). Its constructor takes the outer instance implicitly, so it has
     * no true no-argument constructor for reflective creation.
     */
    public class StageDefinePropertyContent implements Serializable {
        private String id;
        private String regStaffId;
        private String regStaffName;
        private String regDate;
        /**
         * sdefpropFlag, sdefpropName, sdefpropEditKind and sdefpropValue are independent strings,
         * and nothing here ties the format of the value to the edit kind.
         */
        private String sdefpropFlag;
        private String sdefpropName;
        private String sdefpropEditKind;
        private String sdefpropValue;
        /**
         * dataStatus is free text here, and no set of allowed values is enforced.
         */
        private String dataStatus;
        private String memberCode;
        /**
         * stageId and stageName are set separately, so nothing keeps the name matching the id.
         */
        private String stageId;
        private String stageName;
        private String remark;
        /**
         * Declared last even though its accessors come first; field order has no effect on
         * behaviour here.
         */
        private String sdefpropPath;

        public String getSdefpropPath() {
            return sdefpropPath;
        }

        public void setSdefpropPath(String sdefpropPath) {
            this.sdefpropPath = sdefpropPath;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        public String getSdefpropFlag() {
            return sdefpropFlag;
        }

        public void setSdefpropFlag(String sdefpropFlag) {
            this.sdefpropFlag = sdefpropFlag;
        }

        public String getSdefpropName() {
            return sdefpropName;
        }

        public void setSdefpropName(String sdefpropName) {
            this.sdefpropName = sdefpropName;
        }

        public String getSdefpropEditKind() {
            return sdefpropEditKind;
        }

        public void setSdefpropEditKind(String sdefpropEditKind) {
            this.sdefpropEditKind = sdefpropEditKind;
        }

        public String getSdefpropValue() {
            return sdefpropValue;
        }

        public void setSdefpropValue(String sdefpropValue) {
            this.sdefpropValue = sdefpropValue;
        }

        public String getDataStatus() {
            return dataStatus;
        }

        public void setDataStatus(String dataStatus) {
            this.dataStatus = dataStatus;
        }

        public String getMemberCode() {
            return memberCode;
        }

        public void setMemberCode(String memberCode) {
            this.memberCode = memberCode;
        }

        public String getStageId() {
            return stageId;
        }

        public void setStageId(String stageId) {
            this.stageId = stageId;
        }

        public String getStageName() {
            return stageName;
        }

        public void setStageName(String stageName) {
            this.stageName = stageName;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
