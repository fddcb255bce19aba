package com.velvenor.managesystem.common;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.utils.LogUtil;

/**
 * Volley请求回调：成功时调用 {@link #onSuccess(String)}，失败时先提示错误（见
 * {@link #shouldShowErrorToast()}）再调用 {@link #onFailure(VolleyError)}。
 * BaseVolleyActivity.sendRequest sets {@link #context} before sending.
 */
public abstract class VolleyResponse implements Response.Listener<String>, Response.ErrorListener {
    /** 发出请求的界面，用于错误提示 */
    public Context context;

    /** 请求成功 */
    public abstract void onSuccess(String response);

    /** 请求失败（网络错误、超时、服务器错误） */
    public abstract void onFailure(VolleyError error);

    /** 失败时是否提示错误，默认提示 */
    public boolean shouldShowErrorToast() {
        return true;
    }

    @Override
    public void onResponse(String response) {
        onSuccess(response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        LogUtil.logError("volleyError=" + error);
        if (shouldShowErrorToast()) {
            Toast.makeText(context, R.string.volley_request_failed, Toast.LENGTH_SHORT).show();
        }
        onFailure(error);
    }
}
