package com.velvenor.managesystem.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvenor.managesystem.R;

/**
 * Caches the row's views so that getView does not repeat findViewById for recycled rows.
 */
class RequisitionListAdapter$ViewHolder {
	public final LinearLayout root;
	public final TextView titleView;
	public final TextView attendTypeView;
	public final TextView regDateView;
	public final TextView statusView;

	private RequisitionListAdapter$ViewHolder(LinearLayout root, TextView titleView,
			TextView attendTypeView, TextView regDateView, TextView statusView) {
		this.root = root;
		this.titleView = titleView;
		this.attendTypeView = attendTypeView;
		this.regDateView = regDateView;
		this.statusView = statusView;
	}

	public static RequisitionListAdapter$ViewHolder create(LinearLayout root) {
		TextView titleView = (TextView) root.findViewById(R.id.tv_title);
		// The attend-type name goes into tv_content, not into a view with a matching name.
		TextView attendTypeView = (TextView) root.findViewById(R.id.tv_content);
		TextView regDateView = (TextView) root.findViewById(R.id.tv_reqDate);
		TextView statusView = (TextView) root.findViewById(R.id.tv_status);
		return new RequisitionListAdapter$ViewHolder(root, titleView, attendTypeView, regDateView,
				statusView);
	}
}
