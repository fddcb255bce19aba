/*
 * Turns a tap in RequisitionChooseDialogFragment's list into a code string and hands it back to
 * the fragment that opened the dialog.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

class RequisitionChooseClickListener implements DialogInterface.OnClickListener {
    private final RequisitionChooseDialogFragment fragment;

    RequisitionChooseClickListener(RequisitionChooseDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        String optionValue;
        // Positions follow the order of optionTitleIds; for example, tapping the fourth title
        // (index 3) yields "trip", and any other index yields an empty string.
        switch (which) {
            case 0:
                optionValue = "over";
                break;
            case 1:
                optionValue = "unpunch";
                break;
            case 2:
                optionValue = "holy";
                break;
            case 3:
                optionValue = "trip";
                break;
            case 4:
                optionValue = "out";
                break;
            case 5:
                optionValue = "usableExchange";
                break;
            default:
                optionValue = "";
                break;
        }

        // With no target fragment, nothing is reported and this listener does not dismiss the
        // dialog. Otherwise the code is sent under the dialog's class-name key as a RESULT_OK
        // intent, with the target's own request code.
        if (fragment.getTargetFragment() != null) {
            Intent intent = new Intent();
            intent.putExtra("com.velvenor.managesystem.ui.RequisitionChooseDialogFragment", optionValue);
            fragment.getTargetFragment().onActivityResult(fragment.getTargetRequestCode(), Activity.RESULT_OK, intent);
            dialog.dismiss();
        }
    }
}
