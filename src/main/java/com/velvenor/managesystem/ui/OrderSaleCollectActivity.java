/*
 * Hosts a single OrderSaleCollectFragment created with no arguments.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class OrderSaleCollectActivity extends SingleFragmentActivity {

    @Override
    protected final Fragment createFragment() {
        return new OrderSaleCollectFragment();
    }
}
