/*
 * Hosts a two-tab pager: the first tab edits a work process entry and the second lists its
 * details. Both tab fragments are built from extras on the launching intent. When the edit
 * fragment reports a successful save through its Callbacks, the activity switches to the detail
 * tab and asks the list to reload, so the new entry appears.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.base.BasePagerActivity;
import com.velvenor.managesystem.entity.ProcessContent;

public class WorkProcessEditActivity extends BasePagerActivity implements WorkProcessEditFragment.Callbacks {
    private  int[] tabTitleIds3 = new int[] { R.string.top_work, R.string.detail_list };

    /**
     * Created eagerly so the field is never null, then replaced in createSecondFragment.
     * onSaveSuccess refreshes the instance stored here, so this must be the one handed to the
     * pager.
     */
    private WorkProcessDetailListFragment detailListFragment = new WorkProcessDetailListFragment();

    @Override
    protected final Fragment createFirstFragment() {
        ProcessContent processContent = (ProcessContent) getIntent().getSerializableExtra("com.velvenor.managesystem.ui.extra_process_content");
        return WorkProcessEditFragment.newInstance(processContent);
    }

    @Override
    protected final Fragment createSecondFragment() {
        detailListFragment = WorkProcessDetailListFragment.newInstance(
            getIntent().getStringExtra("com.velvenor.managesystem.ui.WorkProcessDetailListFragment.EXTRA_ID")
        );
        return detailListFragment;
    }

    @Override
    protected final int[] getTabTitles() {
        return tabTitleIds3;
    }

    @Override
    public final void onSaveSuccess() {
        // Index 1 is the detail list, matching the order of tabTitleIds3.
        selectTab(1);
        detailListFragment.requestData();
    }
}
