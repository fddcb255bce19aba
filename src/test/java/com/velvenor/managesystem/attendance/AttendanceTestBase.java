package com.velvenor.managesystem.attendance;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.ListFragment;
import android.view.MenuItem;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.ListAdapter;
import android.widget.TimePicker;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.ServerTest;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/** Logs in as the login screen does and drives the attendance screens. */
abstract class AttendanceTestBase extends ServerTest {

    /** Logs zhangwei (VLN0001) in on the stand-in (session cookie) and stores the user like the login screen. */
    void login() throws Exception {
        logIn("zhangwei");
    }

    /** Waits until the list fragment's adapter holds count rows. */
    static ListAdapter rows(final Fragment fragment, final int count) throws Exception {
        final ListFragment list = (ListFragment) fragment;
        idleUntil(() -> list.getListAdapter() != null && list.getListAdapter().getCount() == count);
        return list.getListAdapter();
    }

    static Fragment hosted(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    /** Taps a menu item as the options menu does (the activity hands it on to its fragments). */
    static boolean menu(FragmentActivity activity, int id) {
        MenuItem item = new RoboMenuItem(id);
        return activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
    }

    /** Taps the form's time field, sets the date and time in the picker it opens and confirms. */
    static void pickTime(FragmentActivity form, int field, Date date) {
        form.findViewById(field).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        ((DatePicker) dialog.findViewById(R.id.dialog_date_datePicker)).updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        TimePicker time = (TimePicker) dialog.findViewById(R.id.dialog_date_timePicker);
        time.setCurrentHour(c.get(Calendar.HOUR_OF_DAY));
        time.setCurrentMinute(c.get(Calendar.MINUTE));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** A stored request of the logged-in user. */
    Map<String, Object> request(String id, String attendType, String dataStatus, Object... fields) {
        Map<String, Object> record = StandInServer.map("id", id, "attendType", attendType, "dataStatus", dataStatus,
                "regStaffId", "VLN0001", "regStaffName", "张伟", "title", "张伟的申请" + id, "attendTypeName", attendType,
                "regDate", "2024-05-06 09:00:00");
        record.putAll(StandInServer.map(fields));
        server.records("rAttend").add(record);
        return record;
    }

    /** The start intent of a request form as CheckListFragment.startCheckDetail puts it. */
    static Intent detailIntent(String type, String id, String runId, String file, String dataStatus) {
        return new Intent(RuntimeEnvironment.getApplication(), com.velvenor.managesystem.ui.CheckDetailActivity.class)
                .putExtra("com.velvenor.managesystem.ui.EXTRA_REQUISITION_ID", id)
                .putExtra("com.velvenor.managesystem.ui.EXTRA_TYPE", type)
                .putExtra("com.velvenor.managesystem.ui.EXTRA_INTERRUPT", runId)
                .putExtra("com.velvenor.managesystem.ui.EXTRA_FILE", file)
                .putExtra("com.velvenor.managesystem.ui.EXTRA_DATASTATUS", dataStatus);
    }
}
