/*
 * Hosts two swipeable tabs: the user's own reward and penalty records first and the assigned
 * records second, with titleIds giving the tab titles in that same order.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.base.BasePagerActivity;

/**
 * 嵌套两个列表Fragment的查询Activity
 */
public class PersonalScoreListActivity extends BasePagerActivity {
    private int[] titleIds = {R.string.personalReward, R.string.assignPersonal};

    @Override
    protected final Fragment createFirstFragment() {
        return new PersonalScoreListFragment();
    }

    @Override
    protected final Fragment createSecondFragment() {
        return new AssignPersonalScoreListFragment();
    }

    @Override
    protected final int[] getTabTitles() {
        return titleIds;
    }
}
