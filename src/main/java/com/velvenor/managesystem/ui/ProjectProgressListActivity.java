/*
 * Hosts ProjectProgressListFragment for one project. The ProjectCollectContent that
 * ProjectInfoListFragment put in the launching intent is read back with the same key and handed to
 * newInstance.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.ProjectCollectOriginal.ProjectCollectContent;

public class ProjectProgressListActivity extends SingleFragmentActivity {
    private ProjectProgressListFragment progressFragment;
    private ProjectCollectContent content;

    @Override
    protected final Fragment createFragment() {
        progressFragment = new ProjectProgressListFragment();
        content = (ProjectCollectContent)getIntent().getSerializableExtra("com.velvenor.managesystem.ui.ProjectProgressListFragment.EXTRA_CONTENT");
        return ProjectProgressListFragment.newInstance(content);
    }
}
