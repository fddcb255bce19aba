/*
 * Handles the reply to the progress-registration request. onSuccess hides the loading indicator,
 * parses the body into a SuccessMessage and branches on result. Result "0" or a missing result
 * shows a string-resource toast. Result "1" shows another toast, returns RESULT_OK with an extra
 * marked "regist", and closes the activity.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.R;

class RegistProgressResponse extends VolleyResponse
{
    private final RegistProjectProgressFragment fragment;

    RegistProgressResponse(RegistProjectProgressFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(final String t)
    {
        MyUtils.dismissLoading();
        Gson gson = new Gson();
        SuccessMessage message;
        try
        {
            message = gson.fromJson(t, SuccessMessage.class);
        } catch (JsonSyntaxException e)
        {
            message = null;
        }
        if (null != message && null != message.getResult())
        {
            String result = message.getResult();
            if (result.equals("0"))
            {
                Toast.makeText(fragment.getActivity(), R.string.toast_operation_failed, Toast.LENGTH_SHORT).show();
            } else if (result.equals("1"))
            {
                Toast.makeText(fragment.getActivity(), R.string.toast_operation_success, Toast.LENGTH_SHORT).show();
                Intent intent = new Intent();
                // The key is a fixed string, so the receiving screen must read exactly this key to
                // see the "regist" marker.
                intent.putExtra("com.velvenor.managesystem.ui.DetailProjectProgressFragment.EXTRA_TYPE", "regist");
                fragment.getActivity().setResult(Activity.RESULT_OK, intent);
                fragment.getActivity().finish();
            }
        } else
        {
            Toast.makeText(fragment.getActivity(), R.string.toast_operation_failed, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onFailure(final VolleyError error)
    {
        // Failure hides the loading indicator, shows a toast through ToastUtil and leaves the activity open.
        MyUtils.dismissLoading();
        ToastUtil.showToastById(R.string.toast_data_error);
    }
}
