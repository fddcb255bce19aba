/*
 * Hosts an OrderSearchFragment seeded with a begin date, an end date and a status taken from its
 * launching intent.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

public class OrderSearchActivity extends SingleFragmentActivity {
    private String startDate="";
    private String endDate="";
    private String status="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are read before super.onCreate, so the fields hold them if createFragment
        // runs during the base onCreate; a missing extra leaves its field null.
        startDate=getIntent().getStringExtra("com.velvenor.managesystem.entity.EXTRA_BEGAIN");
        endDate=getIntent().getStringExtra("com.velvenor.managesystem.entity.EXTRA_END");
        status=getIntent().getStringExtra("com.velvenor.managesystem.entity.EXTRA_STATUS");
        super.onCreate(savedInstanceState);	
    }
    @Override
    protected final Fragment createFragment() {
        return OrderSearchFragment.newInstance(startDate,endDate,status);
    }
}
