/*
 * Two-tab pager host: tab 0 holds the field sign-in form and tab 1 the list of saved field
 * sign-ins. When the form reports a save through its callback, the host switches to tab 1 and
 * makes that list request its data again.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.base.BasePagerActivity;

/**
 * 新建外勤
 */
public class SignFieldActivity extends BasePagerActivity implements SignFieldFragment.Callbacks
{
    private int[] pageTitles = {R.string.new_field_signature, R.string.attendance_signature_list};
    SignFielListFragment listFragment;
    @Override
    protected final Fragment createFirstFragment()
    {
        return new SignFieldFragment();
    }

    @Override
    protected final Fragment createSecondFragment()
    {
        // Kept so onSignSaved can reload it. It is set only once the pager has asked for the
        // second fragment.
        listFragment = new SignFielListFragment();
        return listFragment;
    }

    @Override
    protected final int[] getTabTitles(){
        return pageTitles;
    }

    /**
     * 外勤签到保存成功后的回调函数
     */
    @Override
    public final void onSignSaved()
    {
        selectTab(1);
        listFragment.requestData();
    }
}
