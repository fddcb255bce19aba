/*
 * Formats one row of an order statistics list on the shared BaseListAdapter row. It chooses label
 * strings by a statistic type fixed at construction and hides rows for query fields left empty.
 * The constructor stores both the type and the query that bindView reads on every bind, so both
 * are set before the list draws.
 */
package com.velvenor.managesystem.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.base.BaseListAdapter;
import com.velvenor.managesystem.base.BaseListAdapter.ViewHolder;
import com.velvenor.managesystem.entity.OrderCountQuery;
import com.velvenor.managesystem.entity.OrderSaleCollectOriginal;
import com.velvenor.managesystem.utils.LogUtil;

import java.util.List;

public class OrderCountListAdapter extends BaseListAdapter {
    private String statisticType;
    /**
     * This default instance is replaced by the constructor argument, so a null query passed in
     * makes bindView throw on its first call.
     */
    private OrderCountQuery query = new OrderCountQuery();

    @Override
    public final void bindView(int position, BaseListAdapter.ViewHolder viewHolder, Object o) {
        // Every element of the list is cast to the collect-content type, so the list given to the
        // constructor must hold only that type.
        OrderSaleCollectOriginal.OrderSaleCollectContent item = (OrderSaleCollectOriginal.OrderSaleCollectContent) o;
        LogUtil.e("countQuery===" + query.getAppMan());
        // "01" fills six label and value pairs with sale labels. "02" fills five pairs with supply
        // and purchase labels and does not touch the sixth. Any other type sets no text at all.
        if ("01".equals(statisticType)) {
            viewHolder.text1.setText(R.string.app_man);
            viewHolder.extraText1.setText(item.getAppManName());
            viewHolder.text2.setText(R.string.customerNameView);
            viewHolder.extraText2.setText(item.getCustomerName());
            viewHolder.text3.setText(R.string.MaterialName);
            viewHolder.extraText3.setText(item.getMaterialName());
            viewHolder.text4.setText(R.string.plan_order_number);
            viewHolder.extraText4.setText(item.getInoroutNumber());
            viewHolder.text5.setText(R.string.actual_sale_number);
            viewHolder.extraText5.setText(item.getActualInoroutNumber());
            viewHolder.text6.setText(R.string.total);
            viewHolder.extraText6.setText(item.getActualNumber());
        } else if ("02".equals(statisticType)) {
            viewHolder.text1.setText(R.string.app_man);
            viewHolder.extraText1.setText(item.getAppManName());
            viewHolder.text2.setText(R.string.supply);
            viewHolder.extraText2.setText(item.getCustomerName());
            viewHolder.text3.setText(R.string.MaterialName);
            viewHolder.extraText3.setText(item.getMaterialName());
            viewHolder.text4.setText(R.string.plan_buy_number);
            viewHolder.extraText4.setText(item.getInoroutNumber());
            viewHolder.text5.setText(R.string.actual_buy_number);
            viewHolder.extraText5.setText(item.getActualInoroutNumber());
        }
        // Rows 1 to 3 are hidden when the matching query field (app man, customer, material) is
        // null or empty, since TextUtils.isEmpty treats both alike. For example, a query with only
        // a customer set hides row1 and row3 and leaves row2 as it was.
        if (TextUtils.isEmpty(query.getAppMan())) {
            viewHolder.row1.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(query.getCustomer())) {
            viewHolder.row2.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(query.getMaterial())) {
            viewHolder.row3.setVisibility(View.GONE);
        }
    }

    public OrderCountListAdapter(Context context, List<OrderSaleCollectOriginal.OrderSaleCollectContent> list, String statisticType,OrderCountQuery query){
        super(context, list);
        this.statisticType=statisticType;
        this.query=query;
    }
}
