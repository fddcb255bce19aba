/*
 * Shows project counts for the filters handed over from the summary list, grouped by the columns
 * the user chooses. newInstance stores the ProjectSearchContent in the arguments, and onCreate
 * copies it into the filter fields; getRequestParams then sends those fields together with
 * queryColsStr. The search menu sends the current column selection to SearchProjectCountActivity.
 * The selection that comes back replaces queryContent, is joined into queryColsStr, and the list
 * reloads. Every reply rebuilds the adapter with queryContent, and pull-to-refresh repeats the
 * request with the current state.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ListView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.adapter.ProjectCountListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.ProjectCollectOriginal;
import com.velvenor.managesystem.entity.ProjectCollectOriginal.ProjectCollectContent;
import com.velvenor.managesystem.entity.ProjectSearchContent;
import com.velvenor.managesystem.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class ProjectCountListFragment extends BaseListFragment {
    /**
     * Request code for the column screen. onActivityResult compares against this same field, so
     * both sides stay in step if the value changes.
     */
    private int requestCode = 0;
    private ProjectCountListAdapter adapter;
    private ArrayList<ProjectCollectContent> contents;
    /**
     * Column selection. It starts with all seven columns and is replaced by whatever the search
     * screen returns.
     */
    private ProjectCountContent queryContent;

    private ProjectSearchContent searchContent;

    /**
     * onCreate overwrites these from the arguments before any request is made, so the empty
     * starting values are never sent.
     */
    private String customerId = "",customerName = "",
        projectState = "",projectStateName = "",
        startDateBegin = "",
        startDateEnd = "",
        projectName = "",pmId = "",
        pmName = "",projectKindName = "",projectKindCode = "";

    /**
     * Comma-separated column list sent as queryColsStr. Its default names the same seven columns
     * as the starting queryContent.
     */
    private String queryColsStr = "PROJECT_KIND_NAME,STAGES,PARTA_NAME,pm_name,require_date,PROJECT_SIGN_DATE,if_acceptance";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        if (NavUtils.getParentActivityName(getActivity()) != null) {
            getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);//设置action bar的左边显示为可返回图标
        }
        getActivity().getActionBar().setTitle(R.string.projectCountListTab);
        // Reads the arguments, so the fragment must be created through newInstance, which puts the
        // search content under this key.
        searchContent = (ProjectSearchContent)getArguments().
            getSerializable("com.velvenor.managesystem.entity.ProjectCountListFragment.EXTRA_CONTENT");
        customerId = searchContent.getCustomerId();
        customerName = searchContent.getCustomerName();
        projectState = searchContent.getProjectState();
        projectStateName = searchContent.getProjectStateName();
        startDateBegin = searchContent.getStartDateBegin();
        startDateEnd = searchContent.getStartDateEnd();
        projectName = searchContent.getProjectName();
        pmId = searchContent.getPmId();
        pmName = searchContent.getPmName();
        projectKindName = searchContent.getProjectKindName();
        projectKindCode = searchContent.getProjectKindCode();
        queryContent = new ProjectCountContent("PROJECT_KIND_NAME","STAGES","PARTA_NAME","pm_name","require_date","PROJECT_SIGN_DATE","if_acceptance");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.projectcountlist_menu, menu);
        super.onCreateOptionsMenu(menu,menuInflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intent intent;
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                if (NavUtils.getParentActivityName(getActivity()) != null) {
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                break;
            case R.id.search_menu:
                intent = new Intent(getActivity(),SearchProjectCountActivity.class);
                // Only the column selection goes to the search screen; the filters stay as they
                // were received.
                intent.putExtra("com.velvenor.managesystem.entity.SearchProjectCountFragment.EXTRA_CONTENT", queryContent);
                startActivityForResult(intent, requestCode);
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final String getApiName() {
        return "/velvenorUI/projectManagement/standard/project/rProjectListMain/queryCount.ht";
    }

    @Override
    public final HashMap<String,String> getRequestParams() {
        HashMap<String,String> paramsMap = new HashMap<String,String>();
        paramsMap.put("customerId",customerId);//公司名称
        paramsMap.put("memberCode", CurrentUser.newInstance(getActivity()).getMemberCode());
        paramsMap.put("dataStatus","publish");//项目进度状态
        paramsMap.put("beginprojectSignDate",startDateBegin);//开始日期
        paramsMap.put("endprojectSignDate",startDateEnd);//结束时间
        paramsMap.put("projectState",projectState);//项目状态
        paramsMap.put("projectKindCode",projectKindCode);//所属业务
        paramsMap.put("projectName",projectName);//项目名称
        paramsMap.put("pmId",pmId);//项目经理
        // Unlike the summary list, this request also names the columns to count by.
        paramsMap.put("queryColsStr",queryColsStr);
        paramsMap.put("page","1");
        paramsMap.put("rows","1000");
        return paramsMap;
    }

    @Override
    public final void onDataReceived(String response) {
        Gson gson = new Gson();
        ProjectCollectOriginal mOriginal = gson.fromJson(response, ProjectCollectOriginal.class);
        ArrayList<ProjectCollectContent> list = (ArrayList<ProjectCollectContent>)mOriginal.getRows();

        if (contents == null)
            contents = new ArrayList<ProjectCollectContent>();
        contents.clear();
        contents.addAll(list);

        ArrayList<ProjectCollectContent> types = contents;
        // rebuilt every time so the adapter uses the current query columns
        adapter = new ProjectCountListAdapter(getActivity(),types,queryContent);
        setListAdapter(adapter);

        ((ProjectCountListAdapter)getListAdapter()).notifyDataSetChanged();
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
        requestData();
        super.onRefresh(refreshView);
    }

    @Override
    public void onActivityResult(int requestCode,int resultCode,Intent data) {
        if (resultCode != Activity.RESULT_OK) {return;}
        if (requestCode == this.requestCode) {
            // The answer arrives under the key queryContent. Each non-empty column field is
            // appended followed by a comma, except ifAcceptance, which is appended last without
            // one.
            queryContent = (ProjectCountContent)data.getSerializableExtra("queryContent");
            StringBuffer buffer = new StringBuffer();
            if (!TextUtils.isEmpty(queryContent.projectKindName)) {
                buffer.append(queryContent.projectKindName).append(",");
            }
            if (!TextUtils.isEmpty(queryContent.stages)) {
                buffer.append(queryContent.stages).append(",");
            }
            if (!TextUtils.isEmpty(queryContent.partaName)) {
                buffer.append(queryContent.partaName).append(",");
            }
            if (!TextUtils.isEmpty(queryContent.pmName)) {
                buffer.append(queryContent.pmName).append(",");
            }
            if (!TextUtils.isEmpty(queryContent.requireDate)) {
                buffer.append(queryContent.requireDate).append(",");
            }
            if (!TextUtils.isEmpty(queryContent.projectSignDate)) {
                buffer.append(queryContent.projectSignDate).append(",");
            }
            if (!TextUtils.isEmpty(queryContent.ifAcceptance)) {
                buffer.append(queryContent.ifAcceptance);
            }
            queryColsStr = buffer.toString();
            // Drops a trailing comma. For example, with only PROJECT_KIND_NAME and pm_name chosen,
            // the buffer reads PROJECT_KIND_NAME,pm_name, and becomes PROJECT_KIND_NAME,pm_name.
            // When ifAcceptance is set, the string already ends without a comma.
            if (queryColsStr.endsWith(",")) {
                queryColsStr = queryColsStr.substring(0,queryColsStr.length() - 1);
            }
            LogUtil.e("queryColsStr====" + queryColsStr);
            // The new queryColsStr goes out through getRequestParams, and the reply rebuilds the
            // adapter with the new queryContent.
            requestData();
        }
        super.onActivityResult(requestCode,resultCode,data);
    }

    public static ProjectCountListFragment newInstance(ProjectSearchContent content) {
        Bundle args = new Bundle();
        // Stores the content under the same key that onCreate reads back.
        args.putSerializable("com.velvenor.managesystem.entity.ProjectCountListFragment.EXTRA_CONTENT",content);

        ProjectCountListFragment fragment = new ProjectCountListFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
