/*
 * Hosts a new CustomerRelationAddPersonFragment as the single fragment of this activity.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class CustomerRelationAddPersonActivity extends SingleFragmentActivity {

    @Override
    protected final Fragment createFragment() {
        return new CustomerRelationAddPersonFragment();
    }

}
