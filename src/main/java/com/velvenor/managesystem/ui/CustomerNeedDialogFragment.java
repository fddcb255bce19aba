/*
 * Lists the needs recorded for one customer, whose code comes from the fragment arguments. Each
 * need becomes a description/id pair for a network-backed picker dialog.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;

import com.google.gson.Gson;
import com.velvenor.managesystem.base.BaseNetworkDialogFragment;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.CustomerNeed;
import com.velvenor.managesystem.entity.CustomerNeedOriginal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CustomerNeedDialogFragment extends BaseNetworkDialogFragment
{
    private String code;
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Requires an arguments bundle; the code is read before super.onCreate so the field is
        // already set when base-class creation runs.
        code = getArguments().getString("com.velvenor.managesystem.ui.EXTRA_CODE");
        super.onCreate(savedInstanceState);
    }

    @Override
    public final String getApiName()
    {
        return "/velvenorUI/customerRelationship/standard/customer/rCustomerNeedListMain/getList_andriod.ht";
    }

    @Override
    public final HashMap<String, String> getRequestParams()
    {
        HashMap<String, String> hashMap = new HashMap<>();
        // The argument code is sent as customerId, and if that argument was missing this puts a
        // null value into the map.
        hashMap.put("customerId", code);
        return hashMap;
    }

    @Override
    public final ArrayList<CustomerDialog> parseCustomers(String response){
        ArrayList<CustomerDialog> customerDialogs = new ArrayList<>();
        Gson gson = new Gson();
        List<CustomerNeed> customerNeeds = gson.fromJson(response, CustomerNeedOriginal.class).getRows();
        // No rows gives null instead of an empty list, and each need is labelled with its product
        // description.
        if(customerNeeds == null|| customerNeeds.size() == 0){
            customerDialogs = null;
        }else{
            for(int i = 0; i < customerNeeds.size(); i++)
            {
                customerDialogs.add(new CustomerDialog(customerNeeds.get(i).getNeedProductDesc(), customerNeeds.get(i).getId()));
            }
        }
        return customerDialogs;
    }
}
