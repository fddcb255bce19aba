/*
 * Lists the current user's announcement records and opens the detail or new-entry screen from
 * them. The base list fragment requests getApiName with getRequestParams and passes the raw reply
 * to onDataReceived, which fills one reused adapter. Screens started for a result report RESULT_OK
 * back through onActivityResult, which calls requestData to reload.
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
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.adapter.PublishAnnounceListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.KnowledgeAnnounceList;
import com.velvenor.managesystem.utils.MyDateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class PublishAnnounceListFragment extends BaseListFragment {

    private PublishAnnounceListAdapter mAdapter;
    private CurrentUser mCurrentUser;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        if (NavUtils.getParentActivityName(getActivity()) != null) {
            getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);

        }
        getActivity().getActionBar().setTitle(R.string.title_publish_announce_list);
        // mCurrentUser must be set before any request, because getRequestParams reads its job
        // number.
        mCurrentUser = CurrentUser.newInstance(getActivity());
        super.onCreate(savedInstanceState);
    }

    @Override
    public final String getApiName() {
        return "/velvenorUI/oaManagement/standard/knowledgeManage/rDocKnowledgeMain/getListForMobile.ht";
    }

    @Override
    public final HashMap<String, String> getRequestParams() {
        // Asks for one page of up to 1000 rows of kind ZSLB-QYGG, registered by the current user's
        // job number between the default begin date and today (formatted yyyy-MM-dd).
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("curPage", "1");
        params.put("pageSize", "1000");
        params.put("beginregDate", MyDateUtil.getDefaultBeginDate());
        params.put("endregDate", MyDateUtil.formatDate(new Date(), "yyyy-MM-dd"));
        params.put("docKindSymbol", "ZSLB-QYGG");
        params.put("regStaffId", mCurrentUser.getJobNumber());
        return params;
    }

    @Override
    public final void onDataReceived(String response) {
        KnowledgeAnnounceList data = new Gson().fromJson(response, KnowledgeAnnounceList.class);
        List<KnowledgeAnnounceList.KnowledgeAnnounceDetail> rows = data.getRows();
        // A null rows field becomes an empty list, so the adapter shows nothing instead of
        // failing.
        if (rows == null) {
            rows = new ArrayList<KnowledgeAnnounceList.KnowledgeAnnounceDetail>();
        }
        // The first reply creates and installs the adapter; later replies replace its contents in
        // place.
        if (mAdapter == null) {
            mAdapter = new PublishAnnounceListAdapter(getActivity(), rows);
            setListAdapter(mAdapter);
        } else {
            mAdapter.clear();
            mAdapter.addAll(rows);
            ((PublishAnnounceListAdapter) getListAdapter()).notifyDataSetChanged();
        }

    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // The clicked position is reduced by one to get the adapter index, so position 1 maps to
        // item 0. The row goes to the detail screen with request code 0.
        KnowledgeAnnounceList.KnowledgeAnnounceDetail item = mAdapter.getItem(position - 1);
        Intent intent = new Intent(getActivity(),
                PublishAnnounceDetailActivity.class);
        intent.putExtra("com.velvenor.managesystem.ui.EXTRA_VALUE", item);
        startActivityForResult(intent, 0);
        super.onListItemClick(l, v, position, id);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_list_add, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.add_new:

                Intent intent = new Intent(getActivity(), PublishAnnounceActivity.class);

                // Request code 1 marks the new-entry screen when its result comes back.
                startActivityForResult(intent, 1);
                break;
            case android.R.id.home:
                if (NavUtils.getParentActivityName(getActivity()) != null) {
                    NavUtils.navigateUpFromSameTask(getActivity());

                }
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only RESULT_OK reloads the list; the detail screen sets it after a successful submit,
        // delete or agree. Back or cancel returns another code and leaves the current rows.
        switch (resultCode) {
            case Activity.RESULT_OK:
                if (requestCode == 0 || requestCode == 1) {
                    requestData();
                }
                requestData();
                super.onActivityResult(requestCode, resultCode, data);
                break;
            default:
                break;
        }
    }

}
