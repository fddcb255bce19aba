/*
 * Hosts ShouldGatherPaySearchFragment, passing the type string and the ShouldGgatherPay filter
 * values from its launching Intent, read under the fragment's keys, into newInstance.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.ShouldGgatherPay;

public class ShouldGatherPaySearchActivity extends SingleFragmentActivity {

    @Override
    protected final Fragment createFragment() {
        String type = getIntent().getStringExtra(ShouldGatherPaySearchFragment.EXTRA_TYPE);
        ShouldGgatherPay value = (ShouldGgatherPay) getIntent().
                getSerializableExtra(ShouldGatherPaySearchFragment.EXTRA_VALUE);
        return ShouldGatherPaySearchFragment.newInstance(type, value);
    }

}
