/*
 * Hosts DetailOrderColletFragment for the statistics row and statistic type put under its
 * EXTRA_VLAUE and EXTRA_TYPE.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.OrderSaleCollectOriginal;

public class DetailOrderColletActivity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        return DetailOrderColletFragment.newInstance((OrderSaleCollectOriginal.OrderSaleCollectContent)
                getIntent().getSerializableExtra(DetailOrderColletFragment.EXTRA_VLAUE),
                getIntent().getStringExtra(DetailOrderColletFragment.EXTRA_TYPE));
    }
}
