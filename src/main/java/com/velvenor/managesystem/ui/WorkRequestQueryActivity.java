/*
 * Hosts the query fragment, copying the start date, end date and data status extras from its
 * launching intent into the fragment's arguments, so the query opens showing the list's current
 * filters.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class WorkRequestQueryActivity extends SingleFragmentActivity{

    @Override
    protected final Fragment createFragment() {
        String StartTime = getIntent().getStringExtra("com.velvenor.managesystem.ui.REQUEST_STRAT_DATE");
        String EndTime = getIntent().getStringExtra("com.velvenor.managesystem.ui.REQUEST_END_DATE");
        String DataStatus = getIntent().getStringExtra("com.velvenor.managesystem.ui.REQUEST_DATA_STATUS");
        return WorkRequestQueryFragment.newInstance(StartTime,EndTime,DataStatus);
    }
}
