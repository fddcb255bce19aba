/*
 * Hosts GuideMenuFragment and, on creation, fetches a time interval from the server and stores it
 * in shared preferences under INTERNAL_TIME. A failed request or bad JSON only logs and leaves any
 * stored value unchanged. The back key is intercepted: a first press shows a toast, and a second
 * press within 2000 ms exits the app through AppManager.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.AppManager;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.Internal;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.SharedPreferencesUtil;

import java.util.HashMap;

public class GuideMenuActivity extends SingleFragmentActivity {
    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * always shows the toast.
     */
    private long lastBackPressTime;

    @Override
    protected final Fragment createFragment() {
        return new GuideMenuFragment();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The request is sent before super.onCreate, so it is already queued when the fragment is
        // created.
        String url = ApiConst.buildUrl("/platform/mobile/mobileTask/getGPSLocatInteval.ht");
        HashMap<String, String> params = new HashMap<>();
        sendRequest(url, params, new VolleyResponse() {


            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                Internal data;
                try {
                    // A response that parses to null is skipped; malformed JSON is caught below.
                    // In both cases nothing is written.
                    data = gson.fromJson(response, Internal.class);
                    if (data != null) {
                        int num = data.getInteval();
                        // Stores the interval returned by getInteval under INTERNAL_TIME.
                        SharedPreferencesUtil.putInt(GuideMenuActivity.this, "INTERNAL_TIME", num);
                    }
                } catch (JsonSyntaxException e) {
                    LogUtil.logTrace("TimeInternalJsonerror");
                }
            }

            @Override
            public void onFailure(VolleyError e) {
                LogUtil.logTrace("TimeInternalError");
            }
        });

        activity = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK://监控/拦截/屏蔽返回键
                // Example: a press at 10000 ms shows the toast and records 10000. A press at 11500
                // ms is 1500 ms later, not over 2000, so the app exits. A press at 12500 ms would
                // show the toast again.
                if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                    Toast.makeText(this, R.string.exit, Toast.LENGTH_SHORT).show();
                    lastBackPressTime = System.currentTimeMillis();
                } else {
                    AppManager.getInstance();
                    AppManager.exitApp();
                }
                // Returning true consumes the back key, so the activity is never finished by the
                // default back handling.
                return true;

            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
