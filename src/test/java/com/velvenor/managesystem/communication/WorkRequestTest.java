package com.velvenor.managesystem.communication;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.entity.WrokRequestList.WorkRequestDetail;
import com.velvenor.managesystem.ui.AppointerListActivity;
import com.velvenor.managesystem.ui.PhoneNumberActivity;
import com.velvenor.managesystem.ui.WorkRequestAddActivity;
import com.velvenor.managesystem.ui.WorkRequestDetailActivity;
import com.velvenor.managesystem.ui.WorkRequestListActivity;
import com.velvenor.managesystem.ui.WorkRequestQueryActivity;
import com.velvenor.managesystem.utils.MyDateUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;
import java.util.Map;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.StandInServer.map;

/** Work requests (oDailyofficeCooperate) and the phone book. */
public class WorkRequestTest extends CommTestBase {
    private static final String VALUE = "com.velvenor.managesystem.ui.EXTRA_VALUE";

    @Before
    public void seed() throws Exception {
        login();
        String now = MyDateUtil.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss");
        server.records("workRequest").add(map("id", "W1", "cooperateDetails", "整理合同", "cooperateManId", "VLN0002",
                "cooperateManName", "李娜", "finishTime", "2030-01-01 18:00:00", "memberCode", "VLN", "regStaffId", "VLN0001",
                "regStaffName", "张伟", "regDate", now, "dataStatus", "new"));
        server.records("workRequest").add(map("id", "W2", "cooperateDetails", "盘点库存", "memberCode", "VLN",
                "regStaffId", "VLN0001", "regStaffName", "张伟", "regDate", now, "dataStatus", "waitCheck", "runId", "2001"));
    }

    private WorkRequestDetailActivity openDetail(String id) {
        WorkRequestDetail detail = new Gson().fromJson(new Gson().toJson(server.find("workRequest", id)), WorkRequestDetail.class);
        return open(WorkRequestDetailActivity.class, new Intent().putExtra(VALUE, detail));
    }

    /** Fills the form: details typed, the date picker confirmed as it opens, 李娜 picked as corporator. */
    private void fill(WorkRequestAddActivity form, String details) throws Exception {
        ((EditText) form.findViewById(R.id.work_request_details)).setText(details);
        form.findViewById(R.id.work_request_finish_time).performClick();
        shown().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        form.findViewById(R.id.work_request_corporator).performClick();
        pickStaff(form, 3);
    }

    @Test
    public void listShowsMineAndFiltersByStatus() throws Exception {
        WorkRequestListActivity activity = open(WorkRequestListActivity.class, new Intent());
        rows(hosted(activity), 2);
        menu(activity, R.id.menu_item_sousuo);
        Intent ask = next(activity);
        WorkRequestQueryActivity query = open(WorkRequestQueryActivity.class, ask);
        query.findViewById(R.id.query_dataStatus).performClick();
        ListView statuses = shown().getListView();
        statuses.performItemClick(statuses, 2, 0);
        menu(query, R.id.check_sure);
        shadowOf(activity).receiveResult(ask, Activity.RESULT_OK, shadowOf(query).getResultIntent());
        assertEquals("盘点库存", ((WorkRequestDetail) rows(hosted(activity), 1).getItem(0)).getCooperateDetails());
    }

    @Test
    public void addAndSubmit() throws Exception {
        WorkRequestAddActivity activity = open(WorkRequestAddActivity.class, new Intent());
        fill(activity, "准备投标文件");
        menu(activity, R.id.workRequestAdd_saveAndSubmit);
        confirm();
        Map<String, Object> stored = stored("workRequest", "cooperateDetails", "准备投标文件");
        assertEquals("waitCheck", stored.get("dataStatus"));
        assertEquals("VLN0002", stored.get("cooperateManId"));
    }

    @Test
    public void addAsDraft() throws Exception {
        WorkRequestAddActivity activity = open(WorkRequestAddActivity.class, new Intent());
        fill(activity, "预订会议室");
        menu(activity, R.id.workRequestAdd_submit);
        confirm();
        assertEquals("new", stored("workRequest", "cooperateDetails", "预订会议室").get("dataStatus"));
    }

    @Test
    public void failedSaveClosesTheWaitingDialogAndSaysSo() throws Exception {
        server.route("/velvenorUI/oaManagement/standard/announcementManage/oDailyofficeCooperate/save.ht", r -> new StandInServer.Reply(200, ""));
        server.route("/portalUI/oaManagement/standard/announcementManage/oDailyofficeCooperate/save.ht", r -> new StandInServer.Reply(500, "x"));
        WorkRequestAddActivity add = open(WorkRequestAddActivity.class, new Intent());
        fill(add, "预订会议室");
        menu(add, R.id.workRequestAdd_submit);
        confirm();
        idleUntil(() -> add.getString(R.string.toast_work_prosess_add_err).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        WorkRequestDetailActivity detail = openDetail("W1");
        menu(detail, R.id.menu_item_save_work_request);
        confirm();
        idleUntil(() -> detail.getString(R.string.saveFaliure).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void emptyDetailsAreNotAdded() {
        WorkRequestAddActivity activity = open(WorkRequestAddActivity.class, new Intent());
        menu(activity, R.id.workRequestAdd_saveAndSubmit);
        assertEquals(activity.getString(R.string.toast_work_process_not_null), ShadowToast.getTextOfLatestToast());
        assertEquals(2, server.records("workRequest").size());
    }

    @Test
    public void detailShowsTheRegistrantAndSavesChanges() throws Exception {
        server.find("workRequest", "W1").put("regStaffName", "王五");
        WorkRequestDetailActivity activity = openDetail("W1");
        assertEquals("王五", ((TextView) activity.findViewById(R.id.work_request_real_name)).getText().toString());
        ((EditText) activity.findViewById(R.id.work_request_details)).setText("整理并归档合同");
        menu(activity, R.id.menu_item_save_work_request);
        confirm();
        idleUntil(() -> "整理并归档合同".equals(server.find("workRequest", "W1").get("cooperateDetails")));
    }

    @Test
    public void submitStartsItsApproval() throws Exception {
        WorkRequestDetailActivity activity = openDetail("W1");
        menu(activity, R.id.menu_item_start_work_request);
        confirm();
        idleUntil(() -> "waitCheck".equals(server.find("workRequest", "W1").get("dataStatus")));
        assertTrue(server.find("processRun", String.valueOf(server.find("workRequest", "W1").get("runId"))) != null);
    }

    @Test
    public void deleteRemovesIt() throws Exception {
        WorkRequestDetailActivity activity = openDetail("W1");
        menu(activity, R.id.menu_item_delete_work_request);
        confirm();
        idleUntil(() -> server.find("workRequest", "W1") == null);
    }

    @Test
    public void endingTheProcessOfAWaitingOne() throws Exception {
        WorkRequestDetailActivity activity = openDetail("W2");
        menu(activity, R.id.menu_item_end_workrequest);
        confirm();
        idleUntil(() -> "ended".equals(server.find("processRun", "2001").get("status")));
    }

    @Test
    public void phoneBookListsStaffAndDials() throws Exception {
        PhoneNumberActivity activity = open(PhoneNumberActivity.class, new Intent());
        rows(hosted(activity), 2);
        ListView list = ((android.support.v4.app.ListFragment) hosted(activity)).getListView();
        list.performItemClick(list, 3, 0);
        Intent dial = next(activity);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000002", dial.getDataString());
    }
}
