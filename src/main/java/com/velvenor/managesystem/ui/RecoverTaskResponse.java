/*
 * Handles the server reply to the recover request sent by RecoverTaskFragment. onSuccess hides the
 * loading indicator, parses the body as a SuccessMessage with Gson and branches on its result
 * code. onFailure only shows a string-resource toast.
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

class RecoverTaskResponse extends VolleyResponse
{
    private final RecoverTaskFragment fragment;

    RecoverTaskResponse(RecoverTaskFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(final String t)
    {
        try
        {
            LogUtil.e("追回arg0===" + t);
            // Dismissed before parsing, so the indicator is gone whether the body parses or throws
            // JsonSyntaxException.
            MyUtils.dismissLoading();
            Gson gson = new Gson();
            SuccessMessage message = gson.fromJson(t, SuccessMessage.class);
            if (null != message && null != message.getResult())
            {
                String result = message.getResult();
                // For "0" the server message is shown and the screen stays open. For "1" the
                // message is shown, RESULT_OK is returned to the caller and the activity finishes.
                // Any other result shows nothing.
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
                // A null body or a missing result gets the same fixed string-resource toast as an
                // unparsable body in the catch below.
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
        Toast.makeText(fragment.getActivity(), R.string.toast_operation_failed, Toast.LENGTH_SHORT).show();
    }
}
