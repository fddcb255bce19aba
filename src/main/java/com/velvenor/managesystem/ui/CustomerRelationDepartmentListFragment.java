/*
 * Shows one customer's departments in a list and lets the user open or add departments. onCreate
 * reads the customer id saved in shared preferences, getRequestParams sends it to the getApiName
 * endpoint, and onDataReceived parses the JSON reply into a fresh adapter. A row click copies the
 * chosen department's fields into shared preferences and opens the detail screen, while the add
 * menu opens the add screen. A successful return from either screen reloads the list through
 * requestData.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.adapter.CustomerRelationKeyDepartmentAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.CustomerRelationKeyDepartment;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CustomerRelationDepartmentListFragment extends BaseListFragment{
private CustomerRelationKeyDepartmentAdapter adapter;
    private String tag = CustomerRelationDepartmentListFragment.class.getName();
    HashMap<String,String>params;
    CustomerRelationKeyDepartment.DepartMentList selectedDepartment;
    private String customerId;
@Override
    public void onCreate(Bundle savedInstanceState){
    super.onCreate(savedInstanceState);
    getActivity().getActionBar().setTitle(R.string.title_customer_department_manage);
    // Read once each time the fragment is created, with an empty default. A row click later
    // overwrites CUSTOMER_ID with the clicked department's customer id, so fragments created after
    // that start from it.
    customerId= SharedPreferencesUtil.getString(getActivity(),"CUSTOMER_ID","");
}
    @Override
    public void onCreateOptionsMenu(Menu menu,MenuInflater inflater){
    super.onCreateOptionsMenu(menu,inflater);
        inflater.inflate(R.menu.menu_department_list,menu);
}

    @Override
    public final HashMap<String, String> getRequestParams() {
        params=new HashMap<String, String>();
        params.put("curPage","1");
        params.put("pageSize","1000");
        params.put("customerId",customerId);
        LogUtil.e(params.toString());
        return params;
    }

    @Override
    public final String getApiName() {
        return "/velvenorUI/customerRelationship/standard/customer/rCustomerOrgList/getList_andriod.ht";
    }

    @Override
    public final void onDataReceived(String response) {
        List<CustomerRelationKeyDepartment.DepartMentList>dataList;
        Gson gson=new Gson();
        CustomerRelationKeyDepartment entity=gson.fromJson(response, CustomerRelationKeyDepartment.class);

        // A reply without a dataList yields null here. Swapping in an empty list shows an empty
        // screen instead of passing null to the adapter.
        dataList=entity.getDataList();
        if(dataList==null){
            dataList=new ArrayList<>();
        }
        // Each reply replaces the old adapter with a new one. onListItemClick reads rows from this
        // field, so clicks always see the latest data.
        adapter = new CustomerRelationKeyDepartmentAdapter(getActivity(), dataList);
        setListAdapter(adapter);
        ((CustomerRelationKeyDepartmentAdapter) getListAdapter()).notifyDataSetChanged();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // List positions run one ahead of adapter indexes, so clicking position 3 reads adapter
        // item 2.
        selectedDepartment = adapter.getItem(position - 1);
        String pid=adapter.getItem(position-1).getPid();
        String id1=adapter.getItem(position-1).getManagerId();
        String manager_name=adapter.getItem(position-1).getManagerName();
        String director_id=adapter.getItem(position-1).getDirectorId();
        String director_name=adapter.getItem(position-1).getDirectorName();
        String org_name=adapter.getItem(position-1).getOrgName();
        String id2=adapter.getItem(position-1).getId();
        String data_status=adapter.getItem(position-1).getDataStatus();
        String customer_id=adapter.getItem(position-1).getCustomerId(); String customer_name=adapter.getItem(position-1).getCustomerName();
        String orgCode=adapter.getItem(position-1).getOrgCode();
        String dutyScript=adapter.getItem(position-1).getDutyDescript();
        String porgName=adapter.getItem(position-1).getRegStaffId();
        String pname=adapter.getItem(position-1).getPname();
        String reg_date=adapter.getItem(position-1).getRegDate();
        LogUtil.log("departmentId==============" + id2);
        LogUtil.log("customerID==============" +customer_id);
        LogUtil.log("departmentCode==============" +orgCode);
        // Each field goes to its own shared preferences key and replaces what the previous click
        // stored. The values stay after this screen closes and are overwritten only by the next
        // click.
        SharedPreferencesUtil.putString(getActivity(),"PID",pid);
        SharedPreferencesUtil.putString(getActivity(),"MANAGERID",id1);
        SharedPreferencesUtil.putString(getActivity(),"MANAGER_NAME",manager_name);
        SharedPreferencesUtil.putString(getActivity(),"DIRECTORID",director_id);
        SharedPreferencesUtil.putString(getActivity(),"DIRECTOR_NAME",director_name);
        SharedPreferencesUtil.putString(getActivity(),"DEPARTMENT_NAME",org_name);
        SharedPreferencesUtil.putString(getActivity(),"DEPARTMENTID",id2);
        SharedPreferencesUtil.putString(getActivity(),"DATA_STATUS",data_status);
        SharedPreferencesUtil.putString(getActivity(),"CUSTOMER_ID",customer_id);
        SharedPreferencesUtil.putString(getActivity(),"CUSTOMER_NAME",customer_name);
        SharedPreferencesUtil.putString(getActivity(),"DEPARTMENT_CODE",orgCode);
        SharedPreferencesUtil.putString(getActivity(), "REG_DATA",reg_date);
        SharedPreferencesUtil.putString(getActivity(), "DUTYSCRIPT",dutyScript);
        SharedPreferencesUtil.putString(getActivity(), "PORGNAME",porgName);
        SharedPreferencesUtil.putString(getActivity(), "PNAME",pname);
        Intent intent=new Intent(getActivity(),CustomerRelationDepartmentDetailActivity.class);
        intent.putExtra("com.velvenor.managesystem.ui.extra_department",selectedDepartment);
        // Request code 1 marks the detail screen, which lets onActivityResult tell it apart from
        // the add screen (code 0).
        startActivityForResult(intent,1);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        switch (item.getItemId()){
            case R.id.menu_item_new:
                intent=new Intent(getActivity(),CustomerRelationAddDepartmentActivity.class);
                // selectedDepartment stays null until a row has been clicked, so the add screen
                // may receive a null extra. After a click, it carries the last clicked department.
                intent.putExtra("com.velvenor.managesystem.ui.extra_department", selectedDepartment);
                startActivityForResult(intent,0);
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode,int resultCode,Intent data){
        // Only RESULT_OK triggers anything. Request code 0 (add screen) and code 1 (detail screen)
        // both reload the list, and any other result is ignored, including the superclass call.
        if(resultCode==Activity.RESULT_OK){
            if(requestCode==0){
                requestData();
            }
            if(requestCode==1){
                requestData();
            }
            super.onActivityResult(requestCode,resultCode,data);
        }
    }
}
