/*
 * Offers a single-choice dialog of two stock directions, out and in, with row 0 checked at first.
 * It reports the pick to the target fragment as a CustomerDialog pairing the label with code "01"
 * or "02", through onActivityResult with RESULT_OK.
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
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.CustomerDialog;

public class ChooseTypeDialogFragment extends DialogFragment {
    //名称和value数组
    private int[] optionIds = {R.string.out_ku, R.string.in_ku};
    /**
     * Filled from optionIds by getOptionNames, so row 0 is out and row 1 is in, matching the cases
     * in onClick.
     */
    private String[] optionNames = new String[optionIds.length];
    /**
     * Keep the last chosen pair; an index other than 0 or 1 sends the previous values again.
     */
    String selectedLabel = "";
    String selectedValue = "";
    private CurrentUser currentUser;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        currentUser = CurrentUser.newInstance(getActivity());

        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity()).setSingleChoiceItems
                (getOptionNames(), 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent data = new Intent();
                switch (which) {
                    case 0:
                        selectedLabel = "出库";
                        selectedValue = "01";
                        break;
                    case 1:
                        selectedLabel = "入库";
                        selectedValue = "02";
                        break;
                    default:
                        break;
                }
                CustomerDialog customerDialog = new CustomerDialog(selectedLabel, selectedValue);
                Intent intent = new Intent();
                intent.putExtra("com.velvenor.palmstudysystem.ui.ChooseTypeDialogFragment.extra_value", customerDialog);
                // Without a target fragment nothing is sent and the dialog stays open.
                if (getTargetFragment() != null) {
                    getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK,
                            intent);
                    dialog.dismiss();
                }
            }
        }).create();
    }

    private String[] getOptionNames() {
        for (int i = 0; i < optionIds.length; i++) {
            optionNames[i] = getResources().getString(optionIds[i]);
        }
        return optionNames;
    }
}
