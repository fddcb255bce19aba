/*
 * Lists knowledge announcements for the current user and lets the user filter them. As a
 * BaseListFragment it supplies the endpoint path and request parameters, and onDataReceived takes
 * the response string and parses it with Gson into the list adapter. The search menu item opens
 * KnowLedgeAnnounceSearchActivity with the current filters; its RESULT_OK reply updates the
 * filters and calls requestData to reload. Tapping a row opens KnowledgeAnnounceDetailActivity
 * with that row's serialized detail.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.NavUtils;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.adapter.KnowledgeAnnounceListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.KnowledgeAnnounceList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class KnowledgeAnnounceListFragment extends BaseListFragment
{
    /**
     * These filters start from the fragment arguments and are replaced in onActivityResult; any
     * that is null or empty is left out of the request.
     */
    private String                          beginRegDate;
    private String                          endRegDate;
    private String                          announceType;
    private String                          keyWords;
    private KnowledgeAnnounceListAdapter    adapter;
    public  final static String EXTRA_START_DATE =
            "com.velvenor.managesystem.ui.EXTRA_START_DATE";
    public final static String EXTRA_END_DATE =
            "com.velvenor.managesystem.ui.EXTRA_END_DATE";
    /**
     * The type has two keys: it is sent to the search screen under EXTRA_TYPE, and it comes back,
     * and goes into newInstance, under EXTRA_ANNOUNCE_TYPE.
     */
    public final static String EXTRA_ANNOUNCE_TYPE =
            "com.velvenor.managesystem.ui.EXTRA_ANNOUNCE_TYPE";
    public final static String EXTRA_TYPE =
            "com.velvenor.managesystem.ui.EXTRA_TYPE";
    public final static String EXTRA_KEY_WORDS =
            "com.velvenor.managesystem.ui.EXTRA_KEY_WORDS";

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        Bundle args = getArguments();
        if (args != null)
        {
            beginRegDate = args.getString(EXTRA_START_DATE);
            endRegDate = args.getString(EXTRA_END_DATE);
            announceType = args.getString(EXTRA_ANNOUNCE_TYPE);
            keyWords = args.getString(EXTRA_KEY_WORDS);
        }
        setHasOptionsMenu(true);
        if (NavUtils.getParentActivityName(getActivity()) != null)
        {
            getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getActivity().getActionBar().setTitle(R.string.label_knowledgeAnnounce);
        super.onCreate(savedInstanceState);
    }

    @Override
    public final String getApiName()
    {
        return "/velvenorUI/oaManagement/standard/knowledgeManage/rDocKnowledgeMain/getListForMobile.ht";
    }

    @Override
    public final HashMap<String, String> getRequestParams()
    {
        HashMap<String, String> mapParams = new HashMap<String, String>();
        // Always asks for page 1 with a page size of 1000, so at most 1000 rows arrive in one
        // request and no further pages are fetched here.
        mapParams.put("curPage", "1");
        mapParams.put("pageSize", "1000");
        // Limits results to the current user's job number and to records with dataStatus
        // checkPass.
        mapParams.put("rangeUserCode", CurrentUser.newInstance(getActivity()).getJobNumber());
        mapParams.put("dataStatus", "checkPass");
        // Each optional filter is sent only when non-empty, so a cleared search field drops the
        // parameter instead of sending an empty value.
        if (! TextUtils.isEmpty(beginRegDate))
        {
            mapParams.put("beginregDate", beginRegDate);
        }
        if (! TextUtils.isEmpty(endRegDate))
        {
            mapParams.put("endregDate", endRegDate);
        }
        if (! TextUtils.isEmpty(announceType))
        {
            mapParams.put("docKindName", announceType);
        }
        if (! TextUtils.isEmpty(keyWords))
        {
            mapParams.put("docKeyWords", keyWords);
        }
        return mapParams;
    }

    @Override
    public final void onDataReceived(String resultString)
    {
        // A missing rows array becomes an empty list, so the adapter always receives a non-null
        // list and the screen empties instead of failing.
        KnowledgeAnnounceList result = new Gson().fromJson(resultString, KnowledgeAnnounceList.class);
        List<KnowledgeAnnounceList.KnowledgeAnnounceDetail> list = result.getRows();
        if (list == null)
        {
            list = new ArrayList<KnowledgeAnnounceList.KnowledgeAnnounceDetail>();
        }
        // The first response creates and attaches the adapter. Later responses reuse it, replacing
        // its contents and notifying the list so the new rows appear.
        if (adapter == null)
        {
            adapter = new KnowledgeAnnounceListAdapter(getActivity(), list);
            setListAdapter(adapter);
        }
        else
        {
            adapter.clear();
            adapter.addAll(list);
            ((KnowledgeAnnounceListAdapter)getListAdapter()).notifyDataSetChanged();
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id)
    {
        // The clicked position is shifted down by one before the adapter lookup: position 1 reads
        // adapter item 0.
        KnowledgeAnnounceList.KnowledgeAnnounceDetail detail = adapter.getItem(position-1);
        Intent i = new Intent(getActivity(), KnowledgeAnnounceDetailActivity.class);
        i.putExtra(KnowledgeAnnounceDetailFragment.EXTRA_VALUE, detail);
        startActivity(i);
        super.onListItemClick(l, v, position, id);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        inflater.inflate(R.menu.menu_knowledge_announce_list, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    public static Fragment newInstance(String startDate, String endDate,
                                       String type, String keyWords)
    {
        Bundle args = new Bundle();
        args.putString(EXTRA_START_DATE, startDate);
        args.putString(EXTRA_END_DATE, endDate);
        args.putString(EXTRA_ANNOUNCE_TYPE, type);
        args.putString(EXTRA_KEY_WORDS, keyWords);
        KnowledgeAnnounceListFragment fragment = new KnowledgeAnnounceListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                if (NavUtils.getParentActivityName(getActivity()) != null)
                {
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                break;
            case R.id.menu_knowledge_announce_list_search:
                Intent i = new Intent(getActivity(), KnowLedgeAnnounceSearchActivity.class);
                i.putExtra(EXTRA_START_DATE, beginRegDate);
                i.putExtra(EXTRA_END_DATE, endRegDate);
                i.putExtra(EXTRA_TYPE, announceType);
                i.putExtra(EXTRA_KEY_WORDS, keyWords);
                // Request code 0 is the code onActivityResult checks before reading the returned
                // filters.
                startActivityForResult(i, 0);
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if(resultCode == Activity.RESULT_OK)
        {
            // Any RESULT_OK reply reloads the list, but only request code 0 with an intent
            // replaces the filters. getStringExtra returns null for a missing key, so a filter
            // absent from the reply is cleared.
            if (requestCode == 0)
            {
                if (data != null)
                {
                    beginRegDate = data.getStringExtra(EXTRA_START_DATE);
                    endRegDate = data.getStringExtra(EXTRA_END_DATE);
                    announceType = data.getStringExtra(EXTRA_ANNOUNCE_TYPE);
                    keyWords = data.getStringExtra(EXTRA_KEY_WORDS);
                }
            }
            requestData();
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
    
}
