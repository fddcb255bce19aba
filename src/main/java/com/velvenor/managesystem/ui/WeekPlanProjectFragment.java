/*
 * Lists the projects the current user is in charge of and returns the tapped project to the
 * caller. getApiName and getRequestParams describe the list request, and onDataReceived takes the
 * response body and fills or refreshes the adapter. A tap puts the project's id and name into the
 * result Intent under EXTRA_ID and EXTRA_NAME, sets RESULT_OK and finishes the host.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.adapter.WeekPlanProjectAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.WeekPlanProject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WeekPlanProjectFragment extends BaseListFragment {
    /**
     * Created on the first response and reused after that, so later responses only replace its
     * contents.
     */
    private WeekPlanProjectAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);

        if (NavUtils.getParentActivityName(getActivity()) != null) {
            getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
        }

        getActivity().getActionBar().setTitle(R.string.projectlisttitle);

        super.onCreate(savedInstanceState);
    }

    @Override
    public final String getApiName(){
        return "/velvenorUI/projectManagement/standard/project/rProjectListMain/getChargedList.ht";
    }

    @Override
    public final HashMap<String, String> getRequestParams(){
        HashMap<String, String> map=new HashMap<>();
        CurrentUser currentUser=CurrentUser.newInstance(getActivity());
        String jobNum= currentUser.getMemberCode();
        map.put("curPage", "1");
        map.put("pageSize", "10000");
        map.put("memberCode", jobNum);
        map.put("IfAcceptance", "F");
        map.put("ifAllpay", "F");
        map.put("dataStatus", "publish");
        map.put("orderField", "order_no");
        map.put("orderSeq", "desc");
        map.put("orderSeq", "desc");
        return map;
    }

    @Override
    public final void onDataReceived(String response){
        Gson gson=new Gson();
        WeekPlanProject project=gson.fromJson(response, WeekPlanProject.class);
        List<WeekPlanProject.Project> projects=project.getRows();
        if (projects == null) {
            projects = new ArrayList<>();
        }
        if (adapter == null) {
            adapter = new WeekPlanProjectAdapter(getActivity(), projects);
            setListAdapter(adapter);
        } else {
            adapter.clear();
            adapter.addAll(projects);
            WeekPlanProjectAdapter adapter = (WeekPlanProjectAdapter) getListAdapter();
            adapter.notifyDataSetChanged();
        }
    }

    public static final String EXTRA_ID = "com.velvenor.managesystem.ui.WeekPlanProjectFragment.EXTRA_ID";
    public static final String EXTRA_NAME = "com.velvenor.managesystem.ui.WeekPlanProjectFragment.EXTRA_NAME";
    @Override
    public void onListItemClick(ListView l, View v, int position, long id){
        // The tapped position is reduced by one before lookup, so list row 1 maps to adapter item
        // 0.
        WeekPlanProject.Project project=adapter.getItem(position - 1);
        String Id =project.getId();
        String name=project.getProjectName();
        Intent intent=new Intent();
        intent.putExtra(EXTRA_ID, Id);
        intent.putExtra(EXTRA_NAME, name);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
        super.onListItemClick(l, v, position, id);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                if (NavUtils.getParentActivityName(getActivity()) != null) {
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                return super.onOptionsItemSelected(item);
        }
        return super.onOptionsItemSelected(item);
    }
}
