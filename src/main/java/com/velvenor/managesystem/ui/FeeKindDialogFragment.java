/*
 * Loads the fee-kind dictionary tree for the current user's member code. Each node it receives
 * becomes a CustomerDialog entry, holding the node's name and custom attributes, for the base
 * network dialog to list.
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

public class FeeKindDialogFragment extends BaseNetworkDialogFragment
{
    private CurrentUser currentUser;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // The current user is created before super.onCreate so that the member code is available
        // whenever request parameters are built.
        currentUser = CurrentUser.newInstance(getActivity());
        super.onCreate(savedInstanceState);
    }

    @Override
    public final String getApiName()
    {
        return "/ZTree/TreeNodeData/getDictionaryTree.ht";
    }

    @Override
    public final HashMap<String, String> getRequestParams()
    {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("memCode", currentUser.getMemberCode());
        // The dictFlg value picks which dictionary the tree endpoint returns, here the fee-kind
        // one.
        map.put("dictFlg", "feeKind");

        return map;
    }

    @Override
    public final ArrayList<CustomerDialog> parseCustomers(String response)
    {
        ArrayList<CustomerDialog> names = new ArrayList<CustomerDialog>();
        // The reply is expected to be a JSON array of tree nodes, not an object wrapping a list.
        DictionaryTreeContent[] trees = new Gson().fromJson(response, DictionaryTreeContent[].class);
        if(trees != null && trees.length != 0)
        {
            for(int i=0;i<trees.length;i++)
            {
                names.add(new CustomerDialog(trees[i].getName(), trees[i].getCustomAttrs()));
            }
        }else
        {
            // A null or empty array yields null instead of an empty list, so callers must handle
            // null.
            return null;
        }
        return names;
    }
}
