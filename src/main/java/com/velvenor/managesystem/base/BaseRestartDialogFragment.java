/*
 * OK/cancel confirmation dialog that reports a confirmed OK back to its target fragment.
 * newInstance stores a hint resource id and the tipHint title in the arguments. onCreate reads
 * both back, along with an optional message string that newInstance never sets.
 */
package com.velvenor.managesystem.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.velvenor.managesystem.R;

public class BaseRestartDialogFragment extends DialogFragment {
    private int hintResId;
    private int titleResId;
    private String message;

    public static BaseRestartDialogFragment newInstance(int hintId) {
        Bundle args = new Bundle();
        args.putInt("com.velvenor.managesystem.ui.EXTRA_HINT_ID", hintId);
        args.putInt("com.velvenor.managesystem.ui.EXTRA_TITLE_ID", R.string.tipHint);
        BaseRestartDialogFragment fragment = new BaseRestartDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A missing int key reads as 0, which onCreateDialog treats as no title or no hint; a
        // missing string reads as null.
        hintResId = getArguments().getInt("com.velvenor.managesystem.ui.EXTRA_HINT_ID");
        titleResId = getArguments().getInt("com.velvenor.managesystem.ui.EXTRA_TITLE_ID");
        message = getArguments().getString("com.velvenor.managesystem.ui.EXTRA_STRING");
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        if (titleResId != 0)
            builder.setTitle(titleResId);
        if (hintResId != 0)
            builder.setMessage(hintResId);
        // A message string, when present, replaces the hint because it is set after it.
        if (message != null)
            builder.setMessage(message);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // OK calls the target's onActivityResult with its request code, RESULT_OK and no
                // data, so the receiver can tell which dialog answered only from the code.
                if (getTargetFragment() != null)
                    getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, null);
            }
        })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {

                    // Cancel only closes the dialog; the target gets no callback.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        return builder.create();
    }
}
