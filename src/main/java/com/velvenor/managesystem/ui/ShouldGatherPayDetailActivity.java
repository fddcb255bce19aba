/*
 * Hosts ShouldGatherPayDetailFragment, passing it a pay detail, a gathering detail and a type
 * string read from its Intent under the fragment's keys. Either detail may be absent, since the
 * fragment checks each one for null.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.ShouldGathPayList;

public class ShouldGatherPayDetailActivity extends SingleFragmentActivity {

    @Override
    protected final Fragment createFragment() {
       ShouldGathPayList.GatheringDetail payValue = (ShouldGathPayList.GatheringDetail) getIntent().
               getSerializableExtra(ShouldGatherPayDetailFragment.EXTRA_PAY_VALUE);
        ShouldGathPayList.GatheringDetail gatheringValue = (ShouldGathPayList.GatheringDetail) getIntent().
                getSerializableExtra(ShouldGatherPayDetailFragment.EXTRA_GATHER_VALUE);
        String type = getIntent().getStringExtra(ShouldGatherPayDetailFragment.EXTRA_TYPE);
        return ShouldGatherPayDetailFragment.newInstance(payValue,gatheringValue,type);
    }

}
