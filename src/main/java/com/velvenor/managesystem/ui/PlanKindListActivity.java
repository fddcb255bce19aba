/*
 * Hosts PlanKindListFragment, built by its newInstance factory, as this activity's single
 * fragment.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class PlanKindListActivity extends SingleFragmentActivity {

    @Override
    protected final Fragment createFragment() {
        return PlanKindListFragment.newInstance();
    }
}
