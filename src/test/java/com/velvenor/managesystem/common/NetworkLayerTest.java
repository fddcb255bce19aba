package com.velvenor.managesystem.common;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.velvenor.managesystem.ServerTest;
import com.velvenor.managesystem.base.BaseVolleyActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static server.StandInServer.map;

public class NetworkLayerTest extends ServerTest {

    /** Sends a request through BaseVolleyActivity.sendRequest and waits for its answer. */
    private String send(BaseVolleyActivity activity, String path, HashMap<String, String> params) throws Exception {
        final String[] answer = new String[1];
        activity.sendRequest(ApiConst.buildUrl(path), params, new VolleyResponse() {
            @Override
            public void onSuccess(String response) {
                answer[0] = response;
            }

            @Override
            public void onFailure(VolleyError error) {
                answer[0] = "failure " + error;
            }
        });
        idleUntil(() -> answer[0] != null);
        return answer[0];
    }

    @Test
    public void sendRequestPostsItsParamsAndRole() throws Exception {
        BaseVolleyActivity activity = Robolectric.setupActivity(BaseVolleyActivity.class);
        BaseVolleyActivity.setRoleType("3");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("latitude", "30.5");
        params.put("remark", "到达客户现场");

        String answer = send(activity, "/velvenorUI/hrManagement/standard/attendanceManage/attendanceCheck/save_andriod.ht", params);

        assertTrue(answer, answer.contains("签到成功"));
        Map<String, Object> stored = server.records("attendanceCheck").get(0);
        assertEquals("30.5", stored.get("latitude"));
        assertEquals("到达客户现场", stored.get("remark"));
        assertEquals("3", stored.get("roleTypeFlag"));
    }

    @Test
    public void sessionCookieFromLoginIsSentOnTheNextRequest() throws Exception {
        BaseVolleyActivity activity = Robolectric.setupActivity(BaseVolleyActivity.class);
        HashMap<String, String> login = new HashMap<String, String>();
        login.put("username", "zhangwei");
        login.put("password", "123456");
        assertTrue(send(activity, "/mobileLogin.ht", login).contains("\"success\":true"));
        assertTrue(RequestManager.getCookieHeader(), RequestManager.getCookieHeader().contains("JSESSIONID="));

        HashMap<String, String> rebind = new HashMap<String, String>();
        rebind.put("pushClientId", "client-7");
        String answer = send(activity, "/platform/mobile/mobileUser/reBindClientId.ht", rebind);

        assertTrue(answer, answer.contains("\"result\":\"1\""));
    }

    @Test
    public void savedBaseUrlIsUsedAfterARestart() {
        ApiConst.saveBaseUrl("http://127.0.0.1:9", RuntimeEnvironment.getApplication());
        ApiConst.baseUrl = ApiConst.DEFAULT_BASE_URL;

        RuntimeEnvironment.getApplication().onCreate();

        assertEquals("http://127.0.0.1:9/mobileLogin.ht", ApiConst.buildUrl("/mobileLogin.ht"));
    }

    @Test
    public void dynamicConfigRelabelsAndHidesFields() throws Exception {
        server.records("dynamicConfig").add(map("configName", "ygjkbx", "id", "label_reason", "contentApp", "借款事由"));
        server.records("dynamicConfig").add(map("configName", "ygjkbx", "id", "row_bank", "contentApp", ""));
        BaseVolleyActivity activity = Robolectric.setupActivity(BaseVolleyActivity.class);
        LinearLayout form = new LinearLayout(activity);
        final TextView label = new TextView(activity);
        label.setTag("label_reason");
        label.setText("事由");
        View bankRow = new LinearLayout(activity);
        bankRow.setTag("row_bank");
        TextView other = new TextView(activity);
        other.setTag("label_amount");
        other.setText("金额");
        form.addView(label);
        form.addView(bankRow);
        form.addView(other);

        DynamicConfigLab.clearCache();
        DynamicConfigLab config = DynamicConfigLab.getInstance(activity, "ygjkbx");
        config.applyTitles(form);
        config.applyVisibility(form);
        idleUntil(() -> "借款事由".contentEquals(label.getText()));

        assertEquals(View.GONE, bankRow.getVisibility());
        assertEquals(View.VISIBLE, label.getVisibility());
        assertEquals("金额", other.getText().toString());
    }
}
