/*
 * Handles the "save" button of navigateBack's dialog by calling saveBatch. The activity is
 * finished only after the server confirms the save.
 */
package com.velvenor.managesystem.ui;

import android.content.DialogInterface;

class ReceiptDetailListFragment$2 implements DialogInterface.OnClickListener {

    final ReceiptDetailListFragment fragment;

    ReceiptDetailListFragment$2(ReceiptDetailListFragment receiptDetailListFragment) {
        this.fragment = receiptDetailListFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        this.fragment.saveBatch();
    }
}
