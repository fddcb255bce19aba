/*
 * Hosts TripMultipleListFragment and passes along the trip-id string from the launching intent,
 * which may be null.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class TripMultipleListActivity extends SingleFragmentActivity {

    private String tripIds;

    @Override
    protected final Fragment createFragment() {
        tripIds = getIntent().getStringExtra("com.velvenor.managesystem.ui.TripMultipleListFragment.EXTRA_TRIP_IDS");
        return TripMultipleListFragment.newInstance(tripIds);
    }
}
