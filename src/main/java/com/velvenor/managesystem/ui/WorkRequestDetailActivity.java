/*
 * Reads the work request passed under EXTRA_VALUE, casts it to WrokRequestList.WorkRequestDetail,
 * and gives it to WorkRequestDetailFragment.newInstance as this activity's single fragment.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.WrokRequestList;

import java.io.Serializable;

public class WorkRequestDetailActivity extends SingleFragmentActivity
{

	@Override
	protected final Fragment createFragment()
	{
		Serializable object = getIntent().getSerializableExtra("com.velvenor.managesystem.ui.EXTRA_VALUE");
		return WorkRequestDetailFragment.newInstance((WrokRequestList.WorkRequestDetail) object);
	}
}
