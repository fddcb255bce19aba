/*
 * Hosts RemindersTaskFragment, passing the launching intent's EXTRA_ACT_ID and EXTRA_SUBJECT
 * values straight into the fragment's arguments.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class RemindersTaskActivity extends SingleFragmentActivity
{
    @Override
    protected final Fragment createFragment()
    {
        return RemindersTaskFragment.newInstance(getIntent()
                .getStringExtra(RemindersTaskFragment.EXTRA_ACT_ID), getIntent()
                .getStringExtra(RemindersTaskFragment.EXTRA_SUBJECT));
    }
}
