/*
 * Shows the project summary list: the filter fields go out as request parameters, the JSON reply
 * is parsed into ProjectCollectContent rows, and tapping a row opens that project's detail screen.
 * The search menu packs the current filters into a ProjectSearchContent and opens
 * SearchProjectCollectActivity. When that screen returns OK with request code 0, the new filters
 * are copied back into the fields and requestData reloads the list. The chart menu passes the same
 * filters to ProjectCountListActivity, and its result is not read here. All filters start empty
 * except the sign-date range, which runs from MyDateUtil.getBeginDate() to today, both as
 * yyyy-MM-dd.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.adapter.ProjectCollectListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.ProjectCollectOriginal;
import com.velvenor.managesystem.entity.ProjectCollectOriginal.ProjectCollectContent;
import com.velvenor.managesystem.entity.ProjectSearchContent;
import com.velvenor.managesystem.utils.MyDateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * 项目汇总表
 */
public class ProjectCollectListFragment extends BaseListFragment {
    /**
     * Created on the first reply and kept afterwards. It is given the contents list, which
     * onDataReceived refills in place rather than replacing.
     */
    private ProjectCollectListAdapter adapter;
    private ArrayList<ProjectCollectContent> contents;

    /**
     * Current filter state. customerName, projectStateName, pmName and projectKindName only travel
     * inside ProjectSearchContent to the search screen; getRequestParams sends the ids, codes,
     * dates and projectName instead.
     */
    private String customerId = "",customerName = "",
        projectState = "",projectStateName = "",
        startDateBegin = MyDateUtil.formatDate(MyDateUtil.getBeginDate(),"yyyy-MM-dd"),
        startDateEnd = MyDateUtil.formatDate(new Date(),"yyyy-MM-dd"),
        projectName = "",pmId = "",
        pmName = "",projectKindName = "",projectKindCode = "";
    /**
     * Rebuilt from the fields each time a menu item is chosen, so the next screen always receives
     * the filters in force at that moment.
     */
    private ProjectSearchContent searchContent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);//设置action bar的左边显示为可返回图标
        getActivity().getActionBar().setTitle(R.string.projectCollectTab);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.projectcollectlist_menu, menu);
        super.onCreateOptionsMenu(menu, menuInflater);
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
                // Snapshot of the filters for the search screen, which answers with request code
                // 0.
                searchContent = new ProjectSearchContent(customerId,customerName,
                    projectState,projectStateName,
                    startDateBegin,startDateEnd,
                    projectName,pmId,pmName,
                    projectKindName,projectKindCode);
                intent = new Intent(getActivity(),SearchProjectCollectActivity.class);
                intent.putExtra("com.velvenor.managesystem.entity.SearchProjectCollectFragment.EXTRA_CONTENT", searchContent);
                startActivityForResult(intent, 0);
                break;
            case R.id.chart_menu:
                // Same snapshot for the count screen, under request code 1; onActivityResult does
                // nothing for that code, so coming back leaves the list unchanged.
                searchContent = new ProjectSearchContent(customerId,customerName,
                    projectState,projectStateName,
                    startDateBegin,startDateEnd,
                    projectName,pmId,pmName,
                    projectKindName,projectKindCode);
                intent = new Intent(getActivity(),ProjectCountListActivity.class);
                intent.putExtra("com.velvenor.managesystem.entity.ProjectCountListFragment.EXTRA_CONTENT", searchContent);
                startActivityForResult(intent, 1);
            default:
                break;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final String getApiName() {
        return "/velvenorUI/projectManagement/standard/project/rProjectListMain/getProjectWithStageStatus.ht";
    }

    @Override
    public final HashMap<String,String> getRequestParams() {
        // Mirrors the filter fields, with dataStatus fixed to publish. Page 1 with 1000 rows
        // fetches up to that many rows in a single request, so the list has no paging.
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
        paramsMap.put("page","1");
        paramsMap.put("rows","1000");
        return paramsMap;
    }

    @Override
    public final void onDataReceived(String response) {
        Gson gson = new Gson();
        ProjectCollectOriginal mOriginal = gson.fromJson(response, ProjectCollectOriginal.class);
        ArrayList<ProjectCollectContent> list = (ArrayList<ProjectCollectContent>)mOriginal.getRows();

        // contents stays one list object that is cleared and refilled, so an adapter built on it
        // sees the new rows once notifyDataSetChanged runs.
        if (contents == null)
            contents = new ArrayList<ProjectCollectContent>();
        contents.clear();
        contents.addAll(list);

        ArrayList<ProjectCollectContent> types = contents;
        if (adapter == null) {
            adapter = new ProjectCollectListAdapter(getActivity(),types);
        }
        setListAdapter(adapter);

        ((ProjectCollectListAdapter)getListAdapter()).notifyDataSetChanged();
    }

    @Override
    public void onListItemClick(ListView listView,View view,int position,long id) {
        // List positions are offset by one from contents: row 1 maps to index 0, and row 5 maps to
        // index 4.
        int newPosition = position - 1;
        ProjectCollectContent content;
        content = contents.get(newPosition);
        Intent intent = new Intent(getActivity(),DetailProjectCollectActivity.class);
        intent.putExtra("com.velvenor.managesystem.ui.DetailProjectCollectFragment.EXTRA_CONTENT",content);
        startActivity(intent);
        super.onListItemClick(listView,view,position,id);
    }

    @Override
    public void onActivityResult(int requestCode,int resultCode,Intent data) {
        // A canceled return changes nothing, whatever the request code.
        if (resultCode != Activity.RESULT_OK) {return;}
        if (requestCode == 0) {
            // The search screen answers under this key, which differs from the key used to send
            // the filters. All eleven values are replaced, and requestData then sends them through
            // getRequestParams.
            ProjectSearchContent content = (ProjectSearchContent)data.getSerializableExtra("com.velvenor.managesystem.entity.ProjectCollectListFragment.EXTRA_CONTENT");
            customerId = content.getCustomerId();
            customerName = content.getCustomerName();
            projectState = content.getProjectState();
            projectStateName = content.getProjectStateName();
            startDateBegin = content.getStartDateBegin();
            startDateEnd = content.getStartDateEnd();
            projectName = content.getProjectName();
            pmId = content.getPmId();
            pmName = content.getPmName();
            projectKindName = content.getProjectKindName();
            projectKindCode = content.getProjectKindCode();
            requestData();
        }
        super.onActivityResult(requestCode,resultCode,data);
    }
}
