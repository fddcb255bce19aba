/*
 * Hosts StageDefinePropertyDetailFragment by reading the property entry and the CustomerDialog
 * from the launching intent and passing both to the fragment's newInstance.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.StageDefinePropertyOriginal;

public class StageDefinePropertyDetailActivity extends SingleFragmentActivity
{
    private StageDefinePropertyOriginal.StageDefinePropertyContent content;
    private CustomerDialog dialog;

    @Override
    protected Fragment createFragment()
    {
        // These keys match the extras StageDefinePropertyListFragment puts in when it starts this
        // activity.
        content = (StageDefinePropertyOriginal.StageDefinePropertyContent)getIntent().getSerializableExtra(
            "com.velvenor.managesystem.ui.StageDefinePropertyDetailFragment.EXTRA_CONTENT");
        dialog = (CustomerDialog)getIntent().getSerializableExtra(
            "com.velvenor.managesystem.ui.StageDefinePropertyDetailFragment.EXTRA_VALUE");
        return StageDefinePropertyDetailFragment.newInstance(content, dialog);
    }
}
