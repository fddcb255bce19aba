/*
 * Hosts RequisitionListSearchFragment and passes on the data status and vacation type from the
 * launching Intent, so the search screen opens showing those filters.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class RequisitionListSearchActivity extends SingleFragmentActivity {

    @Override
    protected final Fragment createFragment() {
        return RequisitionListSearchFragment.newInstance(
                getIntent().getStringExtra("com.velvenor.managesystem.ui.REQUEST_DATA_STATUS"), getIntent().getStringExtra("com.velvenor.managesystem.ui.REQUEST_VACATIO_TYPE"));
    }

}
