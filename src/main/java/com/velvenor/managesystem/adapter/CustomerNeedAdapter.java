package com.velvenor.managesystem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.entity.CustomerNeed;

import java.util.List;

/**
 * Shows one row per customer need: the product, the customer name, the intent level and the info
 * source.
 */
public class CustomerNeedAdapter extends ArrayAdapter<CustomerNeed> {
	private LayoutInflater inflater;

	public CustomerNeedAdapter(Context context, List<CustomerNeed> list) {
		super(context, 0, list);
		inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CustomerNeedAdapter$ViewHolder holder = null;
		// A new row is inflated only when there is nothing to recycle. Otherwise the holder stored
		// in the tag is reused.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_customer_need, parent,
					false);
			holder = CustomerNeedAdapter$ViewHolder.create((LinearLayout) convertView);
			convertView.setTag(holder);
		} else {
			holder = (CustomerNeedAdapter$ViewHolder) convertView.getTag();
		}
		// All four texts are set on every call, so a recycled row never keeps text from an earlier
		// item.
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
}
