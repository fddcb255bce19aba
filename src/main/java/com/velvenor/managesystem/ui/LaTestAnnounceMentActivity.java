/*
 * Hosts a LatestAnnounceMentListFragment created with no arguments.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class LaTestAnnounceMentActivity extends SingleFragmentActivity
{
    @Override
    protected final Fragment createFragment()
    {
        return new LatestAnnounceMentListFragment();
    }
}
