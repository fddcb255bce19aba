/*
 * Handles the response to saveBatch. A result of "1" clears the unsaved flag, totals three amounts
 * over every Lab row, returns them to the calling screen as extras and finishes the activity. Any
 * other result, a parse error or a network failure shows the add_failed toast.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.RProInvoiceRecdSub;
import com.velvenor.managesystem.entity.ReceiptDetailLab;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ToastUtil;

class ReceiptDetailListFragment$4 extends VolleyResponse {

    final ReceiptDetailListFragment fragment;

    ReceiptDetailListFragment$4(ReceiptDetailListFragment receiptDetailListFragment) {
        this.fragment = receiptDetailListFragment;
    }

    @Override
    public final void onSuccess(String str) {
        MyUtils.dismissDialogLoading();
        try {
            // Only the exact string "1" in the result field counts as success.
            if (new Gson().fromJson(str, SuccessMessage.class).getResult().equals("1")) {
                ReceiptDetailLab.get(this.fragment.getActivity()).setUnsaved(false);
                ToastUtil.showToastById(R.string.saveSuccess);
                //保存成功之后计算汇总并跳回收款单界面
                Double sumOutputTax = 0.0;
                Double sumMtsumPrice = 0.0;
                Double sumMsumPrice = 0.0;
                for (RProInvoiceRecdSub sub : ReceiptDetailLab.get(this.fragment.getActivity()).getList()) {
                    sumOutputTax = sumOutputTax + sub.getOutputTax();
                    sumMtsumPrice = sumMtsumPrice + sub.getMtsumPrice();
                    sumMsumPrice = sub.getMsumPrice() + sumMsumPrice;
                }
                Intent intent = new Intent();
                intent.putExtra("com.velvenor.managesystem.ui.ReceiptInfoFragment.SALES_MONEY", sumMtsumPrice);
                intent.putExtra("com.velvenor.managesystem.ui.ReceiptInfoFragment.SALES_TAX", sumOutputTax);
                intent.putExtra("com.velvenor.managesystem.ui.ReceiptInfoFragment.SUM_MONEY", sumMsumPrice);
                // The calling screen receives the three totals as a successful result.
                this.fragment.getActivity().setResult(Activity.RESULT_OK, intent);
                this.fragment.getActivity().finish();
                return;
            }
            ToastUtil.showToastById(R.string.add_failed);
        } catch (Exception e) {
            LogUtil.logWarn("error");
            ToastUtil.showToastById(R.string.add_failed);
        }
    }

    @Override
    public final void onFailure(VolleyError volleyError) {
        MyUtils.dismissDialogLoading();
        LogUtil.logWarn("VolleyError");
        ToastUtil.showToastById(R.string.add_failed);
    }
}
