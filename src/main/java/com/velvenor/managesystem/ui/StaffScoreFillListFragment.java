/*
 * Shows the logged-in user's score entries as a pull-to-refresh list that is fetched page by page
 * for a date range and an optional data status. getRequestParams builds each query from the shared
 * page, startDate, endDate and dataStatus fields. onDataReceived creates the adapter once, and
 * after that it either replaces the rows (page 1) or appends them. onRefresh and onActivityResult
 * change those fields first and then call requestData. The add, search and detail screens are all
 * started for a result, and the request code decides how the list reloads.
 */
package com.velvenor.managesystem.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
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
import com.velvenor.managesystem.adapter.PersonalScoreListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.PersonScore;
import com.velvenor.managesystem.entity.PersonalScoreList;
import com.velvenor.managesystem.entity.PersonalScoreList.PersonalScoreContent;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class StaffScoreFillListFragment extends BaseListFragment
{
    /**
     * Created on the first response and reused afterwards, so later pages are appended to the same
     * adapter.
     */
    private PersonalScoreListAdapter adapter;
    /**
     * Stays null until a search returns a status; a null or empty value is sent as an empty
     * parameter.
     */
    private String dataStatus;
    private String endDate;
    /**
     * One-based page number sent with every request; reset to 1 on pull-down and incremented on
     * pull-up.
     */
    private int page = 1;

    /**
     * Last condition returned by the search screen; the dates and status are copied out of it.
     */
    private PersonScore searchCondition = new PersonScore();
    private String startDate;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        setHasOptionsMenu(true);

        if (NavUtils.getParentActivityName(getActivity()) != null)
        {
            getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
        }

        getActivity().getActionBar().setTitle(R.string.fillScore);

        // The default range runs from one day ago to today, and both ends are formatted as
        // yyyy-MM-dd strings to match the request parameters.
        Date now = MyDateUtil.convertDate(new Date());
        endDate = MyDateUtil.formatDate(now, "yyyy-MM-dd");
        startDate = MyDateUtil.formatDate(MyDateUtil.daysAgo(1), "yyyy-MM-dd");

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Both directions are enabled so that pulling down reloads page 1 and pulling up fetches
        // the next page, as decided in onRefresh.
        pullRefreshListView.setMode(Mode.BOTH);
        listView.setDivider(null);
    }


    @Override
    public String getApiName()
    {
        return "/velvenorUI/hrManagement/standard/rDyreward/rDyrewardValueList/getList.ht";
    }

    @Override
    public HashMap<String, String> getRequestParams()
    {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("page", page + "");
        // The page size is fixed, so only the page number changes which slice the server returns.
        params.put("pageSize", "20");
        // Member code and job number both come from the current user, so only that user's entries
        // are requested.
        params.put("memberCode", CurrentUser.newInstance(getActivity()).getMemberCode());
        params.put("payStaffId", CurrentUser.newInstance(getActivity()).getJobNumber());

        params.put("beginregDate", startDate);
        params.put("endregDate", endDate);
        params.put("orderField", "reward_kind_code");
        params.put("orderSeq", "asc");

        // A null status becomes an empty string, so the map never holds null.
        if (TextUtils.isEmpty(dataStatus))
            params.put("dataStatus", "");
        else
            params.put("dataStatus", dataStatus);

        LogUtil.logError("params============" + params);
        return params;
    }

    @Override
    public void onDataReceived(String response)
    {
        // Parses the whole response as PersonalScoreList and keeps only its rows; text Gson cannot
        // parse throws here.
        List<PersonalScoreContent> rows = new Gson().fromJson(response, PersonalScoreList.class).getRows();

        // A present but empty row list means the user has paged past the end, so a last-page toast
        // is shown; a null list shows no toast.
        if (rows != null && rows.size() == 0)
            ToastUtil.showToastById(R.string.errorLastPage);

        // Null rows are replaced with an empty list so that the adapter calls below never receive
        // null.
        if (rows == null)
            rows = new ArrayList<PersonalScoreContent>();

        if (adapter == null)
        {
            adapter = new PersonalScoreListAdapter(getActivity(), rows, "assign");
            setListAdapter(adapter);
        }
        else
        {
            // Page 1 is a reload, so the old rows are cleared first; any later page is appended to
            // what is already shown.
            if (page == 1)
                adapter.clear();
            adapter.addAll(rows);
            ((PersonalScoreListAdapter)getListAdapter()).notifyDataSetChanged();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        inflater.inflate(R.menu.fragment_myscore_list, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id)
    {
        PersonalScoreContent content;

        // The click position is one ahead of the adapter index, so position 1 maps to the first
        // row.
        content = adapter.getItem(position - 1);

        Intent i = new Intent(getActivity(), StaffScoreAddDetailActivity.class);
        i.putExtra("com.velvenor.managesystem.ui.StaffScoreAddDetailFragment.EXTRA_VALUE", content);
        // Request code 1 falls into the last branch of onActivityResult, which resets to page 1
        // and reloads.
        startActivityForResult(i, 1);

        super.onListItemClick(l, v, position, id);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        Intent i;
        switch (item.getItemId())
        {
            case android.R.id.home:
                if (NavUtils.getParentActivityName(getActivity()) != null)
                    NavUtils.navigateUpFromSameTask(getActivity());
                break;
            case R.id.menu_search:
                i = new Intent(getActivity(), PersonalScoreSearchActivity.class);
                // The current range and status are sent to the search screen under its request
                // keys.
                i.putExtra("com.velvenor.managesystem.ui.PersonalScoreSearchFragment.REQUEST_START", startDate);
                i.putExtra("com.velvenor.managesystem.ui.PersonalScoreSearchFragment.REQUEST_END", endDate);
                i.putExtra("com.velvenor.managesystem.ui.PersonalScoreSearchFragment.REQUEST_DATASTATUS", dataStatus);
                // Request code 2 is matched in onActivityResult, which reads the chosen condition
                // back.
                startActivityForResult(i, 2);
                break;
            case R.id.menu_addScore:
                i = new Intent(getActivity(), StaffScoreAddActivity.class);
                // Request code 0 makes onActivityResult request the list again after an entry is
                // added.
                startActivityForResult(i, 0);
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        // A result other than RESULT_OK is ignored and the list stays as it is.
        if (resultCode == FragmentActivity.RESULT_OK)
        {
            if (requestCode == 0)//添加评分单后再更新一下列表
            {
                page = 1;
                requestData();
            }
            else if (requestCode == 2 && intent != null)
            {
                // The dates and status are copied from the returned condition so that the next
                // getRequestParams call uses them.
                searchCondition = (PersonScore)intent.getSerializableExtra(
                    "com.velvenor.managesystem.ui.PersonalScoreSearchFragment.REQUEST_SEARCH");
                startDate = searchCondition.getStartDate();
                endDate = searchCondition.getEndDate();
                dataStatus = searchCondition.getDataStatus();

                // A new search starts again at page 1, so its rows replace the old ones.
                page = 1;
                requestData();
            }
            else
            {
                // The mode is narrowed to pull-from-start around the reload, page is reset to 1 so
                // the list restarts from the top, and then both directions are restored.
                pullRefreshListView.setMode(Mode.PULL_FROM_START);
                page = 1;
                requestData();
                pullRefreshListView.setMode(Mode.BOTH);

                super.onActivityResult(requestCode, resultCode, intent);
            }
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView)
    {
        Mode mode = refreshView.getCurrentMode();

        // PULL_FROM_START resets to page 1 and PULL_FROM_END advances by one; starting from page
        // 1, two pull-ups request page 3.
        if (mode.equals(Mode.PULL_FROM_START))
            page = 1;
        if (mode.equals(Mode.PULL_FROM_END))
            ++page;
        requestData();
    }
}
