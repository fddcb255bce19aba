/*
 * Hosts a CustomerSearchFragment built from four string extras of the launching intent. A missing
 * extra arrives as null and replaces the field's empty default.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class CustomerSearchActivity extends SingleFragmentActivity {

	private String status="";
	private String areaCode="";
	private String areaName="";
	private String name="";
	
	@Override
	protected final Fragment createFragment() {
		
		status=getIntent().getStringExtra("com.velvenor.managesystem.entity.EXTRA_STATUS");
		areaCode=getIntent().getStringExtra("com.velvenor.managesystem.entity.EXTRA_AREACODE");
		areaName=getIntent().getStringExtra("com.velvenor.managesystem.entity.EXTRA_AREANAME");
		name=getIntent().getStringExtra("com.velvenor.managesystem.entity.EXTRA_NAME");
		
		// The argument order is area code, area name, name, then status, which differs from the
		// order in which the extras are read.
		return CustomerSearchFragment.newInstance(areaCode,areaName,name,status);
	}

}
