/*
 * Lists the current user's clock-in records in pages of 20 and lets each record be deleted.
 * getApiName and getRequestParams describe the list query, and onDataReceived parses its JSON
 * reply into one adapter. The page field, set in onRefresh before requestData, decides whether a
 * reply replaces the list or extends it. The adapter calls onDeleteClick for a row's delete
 * control. That method confirms in a dialog, posts the record id to the delete endpoint and
 * removes the row on success.
 */
package com.velvenor.managesystem.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.daimajia.swipe.SwipeLayout;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.adapter.AttendanceListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.AttendanceDetail;
import com.velvenor.managesystem.entity.AttendanceListOriginal;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/*当前用户的打卡记录列表，可删除记录*/
public class AttendanceListFragment extends BaseListFragment implements AttendanceListAdapter.Callback {
    /**
     * Created on the first reply and reused afterwards, so later pages are added to the same list.
     */
    AttendanceListAdapter adapter;
    /**
     * Page number sent with each request, starting at 1. A pull from the start resets it to 1 and
     * a pull from the end raises it by one.
     */
    private int page = 1;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //开启上拉加载和下拉刷新
        pullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
    }

    @Override
    public final String getApiName() {
        return "/velvenorUI/hrManagement/standard/attendanceManage/attendanceCheck/getList_andriod.ht";

    }


    @Override
    public final HashMap<String, String> getRequestParams() {
        // Sends the page, a fixed row count of 20 and the logged-in user's job number, so only
        // that user's records are asked for. For example, after two pull-ups the page parameter is
        // "3".
        HashMap<String,String> params=new HashMap<>();
        params.put("page", page + "");
        params.put("rows", "20");
        params.put("jobNos", CurrentUser.newInstance(getActivity()).getJobNumber());
        return params;
    }

    @Override
    public final void onDataReceived(String response) {
        AttendanceListOriginal original = new Gson().fromJson(response, AttendanceListOriginal.class);
        List<AttendanceDetail> list = original.getList();
        // A reply without a list is treated as an empty one, so the clear and add steps below
        // still run.
        if (list == null) {
            list = new ArrayList<AttendanceDetail>();
        }

        //第一次请求到数据时创建适配器
        if (adapter == null) {
            // The adapter starts with an empty list of its own, and rows only enter it through
            // addAll below.
            adapter = new AttendanceListAdapter(getActivity(),
                    new ArrayList<AttendanceDetail>(), this);
            setListAdapter(adapter);
        }

        //如果是第一页，就清空数据，避免出现刷新了数据但是数据还是原来那组的情况
        if (page == 1) {
            adapter.clear();
        }

        // On later pages rows are appended. For example, page 2 adds rows 21 to 40 after the first
        // 20.
        adapter.addAll(list);

        ((AttendanceListAdapter) getListAdapter()).notifyDataSetChanged();

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.attendance_list, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_item_refresh:
                reload();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Reloads from page 1, so the reply replaces the list (menu refresh and a new clock record). */
    public final void reload() {
        page = 1;
        requestData();
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // The mode tells which end was pulled. Any other mode leaves page unchanged and just
        // repeats the request.
        PullToRefreshBase.Mode currentMode = refreshView.getCurrentMode();
        if (currentMode.equals(PullToRefreshBase.Mode.PULL_FROM_START)) {
            page = 1;
        }
        if (currentMode.equals(PullToRefreshBase.Mode.PULL_FROM_END)) {
            page++;
        }

        requestData();
    }


    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // 取被点击条目中的侧滑布局
        View childView = listView.getChildAt(position
                - listView.getFirstVisiblePosition());
        // ListView keeps child views only for visible rows, so the absolute position is shifted by
        // getFirstVisiblePosition. The row root here is a LinearLayout, and the swipe view is
        // looked up inside it by id.
        LinearLayout childLinearLayout = (LinearLayout) childView;
        SwipeLayout swipe = (SwipeLayout) childLinearLayout
                .findViewById(R.id.swipe);
        swipe.toggle();
        super.onListItemClick(l, v, position, id);


    }

    @Override
    public final void onDeleteClick(View v) {
        // The adapter puts the row position in the delete view's tag, and that position indexes
        // adapter.getItem.
        int position = (Integer) v.getTag();
        // Declared final so the dialog and network callbacks below can read the same record.
        final AttendanceDetail detail = (AttendanceDetail) adapter.getItem(position);
        new AlertDialog.Builder(getActivity())
                .setTitle("删除打卡记录")
                .setMessage("打卡记录删除后将不可恢复,是否确认?")
                .setPositiveButton("确认",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                                String url = ApiConst
                                        .buildUrl("/velvenorUI/hrManagement/standard/attendanceManage/attendanceCheck/del.ht");
                                HashMap<String, String> params = new HashMap<>();
                                // The record's id is the only parameter the delete endpoint
                                // receives.
                                params.put("id", detail.getId());
                                MyUtils.showProgressDialog(getActivity(),
                                        R.string.common_deletindata);
                                activity.sendRequest(url, params,
                                        new VolleyResponse() {
                                            @Override
                                            public final void onSuccess(String response) {
                                                MyUtils.dismissProgressDialog();
                                                LogUtil.logError("response="
                                                        + response);
                                                Gson gson = new Gson();
                                                SuccessMessage successMessage = gson
                                                        .fromJson(response,
                                                                SuccessMessage.class);
                                                // Only a result of "1", ignoring case, counts as
                                                // success. Any other result leaves the row in place
                                                // and shows no message.
                                                if (successMessage
                                                        .getResult()
                                                        .equalsIgnoreCase("1")) {
                                                    ToastUtil
                                                            .showToast("删除成功");

                                                    // The row is removed by object, the same instance
                                                    // fetched when the dialog opened, not by position.
                                                    adapter.remove(detail);
                                                    adapter.notifyDataSetChanged();
                                                }
                                            }

                                            @Override
                                            public final void onFailure(VolleyError volleyError) {
                                                // A network failure only shows a toast, and the list
                                                // is left unchanged.
                                                MyUtils.dismissProgressDialog();
                                                ToastUtil
                                                        .showToast("删除失败");
                                            }
                                        });

                            }
                        })
                .setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            // Cancel does nothing beyond the dialog closing.
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                            }
                        }).show();

    }


}
