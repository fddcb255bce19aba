package com.velvenor.managesystem.communication;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.ListFragment;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.entity.KnowledgeAnnounceList.KnowledgeAnnounceDetail;
import com.velvenor.managesystem.entity.LatestAnnounceMent.AnnounceMentDetail;
import com.velvenor.managesystem.ui.KnowledgeAnnounceDetailActivity;
import com.velvenor.managesystem.ui.KnowledgeAnnounceListActivity;
import com.velvenor.managesystem.ui.KnowLedgeAnnounceSearchActivity;
import com.velvenor.managesystem.ui.LaTestAnnounceMentActivity;
import com.velvenor.managesystem.ui.LatestAnnounceMentDetailActivity;
import com.velvenor.managesystem.ui.PublishAccnouceListActivity;
import com.velvenor.managesystem.ui.PublishAccounceEditActivity;
import com.velvenor.managesystem.ui.PublishAnnounceActivity;
import com.velvenor.managesystem.ui.PublishAnnounceDetailActivity;
import com.velvenor.managesystem.utils.MyDateUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static server.StandInServer.map;

public class AnnouncementsTest extends CommTestBase {
    private static final String VALUE = "com.velvenor.managesystem.ui.EXTRA_VALUE";

    @Before
    public void seed() throws Exception {
        login();
        server.records("announcement").add(map("id", "GG-9", "noticeTitle", "端午放假", "docKindName", "通知公告",
                "docKindCode", "VLN-ZSLB-QYGG-TZGG", "docKeyWords", "放假", "docContentDesc", "<p>放假三天</p>",
                "regStaffId", "VLN0001", "regStaffName", "张伟", "regDate", MyDateUtil.getCurrentDate() + " 08:00:00", "dataStatus", "new"));
    }

    private KnowledgeAnnounceDetail detail(String id) {
        return new Gson().fromJson(new Gson().toJson(server.find("announcement", id)), KnowledgeAnnounceDetail.class);
    }

