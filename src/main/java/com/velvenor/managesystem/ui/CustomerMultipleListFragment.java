/*
 * Fetches the customer list with blank filters and shows it in a checkable list. On the confirm
 * menu action it returns the checked customers to the calling activity as comma-joined id and name
 * strings. Responses are parsed with Gson into rows that fill one adapter, which is created on the
 * first response and reused afterwards. The home action closes the screen without setting a
 * result.
 */
package com.velvenor.managesystem.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.google.gson.Gson;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.adapter.CustomerMultipleAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.CustomerMainOriginal;
import com.velvenor.managesystem.entity.CustomerMainOriginal.rCustomerMain;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;

public class CustomerMultipleListFragment extends BaseListFragment{
    /**
     * Created by the first onDataReceived and null until then, so the confirm action does nothing
     * before data arrives.
     */
    private CustomerMultipleAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState){
        getActivity().getActionBar().setTitle(R.string.title_activity_customer_multiple);
        super.onCreate(savedInstanceState);
    }

    @Override
    public final String getApiName(){
        return "/velvenorUI/customerRelationship/standard/customer/rCustomerMain/getList_andriod.ht";
    }

    @Override
    public final HashMap<String, String> getRequestParams(){
        HashMap<String, String> hashMap = new HashMap<>();
        // All three filters are sent as empty strings, so the request carries no filter values.
        hashMap.put("dataStatus", "");
        hashMap.put("districtCode", "");
        hashMap.put("customerName", "");

        LogUtil.e(hashMap.toString());
        return hashMap;
    }

    @Override
    public final void onDataReceived(String response){
        Gson gson = new Gson();
        List<rCustomerMain> customerMains = gson.fromJson(response, CustomerMainOriginal.class).getRows();
        //--change listdata to adapter
        if(adapter == null){
            adapter = new CustomerMultipleAdapter(getActivity(), customerMains);
            setListAdapter(adapter);
        }else{
            adapter.clear();
            adapter.addAll(customerMains);
        }
        // A single notify after either branch refreshes the list view with the new rows.
        CustomerMultipleAdapter adapter = ((CustomerMultipleAdapter)getListAdapter());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater){
        inflater.inflate(R.menu.menu_customer_multiple, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        switch(item.getItemId()){
            case R.id.action_customer_multiple_confirm:
                if(adapter != null){
                    StringBuffer name = new StringBuffer();
                    StringBuffer id = new StringBuffer();
                    // Walks positions from last to first, so the joined strings list checked rows
                    // in reverse display order. For example, checked rows at positions 0 and 2
                    // with ids 5 and 9 give id "9,5", and their names follow the same order.
                    for(int i = adapter.getCount() - 1; i >= 0; i--){
                        rCustomerMain itemInList = adapter.getItem(i);
                        if(adapter.isItemChecked(i)){
                            // A comma is added only once the buffer already holds text, so no
                            // leading or trailing separator appears.
                            if(id.length() > 0){
                                id.append(",").append(itemInList.getId());
                            }else{
                                id.append(itemInList.getId());
                            }

                            // Names are built by the same rule and in the same order as the ids.
                            if(name.length() > 0){
                                name.append(",").append(itemInList.getCustomerName());
                            }else{
                                name.append(itemInList.getCustomerName());
                            }

                        }
                    }

                    // With nothing checked this only shows a message and the screen stays open.
                    if(name.length() == 0){
                        ToastUtil.showToastById(R.string.message_choose_client);
                        return true;
                    }
                    // The caller must read the result extras back using these same fully qualified
                    // keys.
                    Intent intent = new Intent();
                    intent.putExtra("com.velvenor.managesystem.ui.CustomerMultipleListFragment.EXTRA_ID", id.toString());
                    intent.putExtra("com.velvenor.managesystem.ui.CustomerMultipleListFragment.EXTRA_NAME", name.toString());
                    LogUtil.e("name===" + name.toString() + ",id==" + id.toString());
                    // RESULT_OK and the intent are set before finish() so they travel back with
                    // the closing activity.
                    getActivity().setResult(getActivity().RESULT_OK, intent);
                    getActivity().finish();
                }

                break;
            // Up/home closes the screen without calling setResult, leaving the result unset.
            case android.R.id.home:
                getActivity().finish();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }
}
