package com.velvenor.managesystem.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvenor.managesystem.R;

/**
 * Caches the four text views of one delivery row.
 */
class DeliveryListAdapter$ViewHolder {
	public final LinearLayout rootView;
	public final TextView staffNameView;
	public final TextView customerNameView;
	public final TextView goodsView;
	public final TextView statusView;

	/**
	 * goodsView comes before customerNameView in the parameter list. Callers must pass them in
	 * that order, as create does.
	 */
	private DeliveryListAdapter$ViewHolder(LinearLayout rootView, TextView staffNameView,
			TextView goodsView, TextView customerNameView,
			TextView statusView) {
		this.rootView = rootView;
		this.staffNameView = staffNameView;
		this.goodsView = goodsView;
		this.customerNameView = customerNameView;
		this.statusView = statusView;
	}

	/**
	 * The delivery_ ids must exist in the row layout, or the matching field is null.
	 */
	public static DeliveryListAdapter$ViewHolder create(LinearLayout rootView) {
		TextView staffNameView = (TextView) rootView
				.findViewById(R.id.delivery_staffName);
		TextView goodsView = (TextView) rootView
				.findViewById(R.id.delivery_goods);
		TextView customerNameView = (TextView) rootView
				.findViewById(R.id.delivery_customerName);
		TextView statusView = (TextView) rootView
				.findViewById(R.id.delivery_status);

		return new DeliveryListAdapter$ViewHolder(rootView, staffNameView, goodsView,
				customerNameView, statusView);
	}
}
