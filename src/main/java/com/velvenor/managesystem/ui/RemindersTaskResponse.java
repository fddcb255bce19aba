/*
 * Handles the server reply to the urge request from RemindersTaskFragment. onSuccess hides the
 * loading indicator, then Gson turns the body into a SuccessMessage whose result code picks the
 * outcome. onFailure hides the loading indicator and shows a string-resource toast.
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

class RemindersTaskResponse extends VolleyResponse
{
    private final RemindersTaskFragment fragment;

    RemindersTaskResponse(RemindersTaskFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(final String t)
    {
        try
        {
            LogUtil.e("催办arg0===" + t);
            // Hidden ahead of parsing, so it disappears even when the body throws
            // JsonSyntaxException.
            MyUtils.dismissLoading();
            Gson gson = new Gson();
            SuccessMessage message = gson.fromJson(t, SuccessMessage.class);
            if (null != message && null != message.getResult())
            {
                String result = message.getResult();
                // Result "0" shows the server message and keeps the screen. Result "1" shows it,
                // sets RESULT_OK and finishes the activity. Other codes produce no feedback.
                if (result.equals("0"))
                {
                    Toast.makeText(fragment.getActivity(), message.getMessage().toString(), Toast.LENGTH_SHORT).show();
                } else if (result.equals("1"))
                {
                    Toast.makeText(fragment.getActivity(), message.getMessage().toString(), Toast.LENGTH_SHORT).show();
                    fragment.getActivity().setResult(Activity.RESULT_OK);
                    fragment.getActivity().finish();
                }
            } else
            {
                // A null body or missing result shows the same string-resource toast that the
                // catch below uses for unparsable JSON.
                Toast.makeText(fragment.getActivity(), R.string.toast_data_error, Toast.LENGTH_SHORT).show();
            }
        } catch (JsonSyntaxException e)
        {
            Toast.makeText(fragment.getActivity(), R.string.toast_data_error, Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    public final void onFailure(final VolleyError error)
    {
        MyUtils.dismissLoading();
        Toast.makeText(fragment.getActivity(), R.string.toast_operation_failed, Toast.LENGTH_SHORT).show();
    }
}
