package com.velvenor.managesystem.settings;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.telephony.TelephonyManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.DefaultAsyncHttpClient;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.receiver.AlarmReceiver;
import com.velvenor.managesystem.scores.ScoreTestBase;
import com.velvenor.managesystem.service.LocationService;
import com.velvenor.managesystem.utils.FileUtil;
import com.velvenor.managesystem.ui.LoginActivity;
import com.velvenor.managesystem.ui.SettingActivity;
import com.velvenor.managesystem.ui.UpdateDialogFragment;
import com.velvenor.managesystem.entity.VersionUpdate;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings screen (menu item menu_item_setting) and the background location reporting. */
public class SettingScreenTest extends ScoreTestBase {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    @Test
    public void showsTheUserAndReportingOff() {
        SettingActivity setting = open(SettingActivity.class);
        assertEquals("张伟", ((TextView) setting.findViewById(R.id.tv_settingRealName)).getText().toString());
        assertEquals("维文诺科技有限公司", ((TextView) setting.findViewById(R.id.tv_settingMemberName)).getText().toString());
        assertFalse(((CheckBox) setting.findViewById(R.id.item_alarmNotification)).isChecked());
    }

    @Test
    public void bindsThisPhoneOrSaysThereIsNoDeviceId() throws Exception {
        SettingActivity setting = open(SettingActivity.class);
        setting.findViewById(R.id.tv_identifyNumber_bind).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(setting.getString(R.string.iMIS_not_found), ShadowToast.getTextOfLatestToast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
        setting.findViewById(R.id.tv_identifyNumber_bind).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleUntil(() -> "860000000000001".equals(server.records("users").get(0).get("phoneIdentifyNumber")));
    }

    @Test
    public void reportingOnSchedulesTheReceiverThatStartsTheServiceAndOffStopsIt() {
        SettingActivity setting = open(SettingActivity.class);
        setting.findViewById(R.id.ll_settingItem).performClick();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm scheduled = alarms.peekNextScheduledAlarm();
        Intent alarm = shadowOf(scheduled.operation).getSavedIntent();
        assertEquals(AlarmReceiver.class.getName(), alarm.getComponent().getClassName());
        assertEquals(60000, scheduled.interval);

        new AlarmReceiver().onReceive(app(), alarm);
        assertEquals(LocationService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());

        setting.findViewById(R.id.ll_settingItem).performClick();
        assertNull(alarms.peekNextScheduledAlarm());
        assertEquals(LocationService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void serviceUploadsEachFix() throws Exception {
        LocationManager locations = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Robolectric.buildService(LocationService.class).create();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.5);
        fix.setLongitude(114.3);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(fix);
        idleUntil(() -> !server.records("attendanceCheck").isEmpty());
        assertEquals("30.5", server.records("attendanceCheck").get(0).get("latitude"));
        assertEquals("keep", server.records("attendanceCheck").get(0).get("checkType"));
        assertEquals("张伟", server.records("attendanceCheck").get(0).get("creatorName"));
    }

    @Test
    public void manualUpdateCheckSaysTheVersionIsTheLatest() throws Exception {
        SettingActivity setting = open(SettingActivity.class);
        setting.findViewById(R.id.item_checkUpdate).performClick();
        idleUntil(() -> setting.getString(R.string.toast_latest_version).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void newerVersionIsDownloadedAndHandedToTheInstaller() throws Exception {
        File apk = tmp.newFile("v2.apk");
        Files.write(apk.toPath(), new byte[4096]);
        server.records("version").add(StandInServer.map("id", "2", "apkName", "ManageSystem_2.0", "whatsNew", "新功能",
                "totalByte", apk.length(), "versionCode", 2, "file", apk.getAbsolutePath()));
        SettingActivity setting = open(SettingActivity.class);
        setting.findViewById(R.id.item_checkUpdate).performClick();
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.button_update_download) != null);
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("新功能", ((TextView) update.findViewById(R.id.update_whatsnew)).getText().toString());
        startsLate(true);
        update.findViewById(R.id.button_update_download).performClick();
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File downloaded = new File(FileUtil.getDownloadDir(), "ManageSystem_2.0.apk");
        assertEquals(downloaded.getAbsolutePath(), install.getData().getPath());
        assertEquals(apk.length(), downloaded.length());
        startsLate(false);
    }

    /** Lets downloads start only after the dismissed dialog's fragment has left its activity. */
    private static void startsLate(boolean late) throws Exception {
        Field client = DefaultAsyncHttpClient.class.getDeclaredField("client");
        client.setAccessible(true);
        ((AsyncHttpClient) client.get(null)).setThreadPool(!late ? Executors.newCachedThreadPool()
                : new ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS, new LinkedBlockingQueue<>()) {
                    @Override
                    protected void beforeExecute(Thread thread, Runnable download) {
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            throw new IllegalStateException(e);
                        }
                    }
                });
    }

    @Test
    public void aFailedDownloadDoesNotOpenTheInstaller() throws Exception {
        SettingActivity setting = open(SettingActivity.class);
        VersionUpdate version = new Gson().fromJson(
                "{\"id\":\"9\",\"apkName\":\"ManageSystem_2.0\",\"whatsNew\":\"新功能\",\"totalByte\":100,\"versionCode\":2}", VersionUpdate.class);
        UpdateDialogFragment.newInstance(version).show(setting.getSupportFragmentManager(), "update");
        idle();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.button_update_download).performClick();
        idleUntil(() -> setting.getString(R.string.download_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void logOutKeepsTheAccountAndGoOfflineForgetsIt() {
        SettingActivity setting = open(SettingActivity.class);
        setting.findViewById(R.id.btn_logout).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        assertTrue(CurrentUser.newInstance(setting).isExist());

        setting = open(SettingActivity.class);
        setting.findViewById(R.id.item_networkSetting).performClick();
        idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        assertFalse(CurrentUser.newInstance(setting).isExist());
    }

    @Test
    public void newServerAddressIsSavedAndLogsOut() {
        SettingActivity setting = open(SettingActivity.class);
        setting.findViewById(R.id.item_networkSetting_gprs).performClick();
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.address)).setText("http://127.0.0.1:9");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("http://127.0.0.1:9/mobileLogin.ht", ApiConst.buildUrl("/mobileLogin.ht"));
        assertEquals(LoginActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
    }
}
