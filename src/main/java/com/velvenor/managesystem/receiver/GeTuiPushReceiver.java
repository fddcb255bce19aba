/*
 * Handles broadcasts from the push SDK by switching on the integer action extra. For a
 * pass-through message it sends feedback to the SDK and appends the payload text to a process-wide
 * buffer. A client id broadcast triggers a server rebind whenever the id differs from the one
 * stored for the current user, and the id is saved locally only after the server accepts it. The
 * other actions are read but change no state.
 */
package com.velvenor.managesystem.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.igexin.sdk.PushManager;
import com.velvenor.managesystem.common.DefaultAsyncHttpClient;
import com.velvenor.managesystem.common.MyApplication;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.SharedPreferencesUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import cz.msebera.android.httpclient.Header;

/**
 * 个推消息广播接收类
 **/
public class GeTuiPushReceiver extends BroadcastReceiver {
    /**
     * Static, so text appended by any receiver instance accumulates for the life of the process;
     * each message is added followed by a newline.
     */
    public static StringBuilder logBuffer = new StringBuilder();

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        new StringBuilder("onReceive() action=").append(bundle.getInt("action"));

        // Bundle.getInt returns 0 when the action key is absent, which falls to the default branch
        // and does nothing.
        switch (bundle.getInt("action")) {
            case 10001://收到透传消息
                byte[] payload = bundle.getByteArray("payload");
                String taskid = bundle.getString("taskid");
                String messageid = bundle.getString("messageid");
                // Feedback is sent before the payload is checked, so a message is acknowledged
                // even when it carries no payload.
                boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
                System.out.println("第三方回执接口调用" + (result ? "成功" : "失败"));
                if (payload != null) {
                    // Decodes with the platform default charset, which is UTF-8 on Android.
                    String data = new String(payload);
                    logBuffer.append(data).append("\n");
                }
                break;
            case 10002://收到clientid,与服务器保存的不一致时重新绑定
                final String LocalClientId = bundle.getString("clientid");
                final String serverClientId = CurrentUser.newInstance(MyApplication.getAppContext()).getPushClientId();
                LogUtil.e("LocalClientId=" + LocalClientId + "," + "serverClientId=" + serverClientId);
                if (!TextUtils.isEmpty(LocalClientId)) {
                    // Example: a local id A with a stored id of null or B posts a rebind; local A
                    // with stored A sends no request; an empty local id never posts.
                    if (TextUtils.isEmpty(serverClientId) || !LocalClientId.equals(serverClientId)) {
                        DefaultAsyncHttpClient.postRequest("/platform/mobile/mobileUser/reBindClientId.ht",
                                new RequestParams("pushClientId", LocalClientId), new AsyncHttpResponseHandler() {
                            @Override
                            public final void onSuccess(int statusCode, Header[] headers, byte[] response) {
                                // Runs only after a successful response, so the in-memory user and
                                // the preference key are updated together. On failure neither is
                                // written, so the next client id broadcast compares against the
                                // old value and retries.
                                CurrentUser.newInstance(MyApplication.getAppContext()).setPushClientId(LocalClientId);
                                SharedPreferencesUtil.putString(MyApplication.getAppContext(),"PUSH_CLIENT_ID",LocalClientId);
                            }

                            @Override
                            public final void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable error) {

                            }
                        });
                    }
                }

                break;
            case 10007:

                boolean onlineState = bundle.getBoolean("onlineState");
                break;

            case 10009:
                String sn = bundle.getString("sn");
                String code = bundle.getString("code");

                int code_res = Integer.valueOf(code);

                new StringBuilder("settag result sn = ").append(sn).append(", code = ")
                        .append(code);

                break;
            default:
                break;
        }
    }
}
