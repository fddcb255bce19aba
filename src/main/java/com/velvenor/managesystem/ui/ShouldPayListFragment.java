/*
 * Shows a paged list of payable contract orders. It mirrors the gathering list but sends the flag
 * "out" and opens its detail and count screens with the pay-side keys. onCreate seeds the query
 * with a start date from MyDateUtil.getPastDate(6), today as the end date, an empty party and all
 * settlement flags "T". The search screen returns an edited query that replaces it. The page
 * counter is shared by onRefresh, onActivityResult and onDataReceived: page 1 means replace the
 * list, a higher page means append the next 20 rows.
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
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.adapter.ShouldPayListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.ShouldGathPayList;
import com.velvenor.managesystem.entity.ShouldGathPayList.GatheringDetail;
import com.velvenor.managesystem.entity.ShouldGgatherPay;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class ShouldPayListFragment extends BaseListFragment {
    private ShouldPayListAdapter adapter;
    private ShouldGgatherPay query = new ShouldGgatherPay();
    /**
     * Starts at 1. Load-more increments it and refresh or a new search resets it, so after one
     * pull-up the request asks for page 2.
     */
    private int page = 1;

    // 菜单栏加载
    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        if (NavUtils.getParentActivityName(getActivity()) != null) {
            getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // 获取系统当前日期
        String sTime = MyDateUtil.formatDate(MyDateUtil.getPastDate(6), "yyyy-MM-dd");
        String eTime = MyDateUtil.formatDate(new Date(), "yyyy-MM-dd");
        query.setStratTime(sTime);
        query.setEndTime(eTime);
        query.setPartId("");
        query.setPartName("");
        query.setPartPay("T");
        query.setNotPay("T");
        // Every status starts selected, so the first load shows part-settled, unsettled and
        // settled records together.
        query.setHaspay("T");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Enables both pull directions; onRefresh reads which one fired to pick reset or
        // increment.
        pullRefreshListView.setMode(Mode.BOTH);
    }

    // 获取请求接口地址
    @Override
    public final String getApiName() {
        return "/velvenorUI/oaManagement/standard/contractManage/rContractListMain/queryContractOrderForMobile.ht";
    }

    // 获取json请求所封装的参数
    @Override
    public final HashMap<String, String> getRequestParams() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("memberCode", CurrentUser.newInstance(getActivity()).getMemberCode());
        params.put("page", "" + page);
        params.put("rows", "20");
        // "out" selects payables at the endpoint the gathering list queries with "in".
        params.put("flag", "out");
        params.put("beginregDate", query.getStratTime());
        params.put("endregDate", query.getEndTime());
        params.put("partId", query.getPartId());
        params.put("partName", query.getPartName());
        // The three flags go out as "T" or ""; an empty value leaves that settlement status
        // unselected.
        params.put("jsbf", query.getPartPay());
        params.put("wjs", query.getNotPay());
        params.put("yjs", query.getHaspay());
        return params;
    }

    // 请求成功之后 对象解析和数据适配
    @Override
    public final void onDataReceived(String response) {
        // A null row list becomes an empty one after the no-data check, so an empty page still
        // reaches the adapter without failing.
        List<GatheringDetail> items = new Gson().fromJson(response, ShouldGathPayList.class).getRows();
        if (items != null && items.size() == 0) {
            ToastUtil.showToastById(R.string.noData);
        }
        if (items == null) {
            items = new ArrayList<GatheringDetail>();
        }
        if (adapter == null) {
            adapter = new ShouldPayListAdapter(getActivity(), items);
            setListAdapter(adapter);
        } else {
            // Only a first-page response clears old rows; later pages are appended for load-more.
            if (page == 1) {
                adapter.clear();
            }
            adapter.addAll(items);
            ((ShouldPayListAdapter) getListAdapter()).notifyDataSetChanged();
        }
    }

    // 当列表的item被点击时候的监听
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Indexes the adapter one below the list position, matching the offset used by the
        // gathering list.
        GatheringDetail pay = adapter.getItem(position - 1);
        Intent i = new Intent(getActivity(), ShouldGatherPayDetailActivity.class);
        i.putExtra(ShouldGatherPayDetailFragment.EXTRA_PAY_VALUE, pay);
        // EXTRA_PAY tells the detail screen to read the record from EXTRA_PAY_VALUE rather than
        // the gather key.
        i.putExtra(ShouldGatherPayDetailFragment.EXTRA_TYPE, ShouldGatherPayDetailFragment.EXTRA_PAY);
        startActivity(i);
        super.onListItemClick(l, v, position, id);
    }

    // 加载menu布局文件
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Pass the layout file to inflate.
        inflater.inflate(R.menu.shouldgather_list, menu);
        // Let the Fragment handle everything else.
        super.onCreateOptionsMenu(menu, inflater);
    }

    // menu的监听
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case android.R.id.home:
            if (NavUtils.getParentActivityName(getActivity()) != null) {
                NavUtils.navigateUpFromSameTask(getActivity());
            }
            break;
        case R.id.menu_item_search:
            Intent intent = new Intent(getActivity(), ShouldGatherPaySearchActivity.class);
            // EXTRA_PAY makes the search screen use the pay title and labels; request code 0
            // routes its result back to onActivityResult.
            intent.putExtra(ShouldGatherPaySearchFragment.EXTRA_TYPE, ShouldGatherPaySearchFragment.EXTRA_PAY);
            if (query != null) {
                intent.putExtra(ShouldGatherPaySearchFragment.EXTRA_VALUE, query);
            }
            startActivityForResult(intent, 0);
            break;
        case R.id.menu_item_count:
            Intent countIntent = new Intent(getActivity(), ShouldPayCountListActivity.class);
            countIntent.putExtra(ShouldCountListFragment.EXTRA_TYPE, ShouldCountListFragment.VALUE_PAY);
            // The query goes under EXTRA_PAY_VALUE, so the count activity's gather extra arrives
            // as null.
            countIntent.putExtra(ShouldCountListFragment.EXTRA_PAY_VALUE, query);
            startActivity(countIntent);
            break;
        default:
            break;
        }
        return super.onOptionsItemSelected(item);
    }

    // 当返回的时候刷新列表
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled searches change nothing. Any OK result reloads page 1, and only request code 0
        // with data swaps in the returned query.
        if (resultCode == Activity.RESULT_OK) {
            // 判断请求码是否相同
            if (requestCode == 0 && data != null) {
                // 从返回的根据包中获取对象
                query = (ShouldGgatherPay) data.getSerializableExtra(ShouldGatherPaySearchFragment.EXTRA_QUERY_VALUE);
                LogUtil.e("mPartId====" + query.getPartId());
            }
            // 拉动刷新
            pullRefreshListView.setMode(Mode.PULL_FROM_START);
            // Resetting page before requestData makes the request start at the first page and lets
            // onDataReceived clear the stale rows.
            page = 1;
            requestData();
            // 那么就把模式恢复到这里。
            pullRefreshListView.setMode(Mode.BOTH);
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    // 上拉刷新和下拉刷新的监听
    @Override
    public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-from-start resets page to 1 and pull-from-end advances it by one; requestData then
        // sends the new page number.
        Mode current = refreshView.getCurrentMode();
        // 下拉刷新 pull-to-refresh
        if (current.equals(Mode.PULL_FROM_START)) {
            page = 1;
        }
        // 上拉加载 load-more
        if (current.equals(Mode.PULL_FROM_END)) {
            page++;
        }
        requestData();
    }
}
