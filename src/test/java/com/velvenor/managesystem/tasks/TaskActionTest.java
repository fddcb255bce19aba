package com.velvenor.managesystem.tasks;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.ui.AppointerListActivity;
import com.velvenor.managesystem.ui.ChangeHandleActivity;
import com.velvenor.managesystem.ui.RecoverTaskActivity;
import com.velvenor.managesystem.ui.RecoverTaskFragment;
import com.velvenor.managesystem.ui.RemindersTaskActivity;
import com.velvenor.managesystem.ui.TaskPagerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.StandInServer.map;

/** The actions on a task (vote, end, change handler, recover, urge). */
public class TaskActionTest extends TaskTestBase {

    /** The pending to-do of the run, null when there is none. */
    private Map<String, Object> taskOf(String runId) {
        for (Map<String, Object> t : server.records("task")) {
            if (runId.equals(t.get("runId"))) {
                return t;
            }
        }
        return null;
    }

    private static Object header(TaskPagerActivity activity, String name) throws Exception {
        return field(field(activity, "detailFragment"), name);
    }

    @Test
    public void approvingMovesTheRunToTheNextNode() throws Exception {
        login("zhangwei");
        TaskPagerActivity activity = openTask(task(TaskFormTest.TODO, 0));
        TaskFormTest.formList(activity, 5);
        ((EditText) header(activity, "opinionEdit")).setText("同意报销");
        menu(activity, R.id.menu_item_todoList_ok);

        idleUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertNull(server.find("task", "2001-1"));
        Map<String, Object> next = taskOf("2001");
        assertEquals("10002", String.valueOf(next.get("assigneeId")));
        assertEquals("sign", next.get("userNodeType"));
        List<?> history = (List<?>) server.find("processRun", "2001").get("history");
        assertEquals("同意报销", ((Map<?, ?>) history.get(history.size() - 1)).get("optionValue"));
    }

    @Test
    public void agreeingIsRefusedWhileARequiredFieldIsEmpty() throws Exception {
        server.records("processRun").add(map("id", "2009", "subject", "空单", "creatorId", "10002", "status", "running",
                "dataList", Arrays.asList(map("name", "金额", "value", "", "isHidden", "false", "isNeccessary", "true"))));
        server.records("task").add(map("id", "2009-1", "runId", "2009", "nodeIndex", 0, "assigneeId", "10001"));
        login("zhangwei");
        TaskPagerActivity activity = openTask(task("{myTaksId:'2009-1',toDo:true,userNodeType:'default',runId:'2009'}", 0));
        ListView list = TaskFormTest.formList(activity, 2); // header and the empty field (no footer)
        list.measure(480, 800);
        list.layout(0, 0, 480, 800);

        menu(activity, R.id.menu_item_todoList_ok);

        assertNotNull(ShadowDialog.getLatestDialog());
        assertNotNull(server.find("task", "2009-1"));
    }

    @Test
    public void rejectingToTheStarterLetsTheStarterEndTheProcess() throws Exception {
        login("zhangwei");
        ActivityController<TaskPagerActivity> handler = Robolectric.buildActivity(TaskPagerActivity.class,
                new Intent().putExtra(TASK, task(TaskFormTest.TODO, 0))).setup();
        TaskPagerActivity activity = handler.get();
        TaskFormTest.formList(activity, 5);
        ((RadioButton) header(activity, "radioButton3")).setChecked(true);
        menu(activity, R.id.menu_item_todoList_ok);
        idleUntil(activity::isFinishing);
        handler.pause().stop().destroy();
        Map<String, Object> back = taskOf("2001");
        assertEquals("apply", back.get("userNodeType"));

        login("lina");
        TaskPagerActivity starter = openTask(task("{myTaksId:'" + back.get("id") + "',toDo:true,userNodeType:'apply',runId:'2001'}", 0));
        TaskFormTest.formList(starter, 5);
        ((RadioButton) header(starter, "radioButton2")).setChecked(true);
        menu(starter, R.id.menu_item_todoList_ok);

        idleUntil(starter::isFinishing);
        assertEquals("ended", server.find("processRun", "2001").get("status"));
        assertNull(taskOf("2001"));
    }

    @Test
    public void endingMyRequestEndsTheProcess() throws Exception {
        login("zhangwei");
        TaskPagerActivity activity = openTask(task("{myTaksId:'2002',toDo:false,runId:'2002',actInstId:'ACT2002'}", 2));
        TaskFormTest.formList(activity, 3); // 3 fields, no child rows
        menu(activity, R.id.menu_item_process_stop);

        idleUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("ended", server.find("processRun", "2002").get("status"));
    }

