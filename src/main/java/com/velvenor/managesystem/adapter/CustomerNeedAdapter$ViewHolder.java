package com.velvenor.managesystem.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvenor.managesystem.R;

/**
 * Holds the four text views of a customer need row, cached once per inflated row and kept in its
 * tag.
 */
class CustomerNeedAdapter$ViewHolder {
	public final LinearLayout rootView;
	public final TextView needProductView;
	public final TextView customerNameView;
	public final TextView statusView;
	public final TextView infoFromView;

	private CustomerNeedAdapter$ViewHolder(LinearLayout rootView, TextView needProductView,
			TextView customerNameView, TextView statusView,
			TextView infoFromView) {
		this.rootView = rootView;
		this.needProductView = needProductView;
		this.customerNameView = customerNameView;
		this.statusView = statusView;
		this.infoFromView = infoFromView;
	}

	/**
	 * The views are looked up by the ids in the need row layout. An id missing from that layout
	 * leaves its field null.
	 */
	public static CustomerNeedAdapter$ViewHolder create(LinearLayout rootView) {
		TextView needProductView = (TextView) rootView
				.findViewById(R.id.needProductView);
		TextView customerNameView = (TextView) rootView
				.findViewById(R.id.customerName_need);
		TextView statusView = (TextView) rootView
				.findViewById(R.id.status_need);
		TextView infoFromView = (TextView) rootView
				.findViewById(R.id.infoFrom_need);

		return new CustomerNeedAdapter$ViewHolder(rootView, needProductView, customerNameView,
				statusView, infoFromView);
	}
}
