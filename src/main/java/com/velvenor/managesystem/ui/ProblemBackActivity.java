/*
 * Hosts a new ProblemBackFragment as the single fragment this activity shows.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class ProblemBackActivity extends SingleFragmentActivity
{

    @Override
    protected final Fragment createFragment()
    {
        return new ProblemBackFragment();
    }
}
