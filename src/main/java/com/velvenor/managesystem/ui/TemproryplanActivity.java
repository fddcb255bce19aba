/*
 * Activity that hosts a single TemproryPlanFragment through the createFragment hook.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class TemproryplanActivity extends SingleFragmentActivity{

    @Override
    protected final Fragment createFragment() {
        return new TemproryPlanFragment();
    }
}
