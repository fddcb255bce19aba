/*
 * Offers four document types in a single-choice list. A tap opens the matching entry screen for a
 * result with request code 100 on the host activity, then closes the dialog. Each choice passes a
 * type flag and a kind code built from the current user's member code plus a fixed suffix.
 */
package com.velvenor.managesystem.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.entity.CurrentUser;

public class CertificateChooseDialogFragment extends DialogFragment {
	/**
	 * Label order must match the switch cases: index 0 opens the loan screen, 1 travel, 2 manage
	 * and 3 employee payment.
	 */
	private int[] optionTextIds = {R.string.title_borrowMoney, R.string.title_travelReimburse, R.string.title_manageReimburse, R.string.title_otherBorrow};
	private String[] optionLabels = new String[optionTextIds.length];
	CurrentUser currentUser;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The user is loaded before the dialog is built because every tap needs the member code.
		currentUser = CurrentUser.newInstance(getActivity());
		super.onCreate(savedInstanceState);
	};
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog ad = new AlertDialog.Builder(getActivity())
			.setSingleChoiceItems(loadOptionLabels(), 0, new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					StringBuilder sb1 = new StringBuilder();
					sb1.append(currentUser.getMemberCode()).append("-DJLB-CWZC-YGJKZC");
					StringBuilder sb2 = new StringBuilder();
					sb2.append(currentUser.getMemberCode()).append("-DJLB-CWZC-CLFYBX");
					StringBuilder sb3 = new StringBuilder();
					sb3.append(currentUser.getMemberCode()).append("-DJLB-CWZC-GLFYBX");
					StringBuilder sb4 = new StringBuilder();
					sb4.append(currentUser.getMemberCode()).append("-DJLB-CWSR-HKSR");
					Intent intent = new Intent();
					// Case 2 puts its values under keys prefixed with class names instead of the
					// shared EXTRA_TYPE and EXTRA_CODE keys, so its screen must read those keys.
					switch (which) {
						case 0:
							intent = new Intent(getActivity(), AddEmpoyeeLoanActivity.class);
							intent.putExtra("com.velvenor.managesystem.ui.EXTRA_TYPE", 1);
							intent.putExtra("com.velvenor.managesystem.ui.EXTRA_CODE", sb1.toString());
							break;
                        case 1:
                            intent = new Intent(getActivity(), TravelReimburseDetailActivity.class);
                            intent.putExtra("com.velvenor.managesystem.ui.EXTRA_TYPE", 0);
                            intent.putExtra("com.velvenor.managesystem.ui.EXTRA_CODE", sb2.toString());
                            break;
                        case 2:
                            intent = new Intent(getActivity(), ManageReimburseDetailActivity.class);
                            intent.putExtra("com.velvenor.managesystem.ui.ManageReimburseDetailActivity.EXTRA_TYPE", 0);
                            intent.putExtra("com.velvenor.managesystem.ui.AddManageReimburseDetailFragment.EXTRA_CODE", sb3.toString());
                            break;
                        case 3:
                            intent = new Intent(getActivity(), EmployeePaymentActivity.class);
                            intent.putExtra("com.velvenor.managesystem.ui.EXTRA_TYPE", 1);
                            intent.putExtra("com.velvenor.managesystem.ui.EXTRA_CODE", sb4.toString());
                            break;

					}
					// The activity starts the screen rather than this fragment, so the result goes
					// to the host activity's onActivityResult with code 100.
					getActivity().startActivityForResult(intent, 100);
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

}
