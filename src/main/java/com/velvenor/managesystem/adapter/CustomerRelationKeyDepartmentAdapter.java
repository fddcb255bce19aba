/*
 * Builds list rows for key departments, showing the organisation name, the registration date and a
 * coloured data-status label. getView reuses a recycled row through the ViewHolder in its tag,
 * inflates item_customer_relation_key_department only when none is given, and rebinds all three
 * texts on every call. The status branch maps four values, new, newback, submit and publish, to
 * labels and colours.
 */
package com.velvenor.managesystem.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.entity.CustomerRelationKeyDepartment;

import java.util.List;

public class CustomerRelationKeyDepartmentAdapter extends ArrayAdapter<CustomerRelationKeyDepartment.DepartMentList> {
	/**
	 * Used only to reach the resources for the status text and colours.
	 */
	private Context context;
	private LayoutInflater inflater;

	public CustomerRelationKeyDepartmentAdapter(Context context, List<CustomerRelationKeyDepartment.DepartMentList> list) {
		super(context,0,list);
		inflater = LayoutInflater.from(context);
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Without a recycled view a row is inflated, its holder built, and the holder saved as the
		// tag so the else branch can fetch it later; the root must be a LinearLayout for the cast.
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.item_customer_relation_key_department, parent, false);
			holder = ViewHolder.create((LinearLayout) convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		CustomerRelationKeyDepartment.DepartMentList item = getItem(position);
		
		// 部门名称
		holder.orgNameView.setText(item.getOrgName());
		
		// 注册时间
		holder.regDateView.setText(item.getRegDate());
		
		//状态
		String dataStatus = item.getDataStatus();
		// The constant comes first, so a null dataStatus falls through every branch without
		// throwing. Null or unknown values clear the status view.
		if("new".equalsIgnoreCase(dataStatus)){
			holder.statusView.setText(this.context.getResources().getText(R.string.saveNoSubmit));
			holder.statusView.setTextColor(this.context.getResources().getColor(R.color.md_white_1000));
			holder.statusView.setBackgroundColor(this.context.getResources().getColor(R.color.dBlue));
		}else if("newback".equalsIgnoreCase(dataStatus)){
			holder.statusView.setText(this.context.getResources().getText(R.string.backToModify));
			holder.statusView.setTextColor(this.context.getResources().getColor(R.color.md_white_1000));
			holder.statusView.setBackgroundColor(this.context.getResources().getColor(R.color.dBlue));
		}else if("submit".equalsIgnoreCase(dataStatus)){
			holder.statusView.setText(this.context.getResources().getText(R.string.waitForCheck));
			holder.statusView.setTextColor(this.context.getResources().getColor(R.color.green));
			holder.statusView.setBackgroundColor(this.context.getResources().getColor(R.color.md_deep_purple_100));
		}else if("publish".equalsIgnoreCase(dataStatus)){
			holder.statusView.setText(this.context.getResources().getText(R.string.alreadyPass));
			holder.statusView.setTextColor(this.context.getResources().getColor(R.color.green));
			holder.statusView.setBackgroundColor(this.context.getResources().getColor(R.color.md_deep_purple_100));
		}else{
			// Text colour is not reset here, so it stays from the previous bind, but no text is
			// shown.
			holder.statusView.setText("");
			holder.statusView.setBackgroundColor(Color.TRANSPARENT);
		}

		return holder.rootView;
	}

	static class ViewHolder {
		public final LinearLayout rootView;
		public final TextView orgNameView;
		public final TextView regDateView;
		public final TextView statusView;

		private ViewHolder(LinearLayout rootView, TextView orgNameView,
				TextView regDateView, TextView statusView) {
			this.rootView = rootView;
			this.orgNameView = orgNameView;
			this.regDateView = regDateView;
			this.statusView = statusView;
		}

		public static ViewHolder create(LinearLayout rootView) {
			TextView orgNameView = (TextView) rootView.findViewById(R.id.customerRPRelationOrg);
			TextView regDateView = (TextView) rootView.findViewById(R.id.customerRPRelationDate);
			TextView statusView = (TextView) rootView.findViewById(R.id.customerRPRelationStatus);

			return new ViewHolder(rootView, orgNameView, regDateView, statusView);
		}
	}
}
