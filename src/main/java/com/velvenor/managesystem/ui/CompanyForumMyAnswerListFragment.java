/*
 * Lists the forum answers registered under the current user's job number. When one is tapped, it
 * fetches the answer's parent topic by id and opens that topic's answer list. The base list
 * fragment loads the list through getApiName and getRequestParams and hands the reply to
 * onDataReceived. The per-item topic lookup goes through the hosting activity's sendRequest, so
 * the host must be a BaseVolleyActivity because onCreate casts it.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.adapter.CompanyFroumMyAnswerAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CompanyForumMyAnswer;
import com.velvenor.managesystem.entity.CompanyForumMyAnswer.MyAnswerDetail;
import com.velvenor.managesystem.entity.CompanyForumTopic;
import com.velvenor.managesystem.entity.CompanyForumTopic.actualObject;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CompanyForumMyAnswerListFragment extends BaseListFragment {
    private CompanyFroumMyAnswerAdapter adapter;
    private CurrentUser currentUser;
    private String jobNumber;
    private BaseVolleyActivity volleyActivity;
    /**
     * Topic id of the most recently tapped answer, sent as the id parameter of the topic lookup.
     */
    private String mainId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        if (NavUtils.getParentActivityName(getActivity()) != null) {
            getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The cast throws a ClassCastException if the fragment is hosted by any other activity
        // type.
        volleyActivity = (BaseVolleyActivity) getActivity();
        getActivity().getActionBar().setTitle(R.string.MyAnswerTitle);
        currentUser = CurrentUser.newInstance(getActivity());
        jobNumber = currentUser.getJobNumber();
        super.onCreate(savedInstanceState);
    }

    @Override
    public final String getApiName() {
        return "/velvenorUI/oaManagement/standard/announcementManage/oEnterpriseforumSub/getList.ht";
    }

    @Override
    public final HashMap<String, String> getRequestParams() {
        HashMap<String, String> params = new HashMap<String, String>();
        // Only the user's job number and the app flag are sent; no page or row parameters are
        // included.
        params.put("regStaffId", jobNumber);
        params.put("app", "app");
        return params;
    }

    @Override
    public final void onDataReceived(String response) {
        Gson gson = new Gson();
        CompanyForumMyAnswer regulation = gson.fromJson(response, CompanyForumMyAnswer.class);
        List<MyAnswerDetail> data = regulation.getData();
        // A missing data list becomes an empty one so the adapter is built with a non-null list;
        // later responses refill the existing adapter.
        if (data == null) {
            data = new ArrayList<CompanyForumMyAnswer.MyAnswerDetail>();
        }

        if (adapter == null) {
            adapter = new CompanyFroumMyAnswerAdapter(getActivity(), data);
            setListAdapter(adapter);
        } else {
            adapter.clear();
            adapter.addAll(data);
            ((CompanyFroumMyAnswerAdapter) getListAdapter()).notifyDataSetChanged();
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Subtracts one so that list position 1 maps to adapter item 0.
        MyAnswerDetail data = adapter.getItem(position - 1);
        mainId = data.getMainId();

        // look up the topic this answer belongs to, then open its answer list
        String url = ApiConst.buildUrl("/velvenorUI/oaManagement/standard/announcementManage/oEnterpriseforumMain/getList.ht");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("id", mainId);
        // The reply arrives asynchronously, so this method returns and calls super before the
        // topic is known.
        volleyActivity.sendRequest(url, params, new VolleyResponse() {
            @Override
            public final void onSuccess(String response) {
                Gson gson = new Gson();
                CompanyForumTopic regulation = gson.fromJson(response, CompanyForumTopic.class);
                String total = regulation.getTotal();
                List<actualObject> data = regulation.getRows();
                // total is compared as a string. "0" shows the ISMYTOPIC toast, and any other
                // value treats the first row as the topic and opens its answer list.
                if ("0".equals(total)) {
                    Toast.makeText(getActivity(), R.string.ISMYTOPIC, Toast.LENGTH_SHORT).show();
                } else {
                    actualObject data1 = data.get(0);
                    Intent intent = new Intent(getActivity(), CompanyForumTopicAnswerListAcrivity.class);
                    intent.putExtra("com.velvenor.managesystem.ui.EXTRA_VALUE", data1);
                    startActivity(intent);
                }
            }

            @Override
            public final void onFailure(VolleyError error) {
                LogUtil.logDebug("VolleyError==" + error);
                // Errors only log and show the FaildTip toast, and nothing is opened.
                Toast.makeText(getActivity(), R.string.FaildTip, Toast.LENGTH_SHORT).show();
            }
        });
        super.onListItemClick(l, v, position, id);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are passed on to the base class.
        if (resultCode == Activity.RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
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
}
