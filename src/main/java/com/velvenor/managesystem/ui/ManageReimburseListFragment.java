/*
 * Lists the fee lines of one reimbursement record, which is passed in the fragment arguments.
 * getApiName and getRequestParams describe the query, and the record's id is sent as mainId.
 * onDataReceived parses the response and shows it through a table adapter. The options menu opens
 * AddManageReimburseListActivity in add mode with request 0, and a row tap opens it in edit mode
 * with request 1. Either screen finishing with RESULT_OK calls requestData to reload the list.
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

public class ManageReimburseListFragment extends BaseListFragment {
    private BaseVolleyActivity activity4;
    private CurrentUser currentUser;
    private EmployeeLoanContent loanContent;
    private ArrayList<TravelListContent> rows;
    private BaseTableListAdapter adapter;
    /**
     * Copied from loanContent once in onCreate; it decides whether the add menu item may open the
     * add screen.
     */
    private String dataStatus;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        activity4 = (BaseVolleyActivity) getActivity();
        currentUser = CurrentUser.newInstance(getActivity());
        // newInstance stores the record under this same key, so the fragment must be created
        // through it.
        loanContent = (EmployeeLoanContent) getArguments().getSerializable("com.velvenor.managesystem.ui.EXTRA_EXTRA_TRAVELREIMBURSE_CONTENT");
        dataStatus=loanContent.getDataStatus();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_item_new_case:
                // Only records with status "new" or "abort" accept new fee lines; any other
                // status, including null, shows the canNotAdd toast instead.
                if ("new".equals(dataStatus) || "abort".equals(dataStatus)) {
                    Intent intent = new Intent(getActivity(), AddManageReimburseListActivity.class);
                    // EXTRA_TYPE 1 marks add mode; onListItemClick sends 0 for edit mode.
                    intent.putExtra("com.velvenor.managesystem.ui.EXTRA_TYPE", 1);
                    intent.putExtra("com.velvenor.managesystem.ui.EXTRA_EXTRA_TRAVELREIMBURSE_CONTENT", loanContent);
                    startActivityForResult(intent, 0);
                } else {
                    Toast.makeText(getActivity(), R.string.canNotAdd, Toast.LENGTH_SHORT).show();
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final String getApiName() {
        return "/platform/form/BpmFormField/mobileTrendsTableValue.ht";
    }

    @Override
    public final HashMap<String, String> getRequestParams() {
        HashMap<String, String> params = new HashMap<>();
        // Only page 1 with a page size of 20 is requested, so a record with more fee lines asks
        // for just its first 20.
        params.put("curPage", "1");
        params.put("pageSize", "20");
        params.put("memberCode", currentUser.getMemberCode());
        // Together with mainId, this limits the query to rows of this table that belong to the
        // current record.
        params.put("tableName", "imsoa.manage_fee_out");
        params.put("mainId",loanContent.getId());
        return params;
    }

    @Override
    public final void onDataReceived(String response) {
        Gson gson = new Gson();
        TravelListContentOriginal result = gson.fromJson(response, TravelListContentOriginal.class);
        List<TravelListContent> data = result.getRows();
        // rows is created once, then cleared and refilled in place and never replaced, so the list
        // object given to the adapter on the first response is the one that keeps being filled.
        if (rows == null) {
            rows = new ArrayList<>();
        }
        rows.clear();
        rows.addAll(data);
        // A LinkedHashMap keeps these three entries in insertion order, mapping each label string
        // to the field name FEE_KIND, FEE_DATE or FEE_AMOUNT.
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        map.put("\u8d39\u7528\u5206\u7c7b", "FEE_KIND");
        map.put("\u53d1\u751f\u65e5\u671f", "FEE_DATE");
        map.put("\u8d39\u7528\u5c0f\u8ba1", "FEE_AMOUNT");
        // The adapter is built and set only on the first response; later responses only refresh it
        // through notifyDataSetChanged.
        if (adapter == null) {
            adapter = new BaseTableListAdapter<TravelListContent>(getActivity(), rows, map, new TravelListContent());
            setListAdapter(adapter);
        }
        ((BaseTableListAdapter) getListAdapter()).notifyDataSetChanged();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        // The list position runs one ahead of the rows index: position 1 selects rows.get(0).
        TravelListContent content = rows.get(position - 1);
        LogUtil.e(content.toString());
        Intent intent = new Intent(getActivity(), AddManageReimburseListActivity.class);
        intent.putExtra("com.velvenor.managesystem.ui.EXTRA_TRAVELLIST_CONTENT", content);
        intent.putExtra("com.velvenor.managesystem.ui.EXTRA_EMPLOYEELOAN_CONTENT", loanContent);
        intent.putExtra("com.velvenor.managesystem.ui.EXTRA_TYPE", 0);
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // Add (0) and edit (1) both reload the list from the server when the screen they
            // opened returns RESULT_OK.
            if (requestCode == 0) {
                requestData();
            } else if (requestCode == 1) {
                requestData();
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Stores the record under the key that onCreate reads back.
     */
    public static ManageReimburseListFragment newInstance(EmployeeLoanContent content) {
        Bundle b = new Bundle();
        b.putSerializable("com.velvenor.managesystem.ui.EXTRA_EXTRA_TRAVELREIMBURSE_CONTENT", content);
        ManageReimburseListFragment f = new ManageReimburseListFragment();
        f.setArguments(b);
        return f;
    }
}
