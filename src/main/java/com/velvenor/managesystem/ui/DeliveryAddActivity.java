/*
 * Hosts a DeliveryAddFragment as its single fragment for adding a delivery note.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

/**
 * 新增送货单
 */
public class DeliveryAddActivity extends SingleFragmentActivity {
    @Override
    protected final Fragment createFragment() {
        return new DeliveryAddFragment();
    }

}
