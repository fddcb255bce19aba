/*
 * Supplies a network-backed picker of the current customer's departments to
 * BaseNetworkDialogFragment, giving it the endpoint and request parameters. parseCustomers turns
 * each department in the response into a CustomerDialog pair of name and id, returning null when
 * nothing can be built.
 */
package com.velvenor.managesystem.ui;

import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.base.BaseNetworkDialogFragment;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.CustomerRelationKeyDepartment;
import com.velvenor.managesystem.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class CustomerRelationSuperDepartmentDialogFragment extends BaseNetworkDialogFragment {
	protected static final String logTag=CustomerRelationSuperDepartmentDialogFragment.class.getSimpleName();

	/**
	 * Maps each department to a dialog entry of org name and id. Returns null when the response or
	 * its list is null, or when parsing fails.
	 */
	@Override
	public final ArrayList<CustomerDialog> parseCustomers(String response) {  
		ArrayList<CustomerDialog> customers=new ArrayList<CustomerDialog>();
		  try{
		  Gson gson =new Gson();
		  CustomerRelationKeyDepartment superDepartmentList=gson.fromJson(response, CustomerRelationKeyDepartment.class);
		if((superDepartmentList !=null)&&(superDepartmentList.getDataList()!=null)){
		for(int i=0;i<superDepartmentList.getDataList().size();i++){
			// Org name goes first and department id second in each dialog entry.
			CustomerDialog dialog=new CustomerDialog(superDepartmentList.getDataList().get(i).getOrgName(),superDepartmentList.getDataList().get(i).getId());
			customers.add(dialog);
		}
		}else{
			customers=null;
		}
		  }catch(Exception e){
			  Log.e(logTag, "Failed to parse department list", e);
			  customers=null;
		  }
		return customers;
	}

	@Override
	public final String getApiName() {
		return "/velvenorUI/customerRelationship/standard/customer/rCustomerOrgList/getList_andriod.ht";
	}

	@Override
	protected final void showEmptyMessage() {
		Toast.makeText(getActivity(), R.string.managesystem_37_21, Toast.LENGTH_SHORT).show();
	}

	@Override
	public final HashMap<String,String> getRequestParams() {
		 // One page of up to 1000 departments, with no further pages requested.
		 int pageSize=1000;
		 int curPage=1;
		 HashMap<String,String> params=new HashMap<String, String>();
		 params.put("curPage", curPage+"");
		 params.put("pageSize", pageSize+"");
		 // The customer id comes from shared preferences and falls back to an empty string when it
		 // was never saved.
		 params.put("customerId",SharedPreferencesUtil.getString2(getActivity(), "CUSTOMER_ID", "")); 
		return params;
	}

}
