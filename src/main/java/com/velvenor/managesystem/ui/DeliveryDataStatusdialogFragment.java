/*
 * Shows a single-choice dialog of record statuses and sends the chosen status code back to its
 * target fragment. The result goes through that fragment's onActivityResult with the target
 * request code and RESULT_OK, under the EXTRA_DATA_STATUS key, and the dialog then closes. The
 * labels come from string resources, and their order must match the list positions that the click
 * handler maps to codes.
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

public class DeliveryDataStatusdialogFragment extends DialogFragment {
    /**
     * The position of each label is the `which` index in the click handler, so reordering this
     * array changes which code is sent.
     */
    private int[] statusLabelIds=new int[]{
            R.string.all,
            R.string.enter_save,
            R.string.waitCheck_upload,
            R.string.already_pass,
            R.string.abandon
    };
    /**
     * Sized from statusLabelIds and refilled on each call to loadStatusLabels.
     */
    private String[] statusLabels=new String[statusLabelIds.length];

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        return new AlertDialog.Builder(getActivity())
                .setSingleChoiceItems(loadStatusLabels(), 0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Any index outside 0–4 falls through and sends an empty string.
                        String status="";
                        switch (which){
                            case 0:
                                status="all";
                                break;
                            case 1:
                                status="new";
                                break;
                            case 2:
                                status="waitCheck";
                                break;
                            case 3:
                                status="checkPass";
                                break;
                            case 4:
                                status="abort";
                                break;
                            default:
                                break;
                        }
                        // With no target fragment the method returns before dismiss, so the dialog
                        // stays open.
                        if (getTargetFragment()==null){
                            return;
                        }
                        Intent intent = new Intent();
                        intent.putExtra("com.velvenor.managesystem.ui.EXTRA_DATA_STATUS",status);
                        // The result is delivered by a direct call to the target fragment, not
                        // through the activity, so it arrives at once with RESULT_OK.
                        getTargetFragment().onActivityResult(getTargetRequestCode(),
                                Activity.RESULT_OK,intent);
                        dialog.dismiss();
                    }
                })
                .create();
    }
    /**
     * Resolves each label id through the fragment's resources; this needs an attached fragment, as
     * it has during onCreateDialog.
     */
    private String[] loadStatusLabels(){
        for (int i=0;i<statusLabelIds.length;i++){
            statusLabels[i]=getResources().getString(statusLabelIds[i]);
        }
        return statusLabels;
    }
}
