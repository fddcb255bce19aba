/*
 * Lists product ledger entries as price rows with sale condition, customer name and sale price.
 * getView inflates the price item layout only when no recycled row is given, stores the ViewHolder
 * in the row's tag and reuses it afterwards. Each field is shown through toString, or cleared when
 * it is null, so a reused row never shows a value left over from another entry.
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
import com.velvenor.managesystem.entity.ProductLedgerOriginal;

import java.util.List;

public class PriceListAdapter extends ArrayAdapter<ProductLedgerOriginal.ProductLedgerContent> {
    private LayoutInflater inflater;

    public PriceListAdapter(Context context, List<ProductLedgerOriginal.ProductLedgerContent> list) {
        super(context, 0, list);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView =
                    inflater.inflate(R.layout.include_price_list_item, parent, false);
            viewHolder = ViewHolder.bind((LinearLayout) convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ProductLedgerOriginal.ProductLedgerContent item = getItem(position);
        // The null check keeps toString from throwing. The else branch clears the text so a
        // recycled row does not keep the previous entry's condition.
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
        // The price is shown through toString with no number formatting, so the text is whatever
        // the value's toString yields.
        if (item.getSalePrice()!=null){
            viewHolder.salePriceView.setText(item.getSalePrice().toString());
        }else {
            viewHolder.salePriceView.setText("");
        }

        return viewHolder.rootView;
    }

    /**
     * Caches the three text views of one price row so bind's lookups run only when a row is first
     * inflated.
     */
    static class ViewHolder {

        public final LinearLayout rootView;

        public final TextView saleConditionView;

        public final TextView customerNameView;

        public final TextView salePriceView;

        private ViewHolder(
                LinearLayout rootView
                , TextView saleConditionView
                , TextView customerNameView
                , TextView salePriceView
        ) {
            this.rootView = rootView;
            this.saleConditionView = saleConditionView;
            this.customerNameView = customerNameView;
            this.salePriceView = salePriceView;
        }

        public static ViewHolder bind(LinearLayout rootView) {
            TextView saleConditionView = (TextView) rootView.findViewById(R.id.saleConditionView);

            // The customer view is looked up by its generated resource id from the price item layout.
            TextView customerNameView = (TextView) rootView.findViewById(R.id.price_list_customer_name);

            TextView salePriceView = (TextView) rootView.findViewById(R.id.salePriceView);
            return new ViewHolder(rootView
                    , saleConditionView
                    , customerNameView
                    , salePriceView
            );
        }
    }
}
