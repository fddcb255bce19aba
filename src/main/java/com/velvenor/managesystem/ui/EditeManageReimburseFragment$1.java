/*
 * Opens the attachment download dialog when the attachment label is tapped: a newly picked local
 * file (filePath) is passed as the first argument, otherwise the stored server path (remark) is
 * passed as the second.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.View;

class EditeManageReimburseFragment$1 implements View.OnClickListener
{
	final EditeManageReimburseFragment fragment;

	EditeManageReimburseFragment$1(EditeManageReimburseFragment reimburseFragment)
	{
		fragment = reimburseFragment;
	}

	@Override
	public void onClick(View view)
	{
		DialogFragment dialog;
		if(TextUtils.isEmpty(fragment.filePath))
		{
			dialog = ExtraDownLoadDialogFragment.newInstance("", fragment.remark);
		} else
		{
			dialog = ExtraDownLoadDialogFragment.newInstance(fragment.filePath, "");
		}
		dialog.show(fragment.getActivity().getSupportFragmentManager(), "");
	}
}
