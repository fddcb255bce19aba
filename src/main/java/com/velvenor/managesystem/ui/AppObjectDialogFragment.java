/*
 * Loads an organization tree from the server for a selection dialog and turns each node into a
 * CustomerDialog holding the node's name and custom attributes. The type argument is set through
 * newInstance and read in onCreate before the base class runs. It decides which extra flags go
 * into the request.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;

import com.google.gson.Gson;
import com.velvenor.managesystem.base.BaseNetworkDialogFragment;
import com.velvenor.managesystem.entity.AppObjectOriginal;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.DictionaryTreeContent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppObjectDialogFragment extends BaseNetworkDialogFragment
{

    /**
     * Argument key for the type string. onCreate reads it back with getString, which returns the
     * String that newInstance stored with putSerializable.
     */
    protected static String EXTRA_TYPE_KEY = "com.velvenor.managesystem.ui.AppObjectDialogFragment.EXTRA_TYPE";

    protected static String deptType = "dept";
    protected static String companyType = "company";
    private String type = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so any request the base class builds from there already sees
        // the type.
        type = getArguments().getString(EXTRA_TYPE_KEY);
        super.onCreate(savedInstanceState);
    }

    @Override
    public final ArrayList<CustomerDialog> parseCustomers(String response)
    {
        ArrayList<CustomerDialog> list = new ArrayList<CustomerDialog>();
        Gson gson = new Gson();
        AppObjectOriginal container = gson.fromJson(response, AppObjectOriginal.class);
        List<DictionaryTreeContent> contents = container.getRows();
        // No rows yields null, not an empty list, and callers must handle that.
        if(contents == null || contents.size() == 0)
        {
            list = null;
        }
        else
        {
            for(int i = 0; i < contents.size(); i++)
            {
                // Each row becomes its name plus its customAttrs, kept in server order.
                CustomerDialog test = new CustomerDialog(contents.get(i).getName(),
                        contents.get(i).getCustomAttrs());
                list.add(test);
            }
        }
        return list;
    }

    @Override
    public final String getApiName()
    {
        return "/ZTree/TreeNodeData/getSubOrgStaffCheckedTree.ht";
    }

    @Override
    public final HashMap<String, String> getRequestParams()
    {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("memCode", CurrentUser.newInstance(getActivity()).getMemberCode());
        params.put("type", "mobile");
        params.put("async", "true");
        params.put("ifContainStaff", "false");
        // This value is sent literally, quotes and commas included.
        params.put("orgStyles", "'001','002','003'");
        // Only "company" adds the node and role flags. "dept" or any other value, including null,
        // sends the base parameter set.
        if(companyType.equals(type))
        {
            params.put("ifNodeFlag", "T");
            params.put("ifRoleTypeFlag", "F");
        }
        return params;
    }
    protected static AppObjectDialogFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_TYPE_KEY, type);

        AppObjectDialogFragment fragment = new AppObjectDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
