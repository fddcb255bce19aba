/*
 * Lists the stored properties of one stage and opens a detail screen when an entry is tapped. The
 * stage arrives as a CustomerDialog in the fragment arguments and is sent as the stage id. Each
 * response replaces the whole list, and a RESULT_OK from the detail screen triggers a fresh
 * request so that saved edits appear.
 */
package com.velvenor.managesystem.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.velvenor.managesystem.adapter.StageDefinePropertyListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.StageDefinePropertyOriginal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

// 阶段定义属性列表
public class StageDefinePropertyListFragment extends BaseListFragment
{
    private CurrentUser currentUser;

    private StageDefinePropertyListAdapter adapter;

    /**
     * Passed unchanged to the detail screen, where its id and name decide whether saving is
     * allowed.
     */
    private CustomerDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        currentUser = CurrentUser.newInstance(getActivity());
        dialog = (CustomerDialog)getArguments().getSerializable(
            "com.velvenor.managesystem.ui.StageDefinePropertyListFragment.EXTRA_CONTENT");
        super.onCreate(savedInstanceState);
    }

    @Override
    public String getApiName()
    {
        return "/velvenorUI/projectManagement/standard/project/ddProjectSdefpropData/getList.ht";
    }

    @Override
    public HashMap<String, String> getRequestParams()
    {

        HashMap<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("memberCode", currentUser.getMemberCode());
        // The stage id is taken from the dialog's member code, not from its id.
        requestParams.put("stageId", dialog.getMemberCode());
        // A single request for page 1 with up to 1000 rows, so there is no paging; entries past
        // 1000 are not requested.
        requestParams.put("page", "1");
        requestParams.put("rows", "1000");
        return requestParams;
    }

    @Override
    public void onDataReceived(String response)
    {
        List<StageDefinePropertyOriginal.StageDefinePropertyContent> rows = new Gson().fromJson(response,
            StageDefinePropertyOriginal.class).getRows();

        // Null rows become an empty list, so the adapter is never handed null.
        if (rows == null)
            rows = new ArrayList<StageDefinePropertyOriginal.StageDefinePropertyContent>();

        if (adapter == null)
        {
            adapter = new StageDefinePropertyListAdapter(getActivity(), rows);
            setListAdapter(adapter);
        }
        else
        {
            // Every response clears and refills the adapter, because the request always asks for
            // page 1.
            adapter.clear();
            adapter.addAll(rows);
            ((StageDefinePropertyListAdapter)getListAdapter()).notifyDataSetChanged();
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id)
    {
        // The click position is one ahead of the adapter index, so position 1 maps to the first
        // entry.
        StageDefinePropertyOriginal.StageDefinePropertyContent content =
            (StageDefinePropertyOriginal.StageDefinePropertyContent)adapter.getItem(position - 1);
        Intent i = new Intent(getActivity(), StageDefinePropertyDetailActivity.class);
        i.putExtra("com.velvenor.managesystem.ui.StageDefinePropertyDetailFragment.EXTRA_CONTENT", content);
        i.putExtra("com.velvenor.managesystem.ui.StageDefinePropertyDetailFragment.EXTRA_VALUE", dialog);
        // Request code 0 is matched in onActivityResult below.
        startActivityForResult(i, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        if (resultCode == FragmentActivity.RESULT_OK)
        {
            // Only a RESULT_OK return from the detail screen reloads the list; any other result
            // leaves it as it is.
            if (requestCode == 0)
            {
                requestData();
            }
        }

    }

    /**
     * Stores the stage dialog under the key onCreate reads; a fragment created any other way has
     * no arguments, so onCreate throws.
     */
    public static StageDefinePropertyListFragment newInstance(CustomerDialog customerDialog)
    {
        Bundle arguments = new Bundle();
        arguments.putSerializable("com.velvenor.managesystem.ui.StageDefinePropertyListFragment.EXTRA_CONTENT",
            customerDialog);
        StageDefinePropertyListFragment f = new StageDefinePropertyListFragment();
        f.setArguments(arguments);
        return f;
    }
}
