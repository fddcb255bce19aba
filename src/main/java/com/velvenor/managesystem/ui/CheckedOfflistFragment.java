/*
 * Shows the approved records linked to one of the current user's approved business trips, and lets
 * the user pick the trip from a drop-down list in the action bar. onCreate first fetches the
 * user's approved trips, filtered by the codes argument. It then fills details and tripNames,
 * pre-selects the first trip and calls requestData. The base list class then requests getApiName
 * with getRequestParams, where btripListCode is selectedId, and passes the reply to
 * onDataReceived. Picking another trip in the drop-down replaces selectedId and calls requestData
 * again, so the second request always follows the trip list.
 */
package com.velvenor.managesystem.ui;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.NavUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.adapter.CheckedOffAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CheckedOffList;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.RequisitionDetail;
import com.velvenor.managesystem.entity.RequisitionTripOriginal;
import com.velvenor.managesystem.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A simple {@link Fragment} subclass. Use the {@link CheckedOfflistFragment#newInstance} factory
 * method to create an instance of this fragment.
 */
public class CheckedOfflistFragment extends BaseListFragment {
    /**
     * Set from getActivity() in onCreate by a cast, so the host must be a BaseVolleyActivity or
     * onCreate fails with a ClassCastException.
     */
    private BaseVolleyActivity hostActivity;
    private ArrayList<CheckedOffList.ListContent> contents = new ArrayList<>();
    private CheckedOffAdapter checkedOffAdapter;
    /**
     * Read from the arguments and sent as the "ids" filter of the trip request.
     */
    private String codes;
    private CurrentUser currentUser;
    /**
     * Trips from the first request, kept in the same order as tripNames and the drop-down rows, so
     * a drop-down position indexes straight into this list.
     */
    ArrayList<RequisitionDetail> details;
    String[] tripNames;
    MyProgressDialog progressDialog;
    /**
     * Stays empty until the trip list arrives, then holds the id sent as btripListCode by
     * getRequestParams.
     */
    String selectedId = "";

    /**
     * Stores codes under the same key that onCreate reads back, so the two strings must stay
     * identical.
     */
    public static CheckedOfflistFragment newInstance(String codes) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("com.velvenor.managesystem.ui.CheckedOfflistFragment.EXTRA_CODES", codes);
        CheckedOfflistFragment fragment = new CheckedOfflistFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        // The up arrow is shown only when a parent activity is declared for the host.
        if (NavUtils.getParentActivityName(getActivity()) != null) {
            getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getActivity().getActionBar().setTitle("");
        hostActivity = (BaseVolleyActivity) getActivity();
        currentUser = CurrentUser.newInstance(getActivity());
        codes = (String) getArguments().getSerializable("com.velvenor.managesystem.ui.CheckedOfflistFragment.EXTRA_CODES");
        String url = ApiConst.buildUrl("/velvenorUI/hrManagement/standard/flowManage" +
                "/rAttendBusinessTripApp/getList.ht");
        HashMap<String, String> map = new HashMap<>();
        map.put("regStaffId", currentUser.getJobNumber());
        map.put("memberCode", currentUser.getMemberCode());
        map.put("dataStatus", "checkPass");
        map.put("orderField", "REG_DATE");
        map.put("orderSeq", "desc");
        map.put("page", "1");
        // Page 1 with 1000 rows fetches up to 1000 trips in a single reply, with no further
        // paging.
        map.put("rows", "1000");
        map.put("ids", codes);
        // Shown while the trip list loads and dismissed once onSuccess is done; targeting this
        // fragment ties the dialog to it.
        progressDialog = MyProgressDialog.newInstance(getString(R.string.loading));
        FragmentManager manager = getActivity().getSupportFragmentManager();
        progressDialog.setTargetFragment(this, 0);
        progressDialog.show(manager, "");
        hostActivity.sendRequest(url, map, new VolleyResponse() {
            @Override
            public void onSuccess(String arg0) {
                LogUtil.e("arg0==" + arg0);
                RequisitionTripOriginal tripFromJson =new Gson().fromJson(arg0, RequisitionTripOriginal
                        .class);
                // The cast needs getRows to return an ArrayList at runtime.
                ArrayList<RequisitionDetail> tempList= (ArrayList<RequisitionDetail>)
                        tripFromJson.getRows();
                if (details == null) {
                    details = new ArrayList<>();
                }
                // Clearing before addAll makes a repeated reply replace the trips instead of
                // appending to them.
                details.clear();
                details.addAll(tempList);
                // Built parallel to details: for example, three trips give a three-entry array,
                // and drop-down row 2 maps to details.get(2).
                tripNames = new String[details.size()];
                for (int i = 0; i < details.size(); i++) {
                    tripNames[i] = details.get(i).getBtripReason();
                    LogUtil.e(" tripNames[i]===" + details.get(i).getBtripReason());
                }
                if (details.isEmpty()) {
                    progressDialog.dismiss();
                    return;
                }
                // The first trip is chosen before the drop-down exists, so the first records
                // request matches the row the drop-down shows at first.
                selectedId = details.get(0).getId();
                requestData();
                ArrayAdapter arrayAdapter = new ArrayAdapter<>(getActivity(),
                        android.R.layout
                                .simple_spinner_dropdown_item, tripNames);
                ActionBar actionBar = getActivity().getActionBar();
                // List navigation mode turns the action bar title area into the trip drop-down fed
                // by tripNames.
                actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
                actionBar.setListNavigationCallbacks(arrayAdapter, new ActionBar
                        .OnNavigationListener() {
                    @Override
                    public boolean onNavigationItemSelected(int position, long id) {
                        // Each selection, including the one the drop-down reports when set up,
                        // replaces selectedId and starts a new records request.
                        selectedId = details.get(position).getId();
                        requestData();
                        return false;
                    }
                });
                // Any exception from dismiss is printed instead of ending the callback.
                try {
                    progressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(VolleyError error) {
                progressDialog.dismiss();
            }
        });
        // The base onCreate runs only after the trip request has been sent.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected final void loadData(boolean hasCache, boolean needContentView) {
        // Ignores both arguments and always loads without cache and with the content view.
        super.loadData(false, true);
    }


    @Override
    public final String getApiName() {
        return "/velvenorUI/hrManagement/standard/attendanceManage/rAttendPayHolySub/getDatagridList.ht";
    }

    @Override
    public final HashMap<String, String> getRequestParams() {
        HashMap<String, String> map = new HashMap<>();
        map.put("memberCode", CurrentUser.newInstance(getActivity()).getMemberCode());
        map.put("regStaffId", CurrentUser.newInstance(getActivity()).getJobNumber());
        map.put("remark", "可用调休申请");
        map.put("orderField", "ORDER_NO");
        map.put("dataStatus", "checkPass");
        map.put("orderSeq", "desc");
        map.put("dateFormat", "yyyy-MM-dd HH:mm:ss");
        // The trip chosen in the drop-down decides which records the server returns.
        map.put("btripListCode", selectedId);
        return map;
    }

    @Override
    public final void onDataReceived(String response) {
        List<CheckedOffList.ListContent> contentList = new Gson().fromJson(response, CheckedOffList
                .class)
                .getRows();
        if (contents == null) {
            contents = new ArrayList<>();
        }
        // Clearing and refilling the same contents list keeps the adapter, which wraps that list,
        // in step with the newest reply.
        contents.clear();
        contents.addAll(contentList);
        ArrayList<CheckedOffList.ListContent> listContents = contents;
        // The adapter is created once around contents; later replies reuse it and only notify it
        // of the change.
        if (checkedOffAdapter == null) {
            checkedOffAdapter = new CheckedOffAdapter(getActivity(), listContents);
        }
        setListAdapter(checkedOffAdapter);
        ((CheckedOffAdapter) getListAdapter()).notifyDataSetChanged();
    }


    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Subtracting one makes list position 1 fetch the adapter's first item.
        CheckedOffList.ListContent listContent = (CheckedOffList.ListContent) checkedOffAdapter
                .getItem(position - 1);
        Intent intent = new Intent(getActivity(), CheckedOffDetailActicity.class);
        intent.putExtra("com.velvenor.managesystem.ui.CheckedOffdetailFragment.EXTRA_VALUE",
                listContent);
        startActivity(intent);
        super.onListItemClick(l, v, position, id);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The home button closes the host activity instead of navigating up.
                getActivity().finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
