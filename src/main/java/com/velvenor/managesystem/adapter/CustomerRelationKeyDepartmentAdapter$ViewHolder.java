package com.velvenor.managesystem.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvenor.managesystem.R;

/**
 * Caches the department name, date and status views of one department row.
 */
class CustomerRelationKeyDepartmentAdapter$ViewHolder {
	public final LinearLayout rootView;
	public final TextView orgNameView;
	public final TextView regDateView;
	public final TextView statusView;

	private CustomerRelationKeyDepartmentAdapter$ViewHolder(LinearLayout rootView, TextView orgNameView,
			TextView regDateView, TextView statusView) {
		this.rootView = rootView;
		this.orgNameView = orgNameView;
		this.regDateView = regDateView;
		this.statusView = statusView;
	}

	/**
	 * The ids are the customerRP relation views of the row layout. Each must exist there, or its
	 * field becomes null.
	 */
	public static CustomerRelationKeyDepartmentAdapter$ViewHolder create(LinearLayout rootView) {
		TextView orgNameView = (TextView) rootView.findViewById(R.id.customerRPRelationOrg);
		TextView regDateView = (TextView) rootView.findViewById(R.id.customerRPRelationDate);
		TextView statusView = (TextView) rootView.findViewById(R.id.customerRPRelationStatus);

		return new CustomerRelationKeyDepartmentAdapter$ViewHolder(rootView, orgNameView, regDateView, statusView);
	}
}
