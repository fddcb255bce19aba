/*
 * Handles the "don't save" button of navigateBack's dialog. It finishes the host activity,
 * dropping the Lab's unsaved rows without posting them.
 */
package com.velvenor.managesystem.ui;

import android.content.DialogInterface;

class ReceiptDetailListFragment$1 implements DialogInterface.OnClickListener {

    final ReceiptDetailListFragment fragment;

    ReceiptDetailListFragment$1(ReceiptDetailListFragment receiptDetailListFragment) {
        this.fragment = receiptDetailListFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        this.fragment.getActivity().finish();
    }
}
