/*
 * Hosts the detail of one of my announcements, passed as the EXTRA_VALUE extra.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.KnowledgeAnnounceList.KnowledgeAnnounceDetail;

public class PublishAnnounceDetailActivity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        return PublishAnnounceDetailFragment.newInstance((KnowledgeAnnounceDetail) getIntent()
                .getSerializableExtra("com.velvenor.managesystem.ui.EXTRA_VALUE"));
    }
}
