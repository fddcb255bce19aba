/*
 * Carries six text values: a certificate number, two sums, and a payee account, bank and account
 * name, with a full constructor and plain accessors.
 */
package com.velvenor.managesystem.entity;

public class CertificateNoContent {
    private String certificateNo;
    /**
     * Sums are kept as Strings, so no numeric format or range is checked here.
     */
    private String sumBorrow;
    private String payeeAccount;
    private String sumPrebill;
    /**
     * Pairs with payeeAccount and payeeAccname; the three are set independently, with no check
     * that they agree.
     */
    private String payeeBank;
    private String payeeAccname;

    /**
     * Leaves every field null until a setter is called.
     */
    public CertificateNoContent() {
    }

    /**
     * Arguments follow field order; since all six are Strings, swapped arguments still compile, so
     * callers must match this order exactly.
     */
    public CertificateNoContent(String certificateNo, String sumBorrow, String payeeAccount,
                                String sumPrebill, String payeeBank, String payeeAccname) {
        this.certificateNo = certificateNo;
        this.sumBorrow = sumBorrow;
        this.payeeAccount = payeeAccount;
        this.sumPrebill = sumPrebill;
        this.payeeBank = payeeBank;
        this.payeeAccname = payeeAccname;
    }

    public String getCertificateNo() {
        return certificateNo;
    }

    public void setCertificateNo(String certificateNo) {
        this.certificateNo = certificateNo;
    }

    public String getSumBorrow() {
        return sumBorrow;
    }

    public void setSumBorrow(String sumBorrow) {
        this.sumBorrow = sumBorrow;
    }

    public String getPayeeAccount() {
        return payeeAccount;
    }

    public void setPayeeAccount(String payeeAccount) {
        this.payeeAccount = payeeAccount;
    }

    public String getSumPrebill() {
        return sumPrebill;
    }

    public void setSumPrebill(String sumPrebill) {
        this.sumPrebill = sumPrebill;
    }

    public String getPayeeBank() {
        return payeeBank;
    }

    public void setPayeeBank(String payeeBank) {
        this.payeeBank = payeeBank;
    }

    public String getPayeeAccname() {
        return payeeAccname;
    }

    public void setPayeeAccname(String payeeAccname) {
        this.payeeAccname = payeeAccname;
    }
}
