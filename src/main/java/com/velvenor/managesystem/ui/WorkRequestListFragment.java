/*
 * Shows the signed-in user's work requests in a list and refreshes it from the screens it opens.
 * The base list fragment fetches the data using the API path and the parameters built here. The
 * three filter fields start null, so the first request uses a default date window ending now. The
 * query screen (request code 2) returns new filter values that getRequestParams sends next time.
 * Any OK result from the add (code 1), detail (code 0) or query screen reloads the list, and each
 * response replaces the adapter's rows instead of appending to them.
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
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.adapter.WorkRequestListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.WrokRequestList;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyDateUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class WorkRequestListFragment extends BaseListFragment {


    /**
     * Created on the first response and reused after that, so later loads clear and refill this
     * same adapter.
     */
    private WorkRequestListAdapter mAdapter;

    /**
     * Filter values returned by the query screen; null or empty means getRequestParams uses its
     * own defaults. They are also passed back to the query screen so it opens showing the last
     * choices.
     */
    private String mStartDate;
    private String mEndDate;
    private String mDataStatus;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        // The up arrow is shown only when the manifest declares a parent activity, which is the
        // same check onOptionsItemSelected makes before navigating up.
        if (NavUtils.getParentActivityName(getActivity()) != null) {
            getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getActivity().getActionBar().setTitle(R.string.deliverymanagement);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected final String getEmptyText() {
        return getResources().getString(R.string.middle_center_text);
    }

    @Override
    public final String getApiName() {
        return "/velvenorUI/oaManagement/standard/announcementManage/oDailyofficeCooperate/getList.ht";
    }

    @Override
    public final HashMap<String, String> getRequestParams() {
        // Besides the date and status filters, the query carries the user's member code and job
        // number and asks for newest registration date first.
        HashMap<String, String> params = new HashMap<>();
        params.put("memberCode", CurrentUser.newInstance(getActivity()).getMemberCode());
        params.put("orderSeq", "desc");
        params.put("orderField", "REG_DATE");
        String jobNumber = CurrentUser.newInstance(getActivity()).getJobNumber();
        params.put("regStaffId", jobNumber);
        // With no chosen start, the start falls back to MyDateUtil.getPastDate(1). The text is
        // formatted and then passed through reformatDate with the same pattern. If that throws
        // ParseException, the beginregDate key is left out of the request entirely.
        if (!TextUtils.isEmpty(mStartDate)) {
            params.put("beginregDate", mStartDate);
        } else {
            Date date = MyDateUtil.getPastDate(1);
            String dateTime = MyDateUtil.formatDate(date, "yyyy-MM-dd HH:mm:ss");
            try {
                dateTime = MyDateUtil.reformatDate(dateTime, "yyyy-MM-dd HH:mm:ss");
                params.put("beginregDate", dateTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
        if (!TextUtils.isEmpty(mEndDate)) {
            params.put("endregDate", mEndDate);
        } else {
            // With no chosen end, the end defaults to the current moment, with the same handling
            // of a ParseException.
            Date date = new Date();
            String dateTime = MyDateUtil.formatDate(date, "yyyy-MM-dd HH:mm:ss");
            try {
                dateTime = MyDateUtil.reformatDate(dateTime, "yyyy-MM-dd HH:mm:ss");
                params.put("endregDate", dateTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
        // The dataStatus key is always sent. Its value is empty when no status is chosen, which is
        // also how the query screen encodes "all".
        if (!TextUtils.isEmpty(mDataStatus)) {
            params.put("dataStatus", mDataStatus);
        } else {
            params.put("dataStatus", "");
        }
        return params;
    }

    @Override
    public final void onDataReceived(String jsonString) {
        WrokRequestList workRequestList = new Gson().fromJson(jsonString, WrokRequestList.class);
        List<WrokRequestList.WorkRequestDetail> workReDetails = workRequestList.getRows();
        // Null rows become an empty list, so a response without rows empties the list instead of
        // leaving the previous results on screen.
        if (workReDetails == null) {
            workReDetails = new ArrayList<>();
        }
        if (mAdapter == null) {
            mAdapter = new WorkRequestListAdapter(getActivity(), workReDetails);
            setListAdapter(mAdapter);
        } else {
            mAdapter.clear();
            mAdapter.addAll(workReDetails);
            ((WorkRequestListAdapter) getListAdapter()).notifyDataSetChanged();
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // The adapter index is the clicked position minus one, so list positions run one ahead of
        // the adapter's rows. The chosen item goes to the detail screen under request code 0.
        WrokRequestList.WorkRequestDetail workRequestDetail = mAdapter.getItem(position - 1);
        Intent intent = new Intent(getActivity(), WorkRequestDetailActivity.class);
        intent.putExtra("com.velvenor.managesystem.ui.EXTRA_VALUE", workRequestDetail);
        startActivityForResult(intent, 0);
        super.onListItemClick(l, v, position, id);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                if (NavUtils.getParentActivityName(getActivity()) != null) {
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                break;
            case R.id.menu_item_sousuo:
                // Passes the current filters so the query screen can show them; request code 2
                // routes its answer back to onActivityResult.
                Intent intent = new Intent(getActivity(), WorkRequestQueryActivity.class);
                intent.putExtra("com.velvenor.managesystem.ui.REQUEST_STRAT_DATE", mStartDate);
                intent.putExtra("com.velvenor.managesystem.ui.REQUEST_END_DATE", mEndDate);
                intent.putExtra("com.velvenor.managesystem.ui.REQUEST_DATA_STATUS", mDataStatus);
                startActivityForResult(intent, 2);
                break;
            case R.id.menu_item_add:
                Intent intent2 = new Intent(getActivity(), WorkRequestAddActivity.class);
                startActivityForResult(intent2, 1);
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.workrequest_list_activity_actions, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Nothing happens unless the child screen returned RESULT_OK. For code 2, the three
        // filters are overwritten with whatever the query screen sent, null included. After that,
        // every OK result reloads the list with the current filters.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1 && data != null) {
                requestData();
            }
            if (requestCode == 2 && data != null) {
                mStartDate = data.getStringExtra("com.velvenor.managesystem.ui.REQUEST_STARTTIME");
                mEndDate = data.getStringExtra("com.velvenor.managesystem.ui.REQUEST_ENDTIME");
                mDataStatus = data.getStringExtra("com.velvenor.managesystem.ui.REQUEST_DATASTATUS");
                LogUtil.logError("mStartTime===" + mStartDate + "mEndTime===" + mEndDate + "mDataStatus===" + mDataStatus);
            }
            requestData();
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


}
