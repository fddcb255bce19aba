/*
 * Offers a single-choice dialog of all, yes and no, and reports the pick to the target fragment as
 * a CustomerDialog holding a label and a value. Each click maps the row index to a label and a
 * value and puts them in an Intent extra. It then calls the target's onActivityResult with
 * RESULT_OK.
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

public class ChooseIfAllDialogFragment extends DialogFragment {
    /**
     * The order of these ids sets the row index that onClick maps: 0 for all, 1 for yes, 2 for no.
     */
    private int[] optionIds = {R.string.all, R.string.yes, R.string.no};
    private String[] optionNames = new String[optionIds.length];
    /**
     * Keep the last chosen pair; an index outside 0 to 2 leaves the previous values and sends them
     * again.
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
                        selectedLabel="全部";
                        // The all row sends an empty value, while yes and no send "T" and "F".
                        selectedValue="";
                        break;
                    case 1:
                        selectedLabel="是";
                        selectedValue="T";
                        break;
                    case 2:
                        selectedLabel="否";
                        selectedValue="F";
                        break;
                    default:
                        break;
                }
                CustomerDialog customerDialog=new CustomerDialog(selectedLabel, selectedValue);
                Intent intent=new Intent();
                intent.putExtra("com.velvenor.palmstudysystem.ui.ChooseIfAllDialogFragment.extra_value", customerDialog);
                // With no target fragment set, nothing is sent and the dialog stays open.
                if (getTargetFragment() != null) {
                    getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK,
                            intent);
                    dialog.dismiss();
                }
            }
        }).create();
    }

    /**
     * Resolves each string resource into the same array on every call, in optionIds order.
     */
    private String[] getOptionNames() {
        for (int i = 0; i < optionIds.length; i++) {
            optionNames[i] = getResources().getString(optionIds[i]);
        }
        return optionNames;
    }
}