    @Test
    public void changingTheHandlerHandsTheToDoOn() throws Exception {
        login("zhangwei");
        ChangeHandleActivity activity = Robolectric.buildActivity(ChangeHandleActivity.class, new Intent()
                .putExtra("com.velvenor.managesystem.ui.ChangeHandleFragment.EXTRA_TASK_ID", "2001-1")).setup().get();
        activity.findViewById(R.id.assignee_select).performClick();
        Intent pick = next(activity);
        assertEquals(AppointerListActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals(1, pick.getIntExtra("com.velvenor.managesystem.ui.EXTRA_FROM", 0));
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra("com.velvenor.managesystem.ui.extra_value", new CustomerDialog("李娜", "10002")));
        ((EditText) activity.findViewById(R.id.memoEdit)).setText("请李娜处理");
        ((CheckBox) activity.findViewById(R.id.notifyCheckBoxTwo)).setChecked(true);

        menu(activity, R.id.menu_item_save);

        idleUntil(activity::isFinishing);
        Map<String, Object> task = server.find("task", "2001-1");
        assertEquals("10002", task.get("assigneeId"));
        assertEquals("李娜", task.get("assigneeName"));
        assertEquals("2,3", task.get("informtype"));
    }

    @Test
    public void failedVoteAndHandOverCloseTheLoadingDialog() throws Exception {
        server.route("/platform/bpm/task/complete.ht", r -> new StandInServer.Reply(500, "x"));
        server.route("/platform/bpm/bpmTaskExe/assignSave.ht", r -> new StandInServer.Reply(500, "x"));
        String failed = RuntimeEnvironment.getApplication().getString(R.string.volley_request_failed);
        login("zhangwei");
        TaskPagerActivity activity = openTask(task(TaskFormTest.TODO, 0));
        TaskFormTest.formList(activity, 5);
        menu(activity, R.id.menu_item_todoList_ok);
        idleUntil(() -> ShadowToast.showedToast(failed));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        ShadowToast.reset();
        ChangeHandleActivity handOver = Robolectric.buildActivity(ChangeHandleActivity.class, new Intent()
                .putExtra("com.velvenor.managesystem.ui.ChangeHandleFragment.EXTRA_TASK_ID", "2001-1")).setup().get();
        handOver.findViewById(R.id.assignee_select).performClick();
        shadowOf(handOver).receiveResult(next(handOver), Activity.RESULT_OK,
                new Intent().putExtra("com.velvenor.managesystem.ui.extra_value", new CustomerDialog("李娜", "10002")));
        ((EditText) handOver.findViewById(R.id.memoEdit)).setText("请李娜处理");
        menu(handOver, R.id.menu_item_save);
        idleUntil(() -> ShadowToast.showedToast(failed));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    private RecoverTaskActivity openRecover(String runId) {
        return Robolectric.buildActivity(RecoverTaskActivity.class,
                new Intent().putExtra(RecoverTaskFragment.EXTRA_TASK_ID, runId)).setup().get();
    }

    @Test
    public void recoveringBringsMyRequestBackToMe() throws Exception {
        login("zhangwei");
        RecoverTaskActivity activity = openRecover("2002");
        ((EditText) activity.findViewById(R.id.inputEdit)).setText("填写有误");
        menu(activity, R.id.action_submit);

        idleUntil(activity::isFinishing);
        Map<String, Object> back = taskOf("2002");
        assertEquals("10001", String.valueOf(back.get("assigneeId")));
        assertEquals("apply", back.get("userNodeType"));
    }

    @Test
    public void recoveringWithoutAReasonIsRefused() throws Exception {
        RecoverTaskActivity activity = openRecover("2002");
        menu(activity, R.id.action_submit);

        assertEquals(activity.getString(R.string.toast_content_not_empty), ShadowToast.getTextOfLatestToast());
        assertEquals("2002-1", taskOf("2002").get("id"));
    }

    @Test
    public void urgingNotifiesTheCurrentHandler() throws Exception {
        login("zhangwei");
        RemindersTaskActivity activity = Robolectric.buildActivity(RemindersTaskActivity.class, new Intent()
                .putExtra("com.velvenor.managesystem.ui.RemindersTaskFragment.EXTRA_ACT_ID", "ACT2002")
                .putExtra("com.velvenor.managesystem.ui.RemindersTaskFragment.EXTRA_SUBJECT", "张伟的请假申请")).setup().get();
        ((EditText) activity.findViewById(R.id.inputEdit)).setText("请尽快审批");
        ((CheckBox) activity.findViewById(R.id.secondCheckBox)).setChecked(true);
        menu(activity, R.id.action_submit);

        idleUntil(() -> server.records("urge").size() == 1);
        Map<String, Object> urge = server.records("urge").get(0);
        assertEquals("2,3", urge.get("messgeType"));
        assertEquals("张伟的请假申请", urge.get("processSubject"));
        assertTrue(String.valueOf(urge.get("handlers")).contains("10002"));
    }
}
