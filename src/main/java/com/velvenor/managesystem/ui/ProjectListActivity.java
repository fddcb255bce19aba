/*
 * Hosts ProjectInfoListFragment as this activity's only content.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class ProjectListActivity extends SingleFragmentActivity {
    @Override
    protected final Fragment createFragment() {
        return new ProjectInfoListFragment();
    }
}
