/*
 * Holds a payment summary for one part over one period as ten String fields, with amounts, times
 * and codes kept as text and never parsed here. Three constructors fill all ten fields, only the
 * first seven, or none. Getters and setters then read or overwrite one field at a time.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class ShouldGgatherPay implements Serializable {
    /**
     * Java serialization uses this fixed stream version to check that a stored instance matches
     * this class when it is read back.
     */
    private static final long serialVersionUID = 1L;
    private String stratTime;
    private String endTime;
    private String partId;
    private String partName;
    private String haspay;
    /**
     * haspay, notPay and partPay are independent strings, and nothing here keeps them consistent
     * with one another or checks that they are numeric.
     */
    private String notPay;
    private String partPay;
    private String contractDeliveryTime;//合同交货时间
    private String customer;
    private String countType;


    /**
     * Assigns all ten arguments in declaration order. Because every parameter is a String, passing
     * two of them in swapped positions still compiles and silently stores them in the wrong
     * fields.
     */
    public ShouldGgatherPay(String stratTime, String endTime, String partId, String partName, String haspay,
                            String notPay, String partPay, String contractDeliveryTime, String customer, String countType) {
        super();
        this.stratTime = stratTime;
        this.endTime = endTime;
        this.partId = partId;
        this.partName = partName;
        this.haspay = haspay;
        this.notPay = notPay;
        this.partPay = partPay;
        this.contractDeliveryTime = contractDeliveryTime;
        this.customer = customer;
        this.countType = countType;
    }


    /**
     * Leaves contractDeliveryTime, customer and countType null, so anything that reads them after
     * this constructor must handle null.
     */
    public ShouldGgatherPay(String stratTime, String endTime, String partId, String partName, String haspay,
                            String notPay, String partPay) {
        super();
        this.stratTime = stratTime;
        this.endTime = endTime;
        this.partId = partId;
        this.partName = partName;
        this.haspay = haspay;
        this.notPay = notPay;
        this.partPay = partPay;
    }

    /**
     * Leaves every field null until the setters are called.
     */
    public ShouldGgatherPay() {
        super();
    }

    public String getStratTime() {
        return stratTime;
    }

    public void setStratTime(String stratTime) {
        this.stratTime = stratTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getPartId() {
        return partId;
    }

    public void setPartId(String partId) {
        this.partId = partId;
    }

    public String getPartName() {
        return partName;
    }

    public void setPartName(String partName) {
        this.partName = partName;
    }

    public String getHaspay() {
        return haspay;
    }

    public void setHaspay(String haspay) {
        this.haspay = haspay;
    }

    public String getNotPay() {
        return notPay;
    }

    public void setNotPay(String notPay) {
        this.notPay = notPay;
    }

    public String getPartPay() {
        return partPay;
    }

    public void setPartPay(String partPay) {
        this.partPay = partPay;
    }

    public String getContractDeliveryTime() {
        return contractDeliveryTime;
    }

    public void setContractDeliveryTime(String contractDeliveryTime) {
        this.contractDeliveryTime = contractDeliveryTime;
    }

    public String getCustomer() {
        return customer;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
    }

    public String getCountType() {
        return countType;
    }

    public void setConutType(String countType) {
        this.countType = countType;
    }
}
