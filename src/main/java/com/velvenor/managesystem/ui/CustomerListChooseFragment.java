/*
 * Lists customers so the user can pick one, and returns that customer to the activity that started
 * this screen. BaseListFragment fetches data from getApiName with getRequestParams, and
 * onDataReceived parses the rows into the list. The four filter fields feed both the request and
 * the search screen. A search result overwrites them and triggers requestData. Tapping a customer
 * sets RESULT_OK with its id and name and finishes.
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
import com.velvenor.managesystem.adapter.CustomerListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.CustomerMainOriginal;
import com.velvenor.managesystem.utils.LogUtil;

import java.util.HashMap;
import java.util.List;

public class CustomerListChooseFragment extends BaseListFragment
{
  public static final String TAG = CustomerListChooseFragment.class.getSimpleName();
  private CustomerListAdapter adapter;
  /**
   * Filter state, sent with every request and prefilled into the search screen. It starts with
   * status publish, area code 100 and an empty name.
   */
  private String status = "publish";
  private String areaCode = "100";
  private String areaName = "中国";
  private String customerName = "";


  @Override
  public void onCreate(final Bundle savedInstanceState)
  {
    getActivity().getActionBar().setTitle(R.string.title_customer);
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater)
  {
    super.onCreateOptionsMenu(menu, inflater);
    inflater.inflate(R.menu.menu_fragment_customer_list_choose, menu);
    // The first item of the inflated menu is hidden and disabled, so only the remaining items
    // show.
    MenuItem scan = menu.getItem(0);
    scan.setVisible(false).setEnabled(false);
  }

  @Override
  public boolean onOptionsItemSelected(final MenuItem item)
  {
    switch (item.getItemId())
    {
      case android.R.id.home:
        getActivity().finish();
        break;
      case R.id.menu_item_search:
        Intent i = new Intent(getActivity(), CustomerSearchActivity.class);
        i.putExtra("com.velvenor.managesystem.entity.EXTRA_STATUS", status);
        i.putExtra("com.velvenor.managesystem.entity.EXTRA_NAME", customerName);
        i.putExtra("com.velvenor.managesystem.entity.EXTRA_AREACODE", areaCode);
        i.putExtra("com.velvenor.managesystem.entity.EXTRA_AREANAME", areaName);
        // Request code 0 is what onActivityResult matches to apply the returned filters.
        startActivityForResult(i, 0);
        break;
      default:
        return super.onOptionsItemSelected(item);
    }
    return true;
  }

  //获得server端的资源地址
  @Override
  public final String getApiName()
  {
    return "/velvenorUI/customerRelationship/standard/customer/rCustomerMain/getList_andriod.ht";
  }

  @Override
  public final HashMap<String, String> getRequestParams()
  {
    // Built fresh on each request from the current filter fields, so values set in
    // onActivityResult take effect on the next requestData.
    HashMap<String, String> params = new HashMap<String, String>();
    params.put("dataStatus", status);
    params.put("districtCode", areaCode);
    params.put("customerName", customerName);
    LogUtil.e(params.toString());
    return params;
  }

  @Override
  public final void onDataReceived(final String response)
  {
    Gson gson = new Gson();
    // The response is an object whose rows hold the customers.
    List<CustomerMainOriginal.rCustomerMain> customerList = gson.fromJson(response, CustomerMainOriginal.class).getRows();
    // The adapter is created once, and later responses replace its items in place.
    if (adapter == null)
    {
      adapter = new CustomerListAdapter(getActivity(), customerList);
      setListAdapter(adapter);
    }
    else
    {
      adapter.clear();
      adapter.addAll(customerList);
    }
    ((CustomerListAdapter) getListAdapter()).notifyDataSetChanged();
  }

  //listitem的点击事件
  @Override
  public void onListItemClick(ListView l, View v, int position, long id)
  {
    // The list position is shifted down by one to index the adapter, so position 1 is the first
    // customer.
    String customerId = adapter.getItem(position - 1).getId();
    String customerName = adapter.getItem(position - 1).getCustomerName();
    Intent data = new Intent();
    data.putExtra("customerId", customerId);
    data.putExtra("customerName", customerName);
    // The caller reads the extras customerId and customerName.
    getActivity().setResult(Activity.RESULT_OK, data);
    getActivity().finish();
  }

  @Override
  public void onActivityResult(final int requestCode, final int resultCode, final Intent data)
  {
    if (resultCode == Activity.RESULT_OK)
    {
      switch (requestCode)
      {
        case 0:
          // The search screen returns all four filters; each overwrites the current value before
          // the list is fetched again.
          areaCode = data.getStringExtra("districtCode");
          areaName = data.getStringExtra("districtDesc");
          status = data.getStringExtra("dataStatus");
          customerName = data.getStringExtra("customerName");
          requestData();
          break;
      }
      super.onActivityResult(requestCode, resultCode, data);
    }
  }
}
