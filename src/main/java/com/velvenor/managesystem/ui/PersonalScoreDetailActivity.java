/*
 * Hosts the record detail screen: it takes the record and its "personal" or "assign" type from the
 * launching intent and passes both to PersonalScoreDetailFragment.newInstance.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.PersonalScoreList;

/**
 * 奖惩记录和个人分配奖惩记录的详细信息Fragment的托管Activity
 */
public class PersonalScoreDetailActivity extends SingleFragmentActivity {
    private PersonalScoreList.PersonalScoreContent content;
    private String type;

    @Override
    protected final Fragment createFragment() {
        content = (PersonalScoreList.PersonalScoreContent) getIntent()
                .getSerializableExtra(PersonalScoreDetailFragment.EXTRA_VALUE);
        type = getIntent().getStringExtra(PersonalScoreDetailFragment.EXTRA_TYPE);

        return PersonalScoreDetailFragment.newInstance(content, type);
    }
}
