/*
 * Builds KnowledgeAnnounceListFragment from four optional string extras on the launching intent;
 * an absent extra becomes null and is passed on unchanged.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class KnowledgeAnnounceListActivity extends SingleFragmentActivity
{

    @Override
    protected final Fragment createFragment()
    {
        String startDate = getIntent().getStringExtra(KnowledgeAnnounceListFragment.EXTRA_START_DATE);
        String endDate = getIntent().getStringExtra(KnowledgeAnnounceListFragment.EXTRA_END_DATE);
        // The type is read under EXTRA_ANNOUNCE_TYPE, the same key the list fragment's newInstance
        // writes.
        String type = getIntent().getStringExtra(KnowledgeAnnounceListFragment.EXTRA_ANNOUNCE_TYPE);
        String keyWords = getIntent().getStringExtra(KnowledgeAnnounceListFragment.EXTRA_KEY_WORDS);
        return KnowledgeAnnounceListFragment.newInstance(startDate,
                endDate, type, keyWords);
    }

}
