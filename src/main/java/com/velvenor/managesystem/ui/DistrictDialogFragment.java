/*
 * Supplies a picker dialog with districts for the current user's member code. The base class
 * requests getApiName with getRequestParams and passes the reply to parseCustomers, which turns
 * tree nodes into name and value pairs.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;

import com.google.gson.Gson;
import com.velvenor.managesystem.base.BaseNetworkDialogFragment;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.ZTreeNode;
import com.velvenor.managesystem.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class DistrictDialogFragment extends BaseNetworkDialogFragment {
    private CurrentUser mCurrentUser;
    private String memberCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mCurrentUser = CurrentUser.newInstance(getActivity());
        // memberCode is read before super.onCreate, so it is already set when the base class goes
        // on.
        memberCode = mCurrentUser.getMemberCode();
        super.onCreate(savedInstanceState);
    }

    @Override
    public ArrayList<CustomerDialog> parseCustomers(String response) {
        ArrayList<CustomerDialog> customerDialogs = new ArrayList<>();
        ZTreeNode[] trees;
        try {
            // Any parse or mapping exception is logged and swallowed, returning the entries
            // collected so far, which is empty if fromJson fails. A null extParam becomes the
            // string "null" through the concatenation.
            trees = new Gson().fromJson(response, ZTreeNode[].class);
            if (trees == null || trees.length == 0) return customerDialogs;
            for (int i = 0; i < trees.length; i++) {
                customerDialogs.add(new CustomerDialog(trees[i].getName(), trees[i].getExtParam() + ""));
            }
        } catch (Exception e) {
            LogUtil.d("Exception");
        }
        return customerDialogs;
    }

    @Override
    public String getApiName() {
        return "/ZTree/TreeNodeData/getDistrictTreeInMember.ht";
    }

    @Override
    public HashMap<String, String> getRequestParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("android", "true");
        params.put("memberCode", memberCode);
        return params;
    }
}
