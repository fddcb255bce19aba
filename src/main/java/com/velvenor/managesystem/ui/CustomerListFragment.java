/*
 * Lists customers from the server and opens a detail screen for each one. BaseListFragment issues
 * the request to getApiName and passes the response to onDataReceived, which fills the list. Both
 * the add screen and the info screen are started for a result, and any RESULT_OK from them reloads
 * the list.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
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
import com.velvenor.managesystem.utils.SharedPreferencesUtil;

import java.util.List;

public class CustomerListFragment extends BaseListFragment
{
  public static final String TAG = CustomerListFragment.class.getSimpleName();
  private CustomerListAdapter adapter;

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
    inflater.inflate(R.menu.menu_fragment_customer_list, menu);
  }

  @Override
  public boolean onOptionsItemSelected(final MenuItem item)
  {
    switch (item.getItemId())
    {
      case android.R.id.home:
        if (NavUtils.getParentActivityName(getActivity()) != null)
        {
          NavUtils.navigateUpFromSameTask(getActivity());
        }
        // After navigating up, home still falls through to the base class.
        return super.onOptionsItemSelected(item);
      case R.id.item_main_add:
        Intent i = new Intent(getActivity(), CustomerDetailActivity.class);
        // Type 1 is the mode sent from the add menu item; request code 0 brings the result back to
        // onActivityResult.
        i.putExtra("com.velvenor.managesystem.EXTRA_TYPE", 1);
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
  public final void onDataReceived(final String response)
  {
    Gson gson = new Gson();
    List<CustomerMainOriginal.rCustomerMain> customerList = gson.fromJson(response, CustomerMainOriginal.class).getRows();
    // The adapter is created on the first response and refilled in place on later ones, for
    // example after a reload.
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
    Intent i = new Intent(getActivity(), CustomerInfoActivity.class);
    // Position minus one indexes the adapter, so list position 1 is the first customer.
    String customerId = adapter.getItem(position - 1).getId();
    // The selected id is also stored in shared preferences under CUSTOMER_ID before the info
    // screen opens.
    SharedPreferencesUtil.putString(getActivity(), "CUSTOMER_ID", customerId);
    CustomerMainOriginal.rCustomerMain customer = ((CustomerListAdapter) getListAdapter()).getItem(position - 1);
    // The name goes with the id: a new key department of this customer sends it as customerName.
    SharedPreferencesUtil.putString(getActivity(), "CUSTOMER_NAME", customer.getCustomerName());
    i.putExtra(CustomerInfoFragment.EXTRA_VALUE, customer);
    startActivityForResult(i, 0);
  }

  @Override
  public void onActivityResult(final int requestCode, final int resultCode, final Intent data)
  {
    // Any RESULT_OK, from either the add screen or the info screen, fetches the list again
    // whatever the request code.
    if (resultCode == Activity.RESULT_OK)
    {
      requestData();
      super.onActivityResult(requestCode, resultCode, data);
    }
  }
}
