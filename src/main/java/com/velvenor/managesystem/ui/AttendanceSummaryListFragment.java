/*
 * Shows attendance records filtered by staff member, date range and sign-in type, and looks up a
 * record's place on a map. The filters start from the current user and default dates in onCreate
 * and are shown in a tappable list header. They are edited in a query screen, whose result in
 * onActivityResult replaces them and reloads from page 1. getRequestParams turns the filters into
 * parameters, falling back to defaults for blanks, and onDataReceived fills one adapter page by
 * page. Tapping a location starts an asynchronous POI keyword search, and onPoiSearched opens the
 * first hit in LocationActivity.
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
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.daimajia.swipe.SwipeLayout;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.adapter.AttendanceSummaryAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.AttendanceDetail;
import com.velvenor.managesystem.entity.AttendanceListOriginal;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** 考勤汇总列表，点击地点可在地图上查看 **/
public class AttendanceSummaryListFragment extends BaseListFragment implements
        View.OnClickListener, PoiSearch.OnPoiSearchListener, AttendanceSummaryAdapter.Callback {

    /**
     * Request code for the query screen. onActivityResult only takes new filters from a result
     * carrying this code.
     */
    private final static int REQUEST_QUERYPARAMS = 0;
    private AttendanceSummaryAdapter adapter;
    private int page = 1;
    private CurrentUser currentUser;// 当前用户
    /**
     * Filter values start in onCreate and are replaced by the query screen's extras.
     * getStringExtra gives null for any extra that is absent, and getRequestParams treats null
     * like empty.
     */
    private String jobNumber;// 查询的用户工号
    private String staffName;// 查询的员工姓名
    /**
     * An empty sign type means no type filter, so checkType is left out of the request.
     */
    private String signType;// 查询的签到类型
    private String startDate;// 查询的开始日期
    private String endDate;// 查询的结束日期
    private TextView staffNameView, startDateView, endDateView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        // 有父Activity时显示返回键
        if (NavUtils.getParentActivityName(getActivity()) != null) {
            getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // 设置Actionbar文字
        getActivity().getActionBar().setTitle(R.string.attendance_Title);
        currentUser = CurrentUser.newInstance(getActivity());
        jobNumber = currentUser.getJobNumber();
        staffName = CurrentUser.newInstance(getActivity()).getRealName();
        // Default dates come from MyDateUtil, which getRequestParams also uses when a date is
        // blank.
        startDate = MyDateUtil.getStartDate();
        endDate = MyDateUtil.getEndDate();
        signType = "";
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The whole header is clickable and opens the same query screen as the menu item.
        View header = getLayoutInflater(savedInstanceState).inflate(
                R.layout.header_searchstaff, null, false);
        header.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openQueryScreen();

            }
        });
        staffNameView = (TextView) header.findViewById(R.id.tv_staffNmae);
        startDateView = (TextView) header.findViewById(R.id.tv_startTime);
        endDateView = (TextView) header.findViewById(R.id.tv_endTime);
        // updateHeader writes into the three text views, so it must run after they are found.
        updateHeader();
        // With a header added, ListView positions include the header, which is the position
        // onListItemClick receives.
        listView.addHeaderView(header);
        // 开启上拉加载和下拉刷新
        pullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // 被点击的条目本身是侧滑布局
        View childView = listView.getChildAt(position
                - listView.getFirstVisiblePosition());
        // Here the row root itself is the SwipeLayout, unlike the record list, where it sits
        // inside a LinearLayout.
        SwipeLayout swipe = (SwipeLayout) childView;
        swipe.toggle();
        super.onListItemClick(l, v, position, id);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.attendance_summary, menu);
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
            case R.id.menu_item_querymore:
                openQueryScreen();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A cancelled query screen keeps the current filters and skips the reload.
        if (resultCode != Activity.RESULT_OK)
            return;
        // A null intent with RESULT_OK keeps the old filters but still reaches the reload below.
        if (requestCode == REQUEST_QUERYPARAMS && intent != null) {
            jobNumber = intent
                    .getStringExtra("com.velvenor.managesystem.ui.REQUEST_JOBNOMBER");
            startDate = intent
                    .getStringExtra("com.velvenor.managesystem.ui.REQUEST_STARTTIME");
            endDate = intent
                    .getStringExtra("com.velvenor.managesystem.ui.REQUEST_ENDTIME");
            staffName = intent
                    .getStringExtra("com.velvenor.managesystem.ui.REQUEST_STAFFNAME");
            signType = intent.getStringExtra("com.velvenor.managesystem.ui.AttendanceSummaryQueryFragment.REQUEST_TYPE");
            LogUtil.logError("mjobNos==" + jobNumber + ",mEnddate=="
                    + endDate + ",mEnddate==" + endDate + ",mType==" + signType);
            updateHeader();
        }
        // page is reset to 1 so onDataReceived clears the old rows. The mode is held at
        // PULL_FROM_START around requestData and then restored to BOTH.
        pullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        page = 1;
        requestData();
        pullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        super.onActivityResult(requestCode, resultCode, intent);

    }

    /**
     * Refreshes the header from the filter fields. For example, a staffName of "Li" shows as
     * 员工<Li>.
     */
    private void updateHeader() {
        endDateView.setText(TextUtils.isEmpty(endDate) ? MyDateUtil.getEndDate() : endDate);
        startDateView.setText(TextUtils.isEmpty(startDate) ? MyDateUtil.getStartDate() : startDate);
        staffNameView.setText("员工<" + (TextUtils.isEmpty(jobNumber)
                ? currentUser.getRealName() : staffName) + ">");
    }

    final void openQueryScreen() {
        Intent intent = new Intent(getActivity(),
                AttendanceSummaryQueryActicity.class);
        // Only non-empty filters are passed on. The job number is sent only together with a staff
        // name.
        if (!TextUtils.isEmpty(staffName)) {
            intent.putExtra("com.velvenor.managesystem.ui.REQUEST_NAME", staffName);
            intent.putExtra("com.velvenor.managesystem.ui.AttendanceSummaryQueryFragment.REQUEST_JOB_NUMBER", jobNumber);
        }
        if (!TextUtils.isEmpty(startDate)) {
            intent.putExtra("com.velvenor.managesystem.ui.REQUEST_START_DATE", startDate);
        }
        if (!TextUtils.isEmpty(endDate)) {
            intent.putExtra("com.velvenor.managesystem.ui.REQUEST_END_DATE", endDate);
        }
        if (!TextUtils.isEmpty(signType)) {
            intent.putExtra("com.velvenor.managesystem.ui.AttendanceSummaryQueryFragment.REQUEST_SIGN_TYPE", signType);
        }

        // The chosen filters come back through onActivityResult with REQUEST_QUERYPARAMS.
        startActivityForResult(intent, REQUEST_QUERYPARAMS);
    }

    @Override
    public final HashMap<String, String> getRequestParams() {
        // Example: after a query that leaves signType empty and jobNumber null, the request
        // carries page, rows, both check-time bounds and the current user's job number as jobNos,
        // with no checkType.
        HashMap<String, String> map = new HashMap<>();
        map.put("page", page + "");
        map.put("rows", "20");
        if (!TextUtils.isEmpty(signType)) {
            map.put("checkType", signType);
        }
        if (!TextUtils.isEmpty(startDate)) {
            map.put("begincheckTime", startDate);
        } else {
            map.put("begincheckTime", MyDateUtil.getStartDate());
        }
        if (!TextUtils.isEmpty(endDate)) {
            map.put("endcheckTime", endDate);
        } else {
            map.put("endcheckTime", MyDateUtil.getEndDate());
        }
        if (!TextUtils.isEmpty(jobNumber)) {
            map.put("jobNos", jobNumber);

        } else {
            map.put("jobNos", currentUser.getJobNumber());
        }
        return map;
    }

    @Override
    protected final String getEmptyText() {
        return getResources().getString(R.string.attendance_attendanceEmpty);
    }

    @Override
    public final String getApiName() {
        return "/velvenorUI/hrManagement/standard/attendanceManage/attendanceCheck/getList_andriod.ht";

    }

    @Override
    public final void onDataReceived(String response) {
        AttendanceListOriginal original = new Gson().fromJson(response, AttendanceListOriginal.class);
        List<AttendanceDetail> list = original.getList();
        // The toast appears only for an explicit empty list, including an empty later page. A
        // missing list is treated as empty without a message.
        if (list != null && list.size() == 0) {
            ToastUtil.showToastById(R.string.common_querydataEmpty);
        }
        if (list == null) {
            list = new ArrayList<AttendanceDetail>();
        }

        // 第一次请求到数据时创建适配器
        if (adapter == null) {
            adapter = new AttendanceSummaryAdapter(getActivity(),
                    new ArrayList<AttendanceDetail>(), this);
            setListAdapter(adapter);

        }
        // 如果是第一页，就清空数据，避免出现刷新了数据但是数据还是原来那组的情况
        if (page == 1) {
            adapter.clear();
        }
        adapter.addAll(list);
        ((AttendanceSummaryAdapter) getListAdapter()).notifyDataSetChanged();

    }

    @Override
    public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
        PullToRefreshBase.Mode currentMode = refreshView.getCurrentMode();
        // Same paging rule as the record list: pulling from the start resets page to 1 and pulling
        // from the end advances it.
        if (currentMode.equals(PullToRefreshBase.Mode.PULL_FROM_START)) {
            page = 1;
        }
        if (currentMode.equals(PullToRefreshBase.Mode.PULL_FROM_END)) {
            page++;
        }
        requestData();

    }

    @Override
    public final void onLocationClick(View v) {
        // The adapter stores the row position in the location view's tag.
        int position = (Integer) v.getTag();
        AttendanceDetail listItem = (AttendanceDetail) adapter
                .getItem(position);
        String address = listItem.getLocation();
        ToastUtil.showToast(address);
        // The record's location text is the search keyword, with category and city left empty.
        PoiSearch.Query query = new PoiSearch.Query(address, "", "");
        // keyWord表示搜索字符串，
        // cityCode表示POI搜索区域.
        // 其中cityCode可以是市的中文名称或是城市区号。
        query.setPageSize(10);// 设置每页最多返回多少条poiitem
        query.setPageNum(0);// 设置第一页
        // The result arrives asynchronously in onPoiSearched, because this fragment is the
        // listener.
        PoiSearch poiSearch = new PoiSearch(getActivity(), query);
        poiSearch.setOnPoiSearchListener(this);
        // onPoiSearched dismisses this dialog first, whatever the result code.
        MyUtils.showProgressDialog(getActivity());
        poiSearch.searchPOIAsyn(); // 异步poi查询
    }

    /**
     * Empty body kept to satisfy View.OnClickListener, which the class implements.
     */
    @Override
    public void onClick(View v)
    {

    }

    /**
     * Empty body required by PoiSearch.OnPoiSearchListener, since only keyword results are used.
     */
    @Override
    public void onPoiItemDetailSearched(PoiItemDetail detail, int rCode)
    {
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        MyUtils.dismissProgressDialog();
        try
        {
            // Result code 0 opens the map, 27 and 32 map to their own error strings, and any other
            // code shows the generic map error.
            if (rCode == 0)
            {// 查询poi成功，rCode为0，取第一条结果在地图上显示
                // Only the first POI is used. An empty or null result throws here and is caught
                // below, which shows map_error_open.
                PoiItem updateItem = result.getPois().get(0);
                Intent i=new Intent(getActivity(),LocationActivity.class);
                i.putExtra("com.velvenor.managesystem.ui.EXTRA_NAME", updateItem);
                startActivity(i);
            } else if (rCode == 27) {
                Toast.makeText(getActivity(),
                        R.string.map_error_easy_network, Toast.LENGTH_SHORT).show();
            } else if (rCode == 32) {
                Toast.makeText(getActivity(), R.string.map_error_key,
                        Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getActivity(),
                        R.string.map_error_other, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e)
        {
            LogUtil.logWarn("locationError");
            ToastUtil.showToastById(R.string.map_error_open);
        }
    }


}
