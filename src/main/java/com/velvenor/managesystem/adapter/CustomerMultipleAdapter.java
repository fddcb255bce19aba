/*
 * Builds list rows for customer records, each with a name, a district, a coloured data-status
 * label and a checkbox for choosing several rows. getView reuses recycled rows through the
 * ViewHolder stored in each row's tag, which holds the four child views, and then binds the item
 * at the given position. Selection lives in checkedStates, keyed by row position and written by
 * each checkbox's listener. isItemChecked reads the same map, so callers can ask which rows the
 * user has ticked.
 */
package com.velvenor.managesystem.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.entity.CustomerMainOriginal;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomerMultipleAdapter extends ArrayAdapter<CustomerMainOriginal.rCustomerMain> {
	private LayoutInflater inflater;
	private Context context;
	/**
	 * 点击选中的item
	 */
	public Map<Integer, Boolean> checkedStates = new HashMap<Integer, Boolean>();

	public CustomerMultipleAdapter(Context context, List<CustomerMainOriginal.rCustomerMain> list) {
		super(context, 0, list);
		inflater = LayoutInflater.from(context);
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A null convertView means a new row must be inflated, with its holder built and stored as
		// the tag; otherwise the recycled row's holder is reused. The cast requires
		// item_customer_multiple to have a LinearLayout root.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_customer_multiple,
					parent, false);
			holder = ViewHolder.create((LinearLayout) convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		CustomerMainOriginal.rCustomerMain item = getItem(position);

		// 客户名
		holder.customerNameView.setText(item.getCustomerName());

		// 省市县
		holder.districtView.setText(item.getDistrictDesc());

		// 客户资料状态
		String dataStatus = item.getDataStatus();

		// Only four status values, matched case-insensitively, set the status text and colours. A
		// null status or any other value clears the status text and background.
		if (dataStatus != null && dataStatus.equalsIgnoreCase("new")) {
			holder.statusView.setText(R.string.customerSaveNoSubmit);
			holder.statusView.setTextColor(context.getResources().getColor(
					R.color.md_white_1000));
			holder.statusView.setBackgroundColor(context.getResources()
					.getColor(R.color.dBlue));
		} else if (dataStatus != null && dataStatus.equalsIgnoreCase("submit")) {
			holder.statusView.setText(R.string.customerWaitForCheck);
			holder.statusView.setTextColor(context.getResources().getColor(
					R.color.md_white_1000));
			holder.statusView.setBackgroundColor(context.getResources()
					.getColor(R.color.light_gray));
		} else if (dataStatus != null && dataStatus.equalsIgnoreCase("newback")) {
			holder.statusView.setText(R.string.customerBackToModify);
			holder.statusView.setTextColor(context.getResources().getColor(
					R.color.green));
			holder.statusView.setBackgroundColor(context.getResources()
					.getColor(R.color.md_white));
		} else if (dataStatus != null && dataStatus.equalsIgnoreCase("publish")) {
			holder.statusView.setText(R.string.customerAlreadyPass);
			holder.statusView.setTextColor(context.getResources().getColor(
					R.color.green));
			holder.statusView.setBackgroundColor(context.getResources()
					.getColor(R.color.md_deep_purple_100));
		} else {
			// Text colour is left over from the row's last binding, which does not show because
			// the text is empty.
			holder.statusView.setText("");
			holder.statusView.setBackgroundColor(Color.TRANSPARENT);
		}

		// 多选框
		holder.checkBox.setTag(position);
		if (checkedStates != null && checkedStates.containsKey(position)) {
			holder.checkBox.setChecked(checkedStates.get(position));
		} else {
			holder.checkBox.setChecked(false);
		}
		holder.checkBox
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					private int position;

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// The position is read back from the tag on every change rather than
						// captured, so it always matches the row's current binding.
						position = Integer.parseInt(buttonView.getTag()
								.toString());
						if (isChecked) {
							checkedStates.put(position, isChecked);
						} else {
							checkedStates.remove(position);
						}
					}
				});

		return holder.rootView;
	}

	/** 该行是否被选中 */
	public boolean isItemChecked(int position) {
		// True only for positions whose checkbox was ticked and not unticked since; positions
		// never touched give false.
		return checkedStates != null && checkedStates.containsKey(position);
	}

	static class ViewHolder {
		public final LinearLayout rootView;
		public final TextView customerNameView;
		public final TextView districtView;

		final TextView statusView;

		final CheckBox checkBox;

		private ViewHolder(LinearLayout rootView, TextView customerNameView,
				TextView districtView, TextView statusView, CheckBox checkBox) {
			this.rootView = rootView;
			this.customerNameView = customerNameView;
			this.districtView = districtView;
			this.statusView = statusView;
			this.checkBox = checkBox;
		}

		public static ViewHolder create(LinearLayout rootView) {
			TextView customerNameView = (TextView) rootView
					.findViewById(R.id.customerNameView);
			TextView districtView = (TextView) rootView
					.findViewById(R.id.districtView);
			TextView statusView = (TextView) rootView
					.findViewById(R.id.statusView);
			CheckBox checkBox = (CheckBox) rootView
					.findViewById(R.id.checkBox_multiple);

			return new ViewHolder(rootView, customerNameView, districtView,
					statusView, checkBox);
		}
	}
}
