/*
 * Handles the reply to saveInfo, parsed as an array whose first element carries the result code.
 * Result 0 or a missing result shows a server error. Result 1 either closes the screen with
 * RESULT_OK or, in mode 6, sends the run request whose reply StartProcessResponse handles.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyUtils;

import java.util.HashMap;

/**
 * Handles the save reply. mode follows the menu action: 5 closes the screen after saving, and 6
 * chains a process-start request for the same extraNote.
 */
class SaveInfoResponse extends VolleyResponse {
    final AddTravelReimburseDetailFragment fragment;
    final int mode;

    SaveInfoResponse(AddTravelReimburseDetailFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public final void onSuccess(String response) {
        MyUtils.dismissLoading();
        Gson gson = new Gson();
        // Element 0 is read without a length check, so the reply has to be a non-empty JSON array.
        SuccessMessage successMessage = gson.fromJson(response,
                SuccessMessage[].class)[0];
        if (successMessage != null && successMessage.getResult() != null) {
            String result = successMessage.getResult();
            // Results other than 0 and 1 show nothing; only the loading indicator has been
            // dismissed.
            if (result.equals("0")) {
                Toast.makeText(fragment.getActivity(),
                        R.string.servError, Toast.LENGTH_SHORT)
                        .show();
            } else if (result.equals("1")) {
                // Modes other than 5 and 6 do nothing after a successful save.
                if (5 == mode) {
                    Toast.makeText(fragment.getActivity(),R.string.saveSuccess,
                            Toast.LENGTH_SHORT).show();
                        // The result is set before finish, so a caller that started this screen
                        // for a result receives RESULT_OK.
                        fragment.getActivity().setResult(
                                Activity.RESULT_OK);
                        fragment.getActivity().finish();
                } else if (6 == mode) {

                        // isList 1, the same extraNote id used in the save and the certificate
                        // code identify the record whose process is started.
                        String url = ApiConst
                                .buildUrl("/velvenorUI/oaManagement/standard/inExpManage/rExpenseInExpMain/run.ht");
                        HashMap<String, String> params = new HashMap<>();
                        params.put("isList", "1");
                        params.put("id", fragment.extraNote);
                        params.put("certificateCode", fragment.certificateCode);
                        LogUtil.logError("启动流程params===" + params.toString());
                        // The loading shown here is dismissed by StartProcessResponse.
                        MyUtils.showLoading(fragment
                                .getActivity());
                        fragment.activity.sendRequest(url, params,
                                new StartProcessResponse(fragment));
                }
            }
        } else {
            Toast.makeText(fragment.getActivity(),
                    R.string.servError, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Save network errors dismiss the loading indicator and show a server error message.
     */
    @Override
    public final void onFailure(VolleyError error) {
        MyUtils.dismissLoading();
        Toast.makeText(fragment.getActivity(),
                R.string.servError, Toast.LENGTH_SHORT).show();
    }
}
