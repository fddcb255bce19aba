/*
 * Shows the staff of a department as list rows with name, duty and a data-status label, taking a
 * BaseVolleyActivity as its Context. When a row is first inflated, the DynamicConfigLab instance
 * named by the managerControlResourceName string runs applyTitles and applyVisibility on it, and
 * recycled rows keep what that pass set. Each getView call then rebinds the three texts and picks
 * the status colours from the item's dataStatus.
 */
package com.velvenor.managesystem.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.DynamicConfigLab;
import com.velvenor.managesystem.entity.CustomerRelationDepPerson;

import java.util.List;

public class CustomerRelDePersonAdapter extends
		ArrayAdapter<CustomerRelationDepPerson.DepartmentPerson> {
	private LayoutInflater inflater;
	/**
	 * Kept as the activity type rather than as a plain Context because it supplies both the
	 * resources for the status labels and the argument to DynamicConfigLab.getInstance.
	 */
	private BaseVolleyActivity activity;

	public CustomerRelDePersonAdapter(BaseVolleyActivity activity,
			List<CustomerRelationDepPerson.DepartmentPerson> list) {
		super(activity, 0, list);
		inflater = LayoutInflater.from(activity);
		this.activity = activity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.item_customer_dep_person_all, parent, false);
			holder = ViewHolder.create((LinearLayout) convertView);
			convertView.setTag(holder);
			// This sits only inside the inflation branch, so the configuration pass runs once per
			// row view and not on each rebind while scrolling.
			DynamicConfigLab dynamicConfigLab = DynamicConfigLab.getInstance(
					this.activity, this.activity
							.getString(R.string.managerControlResourceName));
			dynamicConfigLab.applyTitles(holder.rootView);
			dynamicConfigLab.applyVisibility(holder.rootView);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		CustomerRelationDepPerson.DepartmentPerson item = getItem(position);
		// 人员名称
		holder.staffNameView.setText(item.getStaffName());

		// 人员职务
		holder.dutyView.setText(item.getDutyDescript());

		// 状态
		String dataStatus = item.getDataStatus();
		// Comparing from the literal sends a null status to the final else without throwing, and
		// ignoring case lets NEW and new match alike.
		if ("new".equalsIgnoreCase(dataStatus)) {
			holder.statusView.setText(this.activity.getResources().getText(
					R.string.saveNoSubmit));
			holder.statusView.setTextColor(this.activity.getResources()
					.getColor(R.color.md_white_1000));
			holder.statusView.setBackgroundColor(this.activity.getResources()
					.getColor(R.color.dBlue));
		} else if ("newback".equalsIgnoreCase(dataStatus)) {
			holder.statusView.setText(this.activity.getResources().getText(
					R.string.backToModify));
			holder.statusView.setTextColor(this.activity.getResources()
					.getColor(R.color.md_white_1000));
			holder.statusView.setBackgroundColor(this.activity.getResources()
					.getColor(R.color.dBlue));
		} else if ("submit".equalsIgnoreCase(dataStatus)) {
			holder.statusView.setText(this.activity.getResources().getText(
					R.string.waitForCheck));
			holder.statusView.setTextColor(this.activity.getResources()
					.getColor(R.color.green));
			holder.statusView.setBackgroundColor(this.activity.getResources()
					.getColor(R.color.md_deep_purple_100));
		} else if ("publish".equalsIgnoreCase(dataStatus)) {
			holder.statusView.setText(this.activity.getResources().getText(
					R.string.alreadyPass));
			holder.statusView.setTextColor(this.activity.getResources()
					.getColor(R.color.green));
			holder.statusView.setBackgroundColor(this.activity.getResources()
					.getColor(R.color.md_deep_purple_100));
		} else {
			// Clearing the text and setting background resource 0 removes any label left on a
			// recycled row; the text colour is left alone because no text shows.
			holder.statusView.setText("");
			holder.statusView.setBackgroundResource(0);
		}

		return holder.rootView;
	}

	static class ViewHolder {
		public final LinearLayout rootView;
		public final TextView staffNameView;
		public final TextView dutyView;
		public final TextView statusView;

		private ViewHolder(LinearLayout rootView, TextView staffNameView,
				TextView dutyView, TextView statusView) {
			this.rootView = rootView;
			this.staffNameView = staffNameView;
			this.dutyView = dutyView;
			this.statusView = statusView;
		}

		public static ViewHolder create(LinearLayout rootView) {
			TextView staffNameView = (TextView) rootView
					.findViewById(R.id.department_persion_staffName);
			TextView dutyView = (TextView) rootView
					.findViewById(R.id.department_persion_dutyDis);
			TextView statusView = (TextView) rootView
					.findViewById(R.id.department_persion_datastatus);

			return new ViewHolder(rootView, staffNameView, dutyView, statusView);
		}
	}
}
