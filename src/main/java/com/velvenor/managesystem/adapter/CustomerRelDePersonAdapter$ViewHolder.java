package com.velvenor.managesystem.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvenor.managesystem.R;

/**
 * Caches the staff name, duty and status views of one department person row.
 */
class CustomerRelDePersonAdapter$ViewHolder {
	public final LinearLayout rootView;
	public final TextView staffNameView;
	public final TextView dutyView;
	public final TextView statusView;

	private CustomerRelDePersonAdapter$ViewHolder(LinearLayout rootView, TextView staffNameView,
			TextView dutyView, TextView statusView) {
		this.rootView = rootView;
		this.staffNameView = staffNameView;
		this.dutyView = dutyView;
		this.statusView = statusView;
	}

	/**
	 * The ids must exist in the row layout. A missing one gives a null field, which getView would
	 * then dereference.
	 */
	public static CustomerRelDePersonAdapter$ViewHolder create(LinearLayout rootView) {
		TextView staffNameView = (TextView) rootView
				.findViewById(R.id.department_persion_staffName);
		TextView dutyView = (TextView) rootView
				.findViewById(R.id.department_persion_dutyDis);
		TextView statusView = (TextView) rootView
				.findViewById(R.id.department_persion_datastatus);

		return new CustomerRelDePersonAdapter$ViewHolder(rootView, staffNameView, dutyView, statusView);
	}
}
