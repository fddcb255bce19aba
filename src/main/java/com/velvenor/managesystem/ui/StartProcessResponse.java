/*
 * Handles the reply to the process-start request sent after a mode 6 save. The reply is parsed as
 * a single object, unlike the array the save reply uses. Result 1 reports success, sets RESULT_OK
 * and closes the screen; result 0 shows a specific server error; a missing result shows a general
 * error and logs any message.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyUtils;

class StartProcessResponse extends VolleyResponse {
    final AddTravelReimburseDetailFragment fragment;

    StartProcessResponse(AddTravelReimburseDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(String response) {
        LogUtil.logError("启动流程==" + response);
        // Dismisses the loading shown by SaveInfoResponse first, so every outcome below leaves it
        // hidden.
        MyUtils.dismissLoading();
        Gson gson = new Gson();
        SuccessMessage successMessage =gson.fromJson(response, SuccessMessage.class);
        if (successMessage != null && successMessage.getResult() != null) {
            String result = successMessage.getResult();
            // Result values other than 0 and 1 show nothing.
            if (result.equals("0")) {
                MyUtils.dismissLoading();
                Toast.makeText(fragment.getActivity(),
                        R.string.specServError, Toast.LENGTH_SHORT)
                        .show();
            } else if (result.equals("1")) {
                Toast.makeText(fragment.getActivity(), R.string.saveSuccess,
                        Toast.LENGTH_SHORT).show();
                fragment.getActivity().setResult(Activity.RESULT_OK);
                fragment.getActivity().finish();
            }
        } else {
            Toast.makeText(fragment.getActivity(),
                    R.string.servError, Toast.LENGTH_SHORT).show();
            // The message is logged only at debug level and only when present.
            if (successMessage != null && successMessage.getMessage() != null) {
                LogUtil.logDebug(successMessage.getMessage().toString());
            }
        }
    }

    /**
     * Network errors dismiss the indicator shown in SaveInfoResponse and tell the user.
     */
    @Override
    public final void onFailure(VolleyError error) {
        MyUtils.dismissLoading();
        Toast.makeText(fragment.getActivity(),
                R.string.servError, Toast.LENGTH_SHORT).show();
    }
}
