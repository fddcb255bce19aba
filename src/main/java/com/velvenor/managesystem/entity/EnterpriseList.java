/*
 * Holds one enterprise's contact, region and bank text on top of BaseModel, with a plain getter
 * and setter per field and no validation or derived values.
 */
package com.velvenor.managesystem.entity;

import com.velvenor.managesystem.base.BaseModel;

public class EnterpriseList extends BaseModel {

	/**
	 * 客户类别 CUSTOMER_TYPE
	 */
	protected String customerType;

	public String getCustomerType() {
		return customerType;
	}

	public void setCustomerType(String customerType) {
		this.customerType = customerType;
	}

	/**
	 * These fields are protected, so subclasses and classes in this package can read or write them
	 * directly, bypassing the setters.
	 */
	protected String id;
	protected String enterpriseName;
	/**
	 * regionName and regionCode are set independently, so nothing keeps the name matching the
	 * code.
	 */
	protected String regionName;
	protected String regionCode;
	protected String contactName;
	protected String linkPhone;
	/**
	 * accBankInfo is one free-text string; the class imposes no structure on it.
	 */
	protected String accBankInfo;
	protected String remark;


	public void setId(String id) {
		this.id = id;
	}

	public String getId() {
		return this.id;
	}

	public void setEnterpriseName(String enterpriseName) {
		this.enterpriseName = enterpriseName;
	}

	public String getEnterpriseName() {
		return enterpriseName;
	}

	public void setRegionName(String regionName) {
		this.regionName = regionName;
	}

	public String getRegionName() {
		return regionName;
	}

	public void setContactName(String contactName) {
		this.contactName = contactName;
	}

	public String getContactName() {
		return contactName;
	}

	public void setLinkPhone(String linkPhone) {
		this.linkPhone = linkPhone;
	}

	public String getLinkPhone() {
		return linkPhone;
	}

	/**
	 * This is the only read accessor for regionCode, and callers must use this exact lower-case
	 * spelling.
	 */
	public String getregionCode() {
		return regionCode;
	}

	public void setRegionCode(String regionCode) {
		this.regionCode = regionCode;
	}

	public void setAccBankInfo(String accBankInfo) {
		this.accBankInfo = accBankInfo;
	}

	public String getAccBankInfo() {
		return accBankInfo;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}


}
