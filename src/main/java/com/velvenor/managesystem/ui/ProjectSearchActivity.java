/*
 * Starts the project search screen and passes along the current search criteria.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.CustomerDialog;

public class ProjectSearchActivity extends SingleFragmentActivity {
    private CustomerDialog searchContent;

    @Override
    protected final Fragment createFragment() {
      // The criteria arrive as a CustomerDialog extra and are handed to
      // ProjectSearchFragment.newInstance unchanged.
      searchContent = (CustomerDialog) getIntent()
              .getSerializableExtra("com.velvenor.managesystem.ui.ProjectInfoListFragment.EXTRA_CONTENT");
        return ProjectSearchFragment.newInstance(searchContent);
    }
}
