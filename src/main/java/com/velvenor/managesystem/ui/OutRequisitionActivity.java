/*
 * Hosts a CheckDetailFragment built with "out" as its second argument and empty strings for the
 * rest.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class OutRequisitionActivity extends SingleFragmentActivity {
    @Override
    protected final Fragment createFragment() {
        return CheckDetailFragment.newInstance("", "out", "", "","");
    }
}
