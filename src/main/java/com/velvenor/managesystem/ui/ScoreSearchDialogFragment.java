/*
 * Shows a single-choice dialog of score record statuses and sends the picked status code back to
 * the fragment that opened it. Labels come from string resources in the same order as the codes in
 * the click switch. The code is delivered as an Intent extra into the target fragment's
 * onActivityResult under the caller's target request code.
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

public class ScoreSearchDialogFragment extends DialogFragment {

    /**
     * Entry i must line up with case i in the switch below; index 4, for example, sends "newback".
     */
    private int[] statusResIds=new int[]{
        R.string.all_apply_forms,
        R.string.draft,
        R.string.recorded,
        R.string.applied,
        R.string.returned
    };

    private String[] statusLabels=new String[statusResIds.length];

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setSingleChoiceItems(loadStatusLabels(), 0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String status="";
                        
                        switch (which) {
                        case 0:
                            // The all item sends an empty code directly, while the requisition
                            // status dialog sends "all" and leaves its caller to clear it.
                            status="";
                            break;
                        case 1:
                            status="new";
                            break;
                        case 2:
                            status="submit";
                            break;
                        case 3:
                            status="publish";
                            break;
                        case 4:
                            status="newback";
                            break;
                        default:
                            break;
                        }
                        
                        // With no target fragment nothing is sent and the dialog stays open.
                        if(getTargetFragment()!=null){
                            Intent i=new Intent();
                            // Uses the same extra key as RequisitionDataStatusDialogFragment, so a
                            // caller can read either dialog's reply the same way.
                            i.putExtra("com.velvenor.managesystem.ui.EXTRA_DATA_STATUS", status);
                            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, i);
                            dialog.dismiss();
                        }                        
                    }
                }).create();
    }

    /**
     * Fills the shared label array from resources each time the dialog is created; the fragment
     * must be attached for getResources.
     */
    private String[] loadStatusLabels() {
        for (int i = 0; i < statusResIds.length; i++)
        {
            statusLabels[i]=getResources().getString(statusResIds[i]);
        }
        return statusLabels;
    }
    
    

}
