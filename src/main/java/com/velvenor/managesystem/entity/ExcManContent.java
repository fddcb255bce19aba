package com.velvenor.managesystem.entity;

import java.io.Serializable;

/**
 * 姓名人员
 */
public class ExcManContent implements Serializable {
    /**
     * The fields are public as well as having accessors, so direct writes skip the setters.
     */
    public String jobno;
    public String excManName;

    /**
     * The no-argument constructor leaves both fields null.
     */
    public ExcManContent() {
    }

    public ExcManContent(String jobno, String excManName) {
        this.jobno = jobno;
        this.excManName = excManName;
    }

    public String getJobno() {
        return jobno;
    }

    public void setJobno(String jobno) {
        this.jobno = jobno;
    }

    public String getExcManName() {
        return excManName;
    }

    public void setExcManName(String excManName) {
        this.excManName = excManName;
    }

}
