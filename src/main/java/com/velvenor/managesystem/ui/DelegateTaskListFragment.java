/*
 * Lists delegated tasks fetched from the server and lets the user open, add, filter by executor or
 * delete them. The base list fragment requests getApiName with getRequestParams and hands the JSON
 * to onDataReceived, which rebuilds the adapter and keeps delegateTasks for position lookups.
 * allTasks holds the unfiltered list from the last full reload and feeds the executor filter
 * dialog, and the excManIds chosen there is sent with the next request. Results from the add,
 * details, filter and confirm-delete screens arrive in onActivityResult, which sets or clears the
 * filter and calls requestData again.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.adapter.DelegateTaskListAdapter;
import com.velvenor.managesystem.base.BaseConfirmDialogFragment;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.DelegateTaskContent;
import com.velvenor.managesystem.entity.DelegateTaskOriginal;
import com.velvenor.managesystem.entity.ExcManContent;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.MyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DelegateTaskListFragment extends BaseListFragment {
    /**
     * Request codes passed to startActivityForResult or setTargetFragment; onActivityResult
     * switches on them to tell which screen or dialog returned.
     */
    private static final int REQUEST_NEW_TASK = 1;
    private static final int REQUEST_FILTER = 0;
    private static final int REQUEST_DETAILS = 2;
    private static final int REQUEST_EDIT = 3;
    /**
     * Copy of the rows currently shown, indexed by the click and long-click handlers; cleared and
     * refilled on every response.
     */
    private ArrayList<DelegateTaskContent> delegateTasks;
    /**
     * Task last clicked or long-clicked; the delete branch of onActivityResult reads it after the
     * confirm dialog returns.
     */
    private DelegateTaskContent selectedTask;
    /**
     * Full, unfiltered task list, replaced only while needsReload is true, so a filtered response
     * never overwrites it. getUniqueExcMen removes duplicate executors from it in place.
     */
    private ArrayList<DelegateTaskContent> allTasks;
    private List<ExcManContent> excManList;
    private DelegateTaskListAdapter adapter;
    private BaseVolleyActivity volleyActivity;
    /**
     * Executor id filter sent as task_excManIds; an empty string asks for all tasks.
     */
    private String excManIds = "";
    private String excManName = "";
    /**
     * Starts true so the first response fills allTasks; set back to true whenever the filter is
     * cleared after an add, a details result or a delete.
     */
    private boolean needsReload = true;

    @Override
    public final String getApiName() {
        return "/platform/mobile/mobileTask/getAppointPlanListForMobile.ht";
    }

    @Override
    public final HashMap<String, String> getRequestParams() {
        // Always asks for page 1 with a page size of 1000, so one response holds up to 1000 rows
        // and no further pages are requested.
        HashMap<String, String> map = new HashMap<>();
        map.put("curPage", "1");
        map.put("pageSize", "1000");
        map.put("task_excManIds", excManIds);
        return map;
    }

    @Override
    public final void onDataReceived(String response) {
        Gson gson = new Gson();
        DelegateTaskOriginal original = gson.fromJson(response, DelegateTaskOriginal.class);
        List<DelegateTaskContent> mList = original.getDelegateRows();
        if (delegateTasks == null) {
            delegateTasks = new ArrayList<>();
        }
        // Cleared and refilled rather than replaced, so the handlers that index delegateTasks see
        // the new rows.
        delegateTasks.clear();
        delegateTasks.addAll(mList);
        if (delegateTasks == null) {
            delegateTasks = new ArrayList<>();
        }
        // A new adapter is built over mList on every response, so the list shows exactly the
        // latest server rows.
        adapter = new DelegateTaskListAdapter(getActivity(), mList);
        setListAdapter(adapter);
        ((DelegateTaskListAdapter) getListAdapter()).notifyDataSetChanged();
        // A long press stores the task and opens a confirm dialog whose answer comes back to
        // onActivityResult as REQUEST_EDIT.
        getListView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is shifted down by one before indexing, so list row 1 maps to
                // delegateTasks index 0.
                selectedTask = delegateTasks.get(position - 1);
                FragmentManager fm = getActivity().getSupportFragmentManager();
                DialogFragment dialog = BaseConfirmDialogFragment.ofHint(R.string.delagate_task_hint);
                dialog.setTargetFragment(DelegateTaskListFragment.this, REQUEST_EDIT);
                dialog.show(fm, "");
                return true;

            }
        });
        // Example: the first load with excManIds empty copies all rows into allTasks and clears
        // the flag; a later filtered load leaves allTasks untouched.
        if (needsReload) {
            allTasks = new ArrayList<>(mList);
            needsReload = false;
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Same one-row shift as the long-click handler; the chosen task goes to the detail screen
        // as an intent extra.
        selectedTask = delegateTasks.get(position - 1);
        Intent intent = new Intent(getActivity(), DetailDelegateTaskActivity.class);
        intent.putExtra("com.velvenor.managesystem.entity.extra_delagatetask", selectedTask);
        startActivityForResult(intent, REQUEST_DETAILS);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        setHasOptionsMenu(true);
        getActivity().getActionBar().setTitle(R.string.delagate_task_title);
        inflater.inflate(R.menu.menu_delegate_list, menu);
        // Keeps the host cast to BaseVolleyActivity; the delete request in onActivityResult is
        // sent through it, so the menu must have been created before a delete runs.
        volleyActivity = (BaseVolleyActivity) getActivity();
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_delegate_new_task:
                Intent pushIntent = new Intent(getActivity(), AddDelegateTaskActivity.class);
                startActivityForResult(pushIntent, REQUEST_NEW_TASK);
                break;
            case R.id.menu_delegate_filter:
                // The filter needs a full load that returned tasks; otherwise a toast asks the
                // user to add records.
                if (allTasks == null || allTasks.size() == 0) {
                    Toast.makeText(getActivity(), "记录为空，快去添加！", Toast.LENGTH_SHORT).show();
                } else {
                    // Builds executor choices from allTasks and hands them to
                    // DelegateTaskDialogFragment, which reports back as REQUEST_FILTER.
                    excManList = getUniqueExcMen();
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    DialogFragment dialog = new DelegateTaskDialogFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("mexcManList", (ArrayList<ExcManContent>) excManList);
                    dialog.setArguments(bundle);
                    dialog.setTargetFragment(this, REQUEST_FILTER);
                    dialog.show(fm, "");
                    break;
                }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Keeps the first task for each executor name: the outer loop walks forward and the inner loop
     * walks back from the end removing later matches, so removals never shift indexes still to be
     * visited. Example: names A, B, A, C leave A, B, C. Because it edits allTasks itself, allTasks
     * afterwards holds one task per executor.
     */
    private List<ExcManContent> getUniqueExcMen() {
        List<ExcManContent> mList = new ArrayList<>();

        for (int i = 0; i < allTasks.size(); i++) {
            for (int j = allTasks.size() - 1; j > i; j--) {
                if (allTasks.get(j).getExcManName().equals(allTasks.get(i).getExcManName())) {
                    allTasks.remove(j);
                }
            }
        }
        // Each remaining task contributes its executor id and name as one ExcManContent.
        for (int i = 0; i < allTasks.size(); i++) {
            mList.add(new ExcManContent(allTasks.get(i).getExcManId(), allTasks.get(i).getExcManName()));
        }
        return mList;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored entirely, including the base class handling below.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_FILTER:
                    excManName = data.getStringExtra("com.velvenor.managesystem.ui.extra_name");
                    excManIds = data.getStringExtra("com.velvenor.managesystem.ui.extra_id");
                    // Reloads with the chosen ids; an empty id from the filter dialog asks for all tasks.
                    requestData();
                    break;
                case REQUEST_NEW_TASK:
                    // After adding a task the filter is cleared, and the next full response
                    // refreshes allTasks.
                    needsReload = true;
                    excManIds = "";
                    requestData();
                    break;
                case REQUEST_DETAILS:
                    excManIds = "";
                    needsReload = true;
                    requestData();
                    break;
                case REQUEST_EDIT:
                    // Only tasks whose plan status equals this literal are deleted; any other
                    // status shows a hint toast instead.
                    if (selectedTask.getPlanStatus().equals("临时任务")) {
                        String url = ApiConst.buildUrl("/velvenorUI/planAndAssessInCloud/standard/RPlanManager/rPlanManager/del.ht");
                        HashMap<String, String> paramsMap = new HashMap<>();
                        paramsMap.put("id", selectedTask.getId());
                        MyUtils.showLoading(getActivity());
                        volleyActivity.sendRequest(url, paramsMap, new VolleyResponse() {
                            @Override
                            public void onSuccess(String response) {
                                MyUtils.dismissLoading();
                                Gson gson = new Gson();
                                SuccessMessage successInfo = gson.fromJson(response, SuccessMessage.class);
                                // A null body or null result is treated as failure; result "0"
                                // also fails, "1" succeeds, and any other value shows nothing.
                                if (successInfo == null || successInfo.getResult() == null) {
                                    Toast.makeText(getActivity(), R.string.upload_falure, Toast.LENGTH_SHORT).show();
                                } else {
                                    String result = successInfo.getResult();
                                    if (result.equals("0")) {
                                        Toast.makeText(getActivity(), R.string.upload_falure, Toast.LENGTH_SHORT).show();
                                    } else if (result.equals("1")) {
                                        Toast.makeText(getActivity(), R.string.delete_sccessfully, Toast.LENGTH_SHORT).show();
                                        // On success the host activity's result is set to OK, then
                                        // the filter is cleared and the full list reloaded.
                                        getActivity().setResult(Activity.RESULT_OK);
                                        excManIds = "";
                                        needsReload = true;
                                        requestData();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(VolleyError error) {
                                MyUtils.dismissLoading();
                                Toast.makeText(getActivity(), R.string.upload_falure, Toast.LENGTH_SHORT).show();
                                requestData();
                            }
                        });
                    } else {
                        Toast.makeText(getActivity(), R.string.delete_non_emergency_task_hint, Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);

        }
    }
}
