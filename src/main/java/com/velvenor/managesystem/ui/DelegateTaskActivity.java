/*
 * Hosts a DelegateTaskListFragment in R.id.fragment_container. When a new intent arrives with the
 * search action, it looks up that fragment and reads the search query extra.
 */
package com.velvenor.managesystem.ui;

import android.app.SearchManager;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.velvenor.managesystem.R;

public class DelegateTaskActivity extends SingleFragmentActivity {
    @Override
    protected final Fragment createFragment() {
        return new DelegateTaskListFragment();
    }

    // 处理search事件
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        getSupportFragmentManager()
                .findFragmentById(
                        R.id.fragment_container);

        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            intent.getStringExtra(SearchManager.QUERY);
        }
    }
}
