/*
 * Yes/no dialog of the delivery form. The REQUEST_TYPE argument says which question it asks:
 * EXTRA_LOGISTICS (third-party logistics) answers "T"/"F" under EXTRA_THIRD_LOGISTICS, EXTRA_IFPAY
 * (pay on delivery) answers "T"/"F" under EXTRA_PAY, to the target fragment with RESULT_OK.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.velvenor.managesystem.R;

public class DeliveryIfPayDialogFragment extends DialogFragment {
    private static final String EXTRA_LOGISTICS = "com.velvenor.managesystem.ui.EXTRA_LOGISTICS";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final boolean logistics = EXTRA_LOGISTICS.equals(
                getArguments().getString("com.velvenor.managesystem.ui.REQUEST_TYPE"));
        String[] options = {getString(R.string.yes), getString(R.string.no)};
        return new AlertDialog.Builder(getActivity())
                .setTitle(logistics ? "是否三方物流" : "是否到付")
                .setItems(options, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.putExtra(logistics ? "com.velvenor.managesystem.ui.EXTRA_THIRD_LOGISTICS"
                                : "com.velvenor.managesystem.ui.EXTRA_PAY", which == 0 ? "T" : "F");
                        if (getTargetFragment() != null) {
                            getTargetFragment().onActivityResult(getTargetRequestCode(),
                                    Activity.RESULT_OK, intent);
                        }
                    }
                })
                .create();
    }
}
