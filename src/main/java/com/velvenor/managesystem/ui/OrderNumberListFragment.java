/*
 * Lets the user pick one order from a server list and hands its details back to whoever started
 * the hosting activity. getRequestParams asks for the current member's orders in outStock or
 * confirm status. onDataReceived fills one adapter that is created on the first response and
 * refilled afterwards. A row click copies the order's number, ids, contract, customer, address and
 * main goods into result extras, sets RESULT_OK and finishes the activity.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.adapter.OrderNumberListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.OrderNumberList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//订单列表
public class OrderNumberListFragment extends BaseListFragment {
    private OrderNumberListAdapter adapter;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        if (NavUtils.getParentActivityName(getActivity())!=null){
            getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getActivity().getActionBar().setTitle(R.string.order_system_order_modules);
        super.onCreate(savedInstanceState);
    }

    @Override
    public final String getApiName() {
        return "/velvenorUI/inSalesManagement/standard/outManage/rOutappMain/getList.ht";
    }

    @Override
    public final HashMap<String, String> getRequestParams() {
        CurrentUser user=CurrentUser.newInstance(getActivity());
        HashMap<String, String> map=new HashMap<>();
        map.put("memberCode",user.getMemberCode());
        // Both statuses are sent together as one comma-separated value.
        map.put("status","outStock,confirm");
        return map;
    }

    @Override
    public final void onDataReceived(String response) {
        Gson gson=new Gson();
        OrderNumberList numberList = gson.fromJson(response, OrderNumberList.class);
        List<OrderNumberList.OrderNumberDetail> rows = numberList.getRows();
        // A response without rows is treated as an empty list, so the adapter is built or cleared
        // without a null.
        if (rows==null){
            rows=new ArrayList<>();
        }
        // The first response creates and attaches the adapter. Later responses clear and refill it
        // through its own methods, so the same instance stays attached.
        if (adapter==null){
            adapter=new OrderNumberListAdapter(getActivity(),rows);
            setListAdapter(adapter);
        }else {
            adapter.clear();
            adapter.addAll(rows);
            ((OrderNumberListAdapter)getListAdapter()).notifyDataSetChanged();
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Items are read from the adapter, which holds the latest rows; the code treats position 0
        // as a non-data row, so position 1 maps to the first row.
        OrderNumberList.OrderNumberDetail numberDetail = adapter.getItem(position - 1);
        String orderNumber = numberDetail.getMoutbillNo();
        String orderId = numberDetail.getId();
        String contract_name = numberDetail.getMcontractName();
        String contract_id = numberDetail.getMcontractId();
        String com_name = numberDetail.getMcustomerName();
        String com_id = numberDetail.getMcustomerId();
        String address_name = numberDetail.getMcustomerAddress();
        String main_goods = numberDetail.getMoutCom();
        Intent intent=new Intent();
        intent.putExtra("com.velvenor.managesystem.ui.REQUEST_ORDER_NUMBER",orderNumber);
        intent.putExtra("com.velvenor.managesystem.ui.REQUEST_ORDER_ID",orderId);
        intent.putExtra("com.velvenor.managesystem.ui.REQUEST_CONTRACT_NAME",contract_name);
        intent.putExtra("com.velvenor.managesystem.ui.REQUEST_CONTRACT_ID",contract_id);
        intent.putExtra("com.velvenor.managesystem.ui.REQUEST_CUSTOMER_NAME",com_name);
        intent.putExtra("com.velvenor.managesystem.ui.REQUEST_CUSTOMER_ID",com_id);
        intent.putExtra("com.velvenor.managesystem.ui.REQUEST_ADDRESS_NAME",address_name);
        intent.putExtra("com.velvenor.managesystem.ui.REQUEST_MAIN_GOODS",main_goods);
        // The caller receives the extras with RESULT_OK, and finishing closes the picker right
        // after one choice.
        getActivity().setResult(Activity.RESULT_OK,intent);
        getActivity().finish();
        super.onListItemClick(l, v, position, id);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                // Up navigation runs only when the activity declares a parent; either way the item
                // is then passed to the superclass.
                if (NavUtils.getParentActivityName(getActivity())!=null){
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
