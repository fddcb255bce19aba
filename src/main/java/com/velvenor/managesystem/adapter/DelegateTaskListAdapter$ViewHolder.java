package com.velvenor.managesystem.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvenor.managesystem.R;

/**
 * Caches the content, date, rate and person views of one delegated task row.
 */
class DelegateTaskListAdapter$ViewHolder {
	public final LinearLayout rootView;
	public final TextView contentView;
	public final TextView dateView;
	public final TextView rateView;
	public final TextView execManView;

	private DelegateTaskListAdapter$ViewHolder(LinearLayout rootView, TextView contentView,
			TextView dateView, TextView rateView, TextView execManView) {
		this.rootView = rootView;
		this.contentView = contentView;
		this.dateView = dateView;
		this.rateView = rateView;
		this.execManView = execManView;
	}

	/**
	 * The root must be a LinearLayout holding all four textview_ ids. A missing id leaves its
	 * field null.
	 */
	public static DelegateTaskListAdapter$ViewHolder create(LinearLayout rootView) {
		TextView contentView = (TextView) rootView
				.findViewById(R.id.textview_planContent);
		TextView dateView = (TextView) rootView
				.findViewById(R.id.textview_planEsteTime);
		TextView rateView = (TextView) rootView
				.findViewById(R.id.textview_planCurrentRate);
		TextView execManView = (TextView) rootView
				.findViewById(R.id.textview_execManName);

		return new DelegateTaskListAdapter$ViewHolder(rootView, contentView, dateView, rateView,
				execManView);
	}
}
