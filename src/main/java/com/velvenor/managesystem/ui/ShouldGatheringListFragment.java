/*
 * Shows a paged list of receivable contract orders. BaseListFragment fetches them from getApiName
 * using getRequestParams, which sends the flag "in". onCreate seeds the shared query with a start
 * date from MyDateUtil.getPastDate(6), today's end date, no party and all three settlement flags
 * set. The search screen edits and returns that query, and the count screen receives it. The page
 * field is shared state: a pull from the start resets it to 1, a pull from the end increments it,
 * and onDataReceived clears the adapter only for page 1 and appends otherwise.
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
import com.velvenor.managesystem.adapter.ShouldGatherListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.ShouldGathPayList;
import com.velvenor.managesystem.entity.ShouldGathPayList.GatheringDetail;
import com.velvenor.managesystem.entity.ShouldGgatherPay;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class ShouldGatheringListFragment extends BaseListFragment {
    private ShouldGatherListAdapter adapter;
    private ShouldGgatherPay query = new ShouldGgatherPay();
    /**
     * Page number sent with a fixed size of 20 rows. The value 1 makes onDataReceived replace the
     * list instead of appending; after two load-more pulls it is 3.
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
        // All three flags set to "T" make the default search cover partly, not and fully settled
        // records; the search screen requires at least one of them.
        query.setPartPay("T");
        query.setNotPay("T");
        query.setHaspay("T");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // BOTH enables pull-down refresh and pull-up load-more; onRefresh tells them apart by the
        // current mode.
        pullRefreshListView.setMode(Mode.BOTH);
    }

    // 网络请求参数配置
    @Override
    public final String getApiName() {
        return "/velvenorUI/oaManagement/standard/contractManage/rContractListMain/queryContractOrderForMobile.ht";
    }

    // 网络请求必要参数的封装
    @Override
    public final HashMap<String, String> getRequestParams() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("memberCode", CurrentUser.newInstance(getActivity()).getMemberCode());
        params.put("page", "" + page);
        params.put("rows", "20");
        // "in" selects receivables; ShouldPayListFragment calls the same endpoint with "out".
        params.put("flag", "in");
        params.put("beginregDate", query.getStratTime());
        params.put("endregDate", query.getEndTime());
        params.put("partId", query.getPartId());
        params.put("partName", query.getPartName());
        // jsbf, wjs and yjs carry the part-settled, unsettled and settled flags, each "T" or "".
        params.put("jsbf", query.getPartPay());
        params.put("wjs", query.getNotPay());
        params.put("yjs", query.getHaspay());
        return params;
    }

    // 网络请求之后数据封装
    @Override
    public final void onDataReceived(String response) {
        // getRows may return null or an empty list. An empty list shows a no-data toast, and null
        // is swapped for an empty list so the adapter calls below still work.
        List<GatheringDetail> items = new Gson().fromJson(response, ShouldGathPayList.class).getRows();
        if (items != null && items.size() == 0) {
            ToastUtil.showToastById(R.string.noData);
        }
        if (items == null) {
            items = new ArrayList<GatheringDetail>();
        }
        // The first response creates and installs the adapter; later responses reuse it.
        if (adapter == null) {
            adapter = new ShouldGatherListAdapter(getActivity(), items);
            setListAdapter(adapter);
        } else {
            // Page 1 replaces the rows after a refresh or a new search; any higher page appends to
            // what is already shown.
            if (page == 1) {
                adapter.clear();
            }
            adapter.addAll(items);
            ((ShouldGatherListAdapter) getListAdapter()).notifyDataSetChanged();
        }
    }

    // 列表的item点击事件
    public void onListItemClick(ListView l, View v, int position, long id) {
        // The click position is reduced by one before indexing the adapter, so the first data row
        // is expected at list position 1.
        GatheringDetail gather = adapter.getItem(position - 1);
        Intent i = new Intent(getActivity(), ShouldGatherPayDetailActivity.class);
        i.putExtra(ShouldGatherPayDetailFragment.EXTRA_GATHER_VALUE, gather);
        // EXTRA_GATHER tells the detail screen to read the record from EXTRA_GATHER_VALUE.
        i.putExtra(ShouldGatherPayDetailFragment.EXTRA_TYPE, ShouldGatherPayDetailFragment.EXTRA_GATHER);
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

    // 菜单项目监听
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case android.R.id.home:
            if (NavUtils.getParentActivityName(getActivity()) != null) {
                NavUtils.navigateUpFromSameTask(getActivity());
            }
            break;
        case R.id.menu_item_search:
            // Request code 0 links this launch to onActivityResult. The current query is passed
            // along so the search screen opens with the active filter.
            Intent intent = new Intent(getActivity(), ShouldGatherPaySearchActivity.class);
            intent.putExtra(ShouldGatherPaySearchFragment.EXTRA_TYPE, ShouldGatherPaySearchFragment.EXTRA_GATHER);
            if (query != null) {
                intent.putExtra(ShouldGatherPaySearchFragment.EXTRA_VALUE, query);
            }
            startActivityForResult(intent, 0);
            break;
        case R.id.menu_item_count:
            // The count screen gets the query under EXTRA_GATHER_VALUE; its activity reads both
            // query extras, and the unused one comes through as null.
            Intent countIntent = new Intent(getActivity(), ShouldPayCountListActivity.class);
            countIntent.putExtra(ShouldCountListFragment.EXTRA_TYPE, ShouldCountListFragment.VALUE_GATHER);
            countIntent.putExtra(ShouldCountListFragment.EXTRA_GATHER_VALUE, query);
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
        // Any OK result reloads from page 1, but only request code 0 with data replaces the query.
        if (resultCode == Activity.RESULT_OK) {
            // 判断请求码是否相同
            if (requestCode == 0 && data != null) {
                // 从返回的根据包中获取对象
                query = (ShouldGgatherPay) data.getSerializableExtra(ShouldGatherPaySearchFragment.EXTRA_QUERY_VALUE);
            }
            // 拉动刷新
            pullRefreshListView.setMode(Mode.PULL_FROM_START);
            // page is reset before requestData so getRequestParams sends page 1 and onDataReceived
            // clears the old rows.
            page = 1;
            requestData();
            pullRefreshListView.setMode(Mode.BOTH);
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    // 上拉和下拉
    @Override
    public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Only the two pull directions change page; requestData then fetches with the updated
        // value.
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
