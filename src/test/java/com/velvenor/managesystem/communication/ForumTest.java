package com.velvenor.managesystem.communication;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.entity.CompanyForumAnswer;
import com.velvenor.managesystem.entity.CompanyForumTopic;
import com.velvenor.managesystem.ui.CompanyForumListActivity;
import com.velvenor.managesystem.ui.CompanyForumMyAnswerListActivity;
import com.velvenor.managesystem.ui.CompanyForumPersonMessageActicity;
import com.velvenor.managesystem.ui.CompanyForumPictureActivity;
import com.velvenor.managesystem.ui.CompanyForumTopicAnswerListAcrivity;
import com.velvenor.managesystem.ui.CompanyForumTopicPublishActicity;
import com.velvenor.managesystem.ui.CompanyForumTypeActivity;
import com.velvenor.managesystem.ui.CompanyFroumTopicReplyActivity;
import com.velvenor.managesystem.ui.CompanyforumTopicQueryActicity;
import com.velvenor.managesystem.utils.MyDateUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.StandInServer.map;

public class ForumTest extends CommTestBase {
    private static final String FORUM_TYPE = "com.velvenor.managesystem.ui.EXTRA_FORUM_TYPE";
    private static final String VALUE = "com.velvenor.managesystem.ui.EXTRA_VALUE";
    private String today;

    @Before
    public void seed() throws Exception {
        login();
        today = MyDateUtil.getCurrentDate() + " 00:00:01";
        server.records("forumTopic").add(map("id", "T1", "topicTitle", "新品发布", "topicContents", "欢迎讨论", "topicKindCode", "01",
                "regStaffId", "VLN0002", "regStaffName", "李娜", "regDate", today, "discussCount", "1", "topicPicA", "/upload/a.png"));
        server.records("forumTopic").add(map("id", "T2", "topicTitle", "年会节目", "topicContents", "报名", "topicKindCode", "01",
                "regStaffId", "VLN0001", "regStaffName", "张伟", "regDate", today, "discussCount", "5"));
        server.records("forumTopic").add(map("id", "T3", "topicTitle", "旧帖", "topicKindCode", "01",
                "regStaffId", "VLN0001", "regDate", "2024-01-02 08:00:00", "discussCount", "9"));
        server.records("forumAnswer").add(map("id", "A1", "mainId", "T1", "discussContents", "支持", "regStaffId", "VLN0001",
                "regStaffName", "张伟", "mobile", "13800000001", "regDate", today));
    }

    private static CompanyForumTopic.actualObject topic(String id, String title) {
        return new com.google.gson.Gson().fromJson("{\"id\":\"" + id + "\",\"topicTitle\":\"" + title
                + "\",\"topicKindCode\":\"01\",\"topicPicA\":\"/upload/a.png\"}", CompanyForumTopic.actualObject.class);
    }

