/*
 * Hosts ChooseProductListFragment as its single fragment, created fresh with no arguments.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class ChooseProductListActivity extends
        SingleFragmentActivity {
    @Override
    protected final Fragment createFragment() {
        return new ChooseProductListFragment();
    }
}
