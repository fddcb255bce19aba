/*
 * A date dialog that accepts only past dates unless the caller requires a time. interceptDate
 * finishes the selection for a date before now, shows a toast for any other date, and returns true
 * in both of those cases.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.widget.Toast;

import com.velvenor.managesystem.base.BaseTimeDialogFragment;

import java.util.Date;
import com.velvenor.managesystem.R;

public class WorkProgressTimeDialogFragment extends BaseTimeDialogFragment
{

	@Override
	public final boolean interceptDate(Date selectedDate)
	{
		// createInstance never puts this flag, and Bundle.getBoolean gives false for a missing
		// key, so instances made there always run the date check below.
		if (getArguments().getBoolean("com.velvenor.managesystem.ui.EXTRA_REQUIRE_TIME"))
		{
			return false;
		}
		else
		{
			Date currentDate = new Date();
			// The check is against the current moment, so at 10:00 a pick of 9:59 is accepted and
			// 10:01 is rejected.
			if (selectedDate.before(currentDate))
			{
				finishSelection();
			}
			else
			{
				Toast.makeText(getActivity(), R.string.toast_time_after_now, Toast.LENGTH_SHORT).show();
			}
			return true;
		}

	}

	public static BaseTimeDialogFragment createInstance(Date date, int titleResId)
	{
		Bundle args = new Bundle();
		args.putSerializable("com.velvenor.managesystem.ui.extrar_start_date", date);
		args.putInt("com.velvenor.managesystem.ui.extra_title_id", titleResId);
		WorkProgressTimeDialogFragment fragment = new WorkProgressTimeDialogFragment();
		fragment.setArguments(args);
		return fragment;
	}

}
