/*
 * Shows a single-choice yes/no dialog and returns the picked choice to its target fragment. A tap
 * builds a CustomerDialog holding the label text and the value "T" for the first choice or "F" for
 * the second. That entry goes to the target's onActivityResult with RESULT_OK under the
 * EXTRA_VALUE key, and only then is the dialog dismissed.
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
import com.velvenor.managesystem.entity.CustomerDialog;

public class IsOrNotDialogFragment extends DialogFragment {
    /**
     * Order matters: index 0 maps to value "T" and index 1 to "F" in the click handler.
     */
    int[] choiceResIds=new int[]{R.string.detail_is,R.string.detail_not};
    /**
     * Sized from choiceResIds when the fragment is constructed, so both arrays always have the
     * same length.
     */
    private String[] choiceLabels=new String[choiceResIds.length];
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder=new AlertDialog.Builder(getActivity());
        // The first choice starts checked, but a result is sent only when the user taps an item.
        builder.setSingleChoiceItems(getChoiceLabels(), 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                CustomerDialog type=null;
                switch (which){
                    case 0:
                        type=new CustomerDialog(getResources().getString(choiceResIds[which]),"T");
                        break;
                    case 1:
                        type=new CustomerDialog(getResources().getString(choiceResIds[which]),"F");
                        break;
                }
                Intent intent=new Intent();
                intent.putExtra("com.velvenor.palmstudysystem.ui.IsOrNotDialogFragment.EXTRA_VALUE", type);
                // Without a target fragment nothing is delivered and the dialog stays open.
                if(getTargetFragment()!=null){
                    getTargetFragment().onActivityResult(getTargetRequestCode(),
                            Activity.RESULT_OK, intent);
                    dialog.dismiss();
                }
            }
        });
        return builder.create();
    }
    /**
     * Refills the labels from resources on every call, so they follow the current locale when the
     * dialog is rebuilt.
     */
    private String[] getChoiceLabels(){
        for(int i=0;i<choiceResIds.length;i++){
            choiceLabels[i]=getResources().getString(choiceResIds[i]);
        }
        return choiceLabels;
    }
}
