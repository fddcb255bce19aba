/*
 * Hosts DetailProjectProgressFragment for the stage progress record and project values that
 * ProjectProgressListFragment puts under the fragment's EXTRA_ keys.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.ProjectProgressOriginal;

public class DetailProjectProgressActivity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        return DetailProjectProgressFragment.newInstance(
                (ProjectProgressOriginal.ProjectProgressSuper) getIntent().getSerializableExtra(DetailProjectProgressFragment.EXTRA_CONTENT),
                getIntent().getStringExtra(DetailProjectProgressFragment.EXTRA_PM_ID),
                getIntent().getStringExtra(DetailProjectProgressFragment.EXTRA_PROJECT_ID),
                getIntent().getStringExtra(DetailProjectProgressFragment.EXTRA_PROJECT_NAME));
    }
}
