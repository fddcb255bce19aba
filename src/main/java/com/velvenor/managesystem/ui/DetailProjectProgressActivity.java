/*
 * Shows one stage in three tabs: its progress record (DetailProjectProgressFragment, for the record
 * and project values that ProjectProgressListFragment puts under the fragment's EXTRA_ keys), its
 * defined properties and its work log. The two lists get the stage as they read it: the charge
 * man's job number as id and name, the stage id as memberCode and the stage name as dept.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.base.BasePagerActivity;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.ProjectProgressOriginal;

public class DetailProjectProgressActivity extends BasePagerActivity {

    private int[] tabTitles = {R.string.detailProJectProgress, R.string.detailsStageDefine, R.string.title_stageRegisterDetail};
    private ProjectProgressOriginal.ProjectProgressSuper content;
    private CustomerDialog stage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        content = (ProjectProgressOriginal.ProjectProgressSuper) getIntent().getSerializableExtra(DetailProjectProgressFragment.EXTRA_CONTENT);
        stage = new CustomerDialog(content.getChargeManId(), content.getChargeManId(), null, content.getId(), content.getStageName());
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int[] getTabTitles() {
        return tabTitles;
    }

    @Override
    protected Fragment createFirstFragment() {
        return DetailProjectProgressFragment.newInstance(content,
                getIntent().getStringExtra(DetailProjectProgressFragment.EXTRA_PM_ID),
                getIntent().getStringExtra(DetailProjectProgressFragment.EXTRA_PROJECT_ID),
                getIntent().getStringExtra(DetailProjectProgressFragment.EXTRA_PROJECT_NAME));
    }

    @Override
    protected Fragment createSecondFragment() {
        return StageDefinePropertyListFragment.newInstance(stage);
    }

    @Override
    public Fragment createThirdFragment() {
        return StageRegistListFragment.newInstance(stage);
    }
}
