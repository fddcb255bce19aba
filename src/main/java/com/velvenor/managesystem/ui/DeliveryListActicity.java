/*
 * Shows a DeliveryListFragment, the list of deliveries, as the single fragment hosted by this
 * activity.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class DeliveryListActicity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        return new DeliveryListFragment();
    }
}
