/*
 * Hosts ProjectCountListFragment. It reads the ProjectSearchContent that
 * ProjectCollectListFragment put in the launching intent and hands it to newInstance, which stores
 * it in the fragment's arguments.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.ProjectSearchContent;

public class ProjectCountListActivity extends SingleFragmentActivity {
    private ProjectSearchContent searchContent;

    @Override
    protected final Fragment createFragment() {
        searchContent = (ProjectSearchContent)getIntent().
            getSerializableExtra("com.velvenor.managesystem.entity.ProjectCountListFragment.EXTRA_CONTENT");
        return ProjectCountListFragment.newInstance(searchContent);
    }
}
