/*
 * Lists the staff of one department. BaseListFragment performs the fetch using the endpoint and
 * parameters supplied here, then hands the JSON to onDataReceived. Tapping a row opens the detail
 * screen with request code 0, and the add menu opens the add screen with request code 1. Either
 * one returning RESULT_OK triggers requestData, so the list is fetched again.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.adapter.CustomerRelDePersonAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.CustomerRelationDepPerson;
import com.velvenor.managesystem.entity.CustomerRelationDepPerson.DepartmentPerson;
import com.velvenor.managesystem.entity.CustomerRelationKeyDepartment;
import com.velvenor.managesystem.entity.CustomerRelationKeyDepartment.DepartMentList;
import com.velvenor.managesystem.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CustomerRelationStaffListFragment extends BaseListFragment {
	protected static final String logTag=CustomerRelationStaffListFragment.class.getSimpleName();
	private CustomerRelationKeyDepartment.DepartMentList department;
	private CustomerRelDePersonAdapter adapter;
	HashMap<String, String> params;
	private List<DepartmentPerson> persons;
    @Override
	public void onCreate(Bundle savedInstanceState){
		// The department must be stored under this key, which newInstance does; onCreate runs
		// before the base class, so the department is ready before any request.
		department=(DepartMentList) getArguments().get("com.velvenor.managesystem.ui.extra_department");
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu,MenuInflater inflater){
		inflater.inflate(R.menu.fragment_department_member_list, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}
	
	@Override
	public final String getApiName() {
		return "/velvenorUI/customerRelationship/standard/customer/rCustomerStaffList/getList_andriod.ht";
	}

	@Override
	public final HashMap<String, String> getRequestParams() {
	    String cutomerId=department.getCustomerId();
		String parentId=department.getId();
		 // Asks for a single page of up to 1000 rows, so this fragment does no paging.
		 int pageSize=1000;
		 int curPage=1;
		params=new HashMap<String, String>();
		params.put("curPage", curPage + "");
		params.put("pageSize", pageSize + "");
		// The department id is sent as the organization code and its customer id as the customer
		// code.
		params.put("blongOrgCode",parentId);
		params.put("blongCustomerCode", cutomerId);
		LogUtil.logNotice("mParams="+params);  
		LogUtil.logNotice("mUrl=/velvenorUI/customerRelationship/standard/customer/rCustomerStaffList/getList_andriod.ht");  
		return params;
	}

	@Override
	public final void onDataReceived(String response) {
		Gson gson=new Gson();
		CustomerRelationDepPerson personList=gson.fromJson(response,CustomerRelationDepPerson.class);
		List<DepartmentPerson> persons=personList.getDataList();
		if(params==null){
			this.persons=new ArrayList<DepartmentPerson>();
		}
		// Builds a fresh adapter from the parsed list on every response, replacing the previous
		// one wholesale.
		adapter=new CustomerRelDePersonAdapter(activity, persons);
		setListAdapter(adapter);
		((CustomerRelDePersonAdapter)getListAdapter()).notifyDataSetChanged();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item){
		department.getDataStatus();
		switch(item.getItemId()){
		case R.id.action_add:
			Intent i=new Intent(getActivity(),CustomerRelationAddPersonActivity.class);
			// Request code 1 makes a successful add trigger a refetch in onActivityResult.
			startActivityForResult(i,1);
			break;
		}
		return super.onOptionsItemSelected(item);
	}
	
	
	 @Override  
	 public void onListItemClick(ListView l,View v,int position,long id){
		 // The adapter index is the ListView position minus one, so position 3 reads adapter item
		 // 2.
		 DepartmentPerson item=adapter.getItem(position-1);
		  Intent i=new Intent(getActivity(),CustomerRelationStaffDetailActivity.class);
		  i.putExtra("com.velvenor.managesystem.ui.extra_value", item);
		  startActivityForResult(i, 0);
		  super.onListItemClick(l, v, position, id);
	 }
	 
	 public static Fragment newInstance(CustomerRelationKeyDepartment.DepartMentList department){
		 Bundle Args=new Bundle();
		 Args.putSerializable("com.velvenor.managesystem.ui.extra_department", department);
		 Fragment f=new CustomerRelationStaffListFragment();
		 f.setArguments(Args);
		 return f;
	 }
	 
	 @Override
	  public void onActivityResult(int requestCode,int resultCode,Intent data){
		 if(resultCode!=Activity.RESULT_OK){
			 return;
		 }else{
			 // Both the add screen (1) and the detail screen (0) trigger the same full refetch.
			 switch(requestCode){
			 case 1:
				 requestData();
				 break;
			 case 0:
				 requestData();
				 break;
			 }
		 super.onActivityResult(requestCode, resultCode, data);
		 }
	 }
	 
}
