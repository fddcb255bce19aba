/*
 * Shows an OderSaleListFragment, the list of my sale orders, as the single fragment hosted by
 * this activity.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class OderSaleListActivity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        return new OderSaleListFragment();
    }
}
