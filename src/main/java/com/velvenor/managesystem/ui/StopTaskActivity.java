/*
 * Hosts StopTaskFragment, passing it the EmployeeLoanContent extra that was stored under the
 * EXTRA_RUNID key.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.EmployeeLoanContent;

public class StopTaskActivity extends SingleFragmentActivity
{
    @Override
    protected final Fragment createFragment()
    {
        EmployeeLoanContent content=(EmployeeLoanContent)getIntent().getSerializableExtra("com.velvenor.managesystem.ui.EXTRA_RUNID");
        return StopTaskFragment.newInstance(content);
    }
}
