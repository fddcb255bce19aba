/*
 * Shows the department income and expense summary list (DepartmentCollectListFragment) as the
 * single fragment hosted by this activity.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class DepartmentCollectActivity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        return new DepartmentCollectListFragment();
    }
}
