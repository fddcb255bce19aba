/*
 * Base screen for several request types keyed by strings such as "over", "trip" and "unpunch".
 * newInstance maps the type to a subclass and packs the ids into arguments. onCreate reads them
 * back and derives checkState, which then picks the options menu. Menu actions either end a
 * running process through the host BaseVolleyActivity or open a confirm dialog aimed at this
 * fragment. Drafting and submitting are left to subclasses through validateForm and submitAttend.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.NavUtils;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.base.BaseConfirmDialogFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyUtils;

import java.util.HashMap;

public abstract class CheckDetailFragment extends Fragment {
	protected BaseVolleyActivity activity;
	protected String runId;
	protected String requisitionId;
	protected String dataStatus;
	protected String file;
	protected String type;
	/**
	 * Takes a value from 1 to 4, set once in onCreate and read only by onCreateOptionsMenu.
	 */
	protected int checkState;

	public static Fragment newInstance(String requisitionId, String type, String runId, String file, String dataStatus) {
		Bundle args = new Bundle();
		args.putString("com.velvenor.managesystem.ui.EXTRA_TYPE", type);
		args.putString("com.velvenor.managesystem.ui.EXTRA_REQUISITION_ID", requisitionId);
		// runId is stored under the EXTRA_INTERRUPT key, and onCreate reads it back from there.
		args.putString("com.velvenor.managesystem.ui.EXTRA_INTERRUPT", runId);
		args.putString("com.velvenor.managesystem.ui.EXTRA_FILE", file);
		args.putString("com.velvenor.managesystem.ui.EXTRA_DATASTATUS", dataStatus);
		Fragment fragment = null;

		// The type strings are distinct, so at most one branch assigns the fragment.
		if ("over".equals(type)) {
			fragment = new CheckOverFragment();
		}
		if ("trip".equals(type)) {
			fragment = new CheckTripFragment();
		}
		if ("holy".equals(type)) {
			fragment = new CheckHolyFragment();
		}
		if ("out".equals(type)) {
			fragment = new CheckOutFragment();
		}
		if ("unpunch".equals(type)) {
			fragment = new CheckUnpunchFragment();
		}
        if ("usableExchange".equals(type)) {          //可调休考勤
            fragment = new CheckOffFragment();
        }
		fragment.setArguments(args);
		return fragment;
	}

	@Override public void onCreate(Bundle savedInstanceState) {
		setHasOptionsMenu(true); //使接收options menu回调

		activity = (BaseVolleyActivity) getActivity();
		if (NavUtils.getParentActivityName(getActivity()) != null) {
			getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
		}

		type = getArguments().getString("com.velvenor.managesystem.ui.EXTRA_TYPE");
		runId = getArguments().getString("com.velvenor.managesystem.ui.EXTRA_INTERRUPT");
		file = getArguments().getString("com.velvenor.managesystem.ui.EXTRA_FILE");
		requisitionId = getArguments().getString("com.velvenor.managesystem.ui.EXTRA_REQUISITION_ID");
		dataStatus = getArguments().getString("com.velvenor.managesystem.ui.EXTRA_DATASTATUS");
		// Order matters: dataStatus is tested before requisitionId, so an item whose status is
		// "checkPass" gets 4 even if it has an id. For example, dataStatus "WAITCHECK" gives 3, a
		// null status with requisitionId "42" gives 2, and both empty give 1.
		if (dataStatus != null && dataStatus.equalsIgnoreCase("checkPass")) {
			checkState = 4;
		} else if (dataStatus != null && dataStatus.equalsIgnoreCase("waitCheck")) {
			checkState = 3;
		} else if (!TextUtils.isEmpty(requisitionId)) {
			checkState = 2;
		} else {
			checkState = 1;
		}
		// Rebuilds the menu now that checkState is known.
		activity.invalidateOptionsMenu();
		LogUtil.logError("mId======" + this.requisitionId);
		LogUtil.logError("mRunId======" + this.runId);
		super.onCreate(savedInstanceState);
	}

	@Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// State 1 offers save and send, state 2 change and send, and state 3 the withdraw item;
		// state 4 adds no items of its own.
		switch (checkState) {
			case 1:
				inflater.inflate(R.menu.menu_save_send, menu);
				break;
			case 2:
				inflater.inflate(R.menu.menu_change_send, menu);
				break;

			case 3:
				inflater.inflate(R.menu.menu_back, menu);
				break;
			case 4:
				break;
			default:
				break;
		}
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.menu_item_change_send:
				showConfirmDialog(6);
				break;
			case R.id.menu_item_wait_back:
				String url = ApiConst.buildUrl("/platform/bpm/task/endProcessForMobile.ht");
				HashMap<String, String> params = new HashMap<>();
				// The end-process request is sent only when runId is non-empty.
				if (runId != null && !"".equals(this.runId)) {
					MyUtils.showLoading(getActivity());
					params.put("runId", runId);
					activity.sendRequest(url, params, new VolleyResponse() {

						@Override public void onSuccess(String arg0) {
							MyUtils.hideLoading();
							try {
								Gson gson = new Gson();
								SuccessMessage message = gson.fromJson(arg0, SuccessMessage.class);
								// A failed parse or a null result throws inside the try block and
								// is reported as cancelFail, the same as any result other than
								// "1".
								if (message.getResult().equals("1")) {
									Toast.makeText(getActivity(), R.string.cancelOK, Toast.LENGTH_SHORT).show();
									getActivity().setResult(Activity.RESULT_OK);
									getActivity().finish();
								} else {
									Toast.makeText(getActivity(), R.string.cancelFail, Toast.LENGTH_SHORT).show();

								}

							} catch (Exception e) {
								LogUtil.logWarn("error");
								Toast.makeText(getActivity(), R.string.cancelFail, Toast.LENGTH_SHORT).show();
							}

						}

						@Override public void onFailure(VolleyError arg0) {
							MyUtils.hideLoading();
							LogUtil.logWarn("VolleyError");
							Toast.makeText(getActivity(), R.string.resultDataError, Toast.LENGTH_SHORT).show();

						}
					});
				}
				break;
			case R.id.menu_item_save_draft:
				// A draft save goes straight to the subclass without validateForm; only
				// save-and-send validates first.
				submitAttend("save");
				break;
			case R.id.menu_item_save_send:
				if (validateForm()) {
					showConfirmDialog(7);
				}
				break;
			case android.R.id.home:
				// This ID represents the Home or Up button. Use NavUtils to allow users
				// to navigate up one level in the application structure.
				if (NavUtils.getParentActivityName(getActivity()) != null) {
					NavUtils.navigateUpFromSameTask(getActivity());
				}
				break;
			default:
				return super.onOptionsItemSelected(item);
		}
		// Every handled item also falls through to the superclass result.
		return super.onOptionsItemSelected(item);
	}

	// flag is also the request code the dialog reports back to this fragment
	private void showConfirmDialog(int flag) {
		FragmentManager fm = getActivity().getSupportFragmentManager();
		DialogFragment dialog;
		// Only flags 6 and 7 build a dialog; any other flag returns without showing anything.
		switch (flag) {
			case 6:
				dialog = BaseConfirmDialogFragment.ofHint(R.string.confirmBackOrNot);
				break;
			case 7:
				dialog = BaseConfirmDialogFragment.ofHint(R.string.confirmSubmitOrNot);
				break;
			default:
				return;
		}
		dialog.setTargetFragment(CheckDetailFragment.this, flag);
		dialog.show(fm, "");
	}

	/**
	 * Helper for subclasses to show a one-button notice; the button only dismisses it.
	 */
	protected final void showAlert(String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setMessage(msg).setTitle("提示").setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		}).create().show();
	}

	/**
	 * Subclasses return false to block the submit confirmation.
	 */
	protected abstract boolean validateForm();

	protected abstract void submitAttend(String save);
}
