/*
 * Hosts LatestAnnounceMentDetailFragment for the detail serialized into the launching intent under
 * "announceMentDetail", the same key the fragment uses for its arguments.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.LatestAnnounceMent;

public class LatestAnnounceMentDetailActivity extends SingleFragmentActivity
{

    @Override
    protected final Fragment createFragment()
    {
        LatestAnnounceMent.AnnounceMentDetail announceMentDetail =
                (LatestAnnounceMent.AnnounceMentDetail)
                        getIntent().getSerializableExtra("announceMentDetail");
        return LatestAnnounceMentDetailFragment.newInstance(announceMentDetail);
    }

}
