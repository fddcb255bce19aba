/*
 * Hosts KnowledgeAnnounceDetailFragment for the announcement that KnowledgeAnnounceListFragment
 * serialized into the launching intent under KnowledgeAnnounceDetailFragment.EXTRA_VALUE.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.KnowledgeAnnounceList;

public class KnowledgeAnnounceDetailActivity extends SingleFragmentActivity
{

    @Override
    protected final Fragment createFragment()
    {
        // A missing extra yields null, which the fragment accepts by leaving every field unset.
        KnowledgeAnnounceList.KnowledgeAnnounceDetail detail = (KnowledgeAnnounceList.KnowledgeAnnounceDetail)
                getIntent().getSerializableExtra(KnowledgeAnnounceDetailFragment.EXTRA_VALUE);
        return KnowledgeAnnounceDetailFragment.newInstance(detail);
    }
    
}
