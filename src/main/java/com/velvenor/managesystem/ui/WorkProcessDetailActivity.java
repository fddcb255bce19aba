/*
 * Reads the ProcessRegistDetailContent passed under the extra_value key in the launching Intent
 * and builds the screen's single WorkProcessDetailFragment from it through newInstance.
 */
package com.velvenor.managesystem.ui;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.WorkProcessDetailList;

public class WorkProcessDetailActivity extends SingleFragmentActivity{
    @Override
    protected final Fragment createFragment() {
        Intent intent = this.getIntent();
        WorkProcessDetailList.ProcessRegistDetailContent detail= (WorkProcessDetailList.ProcessRegistDetailContent) intent
                .getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
        return WorkProcessDetailFragment.newInstance(detail);
    }
}
