/*
 * Builds one list row per customer need, showing the needed product, the customer name, the
 * intention-level text and the information-source text. getView inflates item_customer_need only
 * when no recycled view is offered and caches the four TextViews in a ViewHolder stored as the
 * row's tag. On every call it overwrites all four texts from the item at that position, so a
 * recycled row shows nothing left from its earlier item.
 */
package com.velvenor.managesystem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.entity.CustomerNeed;

import java.util.List;

public class CustomerNeedAdapter extends ArrayAdapter<CustomerNeed> {
	private LayoutInflater inflater;

	public CustomerNeedAdapter(Context context, List<CustomerNeed> list) {
		super(context, 0, list);
		inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// The cast in ViewHolder.create requires the layout's root to be a LinearLayout.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_customer_need, parent,
					false);
			holder = ViewHolder.create((LinearLayout) convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		CustomerNeed item = getItem(position);

		// 需求产品
		holder.needProductView.setText(item.getNeedProductDesc());

		// 客户名
		holder.customerNameView.setText(item.getCustomerName());

		// 意向度
		holder.statusView.setText(item.getCustomerStatusText());

		// 客户信息来源
		holder.infoFromView.setText(item.getCustomerInfoFromText());

		return holder.rootView;
	}

	static class ViewHolder {
		public final LinearLayout rootView;
		public final TextView needProductView;
		public final TextView customerNameView;
		public final TextView statusView;
		public final TextView infoFromView;

		private ViewHolder(LinearLayout rootView, TextView needProductView,
				TextView customerNameView, TextView statusView,
				TextView infoFromView) {
			this.rootView = rootView;
			this.needProductView = needProductView;
			this.customerNameView = customerNameView;
			this.statusView = statusView;
			this.infoFromView = infoFromView;
		}

		public static ViewHolder create(LinearLayout rootView) {
			// Each TextView is looked up once per inflated row, and the holder keeps them so later
			// binds skip findViewById.
			TextView needProductView = (TextView) rootView
					.findViewById(R.id.needProductView);
			TextView customerNameView = (TextView) rootView
					.findViewById(R.id.customerName_need);
			TextView statusView = (TextView) rootView
					.findViewById(R.id.status_need);
			TextView infoFromView = (TextView) rootView
					.findViewById(R.id.infoFrom_need);

			return new ViewHolder(rootView, needProductView, customerNameView,
					statusView, infoFromView);
		}
	}
}
