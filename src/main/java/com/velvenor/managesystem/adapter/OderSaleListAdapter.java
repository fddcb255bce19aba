/*
 * Binds a list of sale out-bill entries to rows of the order sale item layout, showing customer
 * name, the out-com value, bill number and a colored status badge. getView inflates a row only
 * when the list supplies no recycled view. It attaches a ViewHolder to the new row as a tag, and
 * on later calls takes the holder back from the tag, so child lookups run once per row view. The
 * status string picks one of six combinations of label, text color and background.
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
import com.velvenor.managesystem.entity.OderSaleOriginal;

import java.util.List;

public class OderSaleListAdapter extends ArrayAdapter<OderSaleOriginal.OderSaleContent> {
    private LayoutInflater inflater;

    public OderSaleListAdapter(Context context, List<OderSaleOriginal.OderSaleContent> list) {
        // Resource id 0 is passed to the super constructor because getView always inflates its own
        // item layout instead of using ArrayAdapter's default view.
        super(context, 0, list);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A null convertView means no recycled row is available. A recycled row must carry the
        // ViewHolder set in this branch, or the cast in the else branch fails.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.include_order_sale_list_item, parent, false);
            viewHolder = ViewHolder.bind((LinearLayout) convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        OderSaleOriginal.OderSaleContent item = getItem(position);
        viewHolder.customerNameView.setText(item.getMcustomerName());
        viewHolder.outComView.setText(item.getMoutCom());
        viewHolder.outbillNoView.setText(item.getMoutbillNo());
        // The status is turned into a string with toString, so an item whose status is null throws
        // here. The local name holds the status, not a contract number.
        String mcontractNumber = item.getMoutbillStatus().toString();
        // Each comparison puts the literal first and is an exact, case-sensitive match. For
        // example "outStock" and "checkPass" share the blue-on-light-blue look and differ only in
        // label, while an unmatched value such as "OUTSTOCK" falls to the last branch.
        if ("new".equals(mcontractNumber)) {
            viewHolder.statusView.setText(R.string.contract_status_code_new);
            viewHolder.statusView.setTextColor(getContext().getResources().getColor(R.color.white));
            viewHolder.statusView.setBackgroundColor(getContext().getResources().getColor(R.color.latch_click));
        } else if ("outStock".equals(mcontractNumber)) {
            viewHolder.statusView.setText(R.string.contract_status_code_out_stcok);
            viewHolder.statusView.setTextColor(getContext().getResources().getColor(R.color.status_blue));
            viewHolder.statusView.setBackgroundColor(getContext().getResources().getColor(R.color.blue_light));
        } else if ("checkPass".equals(mcontractNumber)) {
            viewHolder.statusView.setText(R.string.contract_status_code_pass);
            viewHolder.statusView.setTextColor(getContext().getResources().getColor(R.color.status_blue));
            viewHolder.statusView.setBackgroundColor(getContext().getResources().getColor(R.color.blue_light));
        } else if ("waitCheck".equals(mcontractNumber)) {
            viewHolder.statusView.setText(R.string.contract_status_code_wait_check);
            viewHolder.statusView.setTextColor(getContext().getResources().getColor(R.color.white));
            viewHolder.statusView.setBackgroundColor(getContext().getResources().getColor(R.color.green_deep));
        } else if ("abort".equals(mcontractNumber)) {
            viewHolder.statusView.setText(R.string.contract_status_code_abort);
            viewHolder.statusView.setTextColor(getContext().getResources().getColor(R.color.white));
            viewHolder.statusView.setBackgroundColor(getContext().getResources().getColor(R.color.white_d));
        } else {
            viewHolder.statusView.setText(R.string.contract_status_code_other);
            viewHolder.statusView.setTextColor(getContext().getResources().getColor(R.color.white));
            viewHolder.statusView.setBackgroundColor(getContext().getResources().getColor(R.color.status_blue));
        }
        // rootView is the same view as convertView, whether it was just inflated or recycled, so
        // the returned row is the one the holder belongs to.
        return viewHolder.rootView;
    }

    /**
     * Holds direct references to a row's children so that reused rows skip the findViewById
     * lookups.
     */
    static class ViewHolder {
        public final LinearLayout rootView;
        public final TextView customerNameView;
        public final TextView outComView;
        public final TextView outbillNoView;
        public final TextView statusView;

        private ViewHolder(
                LinearLayout rootView, TextView customerNameView, TextView outComView, TextView outbillNoView, TextView statusView) {
            this.rootView = rootView;
            this.customerNameView = customerNameView;
            this.outComView = outComView;
            this.outbillNoView = outbillNoView;
            this.statusView = statusView;
        }

        /**
         * Looks up the four children by id in the given row. The root must be the LinearLayout of
         * the inflated order sale item layout, since getView casts to that type before calling
         * this.
         */
        public static ViewHolder bind(LinearLayout rootView) {
            TextView customerNameView = (TextView) rootView.findViewById(R.id.customerNameView);
            TextView outComView = (TextView) rootView.findViewById(R.id.outComView);
            TextView outbillNoView = (TextView) rootView.findViewById(R.id.outbillNoView);
            TextView statusView = (TextView) rootView.findViewById(R.id.statusView);
            return new ViewHolder(rootView, 
                customerNameView, outComView, outbillNoView, statusView);
        }
    }
}
