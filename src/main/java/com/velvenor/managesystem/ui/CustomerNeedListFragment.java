/*
 * Lists the needs of one customer and leads to the screens that show or create them. onCreate
 * takes the customer id and name from the arguments. getRequestParams and getApiName tell the
 * BaseListFragment base what to fetch, and onDataReceived parses the reply into the adapter's
 * list. Opening a need or adding one starts another activity for a result, and any RESULT_OK that
 * comes back reloads the list through requestData.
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
import com.velvenor.managesystem.adapter.CustomerNeedAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.CustomerMainOriginal;
import com.velvenor.managesystem.entity.CustomerNeed;
import com.velvenor.managesystem.entity.CustomerNeedOriginal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CustomerNeedListFragment extends BaseListFragment {
    private String customerName;
    private String customerId;
    /**
     * Holds only the customer filter, and is rebuilt on each getRequestParams call.
     */
    HashMap<String, String> params;
    /**
     * Backing list handed to the adapter once. Later loads change its contents in place, so the
     * adapter sees them.
     */
    private ArrayList<CustomerNeed> needList;
    private CustomerNeedAdapter adapter;
    private CustomerMainOriginal.rCustomerMain customerMain;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getActivity().getActionBar().setTitle(R.string.customerNeedList);
        customerMain = (CustomerMainOriginal.rCustomerMain) getArguments()
                .getSerializable("com.velvenor.managesystem.ui.EXTRA_VALUE");
        // Without a customer record, id and name fall back to empty strings, so requests and the
        // add screen get "" rather than null.
        if (customerMain != null) {
            customerId = customerMain.getId();
        } else {
            customerId = "";
        }
        if (customerMain != null) {
            customerName = customerMain.getCustomerName();
        } else {
            customerName = "";
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_list_customer_need, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.menu_item_new_customer_need:
                // Starts the need form in add mode (type 1) for this customer, with request code
                // 0. The result comes back to onActivityResult here.
                Intent intent = new Intent(getActivity(), CustomerNeedActivity.class);
                intent.putExtra("com.velvenor.managesystem.EXTRA_TYPE", 1);
                intent.putExtra("com.velvenor.managesystem.CUSTOMER_NAME", customerName);
                intent.putExtra("com.velvenor.managesystem.CUSTOMER_ID", customerId);
                startActivityForResult(intent, 0);
                break;
            case R.id.menu_item_productr:
                // The product catalog is only browsed, so no result is awaited.
                Intent intent1 = new Intent(getActivity(), ProductCatalogListActivity.class);
                startActivity(intent1);
                break;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
        return true;
    }

    @Override
    public final HashMap<String, String> getRequestParams() {
        params = new HashMap<>();
        // The list request is filtered by this customer's id.
        params.put("customerId", customerId);
        return params;
    }

    @Override
    public final String getApiName() {
        return "/velvenorUI/customerRelationship/standard/customer/rCustomerNeedListMain/getList_andriod.ht";
    }

    @Override
    public final void onDataReceived(String response) {
        Gson gson = new Gson();
        // Parses the JSON reply; the rows of the CustomerNeedOriginal wrapper become the new list
        // contents.
        CustomerNeedOriginal sNoticeOriginal = gson.fromJson(response, CustomerNeedOriginal.class);
        List<CustomerNeed> sNoticeList = sNoticeOriginal.getRows();
        if (needList == null) {
            needList = new ArrayList<>();
        }
        // clear and addAll keep the list object the adapter was built with, so after the first
        // load notifyDataSetChanged is enough to refresh.
        needList.clear();
        needList.addAll(sNoticeList);
        // The adapter is created and set only on the first load.
        if (adapter == null) {
            adapter = new CustomerNeedAdapter(getActivity(), needList);
            setListAdapter(adapter);
        }
        CustomerNeedAdapter adapter = (CustomerNeedAdapter) getListAdapter();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Opens the pager with EXTRA_TYPE 0, which its first tab passes to CustomerNeedFragment as
        // detail mode.
        Intent i = new Intent(getActivity(), CustomerPagerActivity.class);
        // the list has a header row, so positions are shifted by one
        CustomerNeed item = (CustomerNeed) (((CustomerNeedAdapter) getListAdapter()).getItem(position - 1));
        i.putExtra("com.velvenor.managesystem.EXTRA_CUSTOMER_NEED", item);
        i.putExtra("com.velvenor.managesystem.EXTRA_TYPE", 0);
        startActivityForResult(i, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any RESULT_OK, whether from the add screen or the detail pager, reloads the list from
        // the server regardless of request code.
        if (resultCode == Activity.RESULT_OK) {
            requestData();
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public static Fragment newInstance(CustomerMainOriginal.rCustomerMain customerMain) {
        Bundle args = new Bundle();
        args.putSerializable("com.velvenor.managesystem.ui.EXTRA_VALUE", customerMain);
        CustomerNeedListFragment fragment = new CustomerNeedListFragment();
        fragment.setArguments(args);
        return fragment;
    }

}
