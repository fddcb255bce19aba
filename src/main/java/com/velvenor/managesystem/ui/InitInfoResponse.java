/*
 * Receives the init reply requested in setupExtraViews and parses it as an array of certificate
 * records. It writes the first record into the fragment's certificateContent and form views,
 * together with the user's name and the current time.
 */
package com.velvenor.managesystem.ui;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CertificateNoContent;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

class InitInfoResponse extends VolleyResponse {
    final AddTravelReimburseDetailFragment fragment;

    InitInfoResponse(AddTravelReimburseDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(String response) {
        // Dismisses the loading shown in setupExtraViews before anything else, so an early return
        // below still hides it.
        MyUtils.dismissLoading();
        LogUtil.logError("添加 单据编号===" + response);
        // The year is computed only to be logged.
        String year = new SimpleDateFormat("yyyy").format(new Date());
        LogUtil.logError("添加 时间===" + year.toString());
        Gson gson = new Gson();
        CertificateNoContent[] c = gson.fromJson(response, CertificateNoContent[].class);
        // With no first element the form stays empty, so saving is refused for the missing
        // certificate number.
        if (c == null || c.length == 0) {
            return;
        }
        // Kept on the fragment because saveInfo later reads its certificate number and prebill
        // sum.
        fragment.certificateContent = c[0];
        fragment.reasonView.setText(fragment.certificateContent.getCertificateNo());
        fragment.dateView.setText(fragment.certificateContent.getSumBorrow());
        fragment.placeEdit.setText(fragment.certificateContent.getPayeeBank());
        fragment.purposeEdit.setText(fragment.certificateContent.getPayeeAccname());
        fragment.noteEdit.setText(fragment.certificateContent.getPayeeAccount());
        // costCategoryName and recipientName come from the fragment's own state, not from the
        // reply.
        fragment.categoryView.setText(fragment.costCategoryName);
        fragment.recipientView.setText(fragment.recipientName);
        fragment.typeView.setText(fragment.currentUser.getRealName());
        fragment.costTypeView.setText(fragment.currentUser.getRealName());
        // The apply time is the device's local time when the reply arrives, in yyyy-MM-dd HH:mm:ss
        // form.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        fragment.deptView.setText(format.format(new Date()));
    }

    /**
     * Network errors dismiss the loading indicator shown before the request and show a toast.
     */
    @Override
    public final void onFailure(VolleyError error) {
        MyUtils.dismissLoading();
        Toast.makeText(fragment.getActivity(), R.string.checkNetError, Toast.LENGTH_SHORT).show();
    }
}
