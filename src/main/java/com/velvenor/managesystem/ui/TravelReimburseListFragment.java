/*
 * Shows the travel expense rows of one reimbursement record as a table and opens an editor to add
 * or change a row. The record arrives as a serialized argument from newInstance. onCreate reads
 * it, getRequestParams uses its id as the main-record filter, and onDataReceived parses the reply
 * into travelList, which the single table adapter wraps. The add menu item and a row click both
 * start AddTravelReimburseListActivity for a result. An OK result from either one calls
 * requestData, so the table reloads.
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
import android.widget.Toast;

import com.google.gson.Gson;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.base.BaseTableListAdapter;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.EmployeeLoanContent;
import com.velvenor.managesystem.entity.TravelListContent;
import com.velvenor.managesystem.entity.TravelListContentOriginal;
import com.velvenor.managesystem.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class TravelReimburseListFragment extends BaseListFragment {
    /**
     * The parent reimbursement record. Its id filters the query, and it is passed to the editor in
     * both add and edit modes.
     */
    private EmployeeLoanContent loanContent;
    private CurrentUser currentUser;
    private ArrayList<TravelListContent> travelList;
    private BaseTableListAdapter adapter;

    private BaseVolleyActivity activity8;
    /**
     * Copied from loanContent in onCreate. It decides whether the add action is allowed.
     */
    private String dataStatus;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        activity8 = (BaseVolleyActivity) getActivity();
        currentUser = CurrentUser.newInstance(getActivity());
        loanContent = (EmployeeLoanContent) getArguments()
                .getSerializable("com.velvenor.managesystem.ui.EXTRA_EXTRA_TRAVELREIMBURSE_CONTENT");
        dataStatus = loanContent.getDataStatus();
        // The fields above are filled before super.onCreate. That way loanContent and currentUser
        // are already set if the base class builds its request while it is being created.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_list_add, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_item_add:
                // New rows are allowed only while the record's status is "new" or "abort". Any
                // other status, including null, shows a short toast instead.
                if ("new".equals(dataStatus) || "abort".equals(dataStatus)) {
                    Intent i = new Intent(getActivity(), AddTravelReimburseListActivity.class);
                    // Type 1 marks add mode for the editor. The row-click path sends type 0
                    // together with the selected row.
                    i.putExtra("com.velvenor.managesystem.ui.EXTRA_TYPE", 1);
                    i.putExtra("com.velvenor.managesystem.ui.EXTRA_EXTRA_TRAVELREIMBURSE_CONTENT", loanContent);
                    startActivityForResult(i, 0);
                } else {
                    Toast.makeText(getActivity(), R.string.toast_only_new_or_abort_can_modify,
                            Toast.LENGTH_SHORT).show();
                }
                break;
            default:
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final String getApiName() {
        return "/platform/form/BpmFormField/mobileTrendsTableValue.ht";
    }

    @Override
    public final HashMap<String, String> getRequestParams() {
        HashMap<String, String> map = new HashMap<>();
        // Only the first page, with a page size of 20, is requested. No later page is asked for
        // here.
        map.put("curPage", "1");
        map.put("pageSize", "20");
        map.put("memberCode", currentUser.getMemberCode());
        map.put("tableName", "imsoa.r_travel_expense");
        map.put("mainId", loanContent.getId());
        return map;
    }

    @Override
    public final void onDataReceived(String json) {
        TravelListContentOriginal travelListContentOriginal = new Gson()
                .fromJson(json, TravelListContentOriginal.class);
        List<TravelListContent> list = travelListContentOriginal.getRows();
        if (travelList == null) {
            travelList = new ArrayList<>();
        }
        // The list is refilled in place rather than replaced. The adapter created below holds this
        // same list, so notifyDataSetChanged is enough to show the new rows.
        travelList.clear();
        travelList.addAll(list);
        // Maps each column header to the field key read from a row. LinkedHashMap keeps the
        // columns in insertion order: departure place, arrival place, fee subtotal.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("出发地点", "LEAVE_PLACE");
        map.put("到达地点", "ARRIVE_PLACE");
        map.put("费用小计", "SUM_BILL_FEE");
        if (adapter == null) {
            adapter = new BaseTableListAdapter<>(getActivity(), travelList, map,
                    new TravelListContent());
            setListAdapter(adapter);
        }
        ((BaseTableListAdapter) getListAdapter()).notifyDataSetChanged();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        // The clicked position is one higher than the matching travelList index, so position 1
        // opens the first row.
        TravelListContent content = travelList.get(position - 1);
        LogUtil.e(content.toString());
        Intent intent = new Intent(getActivity(), AddTravelReimburseListActivity.class);
        intent.putExtra("com.velvenor.managesystem.ui.EXTRA_TRAVELLIST_CONTENT", content);
        intent.putExtra("com.velvenor.managesystem.ui.EXTRA_EMPLOYEELOAN_CONTENT", loanContent);
        intent.putExtra("com.velvenor.managesystem.ui.EXTRA_TYPE", 0);
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored and never reach the base class. Request 0 (add)
        // and request 1 (edit) both reload the list.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 0) {
                requestData();
            } else if (requestCode == 1) {
                requestData();
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    public static TravelReimburseListFragment newInstance(EmployeeLoanContent contentEntity) {
        Bundle args = new Bundle();
        args.putSerializable("com.velvenor.managesystem.ui.EXTRA_EXTRA_TRAVELREIMBURSE_CONTENT",
                contentEntity);
        TravelReimburseListFragment fragment = new TravelReimburseListFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
