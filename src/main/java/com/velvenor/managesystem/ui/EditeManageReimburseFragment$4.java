/*
 * Handles the save reply from createAmountWatcher: it dismisses the progress dialog and reads the
 * first SuccessMessage of the returned array. Result "1" shows a toast, sets the activity result
 * to -1, the value of Activity.RESULT_OK, and closes the screen. Result "0", a missing message or
 * a missing result shows a different toast and keeps the form open. Any other result shows
 * nothing, and onFailure shows the same toast as result "0".
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.R;

class EditeManageReimburseFragment$4 extends VolleyResponse
{
	final EditeManageReimburseFragment fragment;

	EditeManageReimburseFragment$4(EditeManageReimburseFragment reimburseFragment)
	{
		fragment = reimburseFragment;
	}

	@Override
	public final void onFailure(VolleyError error)
	{
		MyUtils.dismissProgressDialog();
		Toast.makeText(fragment.getActivity(), R.string.toast_operation_failed, Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void onSuccess(String response)
	{
		MyUtils.dismissProgressDialog();
		SuccessMessage message = new Gson().fromJson(response, SuccessMessage[].class)[0];
		if(message != null && message.getResult() != null)
		{
			String result = message.getResult();
			if(result.equals("0"))
				Toast.makeText(fragment.getActivity(), R.string.toast_operation_failed, Toast.LENGTH_SHORT).show();
			else
			if(result.equals("1"))
			{
				Toast.makeText(fragment.getActivity(), R.string.toast_operation_success, Toast.LENGTH_SHORT).show();
				fragment.getActivity().setResult(Activity.RESULT_OK);
				fragment.getActivity().finish();
			}
		} else
		{
			Toast.makeText(fragment.getActivity(), R.string.toast_operation_failed, Toast.LENGTH_SHORT).show();
		}
	}
}
