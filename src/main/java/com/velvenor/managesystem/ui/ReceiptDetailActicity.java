/*
 * Hosts a ReceiptDetailFragment built from the receipt id and data status passed in as intent
 * extras.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class ReceiptDetailActicity extends SingleFragmentActivity {

	@Override
	protected final Fragment createFragment() {
		// getStringExtra gives null for a missing extra, which the fragment then receives.
		String receiptDetailId = getIntent().getStringExtra("com.velvenor.managesystem.ui.ReceiptDetailFragment.EXTRA_RECEIPT_DETAIL_ID");
		String dataStatus = getIntent().getStringExtra("com.velvenor.managesystem.ui.ReceiptDetailFragment.EXTRA_DATA_STATUS");
		return ReceiptDetailFragment.newInstance(receiptDetailId, dataStatus);
	}

	
}
