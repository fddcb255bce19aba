/*
 * Holds six String query values in three pairs: a data-status key and value, a register-time key
 * and value, and a receipt start and end time. Each accessor only reads or writes one field, with
 * no checking or formatting.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class Query implements Serializable{
	/**
	 * Leaves all six fields null, to be filled through the setters.
	 */
	public Query(){
		
	}
	
	/**
	 * Assigns the arguments to fields in parameter order; since all six are Strings, swapping two
	 * arguments still compiles and stores each value under the wrong field.
	 */
	public Query(String dataStatusKey,String dataStatusValue,String registerTimeKey,String registerTimeValue,String receiptStartTime,String receiptEndTime){
		this.dataStatusKey = dataStatusKey;
		this.dataStatusValue = dataStatusValue;
		this.registerTimeKey = registerTimeKey;
		this.registerTimeValue = registerTimeValue;
		this.receiptStartTime = receiptStartTime;
		this.receiptEndTime = receiptEndTime;
	}
	
	private String dataStatusKey;
	private String dataStatusValue;
	
	private String registerTimeKey;
	private String registerTimeValue;
	
	private String receiptStartTime;
	private String receiptEndTime;

	
	
	public String getRegisterTimeKey() {
		return registerTimeKey;
	}

	public void setRegisterTimeKey(String registerTimeKey) {
		this.registerTimeKey = registerTimeKey;
	}

	public String getDataStatusKey() {
		return dataStatusKey;
	}

	public void setDataStatusKey(String dataStatusKey) {
		this.dataStatusKey = dataStatusKey;
	}

	public String getDataStatusValue() {
		return dataStatusValue;
	}

	public void setDataStatusValue(String dataStatusValue) {
		this.dataStatusValue = dataStatusValue;
	}

	public String getRegisterTimeValue() {
		return registerTimeValue;
	}

	public void setRegisterTimeValue(String registerTimeValue) {
		this.registerTimeValue = registerTimeValue;
	}

	public String getReceiptStartTime() {
		return receiptStartTime;
	}

	public void setReceiptStartTime(String receiptStartTime) {
		this.receiptStartTime = receiptStartTime;
	}

	public String getReceiptEndTime() {
		return receiptEndTime;
	}

	public void setReceiptEndTime(String receiptEndTime) {
		this.receiptEndTime = receiptEndTime;
	}

}
