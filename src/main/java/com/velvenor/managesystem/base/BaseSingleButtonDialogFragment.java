/*
 * Single-button notice dialog, which newInstance fills with the server-error hint and the tipHint
 * title. Its arguments may also carry a message string and a title string. These replace the hint
 * and the title resource because they are applied after them. Pressing OK reports RESULT_OK with
 * no data to the target fragment, if one is set.
 */
package com.velvenor.managesystem.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.velvenor.managesystem.R;

public class BaseSingleButtonDialogFragment extends DialogFragment {
    private int hintResId;
    private int titleResId;
    private String message;
    private String titleText;

    public static BaseSingleButtonDialogFragment newInstance() {
        Bundle args = new Bundle();
        args.putInt("com.velvenor.managesystem.ui.EXTRA_HINT_ID", R.string.dialog_hint_close_server_error);
        args.putInt("com.velvenor.managesystem.ui.EXTRA_TITLE_ID", R.string.tipHint);
        BaseSingleButtonDialogFragment fragment = new BaseSingleButtonDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // An absent int key gives 0 and an absent string gives null; onCreateDialog skips each of
        // those when building the dialog.
        hintResId = getArguments().getInt("com.velvenor.managesystem.ui.EXTRA_HINT_ID");
        titleResId = getArguments().getInt("com.velvenor.managesystem.ui.EXTRA_TITLE_ID");
        message = getArguments().getString("com.velvenor.managesystem.ui.EXTRA_STRING");
        titleText = getArguments().getString("com.velvenor.managesystem.ui.EXTRA_TITLESTRING");
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        if (titleResId != 0)
            builder.setTitle(titleResId);
        if (hintResId != 0)
            builder.setMessage(hintResId);
        if (message != null)
            builder.setMessage(message);
        if (titleText != null)
            builder.setTitle(titleText);

        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Without a target fragment, OK just closes the dialog and nothing is reported.
                if (getTargetFragment() != null)
                    getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, null);
            }
        });
        return builder.create();
    }
}
