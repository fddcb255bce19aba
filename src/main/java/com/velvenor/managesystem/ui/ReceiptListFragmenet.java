/*
 * Shows a paged pull-to-refresh list of receipts fetched by a server query, and opens screens to
 * add, view or filter receipts. getRequestParams builds each request from page and query.
 * onRefresh and onActivityResult set page, and possibly query, and then call requestData.
 * onDataReceived then either creates the adapter, replaces the rows or appends them, depending on
 * page. Because every request reads page and query, both must be set before requestData runs.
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
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.adapter.ReceiptAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.Query;
import com.velvenor.managesystem.entity.ReceiptListOriginal;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReceiptListFragmenet extends BaseListFragment {
    /**
     * Null until the first response arrives; onDataReceived uses this to choose between creating
     * the adapter and updating it.
     */
    private ReceiptAdapter adapter;
    /**
     * One-based page index sent as "page"; a value of 1 means a fresh load that replaces the list.
     */
    private int page = 1;
    /**
     * Default filter used until the query screen returns a new one; Query decides which argument
     * fills which field.
     */
    private Query query = new Query("", "全部", "30", "近一个月", "", "");

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        // The up arrow is enabled only when a parent activity is declared for this activity.
        if (NavUtils.getParentActivityName(getActivity()) != null) {
            getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getActivity().getActionBar().setTitle(R.string.receipt_list);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // BOTH lets the user pull down to reload and pull up for the next page; onRefresh uses the
        // mode to tell the two apart.
        this.pullRefreshListView.setMode(Mode.BOTH);
    }

    @Override
    public final HashMap<String, String> getRequestParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("invoiceKind", "out");
        // The job number and member code are read from CurrentUser again on every request.
        params.put("joNo", CurrentUser.newInstance(getActivity()).getJobNumber());
        params.put("memCode", CurrentUser.newInstance(getActivity()).getMemberCode());
        // The page goes as a string. With rows fixed at 20, page 3 asks for the third block of 20,
        // sorted by order_no in descending order.
        params.put("page", page + "");
        params.put("rows", "20");
        params.put("sort", "order_no");
        params.put("order", "desc");
        // Each filter is sent only when it is non-empty, so an empty key leaves that field out of
        // the request.
        if (!TextUtils.isEmpty(this.query.getDataStatusKey())) {
            params.put("dataStatus", this.query.getDataStatusKey());
        }
        if (!TextUtils.isEmpty(this.query.getRegisterTimeKey())) {
            params.put("timeRange", this.query.getRegisterTimeKey());
        }
        if (!TextUtils.isEmpty(this.query.getReceiptStartTime())) {
            params.put("beginoccurDate", this.query.getReceiptStartTime());
        }
        if (!TextUtils.isEmpty(this.query.getReceiptEndTime())) {
            params.put("endoccurDate", this.query.getReceiptEndTime());
        }
        return params;
    }

    @Override
    public final String getApiName() {
        return "/velvenorUI/projectManagement/standard/project/rProInvoiceRecd/getByQuery.ht";
    }

    @Override
    public final void onDataReceived(String response) {
        // A null row list becomes an empty list, so the adapter is never handed null.
        List data = new Gson().fromJson(response, ReceiptListOriginal.class).getRows();
        if (data == null) {
            data = new ArrayList();
        }
        // On the first reply the new adapter gets the rows and the method returns at once, so page
        // is not checked.
        if (this.adapter == null) {
            this.adapter = new ReceiptAdapter(getActivity(), data);
            setListAdapter(this.adapter);
            return;
        }
        // Page 1 replaces the list and later pages append to it; for example, after one pull-up
        // the page 2 rows are added below page 1.
        if (this.page == 1) {
            this.adapter.clear();
        }
        this.adapter.addAll(data);
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_receipt_list, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // This branch navigates up only when a parent activity exists; otherwise it does
            // nothing.
            case 16908332:
                if (NavUtils.getParentActivityName(getActivity()) != null) {
                    NavUtils.navigateUpFromSameTask(getActivity());
                    break;
                }
                break;
            case R.id.action_add:
                // Request 0 opens an empty ReceiptInfoActivity to create a new receipt.
                startActivityForResult(new Intent(getActivity(), ReceiptInfoActivity.class), 0);
                break;
            case R.id.action_query:
                Intent intent = new Intent(getActivity(), ReceiptQueryActicity.class);
                // Request 1 passes the current query so that the filter screen starts from it.
                intent.putExtra("com.velvenor.managesystem.ui.EXTRA_QUERY", this.query);
                startActivityForResult(intent, 1);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a -1 result reloads the list. Any other result, such as leaving the query screen
        // through its up button, leaves the list as it is.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 0) {
                // For an add (0) or edit (2) result, the mode is narrowed to pull-from-start for
                // the reload from page 1, then set back to BOTH after requestData returns.
                this.pullRefreshListView.setMode(Mode.PULL_FROM_START);
                this.page = 1;
                requestData();
                this.pullRefreshListView.setMode(Mode.BOTH);
            }
            if (requestCode == 2) {
                this.pullRefreshListView.setMode(Mode.PULL_FROM_START);
                this.page = 1;
                requestData();
                this.pullRefreshListView.setMode(Mode.BOTH);
            }
            if (requestCode == 1) {
                this.pullRefreshListView.setMode(Mode.PULL_FROM_START);
                this.page = 1;
                // The filter is replaced by the query that the query screen put in its result, and
                // the list reloads from page 1.
                this.query = (Query) data.getSerializableExtra("com.velvenor.managesystem.ui.EXTRA_QUERY");
                requestData();
                this.pullRefreshListView.setMode(Mode.BOTH);
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // A pull-down resets page to 1 and a pull-up adds one to it; for example, page 2 becomes 3
        // before requestData.
        Mode currentMode = refreshView.getCurrentMode();
        if (currentMode.equals(Mode.PULL_FROM_START)) {
            this.page = 1;
        }
        if (currentMode.equals(Mode.PULL_FROM_END)) {
            this.page++;
        }
        requestData();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        Intent intent = new Intent(getActivity(), ReceiptInfoActivity.class);
        // The position is reduced by one before the adapter item is read. The item is sent as the
        // receipt extra under request 2, so a -1 result reloads the list.
        intent.putExtra("com.velvenor.managesystem.ui.EXTRA_RECEIPT", (Serializable) this.adapter.getItem(position - 1));
        startActivityForResult(intent, 2);
        super.onListItemClick(l, v, position, id);
    }
}
