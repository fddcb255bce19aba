/*
 * Shows a paged, pull-to-refresh list of receivable or payable contract statistics, grouped by the
 * fields the user has chosen. newInstance stores the mode string and the two filter objects as
 * arguments, and onCreate reads them and sets the default grouping in searchValue.
 * getRequestParams builds each query from page, the grouping and the filter that matches the mode,
 * and onDataReceived creates the adapter or refills it. The filter screen sends back a new
 * searchValue through onActivityResult, which resets page to 1 and requests again. Tapping a row
 * opens the detail screen with that row and the mode.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import com.velvenor.managesystem.adapter.ShouldGatherPayCountAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.ShouldGatherPayCount;
import com.velvenor.managesystem.entity.ShouldGgatherPay;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShouldCountListFragment extends BaseListFragment {

    /**
     * Argument key for the mode string, which is compared against VALUE_GATHER or VALUE_PAY.
     */
    public static final String EXTRA_TYPE = "com.velvenor.managesystem.ui.ShouldCountListFragment.EXTRA_TYPE";
    public static final String EXTRA_PAY_VALUE = "com.velvenor.managesystem.ui.ShouldCountListFragment.EXTRA_PAY_VALUE";
    public static final String EXTRA_GATHER_VALUE = "com.velvenor.managesystem.ui.ShouldCountListFragment.EXTRA_GATHER_VALUE";
    /**
     * VALUE_GATHER and VALUE_PAY are the two mode values, compared case-insensitively. Any other
     * type leaves the title unset and sends no flag, date or part parameters.
     */
    public static final String VALUE_GATHER = "com.velvenor.managesystem.ui.ShouldCountListFragment.VALUE_GATHER";
    public static final String VALUE_PAY = "com.velvenor.managesystem.ui.ShouldCountListFragment.VALUE_PAY";

    /**
     * One-based page number sent as "page". It is reset to 1 on a pull from the start or a new
     * filter, and incremented on a pull from the end.
     */
    private int page = 1;
    private String type;
    private ShouldGatherPayCountAdapter adapter;
    /**
     * Grouping choices: each non-empty field is joined into gropbystr. It is replaced by the
     * object the search screen returns.
     */
    private ShouldGgatherPay searchValue = new ShouldGgatherPay();
    /**
     * gatherValue and payValue are filter values for the two modes. getRequestParams reads only
     * the one that matches type, and that one must be non-null then.
     */
    private ShouldGgatherPay gatherValue;
    private ShouldGgatherPay payValue;

    public static Fragment newInstance(String type, ShouldGgatherPay gatherValue, ShouldGgatherPay payValue) {
        Bundle args = new Bundle();
        args.putString(EXTRA_TYPE, type);
        args.putSerializable(EXTRA_GATHER_VALUE, gatherValue);
        args.putSerializable(EXTRA_PAY_VALUE, payValue);

        Fragment fragment = new ShouldCountListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        if (NavUtils.getParentActivityName(getActivity()) != null) {
            getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
        }
        type = getArguments().getString(EXTRA_TYPE);
        payValue = (ShouldGgatherPay) getArguments().getSerializable(EXTRA_PAY_VALUE);
        gatherValue = (ShouldGgatherPay) getArguments().getSerializable(EXTRA_GATHER_VALUE);

        if (VALUE_GATHER.equalsIgnoreCase(type)) {
            getActivity().getActionBar().setTitle(R.string.should_gather_count);
        } else if (VALUE_PAY.equalsIgnoreCase(type)) {
            getActivity().getActionBar().setTitle(R.string.should_pay_count);
        }
        // All three grouping fields are set by default, so the first request groups by all of them
        // and the search screen opens with all three boxes checked.
        searchValue.setContractDeliveryTime("OTHER_HELP");
        searchValue.setCustomer("PART_ID,PART_NAME");
        searchValue.setConutType("CONTRACT_KIND,CONTRACT_KIND_NAME");

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // BOTH allows a pull from the start, which reloads page 1, and a pull from the end, which
        // loads the next page (see onRefresh).
        pullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
    }

    @Override
    public final String getApiName() {
        return "/velvenorUI/oaManagement/standard/contractManage/rContractListMain/queryStaticForMobile.ht";
    }

    @Override
    public final HashMap<String, String> getRequestParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("memberCode", CurrentUser.newInstance(getActivity()).getMemberCode());
        params.put("page", page + "");
        // Fixed page size of 20 rows.
        params.put("rows", "20");

        // 拼接分组字段，以逗号分隔
        String timer = searchValue.getContractDeliveryTime();
        String customer = searchValue.getCustomer();
        String countType = searchValue.getCountType();
        // Join fields only when they are non-empty, so there is no leading, trailing or doubled
        // comma. With the defaults the result is
        // "OTHER_HELP,PART_ID,PART_NAME,CONTRACT_KIND,CONTRACT_KIND_NAME". With customer empty it
        // is "OTHER_HELP,CONTRACT_KIND,CONTRACT_KIND_NAME". With all three empty it is "".
        String gropbystr = "";
        if (!TextUtils.isEmpty(timer)) {
            gropbystr = timer;
        }
        if (!TextUtils.isEmpty(timer) && !TextUtils.isEmpty(customer)) {
            gropbystr += ",";
        }
        if (!TextUtils.isEmpty(customer)) {
            gropbystr += customer;
        }

        // A comma goes before countType whenever countType and at least one earlier field are
        // non-empty.
        if ((!TextUtils.isEmpty(customer) && !TextUtils.isEmpty(countType))
                || (!TextUtils.isEmpty(countType) && !TextUtils.isEmpty(timer))) {
            gropbystr += ",";
        }
        if (!TextUtils.isEmpty(countType)) {
            gropbystr += countType;
        }
        LogUtil.e("gropbystr===" + gropbystr);
        params.put("gropbystr", gropbystr);

        // The mode picks flag "in" or "out" and the filter object whose dates, part and
        // settlement-state values are sent.
        if (VALUE_GATHER.equalsIgnoreCase(type)) {
            params.put("flag", "in");
            params.put("beginregDate", gatherValue.getStratTime());
            params.put("endregDate", gatherValue.getEndTime());
            params.put("partId", gatherValue.getPartId());
            params.put("partName", gatherValue.getPartName());
            params.put("jsbf", gatherValue.getPartPay());
            params.put("wjs", gatherValue.getNotPay());
            params.put("yjs", gatherValue.getHaspay());
        } else if (VALUE_PAY.equalsIgnoreCase(type)) {
            params.put("flag", "out");
            params.put("beginregDate", payValue.getStratTime());
            params.put("endregDate", payValue.getEndTime());
            params.put("partId", payValue.getPartId());
            params.put("partName", payValue.getPartName());
            params.put("jsbf", payValue.getPartPay());
            params.put("wjs", payValue.getNotPay());
            params.put("yjs", payValue.getHaspay());
        }
        return params;
    }

    @Override
    public final void onDataReceived(String json) {
        Gson gson = new Gson();
        // Null rows are replaced by an empty list so the adapter always gets a list. The toast
        // shows only for a present but empty list.
        ShouldGatherPayCount countParser = gson.fromJson(json, ShouldGatherPayCount.class);
        List<ShouldGatherPayCount.GatherPayCount> countlist = countParser.getRows();
        if (countlist != null && countlist.size() == 0) {
            ToastUtil.show(R.string.no_list_data);
        }
        if (countlist == null) {
            countlist = new ArrayList<>();
        }
        // The first response creates the adapter. Later responses replace its contents when page
        // is 1 and append to them for later pages.
        if (adapter == null) {
            adapter = new ShouldGatherPayCountAdapter(getActivity(), countlist);
            setListAdapter(adapter);
        } else {
            if (page == 1) {
                adapter.clear();
            }
            adapter.addAll(countlist);
            ((ShouldGatherPayCountAdapter) getListAdapter()).notifyDataSetChanged();
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // The adapter index is one less than the list position.
        ShouldGatherPayCount.GatherPayCount payCount = adapter.getItem(position - 1);
        Intent i = new Intent(getActivity(), ShouldCountDetailActivity.class);
        i.putExtra(ShouldCountDetailFragment.EXTRA_VALUE, payCount);
        i.putExtra(ShouldCountDetailFragment.EXTRA_TYPE, type);
        startActivity(i);
        super.onListItemClick(l, v, position, id);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.counts_choose, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                if (NavUtils.getParentActivityName(getActivity()) != null) {
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                break;
            case R.id.action_choose:
                // Opens the filter screen with the mode and the current searchValue. Request code
                // 0 is what onActivityResult checks for.
                Intent intent = new Intent(getActivity(), ShouldCountSearchActivity.class);
                intent.putExtra(ShouldCountSearchFragment.EXTRA_COUNT_TYPE, type);
                intent.putExtra(ShouldCountSearchFragment.EXTRA_VALUE, searchValue);
                startActivityForResult(intent, 0);
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result reloads. With request code 0 and data, searchValue is replaced first.
        // The mode is held at PULL_FROM_START during the page-1 request and then restored to BOTH.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 0) {
                if (data != null) {
                    searchValue = (ShouldGgatherPay) data.getSerializableExtra(ShouldCountSearchFragment.EXTRA_COUNT_VALUE);
                }
            }
            pullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            page = 1;
            requestData();
            pullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
        Mode mode = refreshView.getCurrentMode();
        // A pull from the start reloads page 1 and a pull from the end advances by one. Any other
        // mode requests the same page again.
        if (mode.equals(PullToRefreshBase.Mode.PULL_FROM_START)) {
            page = 1;
        }
        if (mode.equals(PullToRefreshBase.Mode.PULL_FROM_END)) {
            page++;
        }
        requestData();
    }
}
