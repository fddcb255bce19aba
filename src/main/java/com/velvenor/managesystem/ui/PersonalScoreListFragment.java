/*
 * Loads the signed-in user's published reward and penalty records page by page into a
 * pull-to-refresh list. getApiName and getRequestParams supply the endpoint and parameters for the
 * inherited requestData. The JSON reply arrives in onDataReceived, which replaces or appends rows
 * depending on page. The search menu opens a date-range screen whose result replaces the range and
 * reloads from page 1. Tapping a row opens the detail screen in "personal" mode.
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
import com.velvenor.managesystem.adapter.PersonalScoreListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.PersonalScoreList;
import com.velvenor.managesystem.entity.PersonalScoreList.PersonalScoreContent;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 奖惩记录列表Fragment
 */
public class PersonalScoreListFragment extends BaseListFragment {
    private CurrentUser currentUser;
    /**
     * Page counter, starting at 1 and sent with each request. onRefresh and onActivityResult
     * change it, and onDataReceived reads it to choose between clearing and appending.
     */
    private int page = 1;
    private PersonalScoreListAdapter adapter;
    /**
     * beginDate and endDate are sent as beginregDate and endregDate. endDate holds the shifted
     * end, while searchDate is the Date given to the search screen for display.
     */
    private String beginDate;
    private String endDate;
    private Date searchDate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        currentUser = CurrentUser.newInstance(getActivity());
        // endDate is the default end passed through shiftLater, while searchDate keeps the
        // unshifted default for the search screen to show.
        beginDate = MyDateUtil.getDefaultBeginDate();
        endDate = MyDateUtil.format(MyDateUtil.shiftLater(new Date()), "yyyy-MM-dd");
        searchDate = new Date();

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // BOTH allows both pulling down to refresh and pulling up for more, and onRefresh tells
        // the two apart by mode.
        pullRefreshListView.setMode(Mode.BOTH);
        listView.setDivider(null);
    }

    @Override
    public final String getApiName() {
        return "/velvenorUI/hrManagement/standard/rDyreward/rDyrewardValueList/getList.ht";
    }

    @Override
    public final HashMap<String, String> getRequestParams() {
        HashMap<String, String> params = new HashMap<String, String>();
        // Records are filtered to the current user on the in side, by job number and real name.
        params.put("inStaffId", currentUser.getJobNumber());
        params.put("inStaffName", currentUser.getRealName());
        //开始结束时间
        params.put("beginregDate", beginDate);
        params.put("endregDate", endDate);
        params.put("memberCode", currentUser.getMemberCode());
        // Only published records are requested; the detail screen maps "publish" to its end status
        // text.
        params.put("dataStatus", "publish");
        params.put("orderField", "in_Staff_Name,order_no");
        params.put("orderSeq", "desc");
        // page is the counter advanced by onRefresh, and pageSize is fixed at 20; both are sent as
        // strings.
        params.put("page", "" + page);
        params.put("pageSize", "20");

        return params;
    }

    @Override
    public final void onDataReceived(String response) {
        // Gson maps the reply onto PersonalScoreList, and getRows may come back null.
        List<PersonalScoreContent> list = new Gson().fromJson(response, PersonalScoreList.class).getRows();
        // An empty page shows a no-more-records toast, while a null rows field is treated as empty
        // with no toast.
        if (list != null && list.size() == 0) {
            ToastUtil.showToastById(R.string.am_no_more_record);
        }
        if (list == null) {
            list = new ArrayList<PersonalScoreContent>();
        }
        // The first reply creates the adapter whatever the page. Later replies clear it on page 1
        // (a refresh or a new search) and append otherwise. For example, pulling up from page 1
        // sets page to 2 and adds its rows below the existing ones.
        if (adapter == null) {
            adapter = new PersonalScoreListAdapter(getActivity(), list, "personal");
            setListAdapter(adapter);
        } else {
            if (page == 1) {
                adapter.clear();
            }
            adapter.addAll(list);
            ((PersonalScoreListAdapter) getListAdapter()).notifyDataSetChanged();
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // The list position is one higher than the adapter index, so one is subtracted. The record
        // travels as a Serializable extra with type "personal", which decides the labels on the
        // detail screen.
        PersonalScoreContent content = adapter.getItem(position - 1);
        Intent i = new Intent(getActivity(), PersonalScoreDetailActivity.class);
        i.putExtra(PersonalScoreDetailFragment.EXTRA_VALUE, content);
        i.putExtra(PersonalScoreDetailFragment.EXTRA_TYPE, "personal");
        startActivity(i);
        super.onListItemClick(l, v, position, id);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.activity_register_org_list, menu);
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
            case R.id.menu_item_register_org_list_search:
                // Passes beginDate and searchDate, not endDate, so the search screen shows the
                // unshifted end. The extra keys match those PersonalOrAssignSearchFragment reads,
                // and request code 0 is checked in onActivityResult.
                Intent i = new Intent(getActivity(), PersonalOrAssignSearchActivity.class);
                i.putExtra(PersonalOrAssignSearchFragment.EXTRA_STARTTIME, beginDate);
                i.putExtra(PersonalOrAssignSearchFragment.EXTRA_DATE, searchDate);
                i.putExtra("com.velvenor.managesystem.adapter.PersonalScoreListAdapter.EXTRA_TYPE", "personal");
                startActivityForResult(i, 0);
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 每次下拉和上拉时加载一次内容，以达到分页的功能
     */

    @Override
    public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pulling down restarts at page 1, so onDataReceived clears the list; pulling up advances
        // one page and appends. For example, after two pull-ups page is 3, and a pull down sets it
        // back to 1.
        Mode mode = refreshView.getCurrentMode();
        if (mode.equals(Mode.PULL_FROM_START)) {
            page = 1;
        }
        if (mode.equals(Mode.PULL_FROM_END)) {
            page += 1;
        }
        requestData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled search returns early, so nothing reloads.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // The returned Date is the shifted end from the search screen. It is formatted for the
        // request, and shiftEarlier gives the value that seeds the next search screen.
        if (requestCode == 0 && data != null) {
            beginDate = data.getStringExtra(PersonalOrAssignSearchFragment.EXTRA_STARTTIME);
            Date date = (Date) data.getSerializableExtra(PersonalOrAssignSearchFragment.EXTRA_DATE);
            endDate = MyDateUtil.format(date, "yyyy-MM-dd");
            searchDate = MyDateUtil.shiftEarlier(date);
            LogUtil.e("推后endDate====" + endDate);
        }
        // Setting page to 1 makes the reply replace the current rows. The mode is set to
        // PULL_FROM_START for this request and then restored to BOTH.
        pullRefreshListView.setMode(Mode.PULL_FROM_START);
        page = 1;
        requestData();
        pullRefreshListView.setMode(Mode.BOTH);
        super.onActivityResult(requestCode, resultCode, data);
    }

}
