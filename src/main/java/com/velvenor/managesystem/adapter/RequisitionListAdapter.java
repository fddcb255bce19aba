/*
 * Renders requisition summaries as list rows. item_requisition_list is inflated only when no view
 * is recycled, and its four text views are kept in a ViewHolder stored as the view's tag. The
 * status view is recoloured on each bind according to the status code. The first inflated row's
 * text colours and background are captured, so a row with an unknown code gets the layout's
 * original look back, including a recycled row that earlier showed a known code.
 */
package com.velvenor.managesystem.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvenor.managesystem.entity.RequisitionSimpleOriginal;

import java.util.List;
import com.velvenor.managesystem.R;

public class RequisitionListAdapter extends ArrayAdapter<RequisitionSimpleOriginal> {
	private LayoutInflater inflater;
	/**
	 * Captured once from the first inflated row; it stays null until getView has inflated a view.
	 */
	private ColorStateList defaultStatusColors;
	/**
	 * Holds the constant state rather than the Drawable itself, so each row can build its own
	 * drawable instance instead of sharing one.
	 */
	private Drawable.ConstantState defaultStatusBackground;

	public RequisitionListAdapter(Context context, List<RequisitionSimpleOriginal> list) {
		super(context, 0, list);
		inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			View view = inflater.inflate(R.layout.item_requisition_list, parent, false);
			holder = ViewHolder.create((LinearLayout) view);
			view.setTag(holder);
			// Runs only on the first inflation. Every later row comes from the same layout, so one
			// capture serves all rows.
			if (defaultStatusColors == null) {
				defaultStatusColors = holder.statusView.getTextColors();
				Drawable background = holder.statusView.getBackground();
				defaultStatusBackground = background == null ? null : background.getConstantState();
			}
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		RequisitionSimpleOriginal item = getItem(position);
		holder.titleView.setText(item.getTitle() + "");
		holder.attendTypeView.setText(item.getAttendTypeName());
		holder.regDateView.setText(item.getRegDate());
		// The raw status code is shown first. Each known code below replaces it with a string
		// resource, so only unknown codes keep the raw code as text.
		holder.statusView.setText(item.getDataStatus());

		if ("new".equals(item.getDataStatus())) {
			holder.statusView.setText(R.string.label_status_new);
			holder.statusView.setTextColor(getContext().getResources().getColor(R.color.white_pure));
			holder.statusView.setBackgroundColor(getContext().getResources().getColor(R.color.status_new_bg));
		} else if ("waitCheck".equals(item.getDataStatus())) {
			holder.statusView.setText(R.string.requisition_status_wait_check);
			holder.statusView.setTextColor(getContext().getResources().getColor(R.color.white_pure));
			holder.statusView.setBackgroundColor(getContext().getResources().getColor(R.color.status_wait_check_bg));
		} else if ("checkPass".equals(item.getDataStatus())) {
			holder.statusView.setText(R.string.requisition_status_check_pass);
			holder.statusView.setTextColor(getContext().getResources().getColor(R.color.status_blue));
			holder.statusView.setBackgroundColor(getContext().getResources().getColor(R.color.status_check_pass_bg));
		} else if ("abort".equals(item.getDataStatus())) {
			holder.statusView.setText(R.string.requisition_status_abort);
			holder.statusView.setTextColor(getContext().getResources().getColor(R.color.white_pure));
			holder.statusView.setBackgroundColor(getContext().getResources().getColor(R.color.status_abort_bg));
		} else {
			// An unknown status uses the layout's original colours.
			holder.statusView.setTextColor(defaultStatusColors);
			// newDrawable builds a fresh drawable from the cached state, so rows don't share one
			// mutable instance. When the layout had no background, the row gets none.
			holder.statusView.setBackgroundDrawable(defaultStatusBackground == null ? null : defaultStatusBackground.newDrawable());
		}
		return holder.root;
	}

	static class ViewHolder {
		public final LinearLayout root;
		public final TextView titleView;
		public final TextView attendTypeView;
		public final TextView regDateView;
		public final TextView statusView;

		private ViewHolder(LinearLayout root, TextView titleView,
				TextView attendTypeView, TextView regDateView, TextView statusView) {
			this.root = root;
			this.titleView = titleView;
			this.attendTypeView = attendTypeView;
			this.regDateView = regDateView;
			this.statusView = statusView;
		}

		/**
		 * Looks up the four text views once per inflation so getView can skip findViewById on
		 * recycled rows.
		 */
		public static ViewHolder create(LinearLayout root) {
			TextView titleView = (TextView) root.findViewById(R.id.tv_title);
			TextView attendTypeView = (TextView) root.findViewById(R.id.tv_content);
			TextView regDateView = (TextView) root.findViewById(R.id.tv_reqDate);
			TextView statusView = (TextView) root.findViewById(R.id.tv_status);
			return new ViewHolder(root, titleView, attendTypeView, regDateView,
					statusView);
		}
	}
}
