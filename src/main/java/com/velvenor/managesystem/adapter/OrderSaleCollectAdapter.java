/*
 * Labels and fills the first three label and value pairs of the shared list row for statistics
 * collect entries. Here the statistic type is read from each item rather than fixed for the whole
 * adapter.
 */
package com.velvenor.managesystem.adapter;

import android.content.Context;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.base.BaseListAdapter;
import com.velvenor.managesystem.base.BaseListAdapter.ViewHolder;
import com.velvenor.managesystem.entity.OrderSaleCollectOriginal;

import java.util.List;

public class OrderSaleCollectAdapter extends BaseListAdapter {
    @Override
    public final void bindView(int position, BaseListAdapter.ViewHolder viewHolder, Object o) {
        OrderSaleCollectOriginal.OrderSaleCollectContent item = (OrderSaleCollectOriginal.OrderSaleCollectContent) o;
        // Only the first and third labels depend on the type. For a type other than "01" or "02"
        // they are left unset, while the three values and the material label are still written.
        if ("01".equals(item.getStatisticType())){
            viewHolder.text1.setText(R.string.customerNameView);
            viewHolder.text3.setText(R.string.plan_order_number);
        }else if ("02".equals(item.getStatisticType())){
            viewHolder.text1.setText(R.string.supply);
            viewHolder.text3.setText(R.string.plan_buy_number);
        }
        viewHolder.extraText1.setText(item.getCustomerName());
        viewHolder.text2.setText(R.string.MaterialName);
        viewHolder.extraText2.setText(item.getMaterialName());
        viewHolder.extraText3.setText(item.getInoroutNumber());
    }

    /**
     * The list is passed without a type. bindView casts every element to the collect-content type,
     * so any other element type fails when the row is bound.
     */
    public OrderSaleCollectAdapter(Context context, List less) {
        super(context, less);
    }
}
