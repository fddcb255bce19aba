/*
 * Supplies the request and parsing for a network-backed choice dialog of dictionary entries.
 * getApiName and getRequestParams describe the call, asking for the oaPayModeCode dictionary of
 * the current user's member code. parseCustomers turns the JSON array reply into CustomerDialog
 * items.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;

import com.google.gson.Gson;
import com.velvenor.managesystem.base.BaseNetworkDialogFragment;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.DictionaryTreeContent;

import java.util.ArrayList;
import java.util.HashMap;

public class RepayTypeDialogFragment extends BaseNetworkDialogFragment
{
    private CurrentUser currentUser;

    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        // Set before super.onCreate so currentUser already exists when the base class runs its own
        // setup.
        currentUser = CurrentUser.newInstance(this.getActivity());
        super.onCreate(savedInstanceState);
    }

    @Override
    public final ArrayList<CustomerDialog> parseCustomers(final String response)
    {
        ArrayList<CustomerDialog> customers = new ArrayList<>();
        Gson gson = new Gson();
        DictionaryTreeContent[] arrays = gson.fromJson(response, DictionaryTreeContent[].class);
        // A null or empty array yields null rather than an empty list. Otherwise each entry
        // becomes one item built from its name and custom attributes, in reply order.
        if (null != arrays && arrays.length != 0)
        {
            for (int i = 0; i < arrays.length; i++)
            {
                customers.add(new CustomerDialog(arrays[i].getName(), arrays[i].getCustomAttrs()));
            }
        } else
        {
            customers = null;
        }
        return customers;
    }

    @Override
    public final String getApiName()
    {
        return "/ZTree/TreeNodeData/getDictionaryTree.ht";
    }

    @Override
    public final HashMap<String, String> getRequestParams()
    {
        HashMap<String, String> params = new HashMap<>();
        params.put("memCode", currentUser.getMemberCode());
        params.put("dictFlg", "oaPayModeCode");
        return params;
    }
}
