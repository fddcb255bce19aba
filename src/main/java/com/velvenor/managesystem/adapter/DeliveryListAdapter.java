package com.velvenor.managesystem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.entity.DeliveryLProductsist;
import com.velvenor.managesystem.utils.MyUtils;

import java.util.List;

/*
 * 发货列表的适配器
 */
public class DeliveryListAdapter extends ArrayAdapter<DeliveryLProductsist.DeliveryDetail> {
	/**
	 * Shows deliveries with the sending staff, the receiving customer, the goods and the status.
	 */
	private LayoutInflater inflater;

	public DeliveryListAdapter(Context context, List<DeliveryLProductsist.DeliveryDetail> list) {
		super(context, 0, list);
		inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DeliveryListAdapter$ViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_delivery, parent,
					false);
			holder = DeliveryListAdapter$ViewHolder.create((LinearLayout) convertView);
			convertView.setTag(holder);
		} else {
			holder = (DeliveryListAdapter$ViewHolder) convertView.getTag();
		}

		DeliveryLProductsist.DeliveryDetail item = getItem(position);
		// 发货人员
		holder.staffNameView.setText(item.getDistributionStaffName());

		// 送货单位
		holder.customerNameView.setText(item.getCustomerName());

		// 货物
		holder.goodsView.setText(item.getMainGoods());

		// 状态
		String dataStatus = item.getDataStatus();
		// Text and colours for each status are left to MyUtils.showDataStatus, so this adapter
		// holds no per-status mapping.
		MyUtils.showDataStatus(getContext(),holder.statusView, dataStatus);
		return holder.rootView;
	}
}
