/*
 * Recomputes the two derived fields of the product development form whenever a watched field
 * changes: the quantity difference, plan minus real, and the increase cost as a percentage of an
 * amount. It reads all its inputs from the fragment on every change, so the result does not depend
 * on which field fired.
 */
package com.velvenor.managesystem.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import java.text.DecimalFormat;

class ProductDevelopDetailFragment$1 implements TextWatcher {
    final ProductDevelopDetailFragment fragment;

    ProductDevelopDetailFragment$1(ProductDevelopDetailFragment productdevelopdetailfragment) {
        fragment = productdevelopdetailfragment;
    }

    @Override
    public void beforeTextChanged(CharSequence charsequence, int start, int count, int after) {
    }

    /**
     * Runs on every keystroke and on every programmatic setText; an empty field counts as zero.
     */
    @Override
    public void onTextChanged(CharSequence charsequence, int start, int before, int count) {
        try {
            int planData = 0;
            int realData = 0;
            double increaseCost = 0.0D;
            double planMoney = 0.0D;
            double realMoney = 0.0D;
            double rate = 0.0D;
            // Quantities must be whole numbers. A value such as 1.5 throws before any text is set,
            // so neither derived field changes in that pass.
            if (!TextUtils.isEmpty(fragment.planDataEdit.getText().toString()))
                planData = Integer.parseInt(fragment.planDataEdit.getText().toString());
            if (!TextUtils.isEmpty(fragment.realDataEdit.getText().toString()))
                realData = Integer.parseInt(fragment.realDataEdit.getText().toString());
            if (!TextUtils.isEmpty(fragment.increaseCostEdit.getText().toString()))
                increaseCost = Double.parseDouble(fragment.increaseCostEdit.getText().toString());
            if (!TextUtils.isEmpty(fragment.planMoneyEdit.getText().toString()))
                planMoney = Double.parseDouble(fragment.planMoneyEdit.getText().toString());
            if (!TextUtils.isEmpty(fragment.realMoneyEdit.getText().toString()))
                realMoney = Double.parseDouble(fragment.realMoneyEdit.getText().toString());
            // Plan 120 and real 95 give a difference of 25.
            String difference = String.valueOf(planData - realData);
            fragment.differentText.setText(difference);
            // For "T" the divisor is real money, for "F" plan money, and both fields must be
            // non-empty or the rate stays 0. With increase cost 25 and real money 200 the rate is
            // 100 * 25 / 200, shown as 12.50%. A zero divisor, like any other flag value, shows
            // 0.00%.
            if ("T".equals(fragment.ifRealData)) {
                if (!TextUtils.isEmpty(fragment.increaseCostEdit.getText().toString()) && !TextUtils.isEmpty(fragment.realMoneyEdit.getText().toString()) && realMoney != 0.0D)
                    rate = 100D * (increaseCost / realMoney);
            } else if ("F".equals(fragment.ifRealData) && !TextUtils.isEmpty(fragment.increaseCostEdit.getText().toString()) && !TextUtils.isEmpty(fragment.planMoneyEdit.getText().toString()) && planMoney != 0.0D)
                rate = 100D * (increaseCost / planMoney);
            DecimalFormat decimalformat = new DecimalFormat("0.00");
            fragment.productRate = decimalformat.format(rate);
            fragment.monthDiffText.setText(fragment.productRate + "%");
        } catch (NumberFormatException numberformatexception) {
            numberformatexception.printStackTrace();
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
