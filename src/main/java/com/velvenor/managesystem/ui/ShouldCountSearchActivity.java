/*
 * Hosts the filter screen, passing the mode string and the current grouping values from its
 * launching Intent into ShouldCountSearchFragment.newInstance.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.ShouldGgatherPay;

public class ShouldCountSearchActivity extends SingleFragmentActivity {

    @Override
    protected final Fragment createFragment() {
        String type = getIntent().getStringExtra(ShouldCountSearchFragment.EXTRA_COUNT_TYPE);
        ShouldGgatherPay value = (ShouldGgatherPay) getIntent().
                getSerializableExtra(ShouldCountSearchFragment.EXTRA_VALUE);
        return ShouldCountSearchFragment.newInstance(type, value);
    }

}
