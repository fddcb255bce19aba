/*
 * A two-tab pager. The title array's order matches createFirstFragment, the pending orders list,
 * and createSecondFragment, the signed contracts list.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.base.BasePagerActivity;

public class ContractChoosePagerActivity extends BasePagerActivity {

    private int[] pageTitles = {R.string.pending_order_list, R.string.sign_contract};

    @Override
    protected final int[] getTabTitles() {
        return pageTitles;
    }

    @Override
    protected final Fragment createFirstFragment() {
        return new SingleBillListFragment();
    }

    @Override
    protected final Fragment createSecondFragment() {
        return new SingleContractListFragment();
    }
}
