/*
 * Fills the receipt price from the first published price row for the chosen customer and product.
 * When a price is found, the field is locked so it cannot be typed over. With no rows, or an empty
 * price, the field stays editable for manual entry.
 */
package com.velvenor.managesystem.ui;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.ProductLedgerOriginal;
import com.velvenor.managesystem.utils.MyUtils;

import java.util.ArrayList;

class ProductDevelopDetailFragment$4 extends VolleyResponse {
    final ProductDevelopDetailFragment fragment;

    ProductDevelopDetailFragment$4(ProductDevelopDetailFragment productdevelopdetailfragment) {
        super();
        fragment = productdevelopdetailfragment;
    }

    @Override
    public final void onFailure(VolleyError volleyerror) {
        MyUtils.dismissDialog();
    }

    @Override
    public final void onSuccess(String response) {
        MyUtils.dismissDialog();
        ArrayList rows = (ArrayList) new Gson().fromJson(response, ProductLedgerOriginal.class).getRows();
        // No matching price: the field was already cleared by onActivityResult and is left open
        // for input.
        if (rows == null || rows.size() == 0) {
            fragment.receiptPriceEdit.setEnabled(true);
            return;
        }
        // Only the first row counts, even if several prices match.
        String salePrice = ((ProductLedgerOriginal.ProductLedgerContent) rows.get(0)).getSalePrice();
        fragment.receiptPriceEdit.setText(salePrice);
        if (!TextUtils.isEmpty(fragment.receiptPriceEdit.getText()))
            fragment.receiptPriceEdit.setEnabled(false);
        else
            fragment.receiptPriceEdit.setEnabled(true);
    }
}
