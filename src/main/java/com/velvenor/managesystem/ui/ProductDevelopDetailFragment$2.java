/*
 * Handles the server's answer to a save from saveData, then acts on the mode it was created with.
 * A result of "1" either shows a toast and closes the screen with an OK result (mode 9), or goes
 * on to submitData for the same record (mode 8), whose own callback later closes the screen. A
 * result of "0" or a missing result shows a toast from a fixed string resource.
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

class ProductDevelopDetailFragment$2 extends VolleyResponse {
    final ProductDevelopDetailFragment fragment;
    final int mode;

    ProductDevelopDetailFragment$2(ProductDevelopDetailFragment productdevelopdetailfragment, int i) {
        super();
        fragment = productdevelopdetailfragment;
        mode = i;
    }

    @Override
    public final void onFailure(VolleyError volleyerror) {
        MyUtils.dismissDialog();
    }

    @Override
    public final void onSuccess(String response) {
        try {
            LogUtil.e("response=" + response);
            // The dialog is dismissed before parsing, so it closes even when the JSON is
            // malformed.
            MyUtils.dismissDialog();
            SuccessMessage successmessage = new Gson().fromJson(response, SuccessMessage.class);
            if (successmessage != null && successmessage.getResult() != null) {
                String result = successmessage.getResult();
                // Only "0" and "1" are handled; any other result leaves the screen as it is.
                if (result.equals("0"))
                    Toast.makeText(fragment.getActivity(), R.string.toast_operation_failed, Toast.LENGTH_SHORT).show();
                else
                if (result.equals("1"))
                    if (9 == mode) {
                        Toast.makeText(fragment.getActivity(), R.string.toast_operation_success, Toast.LENGTH_SHORT).show();
                        // -1 equals Activity.RESULT_OK, so the calling activity sees a successful
                        // result.
                        fragment.getActivity().setResult(Activity.RESULT_OK);
                        fragment.getActivity().finish();
                    } else
                    if (8 == mode)
                        fragment.submitData();
            } else {
                Toast.makeText(fragment.getActivity(), R.string.toast_operation_failed, Toast.LENGTH_SHORT).show();
            }
        } catch (JsonSyntaxException jsonsyntaxexception) {
            jsonsyntaxexception.printStackTrace();
        }
    }
}
