/*
 * Hosts ScoreContentListFragment and forwards the department code from the launching Intent as its
 * filter argument.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class ScoreContentListActivity extends SingleFragmentActivity{

    @Override
    protected final Fragment createFragment() {
        return ScoreContentListFragment.newInstance(
                getIntent().getStringExtra("com.velvenor.managesystem.ui.ScoreContentListFragment.EXTRA_DEPTCODE"));
    }

}
