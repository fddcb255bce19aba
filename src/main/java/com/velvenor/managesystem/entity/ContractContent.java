/*
 * Holds a contract's name, id, kind and code as Strings, serializable with Java serialization.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class ContractContent implements Serializable {

    /**
     * Upper-case names carry into accessors: JavaBeans keeps getCONTRACT_NAME as property
     * CONTRACT_NAME, since its first two letters are capitals.
     */
    private String CONTRACT_NAME;
    private String ID;
    private String CONTRACT_KIND;
    private String CONTRACT_CODE;

    public ContractContent() {
    }

    /**
     * Argument order is name, ID, kind, code, not the accessor order; all are Strings, so a swap
     * still compiles.
     */
    public ContractContent(String CONTRACT_NAME, String ID, String CONTRACT_KIND, String CONTRACT_CODE) {
        this.CONTRACT_NAME = CONTRACT_NAME;
        this.ID = ID;
        this.CONTRACT_KIND = CONTRACT_KIND;
        this.CONTRACT_CODE = CONTRACT_CODE;
    }

    public String getCONTRACT_KIND() {
        return CONTRACT_KIND;
    }

    public void setCONTRACT_KIND(String CONTRACT_KIND) {
        this.CONTRACT_KIND = CONTRACT_KIND;
    }

    public String getCONTRACT_CODE() {
        return CONTRACT_CODE;
    }

    public void setCONTRACT_CODE(String CONTRACT_CODE) {
        this.CONTRACT_CODE = CONTRACT_CODE;
    }

    public String getCONTRACT_NAME() {
        return CONTRACT_NAME;
    }

    public void setCONTRACT_NAME(String CONTRACT_NAME) {
        this.CONTRACT_NAME = CONTRACT_NAME;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }
}
