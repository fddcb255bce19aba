package com.velvenor.managesystem.adapter;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvenor.managesystem.R;

/**
 * Caches the child views of one customer row, so recycled rows skip findViewById. The holder is
 * kept in the row's tag.
 */
class CustomerMultipleAdapter$ViewHolder {
	public final LinearLayout rootView;
	public final TextView customerNameView;
	public final TextView districtView;

	final TextView statusView;

	final CheckBox checkBox;

	private CustomerMultipleAdapter$ViewHolder(LinearLayout rootView, TextView customerNameView,
			TextView districtView, TextView statusView, CheckBox checkBox) {
		this.rootView = rootView;
		this.customerNameView = customerNameView;
		this.districtView = districtView;
		this.statusView = statusView;
		this.checkBox = checkBox;
	}

	/**
	 * The root must be the LinearLayout inflated from the row layout. If an id is absent,
	 * findViewById returns null and that field stays null.
	 */
	public static CustomerMultipleAdapter$ViewHolder create(LinearLayout rootView) {
		TextView customerNameView = (TextView) rootView
				.findViewById(R.id.customerNameView);
		TextView districtView = (TextView) rootView
				.findViewById(R.id.districtView);
		TextView statusView = (TextView) rootView
				.findViewById(R.id.statusView);
		CheckBox checkBox = (CheckBox) rootView
				.findViewById(R.id.checkBox_multiple);

		return new CustomerMultipleAdapter$ViewHolder(rootView, customerNameView, districtView,
				statusView, checkBox);
	}
}
