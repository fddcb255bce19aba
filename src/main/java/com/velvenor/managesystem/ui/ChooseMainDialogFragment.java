/*
 * Shows a single-choice dialog of full day, morning and afternoon, with row 0 checked at first. It
 * returns the chosen text to the target fragment through onActivityResult with RESULT_OK.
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

public class ChooseMainDialogFragment extends DialogFragment {
    private static final int[] optionIds = {R.string.full_day, R.string.am, R.string.pm};
    /**
     * Both arrays are static, so every instance shares them, and each getOptionNames call
     * overwrites the names with strings from the current resources.
     */
    private static final String[] optionNames = new String[optionIds.length];

    final String[] getOptionNames() {
        for (int i = 0; i < optionIds.length; i++) {
            optionNames[i] = getActivity().getResources().getString(optionIds[i]);
        }
        return optionNames;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity()).setSingleChoiceItems
                (getOptionNames(), 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent data = new Intent();
                // The extra carries the display text picked by row index, not an id, so the
                // receiver has to compare against the same resource strings.
                data.putExtra("com.velvenor.managesystem.ui.ChooseMainDialogFragment.EXTRA_MAIN", getOptionNames()[which]);
                // A target fragment must be set before the dialog is shown.
                getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK,
                        data);
                dialog.dismiss();
            }
        }).create();
    }
}
