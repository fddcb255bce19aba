package com.velvenor.managesystem;

import android.os.Looper;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.AppManager;
import com.velvenor.managesystem.common.RequestManager;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.Login;
import com.velvenor.managesystem.ui.UpdateDialogFragment;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import server.StandInServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Starts the stand-in server on a free port and points the app at it through its own setting. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    protected StandInServer server;

    @Before
    public void startServer() throws Exception {
        forgetEarlierTests();
        server = new StandInServer(0);
        server.start();
        ApiConst.saveBaseUrl(server.getBaseUrl(), RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Logs the account (password 123456) in on the stand-in through the app's own request layer and
     * stores the answer as the login screen does: the cookie pref and the profile in CurrentUser.
     */
    protected static Login logIn(String account) throws Exception {
        BaseVolleyActivity activity = Robolectric.setupActivity(BaseVolleyActivity.class);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("username", account);
        params.put("password", "123456");
        final String[] answer = new String[1];
        activity.sendRequest(ApiConst.buildUrl("/mobileLogin.ht"), params, new VolleyResponse() {
            @Override
            public void onSuccess(String response) {
                answer[0] = response;
            }

            @Override
            public void onFailure(VolleyError error) {
                answer[0] = "" + error;
            }
        });
        idleUntil(() -> answer[0] != null);
        Login login = new Gson().fromJson(answer[0], Login.class);
        SharedPreferencesUtil.putString(activity, "cookie", RequestManager.getCookieHeader());
        CurrentUser user = CurrentUser.newInstance(activity);
        user.update(account, "123456", login.getUserName(), login.getUserId() + "", login.getMemberCode(),
                login.getJobNo(), login.getPicture(), login.getPhoneIdentifyNumber(), login.getDeptCode(), login.getPushClientId());
        user.setMemberName(login.getMemberName());
        user.setDeptName(login.getDeptName());
        user.setMobile(login.getMobile());
        user.setKeypositionName(login.getKeypositionName());
        user.setEmail(login.getEmail());
        return login;
    }

    /**
     * Each test is a new process to Robolectric, but the app's static state lives on: drops the
     * activities and dialogs that earlier tests left in it.
     */
    private static void forgetEarlierTests() throws Exception {
        Field activities = AppManager.class.getDeclaredField("activities");
        activities.setAccessible(true);
        ((List<?>) activities.get(AppManager.getAppManager())).clear();
        for (String name : new String[] {"progressDialog", "messageDialog"}) {
            Field dialog = MyUtils.class.getDeclaredField(name);
            dialog.setAccessible(true);
            dialog.set(null, null);
        }
        for (String name : new String[] {"instance", "isDownloading", "activity"}) {
            Field update = UpdateDialogFragment.class.getDeclaredField(name);
            update.setAccessible(true);
            update.set(null, name.equals("isDownloading") ? false : null);
        }
    }

    /**
     * Runs the main looper, with its clock running as on a device (delayed answers such as
     * Volley's batched images come due), until the condition holds, failing after 20 s.
     */
    protected static void idleUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }
}
