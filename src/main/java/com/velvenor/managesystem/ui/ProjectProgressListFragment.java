/*
 * Shows a project's progress rows for one stage level and lets the user step down into a stage and
 * back up again. The project arrives as a serialized ProjectCollectContent in the arguments.
 * getRequestParams combines the project's id with the current stageCode, and onDataReceived swaps
 * the parsed rows into one shared list behind one adapter. Choosing a stage through the adapter
 * callback pushes the current stage code onto stageHistory and reloads, and tapping the header
 * title pops the last code and reloads with it. Tapping a row opens the detail screen, whose result either
 * reloads the list or finishes the host activity.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.adapter.ProjectProgressListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.ProjectCollectOriginal;
import com.velvenor.managesystem.entity.ProjectProgressOriginal;
import com.velvenor.managesystem.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class ProjectProgressListFragment extends BaseListFragment implements ProjectProgressListAdapter.CallBack {
    /**
     * Request code for a result that carries a replacement project; onActivityResult then stores
     * that project and reloads.
     */
    private final int contentRequestCode = 0;
    /**
     * Request code used when opening the detail screen for a row.
     */
    private final int detailRequestCode = 1;
    /**
     * Rows of the current response. The same list object is cleared and refilled on every load, so
     * the adapter built on it never needs replacing.
     */
    private ArrayList<ProjectProgressOriginal.ProjectProgressSuper> supers;
    private ProjectProgressListAdapter adapter;
    /**
     * Stage codes of the levels left by onStageSelected, popped by the header click, with the most
     * recent last.
     */
    ArrayList<String> stageHistory = new ArrayList<>();
    private LinearLayout headerRow;
    private ProjectCollectOriginal.ProjectCollectContent content;
    private TextView headerTitle;
    /**
     * Sent as the stageCode request parameter. It starts empty and is changed by onStageSelected
     * and by the header click.
     */
    String stageCode = "";
    String stageName = "";
    LinearLayout breadcrumbLayout;
    /**
     * The project must be read here because getRequestParams dereferences content, so a missing
     * argument fails on the first request.
     */
    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
        getActivity().getActionBar().setTitle(R.string.detailProjectProgress);
        Bundle bundle = getArguments();
        content = (ProjectCollectOriginal.ProjectCollectContent) bundle
                .getSerializable("com.velvenor.managesystem.ui.ProjectProgressListFragment.EXTRA_CONTENT");
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogUtil.e("onViewCreated=====");
        // The header is inflated without a parent and added to the list, so list positions include
        // the header rows (see onListItemClick).
        View header = getLayoutInflater(savedInstanceState).inflate(R.layout
                .layout_part_project_progress, null, false);
        headerTitle = (TextView) header.findViewById(R.id.item_title);
        headerRow = (LinearLayout)header.findViewById(R.id.headerRow);
        breadcrumbLayout=(LinearLayout)header.findViewById(R.id.breadcrumbs_layout);
        // The breadcrumb row stays hidden until a stage has been selected.
        breadcrumbLayout.setVisibility(View.GONE);
        headerTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Takes the most recently pushed stage code (the parent level), sends it as the
                // stageCode of the next request, then removes it from the history. For example,
                // after selecting stages A then B the history is ["", A]; a tap requests with
                // stageCode A and leaves [""]. The history must not be empty here.
                stageName = stageHistory.get(stageHistory.size() - 1);
                if (stageName == null || TextUtils.isEmpty(stageName)) {
                    stageName = "";
                }
                stageCode = stageName;
                ProjectProgressListFragment.this.requestData();
                stageHistory.remove(stageHistory.size() - 1);
                // Once the history is empty, the breadcrumb row is hidden again.
                if (stageHistory.size() == 0) {
                    breadcrumbLayout.setVisibility(View.GONE);
                }
            }
        });
        listView.addHeaderView(header);
    }

    @Override
    public final String getApiName() {
        return "/velvenorUI/projectManagement/standard/project/ddProjectStageDefDate" +
                "/getTreeGridListForMobile.ht";
    }

    @Override
    public final HashMap<String, String> getRequestParams() {
        HashMap<String, String> params = new HashMap<>();
        // projectId comes from the argument content, while id is always sent as "0" and dataStatus
        // as "publish".
        params.put("projectId", content.getId());
        params.put("dataStatus", "publish");
        params.put("id", "0");
        params.put("stageCode", stageCode);
        return params;
    }


    @Override
    public final void onDataReceived(String jsonString) {

        Gson gson = new Gson();
        ProjectProgressOriginal progress = gson.fromJson(jsonString,
                ProjectProgressOriginal.class);

        ArrayList<ProjectProgressOriginal.ProjectProgressSuper> temp =
                (ArrayList<ProjectProgressOriginal.ProjectProgressSuper>) progress.getRows();

        if (supers == null) {
            supers = new ArrayList<>();
        }

        // Clearing and refilling, rather than assigning temp, keeps the list the adapter holds in
        // step with the new response.
        supers.clear();
        supers.addAll(temp);

        // The adapter is built once, with this fragment as its CallBack, so a stage chosen in a
        // row reaches onStageSelected.
        if (adapter == null) {
            adapter = new ProjectProgressListAdapter(getActivity(), supers, this);
        }
        setListAdapter(adapter);
        ((ProjectProgressListAdapter) getListAdapter()).notifyDataSetChanged();

    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // The list position counts the header rows, so two are subtracted: position 2 maps to the
        // first entry of supers.
        if (position < 2) {
            return;
        }
        ProjectProgressOriginal.ProjectProgressSuper progress = supers.get(position-2);

        Intent intent = new Intent(getActivity(), DetailProjectProgressActivity.class);
        // The detail screen gets the row plus the project id, name and pm id taken from the
        // argument content.
        intent.putExtra("com.velvenor.managesystem.ui.DetailProjectProgressFragment.EXTRA_CONTENT", progress);
        intent.putExtra("com.velvenor.managesystem.ui.DetailProjectProgressFragment.EXTRA_PROJECT_ID", content.getId());
        intent.putExtra("com.velvenor.managesystem.ui.DetailProjectProgressFragment.EXTRA_PROJECT_NAME", content
                .getProjectName());
        intent.putExtra("com.velvenor.managesystem.ui.DetailProjectProgressFragment.EXTRA_PM_ID", content.getPmId());
        startActivityForResult(intent, detailRequestCode);
        super.onListItemClick(l, v, position, id);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode != Activity.RESULT_OK) return;

        if (requestCode == contentRequestCode) {
            content = (ProjectCollectOriginal.ProjectCollectContent) data.getSerializableExtra
                    ("com.velvenor.managesystem.ui.ProjectProgressListFragment.EXTRA_CONTENT");
            requestData();
        }
        if (requestCode == detailRequestCode) {
            String type = data.getStringExtra("com.velvenor.managesystem.ui.DetailProjectProgressFragment.EXTRA_TYPE");
            LogUtil.e("type===" + type);
            // A "checked" type from the detail screen ends this screen with RESULT_OK for its
            // caller; any other type just reloads the rows.
            if ("checked".equals(type)) {
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            } else {
                requestData();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Wraps the project in the arguments bundle under the key that onCreate reads.
     */
    public static ProjectProgressListFragment newInstance(ProjectCollectOriginal
                                                                  .ProjectCollectContent
                                                                  content) {
        Bundle args = new Bundle();
        args.putSerializable("com.velvenor.managesystem.ui.ProjectProgressListFragment.EXTRA_CONTENT", content);
        ProjectProgressListFragment plf = new ProjectProgressListFragment();
        plf.setArguments(args);
        return plf;
    }

    @Override
    public final void onStageSelected(String stageCode, String stageName) {
        stageHistory.add(this.stageCode);
        this.stageCode = stageCode;
        this.stageName = stageName;
        requestData();
        breadcrumbLayout.setVisibility(View.VISIBLE);
    }
}
