/*
 * Shows the announcement list as a ListView fragment built on BaseListFragment. getApiName and
 * getRequestParams describe the request, and onDataReceived receives the raw response. The
 * response is parsed with Gson, kept in details as the full list, and passed to showAnnouncements,
 * which builds a fresh adapter on every call. A search view in the options menu filters details by
 * title substring without making a new request. Tapping a row opens the detail activity, and an OK
 * result from it calls requestData to reload the list.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.adapter.LatestAnnounceMentAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.LatestAnnounceMent;
import com.velvenor.managesystem.entity.LatestAnnounceMent.AnnounceMentDetail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LatestAnnounceMentListFragment extends BaseListFragment {
    FragmentManager fm;
    /**
     * Full, unfiltered list from the last response; the search listener filters this list, not
     * whatever the adapter currently shows.
     */
    List<AnnounceMentDetail> details;
    private LatestAnnounceMentAdapter adapter;
    @Override
    public final String getApiName() {
        return "/velvenorUI/oaManagement/standard/knowledgeManage/rDocKnowledgeMain/mobilePublicNoticeList.ht";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivity().getActionBar().setTitle(R.string.title_latest_announce_ment);
        fm = getFragmentManager();
    }

    @Override
    public final HashMap<String, String> getRequestParams() {
        // Asks for page 1 with a page size of 10000, so one response carries up to 10000 items and
        // search works on those locally.
        HashMap<String, String> map = new HashMap<>();
        map.put("curPage", "1");
        map.put("pageSize", "10000");
        return map;
    }

    @Override
    public final void onDataReceived(String response) {
        LatestAnnounceMent object = new Gson().fromJson(response, LatestAnnounceMent.class);
        // getDataList may be null; showAnnouncements turns null or empty into an empty list, so
        // the adapter is never given null.
        details = object.getDataList();
        showAnnouncements(details);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // The adapter index is one below the list position, so a tap on position 1 opens adapter
        // item 0.
        AnnounceMentDetail detail = adapter.getItem(position - 1);
        Intent intent = new Intent(getActivity(), LatestAnnounceMentDetailActivity.class);
        intent.putExtra("announceMentDetail", detail);
        // Request code 0 is not checked in onActivityResult; only the result code decides whether
        // to reload.
        startActivityForResult(intent, 0);
    }
    public final void showAnnouncements(List<AnnounceMentDetail> details1){
        List<AnnounceMentDetail> really_details = details1;
        if (really_details == null || really_details.size() == 0) {
            really_details = new ArrayList<>();
        }
        // A new adapter is created on each call instead of updating the old one, so adapter always
        // matches the list last shown and onListItemClick resolves taps against it.
        adapter = new LatestAnnounceMentAdapter(getActivity(),
                really_details);
        setListAdapter(adapter);
        ((LatestAnnounceMentAdapter) getListAdapter()).notifyDataSetChanged();
    }

    @Override
    public void onCreateOptionsMenu(android.view.Menu menu, android.view.MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.menu_civilized_info, menu);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            MenuItem menuItem = menu.findItem(R.id.menu_civilized_info_search);
            SearchView searchView = (SearchView) menuItem.getActionView();
            SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    return true;
                }

                // Filters the loaded announcements by title as the query changes.
                @Override
                public boolean onQueryTextChange(String newText) {
                    // With nothing loaded, returning false leaves the query to default handling
                    // and the list untouched.
                    if (details == null || details.size() == 0) {
                        return false;
                    }
                    // An empty query restores the full list.
                    if (TextUtils.isEmpty(newText)) {
                        showAnnouncements(details);
                    } else {
                        // Matching is a case-sensitive substring test on the title: for "Safety
                        // meeting" and "Holiday notice", the query "meet" keeps only the first,
                        // while "Meet" matches nothing, shows the no-results toast and leaves the
                        // previous list on screen.
                        List<AnnounceMentDetail> likeInfos = new ArrayList<>();
                        for (int i = 0; i < details.size(); i++) {
                            String s = details.get(i).getTitle();
                            // Items with a null title are skipped.
                            if (s != null) {
                                if (s.contains(newText)) {
                                    likeInfos.add(details.get(i));
                                    showAnnouncements(likeInfos);
                                }
                            }
                        }
                        if (likeInfos.size() > 0) {
                            showAnnouncements(likeInfos);
                        } else {
                            Toast.makeText(getActivity(), R.string.no_results, Toast.LENGTH_SHORT)
                                    .show();
                        }
                    }
                    return true;
                }
            });
        }
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only an OK result from the detail screen reloads the list; any other result is ignored.
        if (resultCode == Activity.RESULT_OK) {
            requestData();
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }
}
