/*
 * Hosts PersonalScoreSearchFragment by passing three extras from the launching intent (start, end
 * and data status) to its newInstance. Each extra is read with getSerializableExtra and cast to
 * String, so the caller must put Strings under those keys.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

/**
 * 个人奖惩记录和分配个人奖惩记录的查询的Fragment的
 * 托管Activity
 */
public class PersonalScoreSearchActivity extends SingleFragmentActivity {
    @Override
    protected final Fragment createFragment() {
        return PersonalScoreSearchFragment.newInstance(
                (String) getIntent()
                        .getSerializableExtra("com.velvenor.managesystem.ui.PersonalScoreSearchFragment.REQUEST_START"),
                (String) getIntent()
                        .getSerializableExtra("com.velvenor.managesystem.ui.PersonalScoreSearchFragment.REQUEST_END"),
                (String) getIntent()
                        .getSerializableExtra("com.velvenor.managesystem.ui.PersonalScoreSearchFragment.REQUEST_DATASTATUS"));
    }
}
