package com.velvenor.managesystem.attendance;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.ui.AttendanceDetailBigPhotoActivity;
import com.velvenor.managesystem.base.BasePagerActivity;
import com.velvenor.managesystem.ui.AttendanceListFragment;
import com.velvenor.managesystem.ui.AttendancePagerActivity;
import com.velvenor.managesystem.ui.SignFieldActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Map;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ClockAndSignInTest extends AttendanceTestBase {

    /** The fragments of the pager screen's tabs, in tab order. */
    private static Fragment[] pages(Activity activity) throws Exception {
        Fragment[] pages = new Fragment[2];
        String[] names = {"firstFragment", "secondFragment"};
        for (int i = 0; i < 2; i++) {
            Field field = BasePagerActivity.class.getDeclaredField(names[i]);
            field.setAccessible(true);
            pages[i] = (Fragment) field.get(activity);
        }
        return pages;
    }

    @Test
    public void clockInIsSavedAndShownInTheRecordList() throws Exception {
        login();
        for (int i = 0; i < 21; i++) {
            server.records("attendanceCheck").add(StandInServer.map("id", "r" + i, "checkType", "out", "jobNo", "VLN0001", "checkTime", "2024-05-06 18:00:00"));
        }
        AttendancePagerActivity activity = Robolectric.buildActivity(AttendancePagerActivity.class).setup().get();
        AttendanceListFragment list = (AttendanceListFragment) pages(activity)[1];
        rows(list, 20);
        // a pull-up loads page 2
        list.pullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        list.onRefresh(list.pullRefreshListView);
        rows(list, 21);

        ((EditText) activity.findViewById(R.id.et_remark)).setText("早到");
        activity.findViewById(R.id.bt_signIn).performClick();
        idleUntil(() -> server.records("attendanceCheck").size() == 22);

        Map<String, Object> stored = server.records("attendanceCheck").get(0);
        assertEquals("in", stored.get("checkType"));
        assertEquals("早到", stored.get("remark"));
        View row = rows(list, 20).getView(0, null, null);
        assertEquals("签到", ((TextView) row.findViewById(R.id.tv_checkType)).getText().toString());
        assertEquals(1, activity.getActionBar().getSelectedNavigationIndex());
    }

    @Test
    public void recordListShowsOnlyMyRecordsAndDeletesOne() throws Exception {
        login();
        server.records("attendanceCheck").add(StandInServer.map("id", "7", "checkType", "out", "jobNo", "VLN0001", "checkTime", "2024-05-06 18:01:00", "location", "总部"));
        server.records("attendanceCheck").add(StandInServer.map("id", "8", "checkType", "in", "jobNo", "VLN0002", "checkTime", "2024-05-06 08:59:00"));
        AttendancePagerActivity activity = Robolectric.buildActivity(AttendancePagerActivity.class).setup().get();
        Fragment list = pages(activity)[1];
        View row = rows(list, 1).getView(0, null, null);
        assertEquals("总部", ((TextView) row.findViewById(R.id.tv_location)).getText().toString());

        row.findViewById(R.id.tv_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        rows(list, 0);
        assertEquals(1, server.records("attendanceCheck").size());
        assertEquals("8", server.records("attendanceCheck").get(0).get("id"));
    }

    @Test
    public void fieldSignInSendsPositionRemarkAndPhotoOnce() throws Exception {
        login();
        server.records("attendanceCheck").add(StandInServer.map("id", "9", "checkType", "keep", "jobNo", "VLN0002", "checkTime", "2024-05-06 10:00:00"));
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.5);
        fix.setLongitude(114.3);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        SignFieldActivity activity = Robolectric.buildActivity(SignFieldActivity.class).setup().get();
        final TextView address = (TextView) activity.findViewById(R.id.tv_address);
        idleUntil(() -> address.getText().length() > 0);

        // the camera has written the photo to the file the screen asked for (ib_takePhoto's
        // file:// EXTRA_OUTPUT cannot be started on this host, see the report)
        Fragment form = pages(activity)[0];
        File shot = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot.jpg");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Field photoFile = form.getClass().getDeclaredField("photoFile");
        photoFile.setAccessible(true);
        photoFile.set(form, shot);
        form.onActivityResult(0, Activity.RESULT_OK, null);
        View photo = activity.findViewById(R.id.iv_photo);
        assertEquals(View.VISIBLE, photo.getVisibility());
        photo.performClick();
        Intent big = shadowOf(activity).getNextStartedActivity();
        assertEquals(AttendanceDetailBigPhotoActivity.class.getName(), big.getComponent().getClassName());
        assertTrue(new File(big.getStringExtra("com.velvenor.managesystem.ui.FILE_DIR")).isFile());

        ((EditText) activity.findViewById(R.id.et_remark)).setText("拜访客户");
        menu(activity, R.id.menu_item_signature);
        idleUntil(() -> server.records("attendanceCheck").size() == 2 && server.records("attendanceCheck").get(0).get("photo") != null);
        Map<String, Object> first = server.records("attendanceCheck").get(0);
        assertEquals("keep", first.get("checkType"));
        assertEquals("30.5", first.get("latitude"));
        assertEquals("拜访客户", first.get("remark"));
        assertNotNull(server.storedFile(String.valueOf(first.get("photo"))));
        rows(pages(activity)[1], 1);

        // a second sign-in (back on the form tab) without a new photo uploads none
        activity.getActionBar().setSelectedNavigationItem(0);
        menu(activity, R.id.menu_item_signature);
        idleUntil(() -> server.records("attendanceCheck").size() == 3);
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(null, server.records("attendanceCheck").get(0).get("photo"));
    }

    @Test
    public void failedLocationUpdateKeepsTheLastFix() throws Exception {
        login();
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.5);
        fix.setLongitude(114.3);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        SignFieldActivity activity = Robolectric.buildActivity(SignFieldActivity.class).setup().get();
        final TextView address = (TextView) activity.findViewById(R.id.tv_address);
        idleUntil(() -> address.getText().length() > 0);

        // the provider goes away and the next locating round reports an error
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        address.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        menu(activity, R.id.menu_item_signature);
        idleUntil(() -> server.records("attendanceCheck").size() == 1);
        assertEquals("30.5", server.records("attendanceCheck").get(0).get("latitude"));
        assertEquals("114.3", server.records("attendanceCheck").get(0).get("longitude"));
    }
}
