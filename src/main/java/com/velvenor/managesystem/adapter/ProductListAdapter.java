/*
 * Lists ledger records as selectable rows from item_product_list, each showing product name,
 * mtype, material kind, unit and a check box. Because rows are recycled, the selection is kept per
 * position in checkedPositions rather than in the views. getView tags each check box with its
 * current position, restores its checked state from the map, and then installs a listener that
 * writes later changes back. isPositionChecked lets callers read the selection afterwards.
 */
package com.velvenor.managesystem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.entity.ProductLedgerOriginal;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductListAdapter extends ArrayAdapter<ProductLedgerOriginal.ProductLedgerContent> {
    private LayoutInflater inflater;
    /**
     * Holds only checked positions, each mapped to true, and unchecking removes the key, so
     * containsKey alone tells whether a position is selected. Keys are list positions, so they
     * refer to whatever item currently sits at that index.
     */
    Map<Integer, Boolean> checkedPositions = new HashMap<>();

    public ProductListAdapter(Context context, List<ProductLedgerOriginal.ProductLedgerContent> ledgerList) {
        super(context, 0, ledgerList);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            LinearLayout linearLayout = (LinearLayout) inflater.inflate(R.layout.item_product_list, parent, false);
            holder = ViewHolder.createHolder(linearLayout);
            linearLayout.setTag(holder);
        } else {
            // A recycled row's tag is its ViewHolder, set when the row was first inflated.
            holder = (ViewHolder) convertView.getTag();
        }

        ProductLedgerOriginal.ProductLedgerContent content = getItem(position);

        holder.productNameView.setText(content.getProductName());
        holder.mtypeView.setText(content.getMtype());
        holder.materialKindView.setText(content.getMaterialKindCom());
        holder.munitView.setText(content.getMunit());

        // The tag must be updated before setChecked. setChecked can fire the listener left over
        // from this view's previous binding, and that listener reads the tag, so it records the
        // new position with the state just restored from the map and leaves the map unchanged.
        holder.checkBox.setTag(position);
        if (checkedPositions != null && checkedPositions.containsKey(position)) {
            // get yields true here, because only true values are ever stored.
            holder.checkBox.setChecked(checkedPositions.get(position));
        } else {
            holder.checkBox.setChecked(false);
        }
        // A fresh listener replaces the old one on each bind. It reads the position from the tag
        // at click time instead of capturing it, so it always acts on the row's current position.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            private int checkedPosition;

            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                checkedPosition = Integer.parseInt(compoundButton.getTag().toString());
                if (isChecked) {
                    checkedPositions.put(checkedPosition, isChecked);
                } else {
                    checkedPositions.remove(checkedPosition);
                }
            }
        });

        return holder.rootLayout;
    }

    /**
     * Returns true only for positions whose box was last left checked. For example, checking rows
     * 0 and 2 and then unchecking 0 leaves the map as {2=true}, so only position 2 reports true.
     */
    public final boolean isPositionChecked(int position) {
        return checkedPositions != null && checkedPositions.containsKey(position);
    }

    static class ViewHolder {
        public final LinearLayout rootLayout;
        public final TextView productNameView;
        public final TextView mtypeView;
        public final TextView materialKindView;
        public final TextView munitView;
        public final CheckBox checkBox;

        private ViewHolder(LinearLayout rootLayout, TextView productNameView, TextView mtypeView, TextView materialKindView, TextView munitView, CheckBox checkBox) {
            this.rootLayout = rootLayout;
            this.productNameView = productNameView;
            this.mtypeView = mtypeView;
            this.materialKindView = materialKindView;
            this.munitView = munitView;
            this.checkBox = checkBox;
        }

        /**
         * Finds the four text views and the check box by id once per inflated row.
         */
        public static ViewHolder createHolder(LinearLayout rootLayout) {
            TextView productNameView = (TextView) rootLayout.findViewById(R.id.productNameView);
            TextView mtypeView = (TextView) rootLayout.findViewById(R.id.mtypeView);
            TextView materialKindView = (TextView) rootLayout.findViewById(R.id.materialKindView);
            TextView munitView = (TextView) rootLayout.findViewById(R.id.munitView);
            CheckBox checkBox = (CheckBox) rootLayout.findViewById(R.id.checkBox);
            return new ViewHolder(rootLayout, productNameView, mtypeView, materialKindView, munitView, checkBox);
        }
    }
}
