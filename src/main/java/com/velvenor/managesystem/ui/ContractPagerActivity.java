/*
 * Opens a two-tab pager for one customer: the customer id taken from the launching intent is
 * passed to both tabs. The first tab lists bills and the second lists contracts whose selection
 * can be returned. The id is read before super.onCreate so it is already set if the base class
 * builds the tabs during that call.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.base.BasePagerActivity;

public class ContractPagerActivity extends BasePagerActivity {

    private String customerId;
    private BillListFragment billListFragment;
    private ContractReceiptListFragment receiptListFragment;

    private int[] titleResIds = {R.string.sign_contract, R.string.owing_invoice_amount};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        customerId = getIntent().getStringExtra("com.velvenor.managesystem.ui.EXTRA_CUSTOMER_ID");

        super.onCreate(savedInstanceState);
    }

    @Override
    protected final int[] getTabTitles() {
        return titleResIds;
    }

    @Override
    protected final Fragment createFirstFragment() {
        billListFragment = BillListFragment.newInstance(customerId);
        return billListFragment;
    }

    @Override
    protected final Fragment createSecondFragment() {
        receiptListFragment = ContractReceiptListFragment.newInstance(customerId);
        return receiptListFragment;
    }
}
