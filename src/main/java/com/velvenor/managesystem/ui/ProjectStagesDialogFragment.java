/*
 * Offers three acceptance states in a single-choice dialog and hands the choice back to the target
 * fragment. Index 0 maps to "F", index 1 to "T" and index 2 to an empty value meaning all, each
 * with its label. The pair is wrapped in a CustomerDialog and passed straight to the target's
 * onActivityResult with RESULT_OK and the target request code.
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
 * 描述：未验收和已验收弹出层
 */
public class ProjectStagesDialogFragment extends DialogFragment {
    /**
     * Label order must match the indexes in the click handler; here the not-accepted label comes
     * first, the reverse of the lag dialog.
     */
    private int[] itemResIds = {R.string.notCheckingPlan, R.string.yesCheckingPlan, R.string.statistics_parentBtn_all};
    /**
     * Sized to match itemResIds and filled by loadLabels each time the dialog is built.
     */
    private String[] itemLabels = new String[itemResIds.length];
    String selectedValue = "";
    String selectedLabel = "";

    public ProjectStagesDialogFragment() {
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
                                        selectedValue = "F";
                                        selectedLabel = "未验收";
                                        break;

                                    case 1:
                                        selectedValue = "T";
                                        selectedLabel = "已验收";
                                        break;
                                    case 2:
                                        selectedValue = "";
                                        selectedLabel = "全部";
                                        break;
                                    default:
                                        break;
                                }
                                CustomerDialog customerDialog = new CustomerDialog
                                        (selectedLabel, selectedValue);
                                Intent intent = new Intent();
                                // The result key names this class, so the receiver must read this
                                // key and not the one the lag dialog uses.
                                intent.putExtra("com.velvenor.managesystem.ui.ProjectStagesDialogFragment.extra_value", customerDialog);
                                // With no target fragment the choice is dropped and the dialog
                                // stays open.
                                if (getTargetFragment() == null) {
                                    return;
                                }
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
