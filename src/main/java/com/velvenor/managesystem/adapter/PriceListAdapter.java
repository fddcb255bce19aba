package com.velvenor.managesystem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.entity.ProductLedgerOriginal;

import java.util.List;

/**
 * Shows the sale condition, customer and sale price of each product ledger entry.
 */
public class PriceListAdapter extends ArrayAdapter<ProductLedgerOriginal.ProductLedgerContent> {
    private LayoutInflater inflater;

    public PriceListAdapter(Context context, List<ProductLedgerOriginal.ProductLedgerContent> list) {
        super(context, 0, list);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PriceListAdapter$ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView =
                    inflater.inflate(R.layout.include_price_list_item, parent, false);
            viewHolder = PriceListAdapter$ViewHolder.bind((LinearLayout) convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (PriceListAdapter$ViewHolder) convertView.getTag();
        }
        // Every field is set on each bind, with an empty string when its value is null. Without
        // that, a recycled row would keep the previous item's text.
        ProductLedgerOriginal.ProductLedgerContent item = getItem(position);
        if (item.getSaleCondition()!=null){
            viewHolder.saleConditionView.setText(item.getSaleCondition().toString());
        }else {
            viewHolder.saleConditionView.setText("");
        }
        if (item.getCustomerName()!=null){
            viewHolder.customerNameView.setText(item.getCustomerName().toString());
        }else {
            viewHolder.customerNameView.setText("");
        }
        if (item.getSalePrice()!=null){
            viewHolder.salePriceView.setText(item.getSalePrice().toString());
        }else {
            viewHolder.salePriceView.setText("");
        }

        return viewHolder.rootView;
    }
}
