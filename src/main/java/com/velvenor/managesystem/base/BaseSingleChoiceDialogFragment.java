/*
 * Dialog that lists string resources as tappable items and returns the tapped index to its target
 * fragment. newInstance stores the resource ids in the arguments. onCreate resolves them to
 * strings through the host's resources, so the fragment must already be attached to an activity by
 * then.
 */
package com.velvenor.managesystem.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * 功能：单选按钮的DialogFragment基类<br/>
 */
public class BaseSingleChoiceDialogFragment extends DialogFragment {
    private int[] choiceIds;
    private String[] choiceItems;

    public static BaseSingleChoiceDialogFragment newInstance(int[] choIds) {
        Bundle args = new Bundle();
        args.putIntArray("com.velvenor.managesystem.ui.EXTRA_CHO", choIds);
        BaseSingleChoiceDialogFragment fragment = new BaseSingleChoiceDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        choiceIds = getArguments().getIntArray("com.velvenor.managesystem.ui.EXTRA_CHO");
        // With an empty array no strings are built and choiceItems stays null.
        if (choiceIds.length > 0) {
            choiceItems = new String[choiceIds.length];
            for (int i = 0; i < choiceIds.length; i++) {
                choiceItems[i] = getActivity().getResources().getString(choiceIds[i]);
            }
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setItems(choiceItems, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The index goes under EXTRA_RESULT with RESULT_OK and the target request code;
                // for ids {A, B}, tapping B sends 1.
                if (getTargetFragment() != null) {
                    Intent i = new Intent();
                    i.putExtra("com.velvenor.managesystem.ui.EXTRA_RESULT", which);
                    getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, i);
                }
            }
        });
        return builder.create();
    }
}
