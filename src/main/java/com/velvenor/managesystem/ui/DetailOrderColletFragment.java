/*
 * Shows one in/out statistics row read-only. Type "01" (out) labels the partner as customer and
 * the count as the planned order count, type "02" (in) as supplier and planned purchase count.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.entity.OrderSaleCollectOriginal.OrderSaleCollectContent;

public class DetailOrderColletFragment extends Fragment {
    public static final String EXTRA_VLAUE = "com.velvenor.managesystem.ui.DetailOrderColletFragment.EXTRA_VLAUE";
    public static final String EXTRA_TYPE = "com.velvenor.managesystem.ui.DetailOrderColletFragment.EXTRA_TYPE";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        OrderSaleCollectContent item = (OrderSaleCollectContent) getArguments().getSerializable(EXTRA_VLAUE);
        boolean in = "02".equals(getArguments().getString(EXTRA_TYPE));
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        addRow(layout, R.string.app_man, item.getAppManName());
        addRow(layout, in ? R.string.supply : R.string.customerNameView, item.getCustomerName());
        addRow(layout, R.string.MaterialName, item.getMaterialName());
        addRow(layout, in ? R.string.plan_buy_number : R.string.plan_order_number, item.getInoroutNumber());
        addRow(layout, in ? R.string.actual_buy_number : R.string.actual_sale_number, item.getActualInoroutNumber());
        return layout;
    }

    private void addRow(LinearLayout layout, int label, String value) {
        TextView row = new TextView(getActivity());
        row.setText(getString(label) + "：" + (value == null ? "" : value));
        layout.addView(row);
    }

    public static DetailOrderColletFragment newInstance(OrderSaleCollectContent item, String type) {
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_VLAUE, item);
        args.putString(EXTRA_TYPE, type);
        DetailOrderColletFragment fragment = new DetailOrderColletFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
