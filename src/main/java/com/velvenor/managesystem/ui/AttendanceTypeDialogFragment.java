/*
 * Shows a single-choice list of sign types with "all" preselected. The picked code goes straight
 * to the target fragment's onActivityResult under the target request code, and then the dialog
 * closes. Position 0 yields an empty string, and positions 1 to 3 yield in, out and keep.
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

public class AttendanceTypeDialogFragment extends DialogFragment {
	/**
	 * Label order must match the switch cases below: a label's index is the which value that maps
	 * to its code.
	 */
	private int[] optionTextIds = {R.string.all, R.string.attendance_query_signIn, R.string.attendance_query_signOut, R.string.attendance_query_working};
	private String[] optionLabels = new String[optionTextIds.length];
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog ad = new AlertDialog.Builder(getActivity())
			.setSingleChoiceItems(loadOptionLabels(), 0, new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					String status = "";
					switch (which) {
						case 0:
							break;
						case 1:
							status = "in";
							break;
						case 2:
							status = "out";
							break;
						case 3:
							status = "keep";
							break;
					}
					// Without a target fragment, the tap is ignored and the dialog stays open.
					if (getTargetFragment() == null)
						return;
					Intent intent = new Intent();
					intent.putExtra(EXTRA_DATA_STATUS, status);
					getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
					dialog.dismiss();
				}
			})
			.create();
		return ad;
	}
	
	private String[] loadOptionLabels() {
		for (int i=0; i<optionTextIds.length; i++) {
			optionLabels[i] = getResources().getString(optionTextIds[i]);
		}
		return optionLabels;
	}
	
	public static final String EXTRA_DATA_STATUS = "com.velvenor.managesystem.ui.EXTRA_DATA_STATUS";
}
