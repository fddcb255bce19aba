/*
 * Hosts a single ShouldCountListFragment built from its intent's type and the gather or pay query
 * extras; whichever query extra the caller did not send is passed as null.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.ShouldGgatherPay;

public class ShouldPayCountListActivity extends SingleFragmentActivity {

    @Override
    protected final Fragment createFragment() {
        return ShouldCountListFragment.newInstance(getIntent().getStringExtra(ShouldCountListFragment.EXTRA_TYPE),
                (ShouldGgatherPay) getIntent().getSerializableExtra(ShouldCountListFragment.EXTRA_GATHER_VALUE),
                (ShouldGgatherPay) getIntent().getSerializableExtra(ShouldCountListFragment.EXTRA_PAY_VALUE));
    }
}
