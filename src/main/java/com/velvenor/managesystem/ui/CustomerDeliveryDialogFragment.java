/*
 * Loads the list of main customer records for a picker dialog and turns each returned row into a
 * CustomerDialog of name and id. The request goes to the customer list endpoint with no filter
 * parameters. parseCustomers returns null when no rows come back; if parsing throws, it returns
 * whatever was collected before the exception.
 */
package com.velvenor.managesystem.ui;

import com.google.gson.Gson;
import com.velvenor.managesystem.base.BaseNetworkDialogFragment;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.CustomerMainOriginal;
import com.velvenor.managesystem.entity.CustomerMainOriginal.rCustomerMain;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CustomerDeliveryDialogFragment extends BaseNetworkDialogFragment{
	@Override
	public final ArrayList<CustomerDialog> parseCustomers(String response) {
		ArrayList<CustomerDialog> customerList = new ArrayList<>();
		try {
			List<rCustomerMain> temp = new Gson().fromJson(response, CustomerMainOriginal.class).getRows();
			if(temp != null && temp.size() != 0){
				for(int i = 0; i < temp.size(); i++)
				customerList.add(new CustomerDialog(temp.get(i).getCustomerName(), temp.get(i).getId()));
			}else{
				// Null rather than an empty list signals that the response held no customers.
				customerList = null;
			}
		} catch (Exception e) {
		}
		return customerList;
	}
	@Override
	public final String getApiName() {
		return "/velvenorUI/customerRelationship/standard/customer/rCustomerMain/getList_andriod.ht";
	}
	@Override
	public final HashMap<String, String> getRequestParams() {
		HashMap<String, String> params = new HashMap<String, String>();
		return params;
	}
}
