/*
 * Builds rows for delivery records, each showing the delivering staff member, the receiving
 * customer, the main goods and a status label. getView reuses rows through the ViewHolder stored
 * in each view's tag and rebinds all four fields on every call. Turning the dataStatus string into
 * a label is left to MyUtils.showDataStatus, which receives the adapter's Context and the status
 * TextView.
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
import com.velvenor.managesystem.entity.DeliveryLProductsist;
import com.velvenor.managesystem.utils.MyUtils;

import java.util.List;

/*
 * 发货列表的适配器
 */
public class DeliveryListAdapter extends ArrayAdapter<DeliveryLProductsist.DeliveryDetail> {
	private LayoutInflater inflater;

	public DeliveryListAdapter(Context context, List<DeliveryLProductsist.DeliveryDetail> list) {
		super(context, 0, list);
		inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// New rows are inflated from item_delivery, whose root must be a LinearLayout for the
		// holder's cast.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_delivery, parent,
					false);
			holder = ViewHolder.create((LinearLayout) convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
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
		MyUtils.showDataStatus(getContext(),holder.statusView, dataStatus);
		return holder.rootView;
	}

	static class ViewHolder {
		public final LinearLayout rootView;
		public final TextView staffNameView;
		public final TextView customerNameView;
		public final TextView goodsView;
		public final TextView statusView;

		/**
		 * The constructor takes goodsView before customerNameView, unlike the field order, and
		 * create passes its arguments in that same order, so changing either side alone would put
		 * goods and customer names in each other's views.
		 */
		private ViewHolder(LinearLayout rootView, TextView staffNameView,
				TextView goodsView, TextView customerNameView,
				TextView statusView) {
			this.rootView = rootView;
			this.staffNameView = staffNameView;
			this.goodsView = goodsView;
			this.customerNameView = customerNameView;
			this.statusView = statusView;
		}

		public static ViewHolder create(LinearLayout rootView) {
			TextView staffNameView = (TextView) rootView
					.findViewById(R.id.delivery_staffName);
			TextView goodsView = (TextView) rootView
					.findViewById(R.id.delivery_goods);
			TextView customerNameView = (TextView) rootView
					.findViewById(R.id.delivery_customerName);
			TextView statusView = (TextView) rootView
					.findViewById(R.id.delivery_status);

			return new ViewHolder(rootView, staffNameView, goodsView,
					customerNameView, statusView);
		}
	}
}
