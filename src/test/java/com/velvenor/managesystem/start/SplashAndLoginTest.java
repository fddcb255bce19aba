package com.velvenor.managesystem.start;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.CheckBox;
import android.widget.EditText;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.ui.GuideMenuActivity;
import com.velvenor.managesystem.ui.LoginActivity;
import com.velvenor.managesystem.ui.SplashActivity;
import com.velvenor.managesystem.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import server.StandInServer;

/** Auto-login at launch, login, forgot password, the server address set from the login screen. */
public class SplashAndLoginTest extends StartTestBase {

    private static LoginActivity loginScreen() {
        return open(LoginActivity.class, new Intent(app(), LoginActivity.class));
    }

    private static void logIn(Activity login, String name, String password) {
        ((EditText) login.findViewById(R.id.login_etUsername)).setText(name);
        ((EditText) login.findViewById(R.id.login_etPassword)).setText(password);
        login.findViewById(R.id.login_btnLogin).performClick();
    }

    /** Taps the network setting of the login screen and answers the address dialog it opens. */
    private static AlertDialog addressDialog(Activity login) {
        login.findViewById(R.id.login_tvNetworkSetting).performClick();
        ShadowLooper.idleMainLooper();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void storedUserIsLoggedInAgainAndTheMenuOpens() throws Exception {
        storeUser("zhangwei", "123456");
        Activity splash = open(SplashActivity.class, new Intent(app(), SplashActivity.class));

        assertEquals(GuideMenuActivity.class, started(splash));
        assertTrue(splash.isFinishing());
        assertTrue(SharedPreferencesUtil.getString2(app(), "cookie", "").contains("JSESSIONID="));
        assertEquals("860000000000001", SharedPreferencesUtil.getString2(app(), "MOBILE_IMIS", ""));
        assertEquals("销售部", CurrentUser.newInstance(app()).getDeptName());
    }

    @Test
    public void refusedOrOfflineAutoLoginGoesToTheLoginScreen() throws Exception {
        storeUser("zhangwei", "654321");
        Activity refused = open(SplashActivity.class, new Intent(app(), SplashActivity.class));
        assertEquals(LoginActivity.class, started(refused));
        assertEquals(refused.getString(R.string.redirect_to_login), ShadowToast.getTextOfLatestToast());

        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Activity offline = open(SplashActivity.class, new Intent(app(), SplashActivity.class));
        assertEquals(LoginActivity.class, started(offline));
        assertTrue(ShadowToast.showedToast(offline.getString(R.string.not_connect_net)));
    }

    @Test
    public void loginWithoutRememberKeepsTheProfileButNotTheAccount() throws Exception {
        LoginActivity login = loginScreen();
        ((CheckBox) login.findViewById(R.id.login_cbRemember)).setChecked(false);
        logIn(login, "lina", "123456");

        assertEquals(GuideMenuActivity.class, started(login));
        assertEquals(login.getString(R.string.text_login_success), ShadowToast.getTextOfLatestToast());
        CurrentUser user = CurrentUser.newInstance(app());
        assertFalse(user.isExist());
        assertEquals("李娜", user.getRealName());
        assertEquals("财务部", user.getDeptName());
        assertTrue(SharedPreferencesUtil.getString2(app(), "cookie", "").contains("JSESSIONID="));
    }

    @Test
    public void rememberedLoginIsKeptForTheNextLaunch() throws Exception {
        LoginActivity login = loginScreen();
        ((CheckBox) login.findViewById(R.id.login_cbRemember)).setChecked(true);
        logIn(login, "zhangwei", "123456");
        idleUntil(() -> CurrentUser.newInstance(app()).isExist());
        assertEquals("123456", CurrentUser.newInstance(app()).getPassword());
        assertEquals("VLN0001", CurrentUser.newInstance(app()).getJobNumber());
    }

    @Test
    public void refusedLoginShowsTheServersMessage() throws Exception {
        LoginActivity login = loginScreen();
        logIn(login, "zhangwei", "000000");

        idleUntil(() -> "用户名或密码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void emptyFieldsAreRefusedAndAFailedRequestClosesTheProgressDialog() throws Exception {
        LoginActivity login = loginScreen();
        logIn(login, "", "123456");
        assertEquals(login.getString(R.string.error_empty_username), ShadowToast.getTextOfLatestToast());
        logIn(login, "zhangwei", "");
        assertEquals(login.getString(R.string.error_empty_password), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        ApiConst.saveBaseUrl("http://127.0.0.1:9", app());
        logIn(login, "zhangwei", "123456");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void forgotPasswordClearsTheSavedAccount() {
        storeUser("zhangwei", "123456");
        LoginActivity login = loginScreen();
        EditText name = (EditText) login.findViewById(R.id.login_etUsername);
        EditText password = (EditText) login.findViewById(R.id.login_etPassword);
        assertEquals("zhangwei", name.getText().toString());

        login.findViewById(R.id.login_tvForgetPassword).performClick();

        assertEquals(login.getString(R.string.text_call_manager), ShadowToast.getTextOfLatestToast());
        assertEquals("", name.getText().toString());
        assertEquals("", password.getText().toString());
        assertFalse(CurrentUser.newInstance(app()).isExist());
    }

    @Test
    public void aNewServerAddressIsSavedAndTheNextLoginGoesThere() throws Exception {
        StandInServer other = new StandInServer(0);
        other.start();
        try {
            other.records("users").get(0).put("password", "abc123");
            LoginActivity login = loginScreen();
            AlertDialog dialog = addressDialog(login);
            assertEquals(server.getBaseUrl(), ((EditText) dialog.findViewById(R.id.currentAdress)).getText().toString());
            ((EditText) dialog.findViewById(R.id.address)).setText(other.getBaseUrl());
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

            assertFalse(dialog.isShowing());
            assertEquals("服务器地址更改为:" + other.getBaseUrl(), ShadowToast.getTextOfLatestToast());
            ApiConst.loadBaseUrl(app());
            assertEquals(other.getBaseUrl(), ApiConst.baseUrl);
            // the password only the new server knows
            logIn(login, "zhangwei", "abc123");
            assertEquals(GuideMenuActivity.class, started(login));
        } finally {
            other.stop();
        }
    }

    @Test
    public void anEmptyOrMalformedAddressIsRefusedAndTheDialogStays() throws Exception {
        AlertDialog dialog = addressDialog(loginScreen());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("地址不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.address)).setText("127.0.0.1:8080");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("格式不正确:127.0.0.1:8080", ShadowToast.getTextOfLatestToast());

        assertTrue(dialog.isShowing());
        ApiConst.loadBaseUrl(app());
        assertEquals(server.getBaseUrl(), ApiConst.baseUrl);
    }
}
