/*
 * Lists product ledger entries as catalog rows showing product name, purchase price and material
 * kind. It uses the same scheme as the other adapters: inflate only when no recycled row is given,
 * and reuse the ViewHolder kept in the tag. Each value is written on every bind, with an empty
 * string when its source is null.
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

public class ProductCatalogListAdapter extends ArrayAdapter<ProductLedgerOriginal.ProductLedgerContent> {
    private LayoutInflater inflater;

    public ProductCatalogListAdapter(Context context, List<ProductLedgerOriginal.ProductLedgerContent> list) {
        super(context, 0, list);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView =
                    inflater.inflate(R.layout.include_catalog_list_item, parent, false);
            viewHolder = ViewHolder.bind((LinearLayout) convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ProductLedgerOriginal.ProductLedgerContent item = getItem(position);
        if (item.getProductName()!=null){
            viewHolder .productNameView.setText(item.getProductName().toString());
        }else {
            viewHolder .productNameView.setText("");
        }
        // The purchase price comes straight from toString without formatting, and a null price
        // clears the view.
        if (item.getPurchasePrice()!=null){
            viewHolder .purchasePriceView.setText(item.getPurchasePrice().toString());
        }else {
            viewHolder .purchasePriceView.setText("");
        }

        // The kind text is shown only when both the code and the com value are present. For
        // example, a com value with a null code still yields an empty view, and the code itself is
        // never displayed.
        if (item.getMaterialKindCode()!=null && item.getMaterialKindCom()!=null){
            viewHolder .materialKindView.setText(item.getMaterialKindCom().toString());
        }else {
            viewHolder .materialKindView.setText("");
        }

        return viewHolder.rootView;
    }

    /**
     * Caches the three text views found in the catalog item layout. bind must be handed the root
     * of that layout, or the lookups return null.
     */
    static class ViewHolder {

        public final LinearLayout rootView;

        public final TextView productNameView;

        public final TextView purchasePriceView;

        public final TextView materialKindView;

        private ViewHolder(
                LinearLayout rootView
                , TextView productNameView
                , TextView purchasePriceView
                , TextView materialKindView
        ) {
            this.rootView = rootView;
            this.productNameView = productNameView;
            this.purchasePriceView = purchasePriceView;
            this.materialKindView = materialKindView;
        }

        public static ViewHolder bind(LinearLayout rootView) {
            TextView productNameView = (TextView) rootView.findViewById(R.id.productNameView);

            TextView purchasePriceView = (TextView) rootView.findViewById(R.id.purchasePriceView);

            TextView materialKindView = (TextView) rootView.findViewById(R.id.materialKindView);
            return new ViewHolder(rootView
                    , productNameView
                    , purchasePriceView
                    , materialKindView
            );
        }
    }
}
