/*
 * Offers three lag states in a single-choice dialog and hands the choice back to the target
 * fragment. Each index maps to a value code and a label: 0 gives "T", 1 gives "F" and 2 gives an
 * empty value meaning all. The pair is wrapped in a CustomerDialog and passed straight to the
 * target's onActivityResult with RESULT_OK and the target request code.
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

/**
 * 描述： 已滞后和未滞后弹出层
 */
public class ProjectSateDialogFragment extends DialogFragment {
    /**
     * Label resources listed in the order the click handler's indexes expect; reordering them
     * changes which code each shown label sends.
     */
    private int[] itemResIds = {R.string.tantanJiaoXuePlan, R.string.shengjiangShuRenPlan, R.string.statistics_parentBtn_all};
    /**
     * Sized to match itemResIds and filled by loadLabels each time the dialog is built.
     */
    private String[] itemLabels = new String[itemResIds.length];
    String selectedValue = "";
    String selectedLabel = "";

    public ProjectSateDialogFragment() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setSingleChoiceItems(
                        loadLabels()
                        , 0, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case 0:
                                        selectedValue = "T";
                                        selectedLabel = "已滞后";
                                        break;

                                    case 1:
                                        selectedValue = "F";
                                        selectedLabel = "未滞后";
                                        break;
                                    case 2:
                                        selectedValue = "";
                                        selectedLabel = "全部";
                                        break;
                                    default:
                                        break;
                                }
                                // The label goes in the name slot and the code in the value slot,
                                // so the receiver reads the code as the value.
                                CustomerDialog customerDialog = new CustomerDialog
                                        (selectedLabel, selectedValue);
                                Intent intent = new Intent();
                                intent.putExtra("com.velvenor.managesystem.ui.ProjectSateDialogFragment.extra_value", customerDialog);
                                // Without a target fragment the choice is dropped and the dialog
                                // stays open.
                                if (getTargetFragment() == null) {
                                    return;
                                }
                                // The result is delivered by calling the target directly with its
                                // request code, not through the activity.
                                getTargetFragment().onActivityResult
                                        (getTargetRequestCode(), Activity.RESULT_OK, intent);
                                dialog.dismiss();
                            }
                        })
                .create();
    }

    /**
     * Reads string resources, so the fragment must be attached when the dialog is built.
     */
    private String[] loadLabels() {
        for (int i = 0; i < itemResIds.length; i++) {

            itemLabels[i] = getResources().getString(itemResIds[i]);
        }
        return itemLabels;
    }
}
