/*
 * Fills the planned quantity from the server's plan data for the chosen month, customer and
 * product. A total of "1" means one matching row, whose quantity goes into planDataEdit. A total
 * of "0" or a missing total shows a toast from a fixed string resource, and any other total
 * changes nothing.
 */
package com.velvenor.managesystem.ui;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.NumberOriginal;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.R;

class ProductDevelopDetailFragment$5 extends VolleyResponse {
    final ProductDevelopDetailFragment fragment;

    ProductDevelopDetailFragment$5(ProductDevelopDetailFragment productdevelopdetailfragment) {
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
        NumberOriginal numberoriginal = new Gson().fromJson(response, NumberOriginal.class);
        if (numberoriginal != null && numberoriginal.getTotal() != null) {
            String total = numberoriginal.getTotal();
            if (total.equals("0"))
                Toast.makeText(fragment.getActivity(), R.string.toast_operation_failed, Toast.LENGTH_SHORT).show();
            else
            if (total.equals("1")) {
                // Only reached when the total is "1", so the first row is the single match.
                NumberOriginal.NumberContent numbercontent = (NumberOriginal.NumberContent) numberoriginal.getRows().get(0);
                // Setting this text fires the watcher, which recomputes the difference from the
                // new plan quantity.
                fragment.planDataEdit.setText(numbercontent.getMoutNumber());
            }
        } else {
            Toast.makeText(fragment.getActivity(), R.string.toast_operation_failed, Toast.LENGTH_SHORT).show();
        }
    }
}
