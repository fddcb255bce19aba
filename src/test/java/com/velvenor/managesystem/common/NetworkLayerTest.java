package com.velvenor.managesystem.common;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.ServerTest;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.ui.DataDictDialogFragment;
import com.velvenor.managesystem.ui.LaTestAnnounceMentActivity;
import com.velvenor.managesystem.ui.MessageDialogFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static server.StandInServer.map;

import server.StandInServer;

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

    @Test
    public void aFailedPickerListClosesItsLoadingDialog() throws Exception {
        logIn("zhangwei");
        server.route("/ZTree/TreeNodeData/getDictionaryTree_andriod.ht", r -> new StandInServer.Reply(500, "x"));
        server.route("/platform/system/sysOrg/getUserOrg.ht", r -> new StandInServer.Reply(500, "x"));
        BaseVolleyActivity activity = Robolectric.setupActivity(BaseVolleyActivity.class);
        FragmentManager fm = activity.getSupportFragmentManager();
        for (DialogFragment picker : new DialogFragment[] {DataDictDialogFragment.newInstance("FYLX"), new MessageDialogFragment()}) {
            picker.show(fm, "picker");
            fm.executePendingTransactions();
            assertTrue(picker.getDialog().isShowing());
            idleUntil(() -> fm.findFragmentByTag("picker") == null);
        }
    }

    @Test
    public void aListThatCannotReachTheServerSaysSo() throws Exception {
        logIn("zhangwei");
        ApiConst.saveBaseUrl("http://127.0.0.1:9", RuntimeEnvironment.getApplication());
        BaseVolleyActivity list = Robolectric.setupActivity(LaTestAnnounceMentActivity.class);
        String expected = list.getString(R.string.cannot_connect_server);
        idleUntil(() -> list.findViewById(R.id.tvMessage) != null
                && ((TextView) list.findViewById(R.id.tvMessage)).getText().length() > 0);
        assertEquals(expected, ((TextView) list.findViewById(R.id.tvMessage)).getText().toString());
    }
}
