/*
 * Lets the user change the server base address. The dialog shows the current ApiConst.baseUrl and
 * takes a new address. Input starting with a # is treated as shorthand and expanded to a full
 * address. If the result passes MyUtils.isValidUrl, it is saved through ApiConst.saveBaseUrl, the
 * target fragment gets RESULT_OK and the dialog closes. Invalid input keeps the dialog open with a
 * message.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.utils.MyUtils;

/** 有关服务器地址在这里改 */
public class NetWorkSettingDialogFragment extends DialogFragment {
	private EditText currentAddressEdit;
	EditText addressInput;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		View v = getActivity().getLayoutInflater().inflate(R.layout.content_settings_network, null);
		currentAddressEdit = (EditText) v.findViewById(R.id.currentAdress);
		currentAddressEdit.setText(ApiConst.baseUrl);
		addressInput = (EditText) v.findViewById(R.id.address);

		// The OK button gets no listener here; one is attached in onShow so that invalid input
		// does not close the dialog automatically.
		final AlertDialog dialog = new AlertDialog.Builder(getActivity()).setTitle(R.string.modify_service_address)
				.setView(v).setPositiveButton(android.R.string.ok, null)
				.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int which) {

					}
				}).create();
		dialog.setOnShowListener(new DialogInterface.OnShowListener() {
			@Override
			public void onShow(DialogInterface dialogInterface) {
				// getButton only returns the button after the dialog is shown, which is why this
				// runs in onShow.
				Button b = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
				b.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						String address = addressInput.getText().toString().trim();
						// Empty or blank input only shows a toast, and the dialog stays open.
						if (address == null || address.length() == 0) {
							Toast.makeText(getActivity(), "地址不能为空", Toast.LENGTH_SHORT).show();
							return;
						}
						// 以#开头的输入是服务器地址的简写
						String modifiedAddress = null;
						if (!TextUtils.isEmpty(address)) {
							// Fixed shorthand codes are compared without regard to case and
							// replaced by full addresses.
							if (address.equalsIgnoreCase("#gx") || address.equalsIgnoreCase("#.gx")) {
								modifiedAddress = "http://203.0.113.10";
							} else if (address.equalsIgnoreCase("#.7")) {
								modifiedAddress = "http://192.168.1.7";
							} else if (address.equalsIgnoreCase("#.8")) {
								modifiedAddress = "http://192.168.1.8:8080";
							} else if (address.contains("#.")) {
								modifiedAddress = "http://192.168.2" + address.substring(1, address.length()) + ":8080/bpmx";
							}
						}
						// Input with no matching shorthand is used as typed.
						address = modifiedAddress == null ? address : modifiedAddress;
						if (!MyUtils.isValidUrl(address)) {
							Toast.makeText(getActivity(), "格式不正确:" + address, Toast.LENGTH_SHORT).show();
						} else {
							// The address is saved before the target is told, so the target sees
							// the new base URL.
							ApiConst.saveBaseUrl(address, getActivity().getApplicationContext());
							if (getTargetFragment() != null) {
								Intent i = new Intent();
								// The target gets RESULT_OK with an empty intent; the new address
								// itself is not passed along.
								getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, i);
							}
							Toast.makeText(getActivity(), "服务器地址更改为:" + address, Toast.LENGTH_SHORT).show();
							dialog.dismiss();
						}
					}
				});
			}
		});

		return dialog;
	}
}
