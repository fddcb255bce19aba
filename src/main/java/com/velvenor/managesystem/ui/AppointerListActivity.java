/*
 * Hosts AppointerListFragment and passes on the EXTRA_FROM value from its intent, or 0 when the
 * intent has none.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class AppointerListActivity extends SingleFragmentActivity
{
    @Override
    protected final Fragment createFragment()
    {
        int from = getIntent().getIntExtra(AppointerListFragment.EXTRA_FROM, 0);
        return AppointerListFragment.setErrorMessage(from);
    }
}
