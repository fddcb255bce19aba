/*
 * Shows the contact records for one customer need. The need id from the launching intent is passed
 * to CustomerContactListFragment, under the contact record title.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.utils.LogUtil;

public class CustomerVistListActivity extends SingleFragmentActivity {
    private CustomerContactListFragment contactListFragment;
    private String needId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getActionBar().setTitle(R.string.contactRecord);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected final Fragment createFragment() {
        // Null when the launching intent has no EXTRA_NEED_ID; CustomerVisitFragment always sets
        // it when it opens this activity.
        needId = getIntent().getStringExtra("com.velvenor.managesystem.EXTRA_NEED_ID");
        LogUtil.logError("needId===" + needId);
        contactListFragment = CustomerContactListFragment.newInstance(needId);
        return contactListFragment;
    }
}
