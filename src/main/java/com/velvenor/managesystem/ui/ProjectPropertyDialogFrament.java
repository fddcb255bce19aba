/*
 * Fetches a dictionary tree from the server and turns it into choices for a picker dialog. The
 * dictionary to load is passed to newInstance, stored in the arguments, read back in onCreate as
 * dictFlag and sent as the dictFlg parameter. parseCustomers then maps each returned node to a
 * CustomerDialog of its name and custom attributes.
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
 * 描述：获取项目性质相关的选择框
 */
public class ProjectPropertyDialogFrament extends BaseNetworkDialogFragment {
    /**
     * Argument key under which newInstance stores the dictionary flag and onCreate reads it back.
     */
    protected static String extraValueKey = "com.velvenor.managesystem.ui.ProjectPropertyDialogFrament.EXTRA_VALUE";
    protected static String projectPropertyValue = "projectProperty";
    protected static String projectKindCodeKey = "projectKindCode";
    protected static String dictFlagValue = "SDefProKind";
    private String dictFlag = "";
    protected static String regDateValue = "regDate";

    public void onCreate(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        dictFlag = (String) bundle.getSerializable(extraValueKey);
        super.onCreate(savedInstanceState);
    }

    @Override
    public final ArrayList<CustomerDialog> parseCustomers(String jsonString) {
        ArrayList<CustomerDialog> customers = new ArrayList<>();
        Gson gson = new Gson();
        DictionaryTreeContent[] contents = gson.fromJson(jsonString, DictionaryTreeContent[].class);
        // A null or empty response yields null rather than an empty list, so callers must handle
        // null.
        if (contents == null || contents.length == 0) {
            return null;
        }
        for (int i = 0; i < contents.length; i++) {
            customers.add(new CustomerDialog(contents[i].getName(), contents[i]
                            .getCustomAttrs())
            );
        }
        // Every dictionary except "regDate" gets a trailing "全部" choice with an empty value. For
        // example, the "projectKindCode" flag used by the search screen gets this choice, but
        // "regDate" does not.
        if (regDateValue.equals(dictFlag)) return customers;
        customers.add(new CustomerDialog("全部", ""));
        return customers;
    }

    @Override
    public final String getApiName() {
        return "/ZTree/TreeNodeData/getDictionaryTree.ht";
    }

    @Override
    public final HashMap<String, String> getRequestParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("dictFlg", dictFlag);
        params.put("andriodUser", "true");
        // memCode comes from the stored current user, read through the hosting activity.
        params.put("memCode", CurrentUser.newInstance(getActivity()).getMemberCode());
        return params;
    }

    /**
     * The key becomes dictFlag and so picks the dictionary; the search screen passes
     * projectKindCodeKey.
     */
    protected static ProjectPropertyDialogFrament newInstance(String key) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(extraValueKey, key);
        ProjectPropertyDialogFrament projectPropertyDialogFrament = new
                ProjectPropertyDialogFrament();
        projectPropertyDialogFrament.setArguments(bundle);
        return projectPropertyDialogFrament;
    }

}
