/*
 * Lists the execution entries that belong to one main plan record and opens a detail screen for a
 * tapped entry. The main record id arrives through newInstance and the arguments bundle, and
 * getRequestParams sends it as mainId. onDataReceived parses the response into
 * WorkProcessDetailList and installs a fresh adapter over its data list each time. A tap sends
 * that entry to WorkProcessDetailActivity under the extra_value key.
 */
package com.velvenor.managesystem.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.velvenor.managesystem.adapter.WorkProcessDetailListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.WorkProcessDetailList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WorkProcessDetailListFragment extends BaseListFragment {
    private WorkProcessDetailListAdapter adapter;
    private List<WorkProcessDetailList.ProcessRegistDetailContent> details;
    private String mainId;
    HashMap<String, String> params;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Read after the superclass onCreate; the fragment must have been built by newInstance so
        // that the arguments exist.
        mainId=getArguments().getString(EXTRA_ID);

    }

    @Override
    public final String getApiName(){
        return "/platform/mobile/mobileTask/getMobilePlanExcList.ht";}

    @Override
    public final HashMap<String, String> getRequestParams(){
        // Requests curPage 1 with pageSize 10000, so all entries for mainId come back in one page.
        params=new HashMap<>();
        params.put("curPage", "1");
        params.put("pageSize", "10000");
        params.put("mainId", mainId);
        return params;
    }

    @Override
    public final void onDataReceived(String response){
        Gson gson=new Gson();
        WorkProcessDetailList list=gson.fromJson(response, WorkProcessDetailList.class);
        // A new adapter is built over the parsed data list on every response, replacing any
        // earlier one.
        List<WorkProcessDetailList.ProcessRegistDetailContent> details=list.getDataList();
        if (details == null) {
            details = new ArrayList<>();
        }
        adapter = new WorkProcessDetailListAdapter(getActivity(), details);
        setListAdapter(adapter);

        WorkProcessDetailListAdapter adapter = (WorkProcessDetailListAdapter) getListAdapter();
        adapter.notifyDataSetChanged();

    }

    /**
     * Stores the main record id under EXTRA_ID so onCreate can read it back.
     */
    public static WorkProcessDetailListFragment newInstance(String id){
        Bundle bundle=new Bundle();
        bundle.putString(EXTRA_ID, id);
        WorkProcessDetailListFragment fragment=new WorkProcessDetailListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static final String EXTRA_ID = "com.velvenor.managesystem.ui.WorkProcessDetailListFragment.EXTRA_ID";
    @Override
    public void onListItemClick(ListView l, View v, int position, long id){
        // The tapped position is reduced by one before lookup, so list row 1 maps to adapter item
        // 0.
        WorkProcessDetailList.ProcessRegistDetailContent content=adapter.getItem(position - 1);
        Intent intent=new Intent(getActivity(), WorkProcessDetailActivity.class);
        intent.putExtra("com.velvenor.managesystem.ui.extra_value", content);
        startActivity(intent);
        super.onListItemClick(l, v, position, id);
    }
}
