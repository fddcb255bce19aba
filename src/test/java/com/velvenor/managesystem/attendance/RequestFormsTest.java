package com.velvenor.managesystem.attendance;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.ListView;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.ui.CheckDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.GregorianCalendar;
import java.util.Map;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.ListFragment;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.ui.CheckedOffListActivity;
import com.velvenor.managesystem.ui.OutRequisitionActivity;
import com.velvenor.managesystem.ui.SignFieldActivity;
import com.velvenor.managesystem.ui.TripMultipleListActivity;

import java.io.File;
import java.io.FileWriter;

import server.StandInServer;

import static com.velvenor.managesystem.attendance.RequestListTest.choose;
import static com.velvenor.managesystem.attendance.RequestListTest.confirm;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RequestFormsTest extends AttendanceTestBase {

    @Test
    public void newOvertimeRequestIsSentAfterConfirmWithHoursFromTheServer() throws Exception {
        login();
        FragmentActivity activity = Robolectric.buildActivity(CheckDetailActivity.class, detailIntent("over", "", "", "", "")).setup().get();
        ((EditText) activity.findViewById(R.id.et_overtime_reason)).setText("版本上线");
        pickTime(activity, R.id.tv_start_time, new GregorianCalendar(2024, 4, 6, 18, 0).getTime());
        pickTime(activity, R.id.tv_end_time, new GregorianCalendar(2024, 4, 6, 21, 30).getTime());
        final EditText hours = (EditText) activity.findViewById(R.id.et_work_time);
        idleUntil(() -> "3.5".equals(hours.getText().toString()));

        menu(activity, R.id.menu_item_save_send);
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> server.records("rAttend").size() == 1 && activity.isFinishing());

        Map<String, Object> stored = server.records("rAttend").get(0);
        assertEquals("waitCheck", stored.get("dataStatus"));
        assertEquals("版本上线", stored.get("overtimeReason"));
        assertEquals("3.5", stored.get("actWorkNum"));
    }

    @Test
    public void overtimeWithoutReasonIsNotSent() throws Exception {
        login();
        FragmentActivity activity = Robolectric.buildActivity(CheckDetailActivity.class, detailIntent("over", "", "", "", "")).setup().get();
        menu(activity, R.id.menu_item_save_send);
        assertEquals(null, ShadowDialog.getLatestDialog());
        assertEquals(0, server.records("rAttend").size());
    }

    private static FragmentActivity form(String type) {
        return Robolectric.buildActivity(CheckDetailActivity.class, detailIntent(type, "", "", "", "")).setup().get();
    }

    private static void type(FragmentActivity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    @Test
    public void missedPunchDraftKeepsKindTimeAndWitness() throws Exception {
        login();
        FragmentActivity activity = form("unpunch");
        type(activity, R.id.et_reason_content_unPunch, "忘带工牌");
        pickTime(activity, R.id.tv_time_content_unPunch, new GregorianCalendar(2024, 4, 6, 8, 55).getTime());
        ((RadioButton) activity.findViewById(R.id.rb_reg_in_unPunch)).setChecked(true);
        activity.findViewById(R.id.tv_staff_unPunch).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.velvenor.managesystem.ui.AppointerListActivity", picker.getComponent().getClassName());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra("com.velvenor.managesystem.ui.extra_value", new CustomerDialog("李娜", "VLN0002")));
        menu(activity, R.id.menu_item_save_draft);
        idleUntil(() -> server.records("rAttend").size() == 1);
        Map<String, Object> stored = server.records("rAttend").get(0);
        assertEquals("new", stored.get("dataStatus"));
        assertEquals("RegIn", stored.get("punchKind"));
        assertEquals("2024-05-06 08:55", stored.get("actTime"));
        assertEquals("VLN0002", stored.get("demonstrateStaffId"));
    }

    @Test
    public void leaveTakesTypeHoursFromTheServerAndAttachment() throws Exception {
        login();
        FragmentActivity activity = form("holy");
        activity.findViewById(R.id.tv_holyType).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ((AlertDialog) ShadowDialog.getLatestDialog()).getListView() != null);
        choose(0);
        type(activity, R.id.et_checkHoly_overtimeReason, "回老家");
        pickTime(activity, R.id.tv_checkHoly_startTime, new GregorianCalendar(2024, 4, 6, 9, 0).getTime());
        pickTime(activity, R.id.tv_checkHoly_endTime, new GregorianCalendar(2024, 4, 7, 18, 0).getTime());
        final TextView hours = (TextView) activity.findViewById(R.id.et_checkHoly_holyNum);
        idleUntil(() -> "16".equals(hours.getText().toString()));
        File doc = new File(Environment.getExternalStorageDirectory(), "note.txt");
        doc.getParentFile().mkdirs();
        try (FileWriter w = new FileWriter(doc)) {
            w.write("证明");
        }
        activity.findViewById(R.id.ll_baoxiaoxinxi_accessory).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ListView files = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        int at = 0;
        while (!doc.getName().equals(files.getAdapter().getItem(at))) {
            at++;
        }
        files.performItemClick(null, at, at);
        menu(activity, R.id.menu_item_save_send);
        confirm();
        idleUntil(() -> server.records("rAttend").size() == 1);
        Map<String, Object> stored = server.records("rAttend").get(0);
        assertEquals("VT01", stored.get("holidayKindCode"));
        assertEquals("2", stored.get("planHolyDays"));
        assertEquals("waitCheck", stored.get("dataStatus"));
        String path = String.valueOf(stored.get("accessoryName"));
        assertTrue(server.storedFile(path).isFile());

        // The sent request shows its attachment, which downloads on a tap
        FragmentActivity view = Robolectric.buildActivity(CheckDetailActivity.class,
                detailIntent("holy", (String) stored.get("id"), (String) stored.get("runId"), path, "waitCheck")).setup().get();
        final TextView kind = (TextView) view.findViewById(R.id.tv_holyType);
        idleUntil(() -> "年假".equals(kind.getText().toString()));
        view.findViewById(R.id.tv_baoxiaoxinxi_accessoryName).performClick();
        confirm();
        final File local = new File(com.velvenor.managesystem.utils.FileUtil.getDownloadDir(), new File(path).getName());
        idleUntil(() -> local.isFile() && local.length() > 0);
    }

    @Test
    public void tripDraftGetsNaturalDays() throws Exception {
        login();
        FragmentActivity activity = form("trip");
        type(activity, R.id.fragment_check_trip_reasonEdit, "客户验收");
        type(activity, R.id.fragment_add_trip_fromEdit, "武汉");
        type(activity, R.id.fragment_add_trip_toEdit, "上海");
        pickTime(activity, R.id.fragment_add_trip_startTimeView, new GregorianCalendar(2024, 4, 6, 9, 0).getTime());
        pickTime(activity, R.id.fragment_add_trip_endTimeView, new GregorianCalendar(2024, 4, 8, 18, 0).getTime());
        final TextView days = (TextView) activity.findViewById(R.id.fragment_add_trip_naturalDaysEdit);
        idleUntil(() -> "3".equals(days.getText().toString()));
        menu(activity, R.id.menu_item_save_draft);
        idleUntil(() -> server.records("rAttend").size() == 1);
        assertEquals("上海", server.records("rAttend").get(0).get("toArea"));
        assertEquals("3", server.records("rAttend").get(0).get("naturalDays"));
    }

    @Test
    public void goOutFromTheSignInFormGetsHours() throws Exception {
        login();
        FragmentActivity sign = Robolectric.buildActivity(SignFieldActivity.class).setup().get();
        sign.findViewById(R.id.bt_outRequisition).performClick();
        FragmentActivity activity = Robolectric.buildActivity(OutRequisitionActivity.class, shadowOf(sign).getNextStartedActivity()).setup().get();
        type(activity, R.id.check_et_outworkReason, "取样品");
        pickTime(activity, R.id.checkAddOut_tv_startTime, new GregorianCalendar(2024, 4, 6, 14, 0).getTime());
        pickTime(activity, R.id.checkAddOut_tv_endTime, new GregorianCalendar(2024, 4, 6, 16, 30).getTime());
        final TextView hours = (TextView) activity.findViewById(R.id.check_et_externalCheckCerNumber);
        idleUntil(() -> "2.5".equals(hours.getText().toString()));
        menu(activity, R.id.menu_item_save_draft);
        idleUntil(() -> server.records("rAttend").size() == 1);
        assertEquals("out", server.records("rAttend").get(0).get("attendType"));
        assertEquals("2.5", server.records("rAttend").get(0).get("panOutNum"));
    }

    @Test
    public void compTimeLinksPickedTripsAndListsUsedCompTime() throws Exception {
        login();
        FragmentActivity sent = form("trip");
        type(sent, R.id.fragment_check_trip_reasonEdit, "培训");
        pickTime(sent, R.id.fragment_add_trip_startTimeView, new GregorianCalendar(2024, 4, 6, 9, 0).getTime());
        pickTime(sent, R.id.fragment_add_trip_endTimeView, new GregorianCalendar(2024, 4, 8, 18, 0).getTime());
        menu(sent, R.id.menu_item_save_send);
        confirm();
        idleUntil(sent::isFinishing);
        String tripId = (String) server.records("rAttend").get(0).get("id");
        // the approver passes the sent trip
        server.find("processRun", (String) server.records("rAttend").get(0).get("runId")).put("status", "completed");
        request("t1", "trip", "checkPass", "btripReason", "展会");
        request("t2", "trip", "checkPass", "btripReason", "年会");
        request("u1", "usableExchange", "checkPass", "btripListCode", tripId + ",t1", "holyDesc", "已用", "holyDays", "1");
        FragmentActivity activity = form("usableExchange");
        final TextView wage = (TextView) activity.findViewById(R.id.fragment_check_off_wage_date_view);
        idleUntil(() -> wage.getText().toString().contains("1"));
        activity.findViewById(R.id.fragment_check_off_holyKindCode_text).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ((AlertDialog) ShadowDialog.getLatestDialog()).getListView() != null);
        choose(0);

        activity.findViewById(R.id.fragment_check_off_holy_tripname_view).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        FragmentActivity trips = Robolectric.buildActivity(TripMultipleListActivity.class, pick).setup().get();
        for (int i = 0; i < 2; i++) {
            ((CheckBox) rows(hosted(trips), 3).getView(i, null, null).findViewById(R.id.cb_trip)).setChecked(true);
        }
        menu(trips, R.id.menu_item_complete);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, shadowOf(trips).getResultIntent());

        activity.findViewById(R.id.fragment_check_off_holy_checked_off_list).performClick();
        FragmentActivity used = Robolectric.buildActivity(CheckedOffListActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        rows(hosted(used), 1);
        ((ListFragment) hosted(used)).getListView().performItemClick(null, 1, 1);
        FragmentActivity detail = Robolectric.buildActivity(com.velvenor.managesystem.ui.CheckedOffDetailActicity.class, shadowOf(used).getNextStartedActivity()).setup().get();
        assertEquals("已用", ((TextView) detail.findViewById(R.id.tv_with_detail_fg_checked_off)).getText().toString());
        detail.findViewById(R.id.tv_trip_list_detail_fg_checked_off).performClick();
        rows(hosted(Robolectric.buildActivity(TripMultipleListActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get()), 2);

        type(activity, R.id.fragment_check_off_holyDesc_input, "调休一天");
        type(activity, R.id.fragment_check_off_holyDays_input, "1");
        menu(activity, R.id.menu_item_save_send);
        confirm();
        idleUntil(() -> server.records("rAttend").size() == 5);
        Map<String, Object> stored = server.records("rAttend").get(0);
        assertEquals("HK01", stored.get("holyKindCode"));
        assertEquals("t1," + tripId, stored.get("btripListCode"));
        assertEquals("展会--培训", stored.get("btripListName"));
    }

    @Test
    public void compTimeScreensCloseTheirProgressWithoutWageDaysOrPassedTrips() throws Exception {
        login();
        server.route("/velvenorUI/hrManagement/standard/attendanceManage/rAttendPayHolySub/getWageDaysAndRestDays.ht", r -> new StandInServer.Reply(500, "x"));
        form("usableExchange");
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        request("t1", "trip", "new", "btripReason", "展会");
        Robolectric.buildActivity(CheckedOffListActivity.class, new Intent(RuntimeEnvironment.getApplication(), CheckedOffListActivity.class)
                .putExtra("com.velvenor.managesystem.ui.CheckedOfflistFragment.EXTRA_CODES", "'t1'")).setup();
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }
}
