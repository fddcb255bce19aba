/*
 * Shows a single-choice list of six titles loaded from string resources, with the first item
 * preselected. Taps go to RequisitionChooseClickListener, which maps the position to a code and
 * reports it to the target fragment.
 */
package com.velvenor.managesystem.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import com.velvenor.managesystem.R;

public class RequisitionChooseDialogFragment extends DialogFragment {
    private String[] optionTitles;
    private int[] optionTitleIds = new int[]{R.string.requisition_type_over, R.string.requisition_type_unpunch, R.string.requisition_type_holy, R.string.requisition_type_trip, R.string.requisition_type_out, R.string.requisition_type_usable_exchange};

    public RequisitionChooseDialogFragment() {
        optionTitles = new String[optionTitleIds.length];
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setSingleChoiceItems(loadOptionTitles(), 0, new RequisitionChooseClickListener(this))
                .create();
        return dialog;
    }

    /**
     * Resolves the ids in order into the array sized in the constructor, so this order must match
     * the position mapping in RequisitionChooseClickListener.
     */
    private String[] loadOptionTitles() {
        for (int i = 0; i < optionTitleIds.length; i++) {
            optionTitles[i] = getResources().getString(optionTitleIds[i]);
        }
        return optionTitles;
    }
}
