/*
 * Lists the score records tied to the current user's job number, in pages of 20. The date range
 * starts from MyDateUtil defaults and can be changed through PersonalOrAssignSearchActivity.
 * Pulling from the top reloads page 1, pulling from the bottom asks for the next page, and
 * onDataReceived replaces or appends rows according to page. startTime, endTime and date are
 * shared by the request parameters, the search screen and the search result, so they must be kept
 * in step.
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
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.adapter.PersonalScoreListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.PersonalScoreList;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class AssignPersonalScoreListFragment extends BaseListFragment
{
    private CurrentUser currentUser;
    private String startTime;
    /**
     * The date handed to the search screen. At start, endTime is a postponed form of it;
     * onActivityResult keeps the two paired in the same way.
     */
    private Date date;
    private PersonalScoreListAdapter adapter;
    /**
     * Page number, starting at 1, sent with every request.
     */
    private int page = 1;
    private String endTime;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        currentUser = CurrentUser.newInstance(getActivity());
        startTime = MyDateUtil.getStartDate();
        // The request end is the current date after postponeDate, formatted as yyyy-MM-dd. date
        // keeps the unshifted current date.
        endTime = MyDateUtil.format(MyDateUtil.postponeDate(new Date()), "yyyy-MM-dd") ;
        date = new Date();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // BOTH enables pulling from the start to refresh and pulling from the end to load the next
        // page.
        pullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setDivider(null);
    }

    @Override
    public final String getApiName()
    {
        return "/velvenorUI/hrManagement/standard/rDyreward/rDyrewardValueList/getList.ht";
    }

    @Override
    public final HashMap<String, String> getRequestParams()
    {
        HashMap<String, String> params = new HashMap<String, String>();
        // Filters by the current user's job number and member code within the startTime to endTime
        // range.
        params.put("payStaffId", currentUser.getJobNumber());
        params.put("beginregDate", startTime);
        params.put("endregDate", endTime);
        params.put("memberCode", currentUser.getMemberCode());
        // Rows come sorted descending on these fields, 20 per request.
        params.put("orderField", "pay_staff_name,order_no");
        params.put("orderSeq", "desc");
        params.put("page", page + "");
        params.put("pageSize", 20 + "");
        return params;
    }

    @Override
    public final void onDataReceived(String response)
    {
        Gson gson = new Gson();
        PersonalScoreList test = gson.fromJson(response, PersonalScoreList.class);
        List<PersonalScoreList.PersonalScoreContent> rows = test.getRows();
        // The no-data toast appears for any empty page, including a later page past the last
        // record.
        if(rows != null && rows.size() == 0)
        {
            ToastUtil.showToastById(R.string.noData);
        }
        if(rows == null)
        {
            rows = new ArrayList<PersonalScoreList.PersonalScoreContent>();
        }
        // The first response creates the adapter with whatever page it carries. After that, page 1
        // clears the adapter first and later pages append; for example, page 3 adds up to 20 rows
        // below the 40 already shown.
        if(adapter == null)
        {
            adapter = new PersonalScoreListAdapter(getActivity(), rows, "assign");
            setListAdapter(adapter);
        }
        else
        {
            if(page == 1)
            {
                adapter.clear();
            }
            adapter.addAll(rows);
            ((PersonalScoreListAdapter) getListAdapter()).notifyDataSetChanged();
        }
    }

    @Override
    public void onListItemClick(ListView listView, View view, int position, long id)
    {
        // position counts one row ahead of the adapter's items, so position 1 is the first record.
        PersonalScoreList.PersonalScoreContent content = adapter.getItem(position - 1);
        Intent intent = new Intent(getActivity(), PersonalScoreDetailActivity.class);
        intent.putExtra("com.velvenor.managesystem.ui.PersonalScoreDetailFragment.EXTRA_VALUE", content);
        // Uses the same "assign" type string as the adapter and the search screen do for this
        // list.
        intent.putExtra("com.velvenor.managesystem.ui.PersonalScoreDetailFragment.EXTRA_TYPE", "assign");
        startActivity(intent);
        super.onListItemClick(listView, view, position, id);
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater)
    {
        menuInflater.inflate(R.menu.menu_text, menu);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean result;
        switch(item.getItemId())
        {
        case android.R.id.home:
            if(NavUtils.getParentActivityName(getActivity()) != null)
            {
                NavUtils.navigateUpFromSameTask(getActivity());
            }
            result = super.onOptionsItemSelected(item);
            break;
        case R.id.menu_text:
            Intent intent = new Intent(getActivity(), PersonalOrAssignSearchActivity.class);
            intent.putExtra("com.velvenor.managesystem.ui.PersonalOrAssignSearchFragment.EXTRA_STARTTIME", startTime);
            intent.putExtra("com.velvenor.managesystem.ui.PersonalOrAssignSearchFragment.EXTRA_DATE", date);
            intent.putExtra("com.velvenor.managesystem.adapter.PersonalScoreListAdapter.EXTRA_TYPE", "assign");
            // Request code 0 is the one onActivityResult checks before reading the new dates.
            startActivityForResult(intent, 0);
            result = super.onOptionsItemSelected(item);
            break;
        default:
            result = super.onOptionsItemSelected(item);
            break;
        }
        return result;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ListView> refreshView)
    {
        PullToRefreshBase.Mode mode = refreshView.getCurrentMode();
        // Any other mode leaves page unchanged and reloads the same page.
        if(mode.equals(PullToRefreshBase.Mode.PULL_FROM_START))
        {
            page = 1;
        }
        if(mode.equals(PullToRefreshBase.Mode.PULL_FROM_END))
        {
            page += 1;
        }
        requestData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if(resultCode == Activity.RESULT_OK)
        {
            // The dates change only for request 0 with data; any other OK result still reloads
            // page 1 with the current range.
            if(requestCode == 0 && data != null)
            {
                startTime = data.getStringExtra("com.velvenor.managesystem.ui.PersonalOrAssignSearchFragment.EXTRA_STARTTIME");
                Date dateTemp = (Date) data.getSerializableExtra("com.velvenor.managesystem.ui.PersonalOrAssignSearchFragment.EXTRA_DATE");
                // endTime takes the returned date as is, while date is moved back with
                // bringForwardDate. This matches onCreate, where endTime was postponed from date.
                endTime = MyDateUtil.format(dateTemp,"yyyy-MM-dd");
                date = MyDateUtil.bringForwardDate(dateTemp);
                LogUtil.logError("推后endDate====" + endTime);
            }
            // The mode is set to PULL_FROM_START around requestData and restored to BOTH right
            // after.
            pullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            page = 1;
            requestData();
            pullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
