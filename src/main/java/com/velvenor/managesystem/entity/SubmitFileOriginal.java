/*
 * Shapes submitted-file data as BaseEntity typed with the inner SubmitFileContent. Each content
 * record pairs a stage id and a project property id, name and flag with a data path and a docBlob
 * string. It also carries audit fields for creation, update, registration and check. All
 * twenty-one fields are strings handled by plain getters and setters that store and return values
 * unchanged.
 */
package com.velvenor.managesystem.entity;

import com.velvenor.managesystem.base.BaseEntity;

import java.io.Serializable;

public class SubmitFileOriginal extends BaseEntity<SubmitFileOriginal.SubmitFileContent> {

    /**
     * The class is not static, so every SubmitFileContent needs an enclosing SubmitFileOriginal
     * instance to be created, written as outer.new SubmitFileContent().
     */
    public class SubmitFileContent implements Serializable {
        private String updatetime;
        private String remark;
        private String createtime;
        /**
         * checkDate, checkStaffName and checkStaffId can be filled independently, so a record may
         * carry a check date with no checker, or the reverse.
         */
        private String checkDate;
        private String regStaffName;
        private String checkStaffName;
        private String checkStaffId;
        private String regStaffId;
        /**
         * regDate, createtime and updatetime are kept as text in whatever form they were assigned;
         * nothing here parses or compares them.
         */
        private String regDate;
        private String dataStatus;
        private String createBy;
        private String updateBy;
        private String memberCode;
        /**
         * orderNo is a String here, unlike the int orderNo in ScoreTypeContent, so it reads null
         * when unset. String comparison would put "10" before "9".
         */
        private String orderNo;
        private String id;
        /**
         * projectpropId, projectpropName and projectpropFlag are set one by one, and nothing keeps
         * the name or flag matched to the id.
         */
        private String projectpropId;
        private String projectpropName;
        private String projectpropFlag;
        /**
         * stageId has the same name as the field in StageDefinePropertyContent, but no code here
         * links the two records.
         */
        private String stageId;
        private String dataPath;
        /**
         * docBlob holds its content as a String with no decoding, size limit or copy, so the full
         * content stays in memory for as long as the record does.
         */
        private String docBlob;

        public String getUpdatetime() {
            return updatetime;
        }

        public void setUpdatetime(String updatetime) {
            this.updatetime = updatetime;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getCheckDate() {
            return checkDate;
        }

        public void setCheckDate(String checkDate) {
            this.checkDate = checkDate;
        }

        public String getRegStaffName() {
            return regStaffName;
        }

        public void setRegStaffName(String regStaffName) {
            this.regStaffName = regStaffName;
        }

        public String getCheckStaffName() {
            return checkStaffName;
        }

        public void setCheckStaffName(String checkStaffName) {
            this.checkStaffName = checkStaffName;
        }

        public String getCheckStaffId() {
            return checkStaffId;
        }

        public void setCheckStaffId(String checkStaffId) {
            this.checkStaffId = checkStaffId;
        }

        public String getRegStaffId() {
            return regStaffId;
        }

        public void setRegStaffId(String regStaffId) {
            this.regStaffId = regStaffId;
        }

        public String getRegDate() {
            return regDate;
        }

        public void setRegDate(String regDate) {
            this.regDate = regDate;
        }

        public String getDataStatus() {
            return dataStatus;
        }

        public void setDataStatus(String dataStatus) {
            this.dataStatus = dataStatus;
        }

        public String getCreateBy() {
            return createBy;
        }

        public void setCreateBy(String createBy) {
            this.createBy = createBy;
        }

        public String getUpdateBy() {
            return updateBy;
        }

        public void setUpdateBy(String updateBy) {
            this.updateBy = updateBy;
        }

        public String getMemberCode() {
            return memberCode;
        }

        public void setMemberCode(String memberCode) {
            this.memberCode = memberCode;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getProjectpropId() {
            return projectpropId;
        }

        public void setProjectpropId(String projectpropId) {
            this.projectpropId = projectpropId;
        }

        public String getProjectpropName() {
            return projectpropName;
        }

        public void setProjectpropName(String projectpropName) {
            this.projectpropName = projectpropName;
        }

        public String getProjectpropFlag() {
            return projectpropFlag;
        }

        public void setProjectpropFlag(String projectpropFlag) {
            this.projectpropFlag = projectpropFlag;
        }

        public String getStageId() {
            return stageId;
        }

        public void setStageId(String stageId) {
            this.stageId = stageId;
        }

        public String getDataPath() {
            return dataPath;
        }

        public void setDataPath(String dataPath) {
            this.dataPath = dataPath;
        }

        public String getDocBlob() {
            return docBlob;
        }

        /**
         * Stores the given reference as is; passing null clears the content.
         */
        public void setDocBlob(String docBlob) {
            this.docBlob = docBlob;
        }
    }
}
