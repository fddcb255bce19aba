/*
 * Handles the reply to the borrowed-sum request that initViews makes for records with status
 * "new". On success it dismisses the progress dialog, parses the reply as a CertificateNoContent
 * array and shows the first entry's sumBorrow in the amount label; onFailure dismisses the dialog
 * and shows a toast.
 */
package com.velvenor.managesystem.ui;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CertificateNoContent;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.R;

class EditeManageReimburseFragment$2 extends VolleyResponse
{
	final EditeManageReimburseFragment fragment;

	EditeManageReimburseFragment$2(EditeManageReimburseFragment reimburseFragment)
	{
		fragment = reimburseFragment;
	}

	@Override
	public final void onFailure(VolleyError error)
	{
		MyUtils.dismissProgressDialog();
		Toast.makeText(fragment.getActivity(), R.string.toast_data_error, Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void onSuccess(String response)
	{
		MyUtils.dismissProgressDialog();
		CertificateNoContent contents[] = new Gson().fromJson(response, CertificateNoContent[].class);
		fragment.tvAmountLabel.setText(contents[0].getSumBorrow());
	}
}
