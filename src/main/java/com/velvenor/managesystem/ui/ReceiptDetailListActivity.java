/*
 * Hosts ReceiptDetailListFragment, built from the receipt passed as a serializable intent extra,
 * and gives the back button to that fragment's navigateBack instead of the default behaviour.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.RProInvoiceRecd;

public class ReceiptDetailListActivity extends TableHeaderActivity {
    /**
     * Set in createFragment and kept so onBackPressed can reach the fragment.
     */
    private ReceiptDetailListFragment receiptDetListFrag;

    @Override
    protected final Fragment createFragment() {
        RProInvoiceRecd receipt = (RProInvoiceRecd) getIntent().getSerializableExtra
                ("com.velvenor.managesystem.ui.EXTRA_RECEIPT");
        receiptDetListFrag = ReceiptDetailListFragment.newInstance(receipt);
        return receiptDetListFrag;
    }

    @Override
    public void onBackPressed() {
        receiptDetListFrag.navigateBack();
    }
}
