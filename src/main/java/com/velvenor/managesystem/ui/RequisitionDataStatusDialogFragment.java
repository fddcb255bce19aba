/*
 * Shows a single-choice dialog of requisition data statuses and hands the picked status code back
 * to the fragment that opened it. Labels are loaded from string resources in the same order as the
 * codes in the click switch, so index 0 maps to "all", 1 to "new", 2 to "waitCheck" and so on. The
 * code travels as an Intent extra into the target fragment's onActivityResult, tagged with the
 * target request code the caller set.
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

public class RequisitionDataStatusDialogFragment extends DialogFragment {

    /**
     * Order matters: entry i here must line up with case i in the click handler's switch, or the
     * shown label and the code sent back will disagree.
     */
    private int[] statusResIds=new int[]{
        R.string.all_apply_forms,
        R.string.draft,
        R.string.submitted,
        R.string.approved,
        R.string.cancelled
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
                        
                        // Without a target fragment the choice is dropped and the dialog stays
                        // open, because dismiss is called only inside this branch.
                        if(getTargetFragment()!=null){
                            Intent i=new Intent();
                            i.putExtra("com.velvenor.managesystem.ui.EXTRA_DATA_STATUS", status);
                            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, i);
                            dialog.dismiss();
                        }                        
                    }
                }).create();
    }

    /**
     * Resolves every resource id into the shared label array each time the dialog is built;
     * getResources needs the fragment to be attached.
     */
    private String[] loadStatusLabels() {
        for (int i = 0; i < statusResIds.length; i++)
        {
            statusLabels[i]=getResources().getString(statusResIds[i]);
        }
        return statusLabels;
    }
    
    

}
