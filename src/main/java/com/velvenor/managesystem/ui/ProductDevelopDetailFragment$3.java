/*
 * Handles the server's answer to a submit, delete or return request; createSaveCallback builds
 * this type for all three, so they end the same way. A result of "1" shows a toast and closes the
 * screen with an OK result. A result of "0" or a missing result shows a toast from a different
 * fixed string resource, and any other result changes nothing.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.R;

class ProductDevelopDetailFragment$3 extends VolleyResponse {
    final ProductDevelopDetailFragment fragment;

    ProductDevelopDetailFragment$3(ProductDevelopDetailFragment productdevelopdetailfragment) {
        super();
        fragment = productdevelopdetailfragment;
    }

    @Override
    public final void onFailure(VolleyError volleyerror) {
        MyUtils.dismissDialog();
    }

    @Override
    public final void onSuccess(String response) {
        try {
            LogUtil.e("response=" + response);
            // Dismissed first, so the progress dialog closes even when the response does not
            // parse.
            MyUtils.dismissDialog();
            SuccessMessage successmessage = new Gson().fromJson(response, SuccessMessage.class);
            if (successmessage != null && successmessage.getResult() != null) {
                String result = successmessage.getResult();
                if (result.equals("0"))
                    Toast.makeText(fragment.getActivity(), R.string.toast_operation_failed, Toast.LENGTH_SHORT).show();
                else
                if (result.equals("1")) {
                    Toast.makeText(fragment.getActivity(), R.string.toast_operation_success, Toast.LENGTH_SHORT).show();
                    // -1 equals Activity.RESULT_OK.
                    fragment.getActivity().setResult(Activity.RESULT_OK);
                    fragment.getActivity().finish();
                }
            } else {
                Toast.makeText(fragment.getActivity(), R.string.toast_operation_failed, Toast.LENGTH_SHORT).show();
            }
        } catch (JsonSyntaxException jsonsyntaxexception) {
            jsonsyntaxexception.printStackTrace();
        }
    }
}
