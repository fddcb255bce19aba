/*
 * Builds a modal dialog that shows only a message. newInstance puts the text in the arguments, and
 * onCreateDialog reads it and puts it into the output_chooser layout.
 */
package com.velvenor.managesystem.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import com.velvenor.managesystem.R;

public class MyProgressDialog extends DialogFragment {
	/**
	 * Refers to the dialog created by this instance.
	 */
	private AlertDialog progressDialog;

	private String message;

	public MyProgressDialog() {
		message = "";
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Overwrites the empty default set in the constructor with the text from newInstance.
		message = (String) getArguments().getSerializable("com.velvenor.managesystem.ui.ProgressDialog.EXTRA_VALUE");
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		View v = getActivity().getLayoutInflater().inflate(R.layout.output_chooser, null);
		TextView textView = (TextView) v.findViewById(R.id.message);
		textView.setText(message);
		builder.setView(v);
		progressDialog = builder.create();
		// Touching outside does not close it.
		progressDialog.setCanceledOnTouchOutside(false);
		return progressDialog;
	}

	public static MyProgressDialog newInstance(String message) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("com.velvenor.managesystem.ui.ProgressDialog.EXTRA_VALUE", message);
		MyProgressDialog fragment = new MyProgressDialog();
		fragment.setArguments(bundle);
		return fragment;
	}

}
