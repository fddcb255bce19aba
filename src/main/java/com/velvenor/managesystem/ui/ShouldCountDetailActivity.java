/*
 * Hosts one receivable or payable detail record, passing the record and type from its launch
 * intent into ShouldCountDetailFragment.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.ShouldGatherPayCount.GatherPayCount;

/**
 * 功能：应收活动详情页
 */
public class ShouldCountDetailActivity extends SingleFragmentActivity {

    @Override
    protected final Fragment createFragment() {
        // Both extras are read under the fragment's own keys.
        return ShouldCountDetailFragment.newInstance((GatherPayCount)getIntent().getSerializableExtra(ShouldCountDetailFragment.EXTRA_VALUE),getIntent().getStringExtra(ShouldCountDetailFragment.EXTRA_TYPE));
    }
}
