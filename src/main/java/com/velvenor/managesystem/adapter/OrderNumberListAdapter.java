/*
 * Shows out-bill numbers in a list, one row per detail with bill number, customer name and app man
 * name. getView inflates the number item layout only when no recycled row is given. Otherwise it
 * reuses the ViewHolder kept in the row's tag, so each row view's child lookups happen once.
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
import com.velvenor.managesystem.entity.OrderNumberList;

import java.util.List;

public class OrderNumberListAdapter extends ArrayAdapter<OrderNumberList.OrderNumberDetail> {
    private LayoutInflater inflater;

    public OrderNumberListAdapter(Context context, List<OrderNumberList.OrderNumberDetail> list) {
        // Resource 0 is passed because getView always inflates its own layout instead of
        // ArrayAdapter's default one.
        super(context, 0, list);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A recycled row is expected to carry a ViewHolder tag, which holds as long as every row
        // is created in this branch.
        if (convertView == null) {
            convertView =
                    inflater.inflate(R.layout.include_order_number_list_item, parent, false);
            viewHolder = ViewHolder.bind((LinearLayout) convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        OrderNumberList.OrderNumberDetail item = getItem(position);
        // All three values are written on every call, including for reused rows, so no text from
        // an earlier position stays visible.
        viewHolder.outbillNoView.setText(item.getMoutbillNo());
        viewHolder.customerNameView.setText(item.getMcustomerName());
        viewHolder.appManNameView.setText(item.getMoutappmanName());
        return viewHolder.rootView;
    }

    /**
     * The fields are final and filled once in bind, so a holder always refers to the children of
     * the row it was created for.
     */
    static class ViewHolder {

        public final LinearLayout rootView;

        public final TextView outbillNoView;

        public final TextView customerNameView;

        public final TextView appManNameView;

        private ViewHolder(
                LinearLayout rootView
                , TextView outbillNoView
                , TextView customerNameView
                , TextView appManNameView
        ) {
            this.rootView = rootView;
            this.outbillNoView = outbillNoView;
            this.customerNameView = customerNameView;
            this.appManNameView = appManNameView;
        }

        /**
         * The children are looked up by their R constants, which must exist in the layout the adapter
         * inflates, or the lookups return null.
         */
        public static ViewHolder bind(LinearLayout rootView) {
            TextView outbillNoView = (TextView) rootView.findViewById(R.id.order_number_outbill_no);

            TextView customerNameView = (TextView) rootView.findViewById(R.id.order_number_customer_name);

            TextView appManNameView = (TextView) rootView.findViewById(R.id.appManNameView);
            return new ViewHolder(rootView
                    , outbillNoView
                    , customerNameView
                    , appManNameView
            );
        }
    }
}
