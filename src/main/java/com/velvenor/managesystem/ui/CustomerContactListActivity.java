/*
 * Hosts a CustomerContactListFragment as this screen's only fragment.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class CustomerContactListActivity extends SingleFragmentActivity {
    @Override
    protected final Fragment createFragment() {
        return new CustomerContactListFragment();
    }

}