    @Test
    public void knowledgeListShowsPublishedOnesIMayReadAndFilters() throws Exception {
        String today = MyDateUtil.getCurrentDate() + " 08:00:00";
        server.records("announcement").add(map("id", "GG-7", "noticeTitle", "差旅报销标准", "docKeyWords", "报销,差旅",
                "regDate", today, "dataStatus", "checkPass", "readRangeCode", "VLN0001,VLN0002"));
        server.records("announcement").add(map("id", "GG-6", "noticeTitle", "财务部值班", "docKeyWords", "报销",
                "regDate", today, "dataStatus", "checkPass", "readRangeCode", "VLN0002"));
        KnowledgeAnnounceListActivity activity = open(KnowledgeAnnounceListActivity.class, new Intent());
        KnowledgeAnnounceDetail row = (KnowledgeAnnounceDetail) rows(hosted(activity), 2).getItem(0);
        assertEquals("考勤管理制度（修订）", row.getNoticeTitle());

        menu(activity, R.id.menu_knowledge_announce_list_search);
        Intent ask = next(activity);
        KnowLedgeAnnounceSearchActivity search = open(KnowLedgeAnnounceSearchActivity.class, ask);
        ((EditText) search.findViewById(R.id.fragment_know_ledge_announce_search_keyWord)).setText("报销");
        menu(search, R.id.menu_edit);
        shadowOf(activity).receiveResult(ask, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        assertEquals("差旅报销标准", ((KnowledgeAnnounceDetail) rows(hosted(activity), 1).getItem(0)).getNoticeTitle());
    }

    @Test
    public void knowledgeDetailShowsTheAnnouncementAndDownloadsItsFile() throws Exception {
        server.find("announcement", "GG-2024-001").put("filePath", uploaded(local("rules.txt", "考勤细则")));
        KnowledgeAnnounceDetailActivity activity = open(KnowledgeAnnounceDetailActivity.class,
                new Intent().putExtra(VALUE, detail("GG-2024-001")));
        assertEquals("规章制度", ((TextView) activity.findViewById(R.id.fragment_knowledge_announce_detail_type)).getText().toString());
        TextView file = (TextView) activity.findViewById(R.id.fragment_knowledge_announce_detail_fileName);
        assertEquals("rules.txt", file.getText().toString());
        File downloaded = download(file, "rules.txt");
        assertEquals("考勤细则", new String(Files.readAllBytes(downloaded.toPath()), StandardCharsets.UTF_8));

        // download again: the local copy is replaced by the server's file
        Files.write(downloaded.toPath(), "旧稿".getBytes(StandardCharsets.UTF_8));
        file.performClick();
        shown().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        String done = activity.getString(R.string.toast_download_finished, downloaded.getAbsolutePath());
        idleUntil(() -> done.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("考勤细则", new String(Files.readAllBytes(downloaded.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void myListShowsMyAnnouncements() throws Exception {
        PublishAccnouceListActivity activity = open(PublishAccnouceListActivity.class, new Intent());
        assertEquals("端午放假", ((KnowledgeAnnounceDetail) rows(hosted(activity), 1).getItem(0)).getNoticeTitle());
        menu(activity, R.id.add_new);
        assertEquals(PublishAnnounceActivity.class.getName(), next(activity).getComponent().getClassName());
    }

    private PublishAnnounceActivity fillNew(String title) throws Exception {
        PublishAnnounceActivity activity = open(PublishAnnounceActivity.class, new Intent());
        activity.findViewById(R.id.publishAnnounce_kind).performClick();
        // the loading dialog comes first
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getListView() != null);
        AlertDialog kinds = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        kinds.getListView().performItemClick(kinds.getListView(), 0, 0);
        assertEquals("通知公告", ((TextView) activity.findViewById(R.id.publishAnnounce_kind)).getText().toString());
        ((EditText) activity.findViewById(R.id.publishAnnounce_title)).setText(title);
        ((EditText) activity.findViewById(R.id.publishAnnounce_content)).setText("请按时参加");
        ((EditText) activity.findViewById(R.id.publishAnnounce_keywords)).setText("会议");
        return activity;
    }

    @Test
    public void newAnnouncementSavedAsDraft() throws Exception {
        PublishAnnounceActivity activity = fillNew("季度会议");
        menu(activity, R.id.menu_item_receipt_save_form);
        confirm();
        Map<String, Object> saved = stored("announcement", "noticeTitle", "季度会议");
        assertEquals("new", saved.get("dataStatus"));
        assertEquals("VLN-ZSLB-QYGG-TZGG", saved.get("docKindCode"));
        idleUntil(activity::isFinishing);
    }

    @Test
    public void newAnnouncementSubmitted() throws Exception {
        PublishAnnounceActivity activity = fillNew("安全检查");
        menu(activity, R.id.menu_item_receipt_submit);
        confirm();
        Map<String, Object> saved = stored("announcement", "noticeTitle", "安全检查");
        idleUntil(() -> "waitCheck".equals(saved.get("dataStatus")));
    }

    @Test
    public void failedSaveClosesTheProgressAndSaysSo() throws Exception {
        server.route("/velvenorUI/oaManagement/standard/knowledgeManage/rDocKnowledgeMain/saveMobileAnnouncementInfo.ht",
                r -> new StandInServer.Reply(500, "x"));
        PublishAnnounceActivity activity = fillNew("季度会议");
        menu(activity, R.id.menu_item_receipt_save_form);
        confirm();
        String failure = activity.getString(R.string.submitFailure);
        idleUntil(() -> failure.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog instanceof ProgressDialog && dialog.isShowing());
        }
    }

    @Test
    public void emptyKindIsNotSaved() {
        PublishAnnounceActivity activity = open(PublishAnnounceActivity.class, new Intent());
        menu(activity, R.id.menu_item_receipt_save_form);
        assertEquals(activity.getString(R.string.select_kind), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void detailShowsMineAndSubmitsIt() throws Exception {
        PublishAnnounceDetailActivity activity = open(PublishAnnounceDetailActivity.class, new Intent().putExtra(VALUE, detail("GG-9")));
        assertEquals("端午放假", ((EditText) activity.findViewById(R.id.publishAnnounce_title)).getText().toString());
        menu(activity, R.id.detail_ok);
        confirm();
        idleUntil(() -> "waitCheck".equals(server.find("announcement", "GG-9").get("dataStatus")));
    }

    @Test
    public void editSavesUnderTheSameId() throws Exception {
        PublishAnnounceDetailActivity detail = open(PublishAnnounceDetailActivity.class, new Intent().putExtra(VALUE, detail("GG-9")));
        menu(detail, R.id.detail_edit);
        PublishAccounceEditActivity activity = open(PublishAccounceEditActivity.class, next(detail));
        ((EditText) activity.findViewById(R.id.publishAnnounce_title)).setText("端午节放假安排");
        menu(activity, R.id.menu_item_receipt_save_form);
        confirm();
        idleUntil(() -> "端午节放假安排".equals(server.find("announcement", "GG-9").get("noticeTitle")));
    }

    @Test
    public void deleteRemovesIt() throws Exception {
        PublishAnnounceDetailActivity activity = open(PublishAnnounceDetailActivity.class, new Intent().putExtra(VALUE, detail("GG-9")));
        menu(activity, R.id.detail_del);
        confirm();
        idleUntil(() -> server.find("announcement", "GG-9") == null);
    }

    @Test
    public void endingTheApprovalOfAWaitingOne() throws Exception {
        server.find("announcement", "GG-9").put("dataStatus", "waitCheck");
        server.find("announcement", "GG-9").put("runId", "2001");
        PublishAnnounceDetailActivity activity = open(PublishAnnounceDetailActivity.class, new Intent().putExtra(VALUE, detail("GG-9")));
        menu(activity, R.id.detail_agree);
        idleUntil(() -> "ended".equals(server.find("processRun", "2001").get("status")));
        PublishAccnouceListActivity list = open(PublishAccnouceListActivity.class, new Intent());
        assertEquals("abort", ((KnowledgeAnnounceDetail) rows(hosted(list), 1).getItem(0)).getDataStatus());
    }

    @Test
    public void latestAnnouncementsSearchByTitleAndOpenAndDownloadTheFile() throws Exception {
        server.records("announcement").add(map("id", "GG-8", "noticeTitle", "五一值班安排", "docContentDesc", "<p>见附件</p>",
                "regStaffName", "张伟", "checkDate", "2024-04-28 09:00:00", "dataStatus", "checkPass",
                "filePath", uploaded(local("duty.txt", "值班表")), "fileOriginalName", "duty.txt"));
        LaTestAnnounceMentActivity activity = open(LaTestAnnounceMentActivity.class, new Intent());
        rows(hosted(activity), 2);
        activity.invalidateOptionsMenu();
        SearchView search = (SearchView) shadowOf(activity).getOptionsMenu().findItem(R.id.menu_civilized_info_search).getActionView();
        search.setQuery("值班", false);
        assertEquals("张伟", ((AnnounceMentDetail) rows(hosted(activity), 1).getItem(0)).getPublishMan());
        search.setQuery("报销", false);
        assertEquals(activity.getString(R.string.no_results), ShadowToast.getTextOfLatestToast());

        ListView list = ((ListFragment) hosted(activity)).getListView();
        list.performItemClick(list, 1, 0);
        LatestAnnounceMentDetailActivity screen = open(LatestAnnounceMentDetailActivity.class, next(activity));
        TextView file = (TextView) screen.findViewById(R.id.fragment_latest_announce_ment_detail_fileName);
        File downloaded = download(file, "duty.txt");
        // now on the device: the dialog offers to open it
        file.performClick();
        shown().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent view = next(screen);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(downloaded.getAbsolutePath(), view.getData().getPath());
    }
}
