/*
 * Hosts StageRegisterDetailFragment and copies the two serializable extras from the launching
 * intent into that fragment's arguments. The entry extra is absent when the list's "new" item
 * started the activity, so it arrives as null and the fragment opens in create mode.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.StageRegisterOriginal;

/**
 * 施工日志详细
 */
public class StageRegisterDetailActivity extends SingleFragmentActivity {

    private StageRegisterOriginal.StageRegisterContent content;
    private CustomerDialog dialog;

    @Override
    protected final Fragment createFragment() {
        content = (StageRegisterOriginal.StageRegisterContent) getIntent()
                .getSerializableExtra("com.velvenor.managesystem.ui.StageRegisterDetailFragment.EXTRA_CONTENT");
        dialog= (CustomerDialog) getIntent()
                .getSerializableExtra("com.velvenor.managesystem.ui.StageDefinePropertyListFragment.EXTRA_CONTENT");
        return StageRegisterDetailFragment.newInstance(content,dialog);
    }
}
