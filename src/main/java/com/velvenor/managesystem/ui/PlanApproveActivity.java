/*
 * Shows a PlanApproveListFragment as the single fragment hosted by this activity.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class PlanApproveActivity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        return new PlanApproveListFragment();
    }
}
