/*
 * Shows the list of log entries for one stage, which it fetches through the request hooks that
 * BaseListFragment calls: getApiName, getRequestParams and onDataReceived. The CustomerDialog
 * passed in the arguments supplies the stage key sent to the server, and also the id and name that
 * the current user's job number must match before a new entry may be created. Both the "new" menu
 * item and a row tap open StageRegisterDetailActivity with request code 0. When that activity
 * returns RESULT_OK, onActivityResult calls requestData and the list reloads.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.adapter.StageRegistListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.StageRegisterOriginal;
import com.velvenor.managesystem.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 施工日志列表 Fragment
 */
public class StageRegistListFragment extends BaseListFragment {

    /**
     * Read from the arguments in onCreate; the fragment must be built through newInstance, which
     * stores it under the same key.
     */
    private CustomerDialog dialog;
    private StageRegistListAdapter adapter;
    private CurrentUser currentUser;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Both fields are assigned before super.onCreate, so they are already set during whatever
        // the base class does in its own onCreate.
        currentUser = CurrentUser.newInstance(getActivity());
        dialog = (CustomerDialog) getArguments()
                .getSerializable("com.velvenor.managesystem.ui.StageDefinePropertyListFragment.EXTRA_CONTENT");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        inflater.inflate(R.menu.fragment_stage_regist, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Only a user whose job number equals the dialog's id or its name may create an entry;
            // everyone else gets a "cannot operate" toast.
            case R.id.menu_item_new:
                //当前用户工号与 dialog 的 id 或 name 相同时才可以操作
                if (currentUser.getJobNumber().equals(dialog.getId())
                        || (currentUser.getJobNumber().equals(dialog.getName()))) {
                    //在标题栏上新建
                    Intent i = new Intent(getActivity(), StageRegisterDetailActivity.class);
                    i.putExtra("com.velvenor.managesystem.ui.StageDefinePropertyListFragment.EXTRA_CONTENT", dialog);
                    // Request code 0 is the one onActivityResult checks before reloading.
                    startActivityForResult(i, 0);
                } else {
                    ToastUtil.showToastById(R.string.cannotOperator);
                }
                break;
        }
        // The base result is returned even when the new item was handled here.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final String getApiName() {
        return "/velvenorUI/projectManagement/standard/projectStageLog/projectStageLog/getList.ht";
    }

    @Override
    public final HashMap<String, String> getRequestParams() {
        HashMap<String, String> map = new HashMap<>();
        // The stage is identified by the dialog's memberCode, and the user's own memberCode is
        // sent alongside it; rows come back sorted ascending by ORDER_NO.
        map.put("stageId", dialog.getMemberCode());
        map.put("memberCode",currentUser.getMemberCode());
        map.put("orderField", "ORDER_NO");
        map.put("orderSeq", "asc");
        return map;
    }

    @Override
    public final void onDataReceived(String response) {
        //使用Gson解析http数据
        StageRegisterOriginal original = new Gson().fromJson(response, StageRegisterOriginal.class);
        //load data
        List<StageRegisterOriginal.StageRegisterContent> contentList = original.getRows();
        // A response with no rows becomes an empty list, so the adapter is still built, or its old
        // rows are still cleared.
        if (contentList == null) {
            contentList = new ArrayList<>();
        }
        // The first response creates and installs the adapter; every later reload replaces its
        // contents in place rather than building a new one.
        if (adapter == null) {
            adapter = new StageRegistListAdapter(getActivity(), contentList);
            setListAdapter(adapter);
        } else {
            adapter.clear();
            adapter.addAll(contentList);
            ((StageRegistListAdapter) getListAdapter()).notifyDataSetChanged();
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // The click position counts one leading row ahead of the data, so position 1 maps to
        // adapter item 0.
        StageRegisterOriginal.StageRegisterContent c = (StageRegisterOriginal.StageRegisterContent) adapter
                .getItem(position - 1);
        //点击列表项到详细activity，改变item点击的事件
        Intent i = new Intent(getActivity(), StageRegisterDetailActivity.class);
        // Both the tapped entry and the stage dialog are passed on, under the two keys
        // StageRegisterDetailActivity reads.
        i.putExtra("com.velvenor.managesystem.ui.StageRegisterDetailFragment.EXTRA_CONTENT", c);
        i.putExtra("com.velvenor.managesystem.ui.StageDefinePropertyListFragment.EXTRA_CONTENT", dialog);
        startActivityForResult(i, 0);
        super.onListItemClick(l, v, position, id);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The list refreshes only when a detail screen opened with request code 0 reports
        // RESULT_OK, which the detail fragment sets after a successful save or delete.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 0) {
                requestData();
            }
        }
    }

    public static StageRegistListFragment newInstance(CustomerDialog dialog) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("com.velvenor.managesystem.ui.StageDefinePropertyListFragment.EXTRA_CONTENT", dialog);
        StageRegistListFragment fragment = new StageRegistListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
