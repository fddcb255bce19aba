/*
 * Shows a single-choice list of five status filters. Picking one maps its position to a status and
 * code pair, wraps them in a CustomerDialog, and passes them to the target fragment's
 * onActivityResult with RESULT_OK. Without a target fragment nothing is delivered and the dialog
 * stays open.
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

public class CustomerSearchDialogFragment extends DialogFragment {
	private CurrentUser currentUser;
	/**
	 * The order of these labels must match positions 0 to 4 in the click handler's switch.
	 */
	private int[] optionResIds={R.string.managesystem_74_33,R.string.managesystem_71_41 ,R.string.managesystem_26_52,R.string.managesystem_85_15, R.string.managesystem_94_29};
	/**
	 * Sized from optionResIds, so both arrays always have the same length.
	 */
	private String[] optionLabels=new String[optionResIds.length];
	String status="";
	String areaCode="";
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		currentUser=CurrentUser.newInstance(getActivity());
		super.onCreate(savedInstanceState);
		
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState){
		
		return new AlertDialog.Builder(getActivity())
			.setSingleChoiceItems(loadOptionLabels(), 0, new DialogInterface.OnClickListener(){
				//dialog是AlertDialog的实例 ，而AlertDialog又是dialogInterface的实现类，所以用它也可以实现dialogInterface类
				public void onClick(DialogInterface dialog,int position){
					Intent intent=new Intent();
					switch(position){
					case 0:
						status="new";
						areaCode="01";
						break;
					case 1:
						status="submit";
						areaCode="02";
						break;
					case 2:
						status="publish";
						areaCode="03";
						break;
					case 3:
						status="newback";
						areaCode="04";
						break;
					// The last option sends empty strings for both status and code.
					case 4:
						status="";
						areaCode="";
						break;
					}
					CustomerDialog selectStatus=new CustomerDialog(status, areaCode);
					// The receiver must read this exact key, which uses a different package prefix
					// from the other extras in this code.
					intent.putExtra("com.velvenor.palmstudysystem.ui.extra_value", selectStatus);
					if(getTargetFragment()!=null){
						getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
						dialog.dismiss();
					}
				}
			})
			.create();
	}
	
	/**
	 * Refills the same array on each call, resolving every resource id to its string in order.
	 */
	private String[] loadOptionLabels() {
		for (int i = 0; i < optionResIds.length; i++) {
			optionLabels[i] = getResources().getString(optionResIds[i]);
		}
		return optionLabels;
	}
	
	
}
