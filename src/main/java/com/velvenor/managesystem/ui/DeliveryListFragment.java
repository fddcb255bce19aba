/*
 * Lists the deliveries of the user's organisation with DeliveryListAdapter. The add item opens
 * DeliveryAddActivity, and a tapped row opens DeliveryDetailActivity with the row under
 * EXTRA_VALUE. A RESULT_OK from either screen reloads the list.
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
import com.velvenor.managesystem.adapter.DeliveryListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.DeliveryLProductsist;

import java.util.ArrayList;
import java.util.HashMap;

public class DeliveryListFragment extends BaseListFragment {
    private ArrayList<DeliveryLProductsist.DeliveryDetail> deliveries = new ArrayList<>();
    private DeliveryListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivity().getActionBar().setTitle(R.string.myDelivery);
    }

    @Override
    protected String getEmptyText() {
        return getString(R.string.middle_center_text);
    }

    @Override
    public final String getApiName() {
        return "/velvenorUI/inSalesManagement/standard/outManage/rDistributionMain/getList.ht";
    }

    @Override
    public final HashMap<String, String> getRequestParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("memberCode", CurrentUser.newInstance(getActivity()).getMemberCode());
        return params;
    }

    @Override
    public final void onDataReceived(String response) {
        DeliveryLProductsist list = new Gson().fromJson(response, DeliveryLProductsist.class);
        deliveries.clear();
        deliveries.addAll(list.getRows());
        if (adapter == null) {
            adapter = new DeliveryListAdapter(getActivity(), deliveries);
            setListAdapter(adapter);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_stage_regist, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_item_new) {
            startActivityForResult(new Intent(getActivity(), DeliveryAddActivity.class), 0);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // The pull-to-refresh header takes position 0.
        Intent intent = new Intent(getActivity(), DeliveryDetailActivity.class);
        intent.putExtra("com.velvenor.managesystem.ui.EXTRA_VALUE", deliveries.get(position - 1));
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            requestData();
        }
    }
}
