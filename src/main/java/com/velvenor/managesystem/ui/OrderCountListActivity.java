/*
 * Hosts a single OrderCountListFragment. It passes the OrderCollectContent from the launching
 * intent under the same key the fragment reads from its arguments.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.OrderCollectContent;

public class OrderCountListActivity extends SingleFragmentActivity {
    private OrderCollectContent collectContent;

    @Override
    protected final Fragment createFragment() {
        collectContent = (OrderCollectContent) getIntent().getSerializableExtra
                ("com.velvenor.managesystem.ui.OrderCountListFragment.EXTRA_VLAUE");
        return OrderCountListFragment.newInstance(collectContent);
    }
}
