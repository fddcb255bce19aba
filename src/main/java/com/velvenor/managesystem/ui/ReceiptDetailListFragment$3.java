/*
 * Handles the response to the contract material request. It appends the returned rows to the
 * shared Lab instead of replacing them, marks the Lab unsaved when it holds any rows, and rebinds
 * the fragment's table. Both error paths show the saveFailed toast.
 */
package com.velvenor.managesystem.ui;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.ReceiptDetailLab;
import com.velvenor.managesystem.entity.ReceiptDetailOriginal;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ToastUtil;

import java.util.List;

class ReceiptDetailListFragment$3 extends VolleyResponse {

    final ReceiptDetailListFragment fragment;

    ReceiptDetailListFragment$3(ReceiptDetailListFragment receiptDetailListFragment) {
        this.fragment = receiptDetailListFragment;
    }

    @Override
    public final void onSuccess(String str) {
        // Closes the loading dialog before any parsing that might fail.
        MyUtils.dismissDialogLoading();
        try {
            List rows;
            try {
                rows = new Gson().fromJson(str, ReceiptDetailOriginal.class).getRows();
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                throw e;
            }
            ReceiptDetailLab.get(this.fragment.getActivity()).addAll(rows);
            // The flag is set only when the Lab is non-empty. An empty fetch onto an empty list
            // therefore does not trigger the save prompt.
            if (ReceiptDetailLab.get(this.fragment.getActivity()).getList().size() > 0) {
                ReceiptDetailLab.get(this.fragment.getActivity()).setUnsaved(true);
            }
            this.fragment.bindAdapter(ReceiptDetailLab.get(this.fragment.getActivity()).getList());
        } catch (Exception e2) {
            LogUtil.logWarn("error");
            ToastUtil.showToastById(R.string.saveFailed);
        }
    }

    @Override
    public final void onFailure(VolleyError volleyError) {
        MyUtils.dismissDialogLoading();
        LogUtil.logWarn("VolleyError");
        ToastUtil.showToastById(R.string.saveFailed);
    }
}
