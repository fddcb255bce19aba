/*
 * Lists the organisations the server returns for the current user and lets one be picked. Tapping
 * a row sends its id and name back to the calling activity as an EnterpriseList with RESULT_OK and
 * closes the screen.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.velvenor.managesystem.adapter.DeptListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.DeptContent;
import com.velvenor.managesystem.entity.EnterpriseList;

import java.util.HashMap;

/**
 * desc:企业列表
 */

public class DeptListFragment extends BaseListFragment {
    private DeptListAdapter adapter;
    @Override
    public final String getApiName() {
        return "/platform/system/sysOrg/getUserOrg.ht";
    }

    @Override
    public final HashMap<String, String> getRequestParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "org");
        // The user's member code is sent as orgCode, with type org, to ask for that member's
        // organisations.
        params.put("orgCode", CurrentUser.newInstance(getActivity()).getMemberCode());
        return params;
    }

    @Override
    public final void onDataReceived(String arg0) {
        DeptContent[] deptContents = new Gson().fromJson(arg0,DeptContent[].class);
        // The adapter is built anew from the parsed array on every response, so a refresh shows
        // the organisations the server returns now.
        adapter = new DeptListAdapter(getActivity(), deptContents);
        setListAdapter(adapter);
        ((DeptListAdapter) getListAdapter()).notifyDataSetChanged();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // The list position is one past the adapter index, so position 1 picks the first
        // organisation.
        DeptContent deptContent = (DeptContent) adapter.getItem(position-1);

        EnterpriseList enterpriseList = new EnterpriseList();
        enterpriseList.setId(deptContent.getId());
        enterpriseList.setEnterpriseName(deptContent.getName());
        Intent intent = new Intent();
        intent.putExtra("com.velvenor.managesystem.ui.EXTRA_ENTERPRISE", enterpriseList);
        // The caller receives the choice under the EXTRA_ENTERPRISE key; finishing right after
        // returns control to it.
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
        super.onListItemClick(l, v, position, id);
    }
}
