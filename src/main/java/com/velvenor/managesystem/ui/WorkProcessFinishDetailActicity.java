/*
 * A single-fragment host that passes the FinishDtail and the source flag from its intent to
 * WorkProcessFinishDetailFragment. A missing flag defaults to 0, which gives the work process
 * detail title.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.WorkprocessFinish.FinishDtail;

public class WorkProcessFinishDetailActicity extends SingleFragmentActivity {

    @Override
    protected final Fragment createFragment() {
        FinishDtail summaryDetail = (FinishDtail) getIntent().getSerializableExtra("com.velvenor.managesystem.ui.EXTRA_VALUE");
        int fromInt = getIntent().getIntExtra("com.velvenor.managesystem.ui.WorkProcessFinishDetailFragment.EXTRA_FROM", 0);
        return WorkProcessFinishDetailFragment.newInstance(summaryDetail, fromInt);
    }
}
