package com.velvenor.managesystem.attendance;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.ListFragment;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.ui.CheckDetailActivity;
import com.velvenor.managesystem.ui.RequisitionListActivity;
import com.velvenor.managesystem.ui.RequisitionListSearchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The request list: filter, open and resend, delete a draft, withdraw. */
public class RequestListTest extends AttendanceTestBase {

    static String text(android.view.View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static void choose(int which) {
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(which);
    }

    static void confirm() {
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void listShowsMyRequestsAndFiltersByTypeAndStatus() throws Exception {
        login();
        request("1", "over", "new");
        request("2", "unpunch", "waitCheck");
        request("3", "unpunch", "new").put("regStaffId", "VLN0002");
        FragmentActivity activity = Robolectric.buildActivity(RequisitionListActivity.class).setup().get();
        ListAdapter rows = rows(hosted(activity), 2);
        assertEquals("张伟的申请1", text(rows.getView(0, null, null), R.id.tv_title));
        assertEquals("新建", text(rows.getView(0, null, null), R.id.tv_status));

        menu(activity, R.id.menu_search_req_filter);
        Intent filter = shadowOf(activity).getNextStartedActivity();
        FragmentActivity search = Robolectric.buildActivity(RequisitionListSearchActivity.class, filter).setup().get();
        search.findViewById(R.id.vacationType).performClick();
        choose(1);
        search.findViewById(R.id.dataStatus).performClick();
        choose(2);
        menu(search, R.id.menu_item_search);
        shadowOf(activity).receiveResult(filter, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        rows = rows(hosted(activity), 1);
        assertEquals("张伟的申请2", text(rows.getView(0, null, null), R.id.tv_title));
    }

    @Test
    public void chosenFiltersSurviveARotation() throws Exception {
        ActivityController<RequisitionListSearchActivity> search = Robolectric.buildActivity(RequisitionListSearchActivity.class).setup();
        search.get().findViewById(R.id.vacationType).performClick();
        choose(1);
        search.get().findViewById(R.id.dataStatus).performClick();
        choose(2);
        search.recreate();
        assertEquals(search.get().getString(R.string.forget_clock), text(search.get().findViewById(android.R.id.content), R.id.vacationType));
        assertEquals(search.get().getString(R.string.submitted), text(search.get().findViewById(android.R.id.content), R.id.dataStatus));
    }

    @Test
    public void draftOpensEditableAndIsResentWithItsId() throws Exception {
        login();
        request("5", "over", "new", "overtimeReason", "周末值班", "actSTime", "2024-05-04 09:00", "actETime", "2024-05-04 12:00", "actWorkNum", "3");
        FragmentActivity list = Robolectric.buildActivity(RequisitionListActivity.class).setup().get();
        rows(hosted(list), 1);
        ((ListFragment) hosted(list)).getListView().performItemClick(null, 1, 1);
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals("5", open.getStringExtra("com.velvenor.managesystem.ui.EXTRA_REQUISITION_ID"));
        FragmentActivity form = Robolectric.buildActivity(CheckDetailActivity.class, open).setup().get();
        final EditText reason = (EditText) form.findViewById(R.id.et_overtime_reason);
        idleUntil(() -> "周末值班".equals(reason.getText().toString()));
        reason.setText("周末值班补");
        menu(form, R.id.menu_item_save_send);
        confirm();
        idleUntil(form::isFinishing);
        assertEquals(1, server.records("rAttend").size());
        assertEquals("waitCheck", server.records("rAttend").get(0).get("dataStatus"));
        assertEquals("周末值班补", server.records("rAttend").get(0).get("overtimeReason"));
    }

    @Test
    public void draftIsDeletedAfterConfirm() throws Exception {
        login();
        request("6", "trip", "new", "btripReason", "展会");
        FragmentActivity form = Robolectric.buildActivity(CheckDetailActivity.class, detailIntent("trip", "6", "", "", "new")).setup().get();
        menu(form, R.id.menu_item_change_send);
        confirm();
        idleUntil(form::isFinishing);
        assertEquals(0, server.records("rAttend").size());
    }

    @Test
    public void sentRequestIsWithdrawnAndCannotBeEdited() throws Exception {
        login();
        request("8", "out", "new");
        FragmentActivity draft = Robolectric.buildActivity(CheckDetailActivity.class, detailIntent("out", "8", "", "", "new")).setup().get();
        final EditText reason = (EditText) draft.findViewById(R.id.check_et_outworkReason);
        reason.setText("银行办事");
        ((TextView) draft.findViewById(R.id.checkAddOut_tv_startTime)).setText("2024-05-06 10:00");
        ((TextView) draft.findViewById(R.id.checkAddOut_tv_endTime)).setText("2024-05-06 11:00");
        menu(draft, R.id.menu_item_save_send);
        confirm();
        idleUntil(draft::isFinishing);
        String runId = (String) server.records("rAttend").get(0).get("runId");

        FragmentActivity sent = Robolectric.buildActivity(CheckDetailActivity.class, detailIntent("out", "8", runId, "", "waitCheck")).setup().get();
        final EditText sentReason = (EditText) sent.findViewById(R.id.check_et_outworkReason);
        idleUntil(() -> "银行办事".equals(sentReason.getText().toString()));
        assertFalse(sentReason.isEnabled());
        menu(sent, R.id.menu_item_wait_back);
        idleUntil(sent::isFinishing);
        assertEquals("撤销成功", ShadowToast.getTextOfLatestToast());
        assertEquals("ended", server.find("processRun", runId).get("status"));
        assertTrue(server.records("rAttend").get(0).get("runId") != null);
    }

    @Test
    public void withdrawWithoutARunIdLeavesNoLoadingShowing() throws Exception {
        login();
        request("8", "out", "waitCheck", "outworkReason", "银行办事");
        FragmentActivity sent = Robolectric.buildActivity(CheckDetailActivity.class, detailIntent("out", "8", "", "", "waitCheck")).setup().get();
        final EditText reason = (EditText) sent.findViewById(R.id.check_et_outworkReason);
        idleUntil(() -> "银行办事".equals(reason.getText().toString()) && !ShadowDialog.getLatestDialog().isShowing());
        menu(sent, R.id.menu_item_wait_back);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void goOutDraftIsResentWithItsDays() throws Exception {
        login();
        request("9", "out", "new", "outworkReason", "银行办事", "actSTime", "2024-05-06 09:00", "actETime", "2024-05-06 17:00",
                "actOutNum", "8", "planOutDays", "1", "actOutDays", "1");
        FragmentActivity form = Robolectric.buildActivity(CheckDetailActivity.class, detailIntent("out", "9", "", "", "new")).setup().get();
        final EditText reason = (EditText) form.findViewById(R.id.check_et_outworkReason);
        idleUntil(() -> "银行办事".equals(reason.getText().toString()) && !ShadowDialog.getLatestDialog().isShowing());
        menu(form, R.id.menu_item_save_send);
        confirm();
        idleUntil(form::isFinishing);
        assertEquals("1", server.records("rAttend").get(0).get("planOutDays"));
        assertEquals("1", server.records("rAttend").get(0).get("actOutDays"));
    }

    @Test
    public void failedDeleteOrSendClosesTheProgress() throws Exception {
        login();
        server.route("/platform/mobile/mobileTask/delNewAttendByIds.ht", r -> new StandInServer.Reply(500, "x"));
        server.route("/platform/mobile/mobileTask/rAttendSaveAndRunDispatch.ht", r -> new StandInServer.Reply(500, "x"));
        request("6", "trip", "new", "btripReason", "展会");
        request("7", "unpunch", "new");
        for (String[] form : new String[][] {{"trip", "6"}, {"unpunch", "7"}}) {
            FragmentActivity activity = Robolectric.buildActivity(CheckDetailActivity.class, detailIntent(form[0], form[1], "", "", "new")).setup().get();
            idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
            menu(activity, R.id.menu_item_change_send);
            confirm();
            idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        }
        FragmentActivity out = Robolectric.buildActivity(CheckDetailActivity.class, detailIntent("out", "", "", "", "")).setup().get();
        ((EditText) out.findViewById(R.id.check_et_outworkReason)).setText("银行办事");
        ((TextView) out.findViewById(R.id.checkAddOut_tv_startTime)).setText("2024-05-06 10:00");
        ((TextView) out.findViewById(R.id.checkAddOut_tv_endTime)).setText("2024-05-06 11:00");
        menu(out, R.id.menu_item_save_send);
        confirm();
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(2, server.records("rAttend").size());
    }
}
