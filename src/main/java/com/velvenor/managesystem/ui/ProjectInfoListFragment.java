/*
 * Lets the user pick a project from a list filtered by a regDate branch and by name. onCreate
 * first loads the regDate dictionary and takes its second-to-last node as the starting branch. It
 * shows that branch in the header and only then calls requestData. The header, added in
 * onViewCreated, holds two parts: the branch text, which opens a picker dialog answering with
 * request code 0, and the search box, read when the search menu is tapped. Tapping a project opens
 * its progress list with request code 1 and also sets the host activity's result to that intent.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.NavUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.adapter.ProjectInfoListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.DictionaryTreeContent;
import com.velvenor.managesystem.entity.ProjectCollectOriginal;
import com.velvenor.managesystem.entity.ProjectCollectOriginal.ProjectCollectContent;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class ProjectInfoListFragment extends BaseListFragment {
    private int pageIndex = 1;
    private CurrentUser currentUser;
    /**
     * The host activity cast to BaseVolleyActivity, so this fragment only works inside such an
     * activity; its sendRequest carries the dictionary request.
     */
    private BaseVolleyActivity activity7;

    private ProjectInfoListAdapter adapter;
    private EditText searchEdit;
    TextView projectText;
    private ArrayList<ProjectCollectContent> contents;
    private String pmSearchText = "";
    private String projectName = "";
    /**
     * projectId is the branch id sent as regDate, and projectTitle is the text shown for it in the
     * header.
     */
    String projectId = "";
    String projectTitle = "";

    private String pmName = "",pmId = "";
    private String pmJobNo = "",pmMemberCode = "",pmDept = "";

    // always load without forcing a download or showing the loading dialog
    @Override
    protected final void loadData(boolean isForceDownLoad, boolean showLoadingDialogOnTop)
    {
        super.loadData(false, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);

        getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);//设置action bar的左边显示为可返回图标
        getActivity().getActionBar().setTitle("项目选择");

        activity7 = (BaseVolleyActivity) getActivity();
        currentUser = CurrentUser.newInstance(getActivity());
        pmName = MyDateUtil.formatDate(MyDateUtil.getDateBefore(3),"yyyy-MM-dd");
        pmId = MyDateUtil.formatDate(new Date(),"yyyy-MM-dd");
        String projectProvertyURL = ApiConst.buildUrl("/ZTree/TreeNodeData/getDictionaryTree.ht");
        HashMap<String,String> params = new HashMap<String,String>();
        params.put("dictFlg", "regDate");
        params.put("andriodUser", "true");
        params.put("memCode", currentUser.getMemberCode());
        // The project list is first requested from inside onSuccess, after the branch is known,
        // and not directly from onCreate.
        activity7.sendRequest(projectProvertyURL, params, new VolleyResponse() {
            @Override
            public final void onSuccess(String s) {
                Gson gson = new Gson();
                DictionaryTreeContent[] listContent = gson.fromJson(s,DictionaryTreeContent[].class);
                // Picks the second-to-last node; with five nodes, that is index 3. Its custom
                // attrs become the regDate parameter and its name becomes the header text, which
                // onViewCreated made available as projectText.
                projectId = listContent[listContent.length - 2].getCustomAttrs();
                projectTitle = listContent[listContent.length - 2].getName();
                projectText.setText(projectTitle);
                requestData();
            }

            @Override
            public final void onFailure(VolleyError volleyError) {
                // On failure no branch is set and requestData is not called from here.
                ToastUtil.showToastById(R.string.netErr);
            }
        });
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view,Bundle savedInstanceState) {
        super.onViewCreated(view,savedInstanceState);
        View header = getLayoutInflater(savedInstanceState).inflate(R.layout.header_view_searchproject, null, false);
        projectText = (TextView)header.findViewById(R.id.project_text);
        // Input type 0 stops the keyboard from editing the branch text, so it changes only through
        // the dialog.
        projectText.setInputType(0);
        projectText.setTextIsSelectable(true);
        searchEdit = (EditText)header.findViewById(R.id.project_edit);
        searchEdit.setHint(R.string.search_project);
        projectText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogFragment dialog = ProjectPropertyDialogFrament.newInstance(
                    ProjectPropertyDialogFrament.regDateValue);
                FragmentManager fm = getActivity().getSupportFragmentManager();
                // Target request code 0 routes the chosen branch to onActivityResult. That updates
                // projectId and the header but does not reload; the next search or refresh uses
                // the new branch.
                dialog.setTargetFragment(ProjectInfoListFragment.this, 0);
                dialog.show(fm, "");
            }
        });
        listView.addHeaderView(header);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.projectcountlist_menu, menu);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                if (NavUtils.getParentActivityName(getActivity()) != null) {
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                break;
            case R.id.search_menu:
                // The search box is read only here, so typed text takes effect only when the menu
                // item is tapped.
                projectName = searchEdit.getText().toString();
                requestData();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final String getApiName() {
        return "/velvenorUI/projectManagement/standard/project/rProjectListMain/getChargedMobileList.ht";
    }

    @Override
    public final HashMap<String,String> getRequestParams() {
        // Only the name and the branch are sent. Page 1 with 1000 rows fetches the whole list in
        // one request.
        HashMap<String,String> paramsMap = new HashMap<String,String>();
        paramsMap.put("projectName",projectName);//项目名称
        paramsMap.put("regDate",projectId);//所在分院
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
        // Built once on contents, which is refilled in place on each reply.
        if (adapter == null) {
            adapter = new ProjectInfoListAdapter(getActivity(),types);
        }
        setListAdapter(adapter);

        ((ProjectInfoListAdapter)getListAdapter()).notifyDataSetChanged();
    }

    @Override
    public void onListItemClick(ListView listView,View view,int position,long id) {
        // List positions are offset by two from contents: row 2 maps to index 0.
        if (position < 2) {
            return;
        }
        ProjectCollectContent content = contents.get(position - 2);
        Intent intent = new Intent(getActivity(),ProjectProgressListActivity.class);
        intent.putExtra("com.velvenor.managesystem.ui.ProjectProgressListFragment.EXTRA_CONTENT",content);
        // Request code 1 marks a visit to the progress screen; an OK return reloads the list.
        startActivityForResult(intent, 1);
        // Sets the host activity's result to the same intent that carries the chosen project under
        // the progress-list key, so the screen's caller can read it once this screen finishes.
        getActivity().setResult(Activity.RESULT_OK,intent);
        super.onListItemClick(listView,view,position,id);
    }

    //pulltorefresh的刷新监听
    @Override
    public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
        requestData();
        super.onRefresh(refreshView);
    }

    @Override
    public void onActivityResult(int requestCode,int resultCode,Intent data) {
        if (resultCode != Activity.RESULT_OK) {return;}
        if (requestCode == 0) {
            // The branch picked in the dialog replaces the filter and the header text without
            // reloading.
            CustomerDialog content = (CustomerDialog)data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
            projectTitle = content.getName();
            projectId = content.getId();
            projectText.setText(projectTitle);
        }
        if (requestCode == 1) {
            requestData();
        }
        if (requestCode == 2) {
            // Copies the chosen person into the pm fields and then reloads.
            CustomerDialog pmContent = (CustomerDialog)data.getSerializableExtra("com.velvenor.managesystem.ui.ProjectInfoListFragment.EXTRA_CONTENT");
            pmName = pmContent.getName();
            pmId = pmContent.getId();
            pmJobNo = pmContent.getJobNo();
            pmMemberCode = pmContent.getMemberCode();
            pmDept = pmContent.getDept();
            requestData();
        }
        super.onActivityResult(requestCode,resultCode,data);
    }
}
