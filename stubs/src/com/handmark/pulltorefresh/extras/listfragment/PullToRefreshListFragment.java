/*
 * Stand-in for the PullToRefresh "extras" PullToRefreshListFragment, which the served
 * pull-to-refresh library (com.github.chrisbanes.pulltorefresh:library) does not contain: a
 * support-v4 ListFragment whose list is the library's PullToRefreshListView. Called members only.
 */
package com.handmark.pulltorefresh.extras.listfragment;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class PullToRefreshListFragment extends ListFragment {

    private PullToRefreshListView pullToRefreshListView;

    /**
     * Builds the ListFragment's standard layout and puts a PullToRefreshListView where its plain
     * ListView was. The refreshable list inside carries the id android.R.id.list, so getListView(),
     * setListAdapter() and setListShown() of ListFragment work on it unchanged.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = super.onCreateView(inflater, container, savedInstanceState);
        ListView plainList = (ListView) layout.findViewById(android.R.id.list);
        ViewGroup parent = (ViewGroup) plainList.getParent();
        int index = parent.indexOfChild(plainList);
        parent.removeViewAt(index);
        pullToRefreshListView = onCreatePullToRefreshListView(inflater, savedInstanceState);
        parent.addView(pullToRefreshListView, index, plainList.getLayoutParams());
        return layout;
    }

    /** Creates the pull-to-refresh list; subclasses may return their own. */
    protected PullToRefreshListView onCreatePullToRefreshListView(LayoutInflater inflater, Bundle savedInstanceState) {
        return new PullToRefreshListView(getActivity());
    }

    /** The pull-to-refresh list made by the last onCreateView. */
    public final PullToRefreshListView getPullToRefreshListView() {
        return pullToRefreshListView;
    }
}
