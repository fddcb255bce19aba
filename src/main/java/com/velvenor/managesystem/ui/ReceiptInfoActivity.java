/*
 * Hosts a ReceiptInfoFragment built from the receipt in the launching intent's extra. If the extra
 * is missing, null is passed on unchanged.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.RProInvoiceRecd;

public class ReceiptInfoActivity extends SingleFragmentActivity {


    @Override
    protected final Fragment createFragment() {
        RProInvoiceRecd receipt = (RProInvoiceRecd) getIntent().getSerializableExtra("com.velvenor.managesystem.ui.EXTRA_RECEIPT");
        return ReceiptInfoFragment.newInstance(receipt);
    }
}
