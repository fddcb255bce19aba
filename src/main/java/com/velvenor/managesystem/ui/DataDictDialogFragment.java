/*
 * A picker dialog that loads a dictionary tree for one dictionary flag and turns each node into a
 * CustomerDialog choice. The flag is set by newInstance, read in onCreate and sent as dictFlg by
 * getRequestParams. These overrides give BaseNetworkDialogFragment the API path, the request
 * parameters and the response parser.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;

import com.google.gson.Gson;
import com.velvenor.managesystem.base.BaseNetworkDialogFragment;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.ZTreeNode;
import com.velvenor.managesystem.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class DataDictDialogFragment extends BaseNetworkDialogFragment {
    private String dictFlag;

    @Override
    public final ArrayList<CustomerDialog> parseCustomers(String response) {
        ArrayList<CustomerDialog> customers = new ArrayList<CustomerDialog>();
        try {
            Gson gson = new Gson();
            int i;
            ZTreeNode[] nodes = gson.fromJson(response, ZTreeNode[].class);
            for (i = 0; i < nodes.length; i++) {
                CustomerDialog customerDialog = new CustomerDialog(nodes[i].getName(), nodes[i].getCustomAttrs());
                customers.add(customerDialog);
            }
        } catch (Exception e) {
            LogUtil.logTrace("Exception");
            return null;
        }
        return customers;
    }

    @Override
    public final String getApiName() {
        return "/ZTree/TreeNodeData/getDictionaryTree_andriod.ht";
    }

    @Override
    public final HashMap<String, String> getRequestParams() {
        HashMap<String, String> options = new HashMap<String, String>();
        options.put("dictFlg", dictFlag);
        return options;
    }

    public static DataDictDialogFragment newInstance(String dictFlg) {
        Bundle args = new Bundle();
        args.putString("com.velvenor.managesystem.ui.EXTRA_DICT_FLG", dictFlg);
        DataDictDialogFragment fragment = new DataDictDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        dictFlag = getArguments().getString("com.velvenor.managesystem.ui.EXTRA_DICT_FLG");
        // A missing flag is sent as an empty dictFlg instead of null.
        if (dictFlag == null) {
            dictFlag = "";
        }
        super.onCreate(savedInstanceState);
    }

}
