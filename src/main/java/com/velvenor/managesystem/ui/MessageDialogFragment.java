/*
 * Lets the user pick one or more contacts from the current user's organisation and hands the
 * picked ids and names back to the fragment that opened it. onCreate starts the contact request
 * while onCreateDialog puts up a plain loading dialog, which the response callbacks later dismiss
 * through the dialog field. A successful response fills the reused adapter and shows a second,
 * multiple-choice AlertDialog. Its OK button reads the checked rows from listView, joins them with
 * commas and calls the target fragment's onActivityResult with RESULT_OK.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.MessageContact;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

public class MessageDialogFragment extends DialogFragment {
	private BaseVolleyActivity activity;
	private CurrentUser currentUser;
	/**
	 * The loading dialog from onCreateDialog; both response callbacks and the catch block dismiss
	 * it.
	 */
	AlertDialog dialog;
	/**
	 * Made on the first response with contacts and reused after that: a later response clears it
	 * and refills it.
	 */
	ArrayAdapter<MessageContact> adapter;
	ListView listView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		currentUser = CurrentUser.newInstance(getActivity());
		activity = (BaseVolleyActivity) getActivity();

		String url = ApiConst.buildUrl("/platform/system/sysOrg/getUserOrg.ht");
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("type", "user");
		params.put("orgCode", currentUser.getMemberCode());

		activity.sendRequest(url, params, new VolleyResponse() {

			@SuppressWarnings("unchecked")
			@Override
			public void onSuccess(String response) {
				try {
					Type type = new TypeToken<ArrayList<MessageContact>>() {
					}.getType();
					ArrayList<MessageContact> contacts = (ArrayList<MessageContact>) new Gson().fromJson(
							response, type);
					// An empty or null list returns without dismissing, so the loading dialog
					// stays up.
					if (contacts == null || contacts.size() == 0) {
						return;
					}
					dialog.dismiss();

					// The first response creates the adapter; any later one only swaps its items,
					// so the same adapter object stays in use.
					if (adapter == null) {
						adapter = new ArrayAdapter<MessageContact>(getActivity(),
								android.R.layout.select_dialog_singlechoice, contacts) {
							// Every row is inflated from the multi-choice layout, whatever layout
							// the adapter was built with. text1 shows the contact's name.
							public View getView(int position, View convertView, ViewGroup parent) {
								MessageContact contact = getItem(position);
								if (convertView == null) {
									convertView = LayoutInflater.from(getContext()).inflate(
											android.R.layout.select_dialog_multichoice, parent, false);
								}
								TextView textView = (TextView) convertView
										.findViewById(android.R.id.text1);
								textView.setText(contact.getName());
								return convertView;
							}
						};
					} else {
						adapter.clear();
						adapter.addAll(contacts);
					}

					AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
					// A null listener means a row tap only toggles its check mark; the selection
					// is read when OK is pressed.
					builder.setAdapter(adapter, null);

					builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							StringBuilder idSB = new StringBuilder();
							StringBuilder nameSB = new StringBuilder();
							// Walks from the last row to the first, so the joined strings come out
							// in reverse list order. Example: rows 0 and 2 checked with ids 5 and
							// 9 give "9,5". If no row is checked, both strings stay empty.
							for (int i = adapter.getCount() - 1; i >= 0; i--) {
								if (listView.isItemChecked(i)) {
									if (idSB.length() > 0) {
										idSB.append(",").append(adapter.getItem(i).getId());
									} else {
										idSB.append(adapter.getItem(i).getId());
									}
									if (nameSB.length() > 0) {
										nameSB.append(",").append(adapter.getItem(i).getName());
									} else {
										nameSB.append(adapter.getItem(i).getName());
									}
								}
							}
							// Without a target fragment the selection is dropped and nothing is
							// returned.
							if (getTargetFragment() == null) {
								return;
							}
							Intent intent = new Intent();
							intent.putExtra("com.velvenor.managesystem.ui.extra_id", idSB.toString());
							intent.putExtra("com.velvenor.managesystem.ui.extra_name", nameSB.toString());
							// Calls the target directly, so the request code is the one passed to
							// setTargetFragment by the fragment that opened this dialog.
							getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK,
									intent);
						}
					});

					AlertDialog alertDialog = builder.create();
					// Stored in a field because the OK listener reads the checked state of each
					// row from this ListView.
					listView = alertDialog.getListView();
					listView.setAdapter(adapter);
					// Multiple-choice mode is what lets isItemChecked report each row on its own.
					listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
					listView.setDivider(null);
					listView.setDividerHeight(-1);

					alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {

						@Override
						public void onShow(DialogInterface dialog) {

						}
					});

					alertDialog.show();
				} catch (Exception e) {
					dialog.dismiss();
					Toast.makeText(activity, R.string.hint_get_data_fail, Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(VolleyError error) {
				// A network failure only closes the loading dialog and shows no message.
				dialog.dismiss();
			}
		});

		super.onCreate(savedInstanceState);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_loading, null);
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setView(view);
		dialog = builder.create();
		return dialog;
	}

}
