/*
 * Lists the current user's approved business trips and lets the user check several of them, then
 * returns their ids and reasons to the caller. newInstance stores the trip-id string in the
 * arguments. It is used as an extra query filter and handed to the adapter. When that string is
 * null the fragment inflates its own menu. The complete item gathers the adapter's checked rows
 * and ends the activity with RESULT_OK.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.google.gson.Gson;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.adapter.TripMultipleListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.RequisitionTripOriginal;
import com.velvenor.managesystem.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class TripMultipleListFragment extends BaseListFragment {
    private CurrentUser currentUser;
    private String tripIds = "";
    private TripMultipleListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getActivity().getActionBar().setTitle("差旅单列表");
        currentUser = CurrentUser.newInstance(getActivity());
        // newInstance stored this with putSerializable, so it is read back the same way. A null
        // value stays null, which changes both the query and the menu.
        tripIds = (String) getArguments().getSerializable("com.velvenor.managesystem.ui.TripMultipleListFragment.EXTRA_TRIP_IDS");
        super.onCreate(savedInstanceState);
    }

    @Override
    public final String getApiName() {
        return "/velvenorUI/hrManagement/standard/flowManage/rAttendBusinessTripApp/getList.ht";
    }

    @Override
    public final HashMap<String, String> getRequestParams() {
        HashMap<String, String> map = new HashMap<>();
        // Requests one page of up to 1000 trips with status checkPass registered by this staff
        // member, newest registration date first. The ids filter is added only when a string was
        // passed.
        map.put("regStaffId", currentUser.getJobNumber());
        map.put("memberCode", currentUser.getMemberCode());
        map.put("dataStatus", "checkPass");
        map.put("orderField", "REG_DATE");
        map.put("orderSeq", "desc");
        map.put("page", "1");
        map.put("rows", "1000");
        if (tripIds != null) {
            map.put("ids", tripIds);
        }
        return map;
    }

    @Override
    public final void onDataReceived(String json) {
        RequisitionTripOriginal requisitionTripOriginal = new Gson().fromJson(json, RequisitionTripOriginal.class);
        // A reply without rows becomes an empty list, so the adapter is still created or cleared.
        ArrayList travelList = (ArrayList) requisitionTripOriginal.getRows();
        if (travelList == null) {
            travelList = new ArrayList<>();
        }
        // The first reply creates the adapter with the trip ids. Later replies refill that same
        // adapter in place.
        if (adapter == null) {
            adapter = new TripMultipleListAdapter(getActivity(), travelList, tripIds);
            setListAdapter(adapter);
        } else {
            adapter.clear();
            adapter.addAll(travelList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Only a null id string inflates this fragment's own menu. Otherwise the base class's menu
        // is used.
        if (tripIds == null) {
            inflater.inflate(R.menu.menu_form_confirm, menu);
        } else {
            super.onCreateOptionsMenu(menu, inflater);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().finish();
                return true;
            case R.id.menu_item_complete:
                // If no adapter exists yet, the item is consumed and no result is returned.
                if (adapter != null) {
                    ArrayList<String> codeList = new ArrayList<>();
                    ArrayList<String> nameList = new ArrayList<>();
                    for (int i = 0; i < adapter.getCount(); i++) {
                        LogUtil.e("mAdapterisChecked=" + i + adapter.isChecked(i));
                        if (adapter.isChecked(i)) {
                            LogUtil.e("选中的类型名==" + adapter.getItem(i).getBtripReason());
                            codeList.add(adapter.getItem(i).getId());
                            nameList.add(adapter.getItem(i).getBtripReason());
                        }
                    }
                    StringBuilder codeBuilder = new StringBuilder();
                    StringBuilder nameBuilder = new StringBuilder();
                    // The checked entries are joined from last to first, ids with "," and reasons
                    // with "--". Example: checked rows with ids 7 then 9 and reasons A then B give
                    // "9,7" and "B--A". With nothing checked, both strings are empty but RESULT_OK
                    // is still sent.
                    for (int i = codeList.size() - 1; i >= 0; i--) {
                        if (codeBuilder.length() > 0) {
                            codeBuilder.append(",").append(codeList.get(i));
                        } else {
                            codeBuilder.append(codeList.get(i));
                        }
                        if (nameBuilder.length() > 0) {
                            nameBuilder.append("--").append(nameList.get(i));
                        } else {
                            nameBuilder.append(nameList.get(i));
                        }
                    }
                    Intent intent = new Intent();
                    intent.putExtra("com.velvenor.managesystem.ui.TripMultipleListFragment.EXTRA_TRIP_IDS",
                            codeBuilder.toString());
                    intent.putExtra("com.velvenor.managesystem.ui.TripMultipleListFragment.EXTRA_TRIP_NAMES",
                            nameBuilder.toString());
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                    LogUtil.e("codeBuilder===" + codeBuilder);
                    LogUtil.e("nameBuilder===" + nameBuilder);
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public static TripMultipleListFragment newInstance(String travelIds) {
        Bundle args = new Bundle();
        args.putSerializable("com.velvenor.managesystem.ui.TripMultipleListFragment.EXTRA_TRIP_IDS", travelIds);
        TripMultipleListFragment fragment = new TripMultipleListFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
