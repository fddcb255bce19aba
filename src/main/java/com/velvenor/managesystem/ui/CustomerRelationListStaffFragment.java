/*
 * Lists staff filtered by the static orgCode and customerCode values and opens the detail or add
 * screens. getRequestParams builds the filter for the staff list endpoint, and onDataReceived
 * refills one reused adapter. A successful return from either opened screen reloads the list.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.velvenor.managesystem.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CustomerRelationListStaffFragment extends BaseListFragment{

    protected static final String tag = CustomerRelationStaffListFragment.class.getSimpleName();
    /**
     * These fields are static, so every instance of this fragment shares one value of each. This
     * class only reads them, as optional filters and as extras for the add screen.
     */
    static String orgCode;
    static String customerCode;
    /**
     * Starts false and is never assigned in this class. While it stays false, the add menu only
     * shows the no-data toast.
     */
    boolean canAdd;
    private CustomerRelDePersonAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_department_list, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public final String getApiName() {
        return "/velvenorUI/customerRelationship/standard/customer/rCustomerStaffList/getList_andriod.ht";
    }

    @Override
    public final HashMap<String, String> getRequestParams() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("curPage", "1");
        params.put("pageSize", "1000");
        // Empty or null codes are left out of the request rather than sent as empty filters.
        if(!TextUtils.isEmpty(orgCode)) {
            params.put("blongOrgCode", orgCode);
        }
        if(!TextUtils.isEmpty(customerCode)) {
            params.put("blongCustomerCode", customerCode);
        }

        return params;
    }

    @Override
    public final void onDataReceived(String response) {
        List<CustomerRelationDepPerson.DepartmentPerson> dataList = null;
        Gson gson = new Gson();
        CustomerRelationDepPerson entity = gson.fromJson(response, CustomerRelationDepPerson.class);
        dataList = entity.getDataList();
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        // The adapter is created and attached only once. Later replies clear it and add the new
        // rows, so the list view keeps the same adapter, and an empty reply clears the list.
        if (adapter == null) {
            adapter = new CustomerRelDePersonAdapter(activity, dataList);
            setListAdapter(adapter);
        }
        adapter.clear();
        adapter.addAll(dataList);
        ((CustomerRelDePersonAdapter) getListAdapter()).notifyDataSetChanged();
    }

    public static void doNothing() {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.menu_item_new:
                // Adding needs both an orgCode and canAdd. Otherwise a toast is shown and no
                // screen opens.
                if(TextUtils.isEmpty(orgCode) || !canAdd) {
                    ToastUtil.showToastById(R.string.toast_error_no_data);
                    break;
                }
                Intent intent = new Intent(getActivity(), CustomerRelationAddStaffActivity.class);
                intent.putExtra("com.velvenor.managesystem.ui.CustomerRelationAddStaffFragment.EXTRA_ORDCODE", orgCode);
                intent.putExtra("com.velvenor.managesystem.ui.CustomerRelationAddStaffFragment.EXTRA_CUSTOMER_CODE", customerCode);
                // Request code 1 is the add screen, and code 0 (used at the row click) is the
                // detail screen. Both reload the list on RESULT_OK.
                startActivityForResult(intent, 1);
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // The position is shifted by one, so position 1 reads adapter item 0. The whole record is
        // passed under the extra key that the detail activity reads.
        CustomerRelationDepPerson.DepartmentPerson model = adapter.getItem(position - 1);
        Intent intent = new Intent(getActivity(), CustomerRelationStaffDetailActivity.class);
        intent.putExtra("com.velvenor.managesystem.ui.extra_value", model);
        startActivityForResult(intent, 0);
        super.onListItemClick(l, v, position, id);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 0: requestData(); break;
                case 1: requestData(); break;
                default:break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
