/*
 * Fills a network-backed picker with travel modes. getRequestParams sends the user's member code
 * and the dictionary flag "oaVehicle", and getApiName gives the path. parseCustomers turns the
 * JSON array in the reply into CustomerDialog entries, each built from a name and custom
 * attributes.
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

/**
 * 旅行方式选择对话框
 */

public class TrafToolDialogFragment extends BaseNetworkDialogFragment {
    private CurrentUser currentUser;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so it is already set for anything the base class runs
        // from there.
        currentUser = CurrentUser.newInstance(getActivity());
        super.onCreate(savedInstanceState);
    }

    @Override
    public final ArrayList<CustomerDialog> parseCustomers(String root) {
        ArrayList<CustomerDialog> customerDialogs = new ArrayList<CustomerDialog>();
        Gson gson = new Gson();
        DictionaryTreeContent[] treeContents = gson.fromJson(root, DictionaryTreeContent[].class);
        //如果没有数据就返回null
        if (treeContents == null || treeContents.length == 0) {
            customerDialogs = null;
        } else {
            // Entries keep the order of the array in the reply.
            for (int i = 0; i < treeContents.length; i++) {
                customerDialogs.add(new CustomerDialog(treeContents[i].getName(), treeContents[i].getCustomAttrs()));
            }
        }
        return customerDialogs;
    }

    @Override
    public final String getApiName() {
        return "/ZTree/TreeNodeData/getDictionaryTree.ht";
    }

    @Override
    public final HashMap<String, String> getRequestParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("memCode", currentUser.getMemberCode());
        params.put("dictFlg", "oaVehicle");
        return params;
    }
}
