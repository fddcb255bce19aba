/*
 * Hosts a DeliveryDetailFragment built from the DeliveryDetail object passed in the EXTRA_VALUE
 * extra; createFragment is final, so subclasses cannot replace the fragment.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.DeliveryLProductsist;

public class DeliveryDetailActivity extends SingleFragmentActivity {
    @Override
    protected final Fragment createFragment() {
        // An extra of another type throws ClassCastException, and a missing extra is passed on as
        // null.
        DeliveryLProductsist.DeliveryDetail deliveryDetail = (DeliveryLProductsist.DeliveryDetail)
                getIntent().getSerializableExtra("com.velvenor.managesystem.ui.EXTRA_VALUE");
        return DeliveryDetailFragment.newInstance(deliveryDetail);
    }
}
