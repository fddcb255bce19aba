/*
 * Shows ledger records in a list, one row per ProductLedgerContent inflated from item_ledger, with
 * the product name, mtype and material kind. A row is inflated only when the list offers no
 * recycled view, and its three text views are cached in a ViewHolder stored as the row's tag.
 * getView then fills those texts from the record at the requested position.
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

public class ProductLedgerListAdapter extends ArrayAdapter<ProductLedgerOriginal.ProductLedgerContent> {
    private LayoutInflater inflater;

    public ProductLedgerListAdapter(Context context, List<ProductLedgerOriginal.ProductLedgerContent> ledgerList) {
        // Resource id 0 is passed because getView always inflates item_ledger itself.
        super(context, 0, ledgerList);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // On the reuse path, convertView must be a row this adapter inflated, since its tag is
        // cast straight to ViewHolder.
        if (convertView == null) {
            LinearLayout linearLayout = (LinearLayout) inflater.inflate(R.layout.item_ledger, parent, false);
            holder = ViewHolder.createHolder(linearLayout);
            linearLayout.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ProductLedgerOriginal.ProductLedgerContent content = getItem(position);

        // Each field is null-checked before toString is called. A null field writes an empty
        // string, so a recycled row never shows the previous record's value in that slot.
        if (content.getProductName() != null) {
            holder.productNameView.setText(content.getProductName().toString());
        } else {
            holder.productNameView.setText("");
        }

        if (content.getMtype() != null) {
            holder.mtypeView.setText(content.getMtype().toString());
        } else {
            holder.mtypeView.setText("");
        }

        if (content.getMaterialKindCom() != null) {
            holder.materialKindView.setText(content.getMaterialKindCom().toString());
        } else {
            holder.materialKindView.setText("");
        }

        return holder.rootLayout;
    }

    static class ViewHolder {
        public final LinearLayout rootLayout;
        public final TextView productNameView;
        public final TextView mtypeView;
        public final TextView materialKindView;

        private ViewHolder(LinearLayout rootLayout, TextView productNameView, TextView mtypeView, TextView materialKindView) {
            this.rootLayout = rootLayout;
            this.productNameView = productNameView;
            this.mtypeView = mtypeView;
            this.materialKindView = materialKindView;
        }

        /**
         * Finds the three text views by id once per inflated row; the holder keeps them for every
         * later bind of that row.
         */
        public static ViewHolder createHolder(LinearLayout rootLayout) {
            TextView productNameView = (TextView) rootLayout.findViewById(R.id.productNameView);
            TextView mtypeView = (TextView) rootLayout.findViewById(R.id.mtypeView);
            TextView materialKindView = (TextView) rootLayout.findViewById(R.id.materialKindView);
            return new ViewHolder(rootLayout, productNameView, mtypeView, materialKindView);
        }
    }
}
