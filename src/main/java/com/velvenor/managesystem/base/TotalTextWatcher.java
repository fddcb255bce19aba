/*
 * Recomputes the material form's total whenever the price or count text changes, as price times
 * count, counting empty fields as zero and capping the result at 100000000.
 */
package com.velvenor.managesystem.base;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.NumberUtil;

class TotalTextWatcher implements TextWatcher {

    TotalTextWatcher(BaseMaterielDetailFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The form whose priceEdit and countEdit it reads and whose totalEdit it writes.
     */
    final BaseMaterielDetailFragment fragment;

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        try {
            LogUtil.logError("onTextChanged==" + fragment.priceEdit.getText().toString());
            Double unitPrice = 0.00;
            Double amount = 0.00;

            // Each change reads both fields, not just the one edited, which lets one watcher serve
            // both.
            if (TextUtils.isEmpty(fragment.priceEdit.getText().toString())) {
                unitPrice = 0.0;
            } else {
                unitPrice = Double.parseDouble(fragment.priceEdit.getText().toString());
            }

            if (TextUtils.isEmpty(fragment.countEdit.getText().toString())) {
                amount = 0.0;
            } else {
                amount = Double.parseDouble(fragment.countEdit.getText().toString());
            }

            // For example, price 2.5 and count 4 give 10, which NumberUtil formats; price 50000
            // and count 3000 give 150000000, which is replaced by the cap.
            if (unitPrice * amount > 100000000) {
                fragment.totalEdit.setText("100000000");
            } else {
                fragment.totalEdit.setText(NumberUtil.normalizeNumber(unitPrice * amount));
            }


        } catch (NumberFormatException e) {
            // Text that is not a number, such as a lone minus sign, leaves the total at its
            // previous value.
            e.printStackTrace();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
        LogUtil.logError("beforeTextChanged==" + fragment.priceEdit.getText().toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
        LogUtil.logError("beforeTextChanged==" + fragment.priceEdit.getText().toString());
    }
}
