package com.velvenor.managesystem.communication;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.entity.Message;
import com.velvenor.managesystem.ui.MessageDetailActivity;
import com.velvenor.managesystem.ui.MessageDetailPagerActivity;
import com.velvenor.managesystem.ui.MessagePagerActivity;
import com.velvenor.managesystem.ui.MessageReceiveListFragment;
import com.velvenor.managesystem.ui.MessageSendFragment;
import com.velvenor.managesystem.ui.MessageSendListFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.StandInServer.map;

public class MessagesTest extends CommTestBase {
    private static final String EXTRA_MESSAGE = "com.velvenor.managesystem.ui.extra_message";

    @Before
    public void seed() throws Exception {
        login();
        server.records("message").add(map("id", "501", "senderId", "10002", "userName", "李娜", "receiverId", "10001",
                "receiverName", "张伟", "sendTime", "2024-05-08 09:00:00", "content", "周会改到下午", "readBy", new ArrayList<>()));
    }

    /** A tab's fragment, as the pager activity keeps it. */
    private static <T> T fragment(Object activity, String field) throws Exception {
        for (Class<?> c = activity.getClass(); ; c = c.getSuperclass()) {
            try {
                java.lang.reflect.Field f = c.getDeclaredField(field);
                f.setAccessible(true);
                return (T) f.get(activity);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
    }

    @Test
    public void receivedMessageListsUnreadAndOpeningItMarksItRead() throws Exception {
        MessagePagerActivity activity = open(MessagePagerActivity.class, new Intent());
        MessageReceiveListFragment list = fragment(activity, "receiveListFragment");
        Message row = (Message) rows(list, 1).getItem(0);
        assertEquals("F", row.getIfRead());

        ListView listView = list.getListView();
        listView.performItemClick(listView, 1, 1);
        Intent detail = next(activity);
        assertEquals(MessageDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("T", row.getIfRead());

        open(MessageDetailActivity.class, detail);
        idleUntil(() -> ((java.util.List<?>) server.records("message").get(0).get("readBy")).contains("10001"));
    }

    @Test
    public void composeSendsToPickedReceiverAndShowsItInTheSentList() throws Exception {
        MessagePagerActivity activity = open(MessagePagerActivity.class, new Intent());
        MessageSendFragment send = fragment(activity, "sendFragment");
        send.getView().findViewById(R.id.mailFragment_receiverLayout).performClick();
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() instanceof AlertDialog
                && ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getListView() != null);
        AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        picker.getListView().setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        picker.getListView().setItemChecked(1, true);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("李娜", ((TextView) send.getView().findViewById(R.id.mailFragment_receiver)).getText().toString());

        ((EditText) send.getView().findViewById(R.id.mailFragment_content)).setText("请提交周报");
        activity.selectTab(2);
        menu(activity, R.id.action_send);

        Map<String, Object> stored = stored("message", "content", "请提交周报");
        assertEquals("10002", stored.get("receiverId"));
        assertEquals("张伟", stored.get("userName"));
        MessageSendListFragment sent = fragment(activity, "sendListFragment");
        assertEquals("李娜", ((Message) rows(sent, 1).getItem(0)).getReceiverName());
    }

    @Test
    public void emptyContentIsNotSent() throws Exception {
        MessagePagerActivity activity = open(MessagePagerActivity.class, new Intent());
        MessageSendFragment send = fragment(activity, "sendFragment");
        ((TextView) send.getView().findViewById(R.id.mailFragment_receiver)).setText("李娜");
        activity.selectTab(2);
        menu(activity, R.id.action_send);
        assertEquals(activity.getString(R.string.message_send_content_can_not_null_), ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.records("message").size());
    }

    @Test
    public void failedSendClosesTheProgressAndSaysSo() throws Exception {
        server.route("/platform/system/messageSend/sendMsg.ht", r -> new StandInServer.Reply(500, "x"));
        MessagePagerActivity activity = open(MessagePagerActivity.class, new Intent());
        MessageSendFragment send = fragment(activity, "sendFragment");
        ((TextView) send.getView().findViewById(R.id.mailFragment_receiver)).setText("李娜");
        ((EditText) send.getView().findViewById(R.id.mailFragment_content)).setText("请提交周报");
        activity.selectTab(2);
        menu(activity, R.id.action_send);
        idleUntil(() -> activity.getString(R.string.message_send_failed_).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void sentMessageOpensWithItsRepliesAndCanBeReplied() throws Exception {
        server.records("message").get(0).put("replyList", new ArrayList<>(Arrays.asList(
                map("replyTime", "2024-05-08 10:00:00", "reply", "张伟", "content", "收到"))));
        MessagePagerActivity pager = open(MessagePagerActivity.class, new Intent());
        Map<String, Object> mine = server.records("message").get(0);
        mine.put("senderId", "10001");
        MessageSendListFragment sent = fragment(pager, "sendListFragment");
        sent.requestData();
        rows(sent, 1);
        sent.getListView().performItemClick(sent.getListView(), 1, 1);
        Intent detail = next(pager);
        assertEquals(MessageDetailPagerActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(0, detail.getIntExtra("com.velvenor.managesystem.ui.EXTRA_TYPE", -1));

        MessageDetailPagerActivity activity = open(MessageDetailPagerActivity.class, detail);
        rows(fragment(activity, "firstFragment"), 1);
        MessageSendFragment reply = fragment(activity, "secondFragment");
        ((EditText) reply.getView().findViewById(R.id.mailFragment_content)).setText("好的");
        activity.selectTab(1);
        menu(activity, R.id.action_send);

        idleUntil(() -> ((java.util.List<?>) mine.get("replyList")).size() == 2);
        assertTrue(new Gson().toJson(mine.get("replyList")).contains("好的"));
        idleUntil(() -> activity.isFinishing());
        assertEquals("com.velvenor.managesystem.ui.VALUE_REPLY",
                next(activity).getStringExtra("com.velvenor.managesystem.ui.EXTRA_REPLY"));
    }
}