    @Test
    public void categoryOpensItsTopicList() {
        CompanyForumTypeActivity activity = open(CompanyForumTypeActivity.class, new Intent());
        activity.findViewById(R.id.forum_type_01).performClick();
        Intent list = next(activity);
        assertEquals(CompanyForumListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("01", list.getStringExtra(FORUM_TYPE));
    }

    @Test
    public void categoryListShowsTodaysTopicsMostDiscussedFirst() throws Exception {
        CompanyForumListActivity activity = open(CompanyForumListActivity.class, new Intent().putExtra(FORUM_TYPE, "01"));
        android.widget.ListAdapter rows = rows(hosted(activity), 2);
        assertEquals("年会节目", ((CompanyForumTopic.actualObject) rows.getItem(0)).getTopicTitle());
    }

    @Test
    public void myTopicsListsOnlyMine() throws Exception {
        CompanyForumListActivity activity = open(CompanyForumListActivity.class, new Intent()
                .putExtra("com.velvenor.managesystem.ui.EXTRA_MINE", "com.velvenor.managesystem.EXTRA_MY_PUBLiC"));
        assertEquals(2, rows(hosted(activity), 2).getCount());
    }

    /** Opens the query screen from the list, picks 李娜 as registrant if asked, searches and hands the answer back. */
    private static void query(CompanyForumListActivity list, boolean pickLina) throws Exception {
        menu(list, R.id.menu_item_query_forumTopic);
        Intent ask = next(list);
        CompanyforumTopicQueryActicity query = open(CompanyforumTopicQueryActicity.class, ask);
        if (pickLina) {
            query.findViewById(R.id.company_forum_topic_query_registrant).performClick();
            pickStaff(query, 3);
        }
        menu(query, R.id.menu_search_done);
        shadowOf(list).receiveResult(ask, Activity.RESULT_OK, shadowOf(query).getResultIntent());
    }

    @Test
    public void queryFiltersByThePickedRegistrantAlsoTheNextTime() throws Exception {
        CompanyForumListActivity list = open(CompanyForumListActivity.class, new Intent().putExtra(FORUM_TYPE, "01"));
        rows(hosted(list), 2);
        query(list, true);
        assertEquals("新品发布", ((CompanyForumTopic.actualObject) rows(hosted(list), 1).getItem(0)).getTopicTitle());
        assertEquals(list.getString(R.string.QueryResult), list.getActionBar().getTitle().toString());
        // 李娜 posts again; the next query starts from the first one's registrant
        server.records("forumTopic").add(map("id", "T4", "topicTitle", "报销答疑", "topicKindCode", "01",
                "regStaffId", "VLN0002", "regStaffName", "李娜", "regDate", today, "discussCount", "0"));
        query(list, false);
        rows(hosted(list), 2);
    }

    @Test
    public void publishStoresTheTopicUnderItsKind() throws Exception {
        CompanyForumTopicPublishActicity activity = open(CompanyForumTopicPublishActicity.class, new Intent().putExtra(FORUM_TYPE, "02"));
        ((EditText) activity.findViewById(R.id.forum_title)).setText("羽毛球活动");
        ((EditText) activity.findViewById(R.id.forum_content)).setText("周六下午");
        String court = local("court.txt", "3号场").getName();
        activity.findViewById(R.id.fileLayout).performClick();
        ListView files = shown().getListView();
        int at = 0;
        while (!court.equals(files.getAdapter().getItem(at))) {
            at++;
        }
        files.performItemClick(null, at, at);
        menu(activity, R.id.saveForumTopic);
        Map<String, Object> topic = stored("forumTopic", "topicTitle", "羽毛球活动");
        assertEquals("02", topic.get("topicKindCode"));
        assertEquals("VLN0001", topic.get("regStaffId"));
        idleUntil(activity::isFinishing);

        CompanyForumListActivity list = open(CompanyForumListActivity.class, new Intent().putExtra(FORUM_TYPE, "02"));
        TextView file = (TextView) rows(hosted(list), 1).getView(0, null, null).findViewById(R.id.tv_attachment);
        assertEquals("court.txt", file.getText().toString());
    }

    @Test
    public void emptyTitleIsNotPublished() {
        CompanyForumTopicPublishActicity activity = open(CompanyForumTopicPublishActicity.class, new Intent().putExtra(FORUM_TYPE, "02"));
        ((EditText) activity.findViewById(R.id.forum_content)).setText("周六下午");
        menu(activity, R.id.saveForumTopic);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.toast_content_not_empty), ShadowToast.getTextOfLatestToast());
        assertEquals(3, server.records("forumTopic").size());
    }

    @Test
    public void topicShowsItsAnswersAndOpensCardPictureAndReply() throws Exception {
        CompanyForumTopicAnswerListAcrivity activity = open(CompanyForumTopicAnswerListAcrivity.class,
                new Intent().putExtra(VALUE, topic("T1", "新品发布")));
        ListView list = ((android.support.v4.app.ListFragment) hosted(activity)).getListView();
        View row = rows(hosted(activity), 1).getView(0, null, list);
        assertEquals("支持", ((TextView) row.findViewById(R.id.tvContent)).getText().toString());
        assertEquals("新品发布", ((TextView) list.findViewById(R.id.tvTitle)).getText().toString());

        list.getOnItemLongClickListener().onItemLongClick(list, row, 2, 0);
        Intent card = next(activity);
        assertEquals(CompanyForumPersonMessageActicity.class.getName(), card.getComponent().getClassName());
        CompanyForumPersonMessageActicity cardScreen = open(CompanyForumPersonMessageActicity.class, card);
        assertEquals("13800000001", ((TextView) cardScreen.findViewById(R.id.tv_phone)).getText().toString());

        list.findViewById(R.id.ivParisImageA).performClick();
        Intent picture = next(activity);
        assertEquals("com.velvenor.managesystem.ui.TYPEA", picture.getStringExtra("com.velvenor.managesystem.ui.TYPE"));
        open(CompanyForumPictureActivity.class, picture);

        list.performItemClick(list, 2, 0);
        Intent reply = next(activity);
        assertEquals("com.velvenor.managesystem.ui.VALUE_MESSAGE_REPLY", reply.getStringExtra("com.velvenor.managesystem.ui.REQUEST_TYPE"));
        CompanyFroumTopicReplyActivity replyScreen = open(CompanyFroumTopicReplyActivity.class, reply);
        ((EditText) replyScreen.findViewById(R.id.company_topic_reply_edit)).setText("同意");
        menu(replyScreen, R.id.menu_publish_announcement);
        Map<String, Object> answer = stored("forumAnswer", "discussContents", "同意");
        assertEquals("A1", answer.get("pid"));
        assertEquals("2", server.find("forumTopic", "T1").get("discussCount"));
    }

    @Test
    public void replyToTopicAndEditMyTopic() throws Exception {
        CompanyForumTopicAnswerListAcrivity activity = open(CompanyForumTopicAnswerListAcrivity.class,
                new Intent().putExtra(VALUE, topic("T2", "年会节目")));
        menu(activity, R.id.menu_item_reply_topic);
        CompanyFroumTopicReplyActivity replyScreen = open(CompanyFroumTopicReplyActivity.class, next(activity));
        ((EditText) replyScreen.findViewById(R.id.company_topic_reply_edit)).setText("报名");
        menu(replyScreen, R.id.menu_publish_announcement);
        assertEquals("T2", stored("forumAnswer", "discussContents", "报名").get("mainId"));

        menu(activity, R.id.menu_item_edit_topic);
        CompanyForumTopicPublishActicity edit = open(CompanyForumTopicPublishActicity.class, next(activity));
        assertEquals("年会节目", ((EditText) edit.findViewById(R.id.forum_title)).getText().toString());
        ((EditText) edit.findViewById(R.id.forum_title)).setText("年会节目单");
        ((EditText) edit.findViewById(R.id.forum_content)).setText("已定");
        menu(edit, R.id.saveForumTopic);
        stored("forumTopic", "topicTitle", "年会节目单");
        assertEquals("T2", server.records("forumTopic").stream().filter(t -> "年会节目单".equals(t.get("topicTitle")))
                .findFirst().get().get("id"));

        // the list opened after the edit publishes under the topic's kind
        idleUntil(edit::isFinishing);
        CompanyForumListActivity list = open(CompanyForumListActivity.class, next(edit));
        menu(list, R.id.menu_item_add_forumTopic);
        CompanyForumTopicPublishActicity publish = open(CompanyForumTopicPublishActicity.class, next(list));
        ((EditText) publish.findViewById(R.id.forum_title)).setText("彩排时间");
        ((EditText) publish.findViewById(R.id.forum_content)).setText("周五");
        menu(publish, R.id.saveForumTopic);
        assertEquals("01", stored("forumTopic", "topicTitle", "彩排时间").get("topicKindCode"));
    }

    @Test
    public void editingADisplayedTopicKeepsItDisplayed() throws Exception {
        server.find("forumTopic", "T2").put("ifDisPlay", "T");
        CompanyForumListActivity list = open(CompanyForumListActivity.class, new Intent().putExtra(FORUM_TYPE, "01"));
        CompanyForumTopic.actualObject shown = (CompanyForumTopic.actualObject) rows(hosted(list), 2).getItem(0);
        CompanyForumTopicPublishActicity edit = open(CompanyForumTopicPublishActicity.class, new Intent().putExtra(VALUE, shown)
                .putExtra("com.velvenor.managesystem.ui.REQUEST_EDIT", "com.velvenor.managesystem.ui..REQUEST_EDIT"));
        ((EditText) edit.findViewById(R.id.forum_content)).setText("已定");
        menu(edit, R.id.saveForumTopic);
        assertEquals("T", stored("forumTopic", "topicContents", "已定").get("ifDisPlay"));
    }

    @Test
    public void recycledAnswerRowDropsTheQuoteOfAParentNotLoaded() throws Exception {
        server.records("forumAnswer").add(map("id", "A2", "mainId", "T1", "pid", "A1", "discussContents", "同意",
                "regStaffName", "李娜", "regDate", today));
        server.records("forumAnswer").add(map("id", "A3", "mainId", "T1", "pid", "A0", "discussContents", "补充",
                "regStaffName", "李娜", "regDate", today));
        CompanyForumTopicAnswerListAcrivity activity = open(CompanyForumTopicAnswerListAcrivity.class,
                new Intent().putExtra(VALUE, topic("T1", "新品发布")));
        ListView list = ((android.support.v4.app.ListFragment) hosted(activity)).getListView();
        android.widget.ListAdapter answers = rows(hosted(activity), 3);
        int quoting = 0;
        int orphan = 0;
        for (int i = 0; i < 3; i++) {
            String id = ((CompanyForumAnswer.actualObject) answers.getItem(i)).getId();
            quoting = "A2".equals(id) ? i : quoting;
            orphan = "A3".equals(id) ? i : orphan;
        }
        View row = answers.getView(quoting, null, list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_reply).getVisibility());
        answers.getView(orphan, row, list);
        assertEquals(View.GONE, row.findViewById(R.id.tv_reply).getVisibility());
    }

    @Test
    public void failedReplyOrPublishClosesTheProgressAndSaysSo() throws Exception {
        server.route("/velvenorUI/oaManagement/standard/announcementManage/oEnterpriseforumSub/save.ht", r -> new StandInServer.Reply(500, "x"));
        server.route("/velvenorUI/oaManagement/standard/announcementManage/oEnterpriseforumMain/save.ht", r -> new StandInServer.Reply(500, "x"));
        CompanyForumTopicAnswerListAcrivity activity = open(CompanyForumTopicAnswerListAcrivity.class,
                new Intent().putExtra(VALUE, topic("T2", "年会节目")));
        menu(activity, R.id.menu_item_reply_topic);
        CompanyFroumTopicReplyActivity reply = open(CompanyFroumTopicReplyActivity.class, next(activity));
        ((EditText) reply.findViewById(R.id.company_topic_reply_edit)).setText("报名");
        menu(reply, R.id.menu_publish_announcement);
        idleUntil(() -> reply.getString(R.string.submit_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        CompanyForumTopicPublishActicity publish = open(CompanyForumTopicPublishActicity.class, new Intent().putExtra(FORUM_TYPE, "02"));
        ((EditText) publish.findViewById(R.id.forum_title)).setText("羽毛球活动");
        ((EditText) publish.findViewById(R.id.forum_content)).setText("周六下午");
        menu(publish, R.id.saveForumTopic);
        idleUntil(() -> publish.getString(R.string.toast_operation_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void myAnswersOpenTheirTopic() throws Exception {
        CompanyForumMyAnswerListActivity activity = open(CompanyForumMyAnswerListActivity.class, new Intent());
        rows(hosted(activity), 1);
        ListView list = ((android.support.v4.app.ListFragment) hosted(activity)).getListView();
        list.performItemClick(list, 1, 0);
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent topic = next(activity);
        assertEquals(CompanyForumTopicAnswerListAcrivity.class.getName(), topic.getComponent().getClassName());
        assertTrue(((CompanyForumTopic.actualObject) topic.getSerializableExtra(VALUE)).getTopicTitle().contains("新品"));
    }
}
