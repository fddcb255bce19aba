/*
 * Receives the attachment upload started by the save action. onStart shows the progress
 * dialog, and onFailure dismisses it and shows a toast. onSuccess parses the response
 * body as one SuccessMessage. Result "1" means the message holds the file's server path,
 * which becomes remark before createAmountWatcher saves the record, while any other reply
 * dismisses the progress dialog and shows a single-button dialog. JSON or resource lookup errors
 * are caught and only show a toast.
 */
package com.velvenor.managesystem.ui;

import android.content.res.Resources;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.velvenor.managesystem.base.BaseSingleButtonDialogFragment;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import cz.msebera.android.httpclient.Header;
import com.velvenor.managesystem.R;

class EditeManageReimburseFragment$myUpLoadHandler extends AsyncHttpResponseHandler
{
	final EditeManageReimburseFragment fragment;

	@Override
	public final void onFailure(int i, Header[] headers, byte[] responseBody, Throwable throwable)
	{
		MyUtils.dismissProgressDialog();
		Toast.makeText(fragment.getActivity(), R.string.toast_upload_network_failed, Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void onStart()
	{
		MyUtils.showProgressDialog(fragment.getActivity());
		super.onStart();
	}

	@Override
	public final void onSuccess(int statusCode, Header[] headers, byte[] responseBody)
	{
		LogUtil.e((new StringBuilder("arg2==")).append(new String(responseBody)).toString());
		try
		{
			SuccessMessage message = new Gson().fromJson(new String(responseBody), SuccessMessage.class);
			if(message == null)
			{
				MyUtils.dismissProgressDialog();
				Toast.makeText(fragment.getActivity(), R.string.toast_data_error, Toast.LENGTH_SHORT).show();
			}
			else if(message.getResult() != null && message.getResult().equals("1"))
			{
				fragment.remark = message.getMessage().toString();
				// Backslashes become forward slashes, so a returned path such as upload\doc\a.pdf
				// is stored as upload/doc/a.pdf.
				fragment.remark = fragment.remark.replace("\\", "/");
				LogUtil.e((new StringBuilder("selcurFile==")).append(fragment.remark).toString());
				fragment.createAmountWatcher();
			} else
			{
				MyUtils.dismissProgressDialog();
				FragmentManager fragmentManager = fragment.getActivity().getSupportFragmentManager();
				DialogFragment dialogFragment = BaseSingleButtonDialogFragment.newInstance();
				// Target request code 2 makes the fragment's onActivityResult drop this dialog's
				// result.
				dialogFragment.setTargetFragment(fragment, 2);
				dialogFragment.show(fragmentManager, "");
			}
		}
		catch(JsonSyntaxException e)
		{
			e.printStackTrace();
			MyUtils.dismissProgressDialog();
			Toast.makeText(fragment.getActivity(), R.string.toast_upload_network_failed, Toast.LENGTH_SHORT).show();
		}
		catch(Resources.NotFoundException e)
		{
			e.printStackTrace();
			Toast.makeText(fragment.getActivity(), R.string.toast_upload_network_failed, Toast.LENGTH_SHORT).show();
		}
	}

	EditeManageReimburseFragment$myUpLoadHandler(EditeManageReimburseFragment reimburseFragment)
	{
		fragment = reimburseFragment;
	}
}
