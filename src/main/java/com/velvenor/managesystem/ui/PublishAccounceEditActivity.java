/*
 * Hosts the announcement edit screen.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.KnowledgeAnnounceList.KnowledgeAnnounceDetail;

public class PublishAccounceEditActivity extends SingleFragmentActivity {

    @Override
    protected final Fragment createFragment() {
        // The announcement to edit arrives as a KnowledgeAnnounceDetail extra and is handed to
        // PublishAccounceEditFragment.newInstance.
        KnowledgeAnnounceDetail content = (KnowledgeAnnounceDetail)getIntent()
                .getSerializableExtra("com.velvenor.managesystem.ui.PublishAccounceEditFragment.EXTRA_VALUE");
        return PublishAccounceEditFragment.newInstance(content);
    }


}
