package com.velvenor.managesystem.plans;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.ui.AddDelegateTaskActivity;
import com.velvenor.managesystem.ui.AppointerListActivity;
import com.velvenor.managesystem.ui.DelegateTaskActivity;
import com.velvenor.managesystem.ui.DelegateTaskListFragment;
import com.velvenor.managesystem.ui.DetailDelegateTaskActivity;
import com.velvenor.managesystem.ui.PlanKindListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Menu 32: delegated tasks (list, filter, detail, delete, add). */
public class DelegateTaskTest extends PlansServerTest {

    private DelegateTaskActivity open() {
        return Robolectric.buildActivity(DelegateTaskActivity.class, new Intent()).setup().get();
    }

    private static String text(ListView list, int row, int id) {
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheDelegatedTasks() throws Exception {
        plan("p1", "整理报价单", "VLN0002", "李娜", "临时任务").put("rateCurrent", "40%");
        plan("p2", "王强派的任务", "VLN0002", "李娜", "临时任务").put("taskManId", "VLN0003");
        DelegateTaskActivity activity = open();

        ListView list = listShowing((DelegateTaskListFragment) fragment(activity), 1);

        assertEquals("整理报价单", text(list, 1, R.id.textview_planContent));
        assertEquals("李娜", text(list, 1, R.id.textview_execManName));
        assertEquals("40%", text(list, 1, R.id.textview_planCurrentRate));
    }

    @Test
    public void filtersByTheChosenExecutorAndKeepsTheOtherRows() throws Exception {
        plan("p1", "整理报价单", "VLN0002", "李娜", "临时任务");
        plan("p2", "回访客户", "VLN0003", "王强", "临时任务");
        plan("p3", "核对库存", "VLN0002", "李娜", "临时任务");
        DelegateTaskActivity activity = open();
        DelegateTaskListFragment list = (DelegateTaskListFragment) fragment(activity);
        listShowing(list, 3);

        shadowOf(activity).clickMenuItem(R.id.menu_delegate_filter);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("opening the filter leaves the shown rows", 3, list.getListAdapter().getCount());
        assertEquals(2, dialog.getListView().getAdapter().getCount());
        dialog.getListView().setItemChecked(1, true);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        ListView shown = listShowing(list, 1);
        assertEquals("回访客户", text(shown, 1, R.id.textview_planContent));
    }

    @Test
    public void clearingTheFilterShowsAllTasksAgain() throws Exception {
        plan("p1", "整理报价单", "VLN0002", "李娜", "临时任务");
        plan("p2", "回访客户", "VLN0003", "王强", "临时任务");
        DelegateTaskActivity activity = open();
        DelegateTaskListFragment list = (DelegateTaskListFragment) fragment(activity);
        listShowing(list, 2);
        for (boolean pickOne : new boolean[] {true, false}) {
            shadowOf(activity).clickMenuItem(R.id.menu_delegate_filter);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            dialog.getListView().setItemChecked(0, pickOne);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            listShowing(list, pickOne ? 1 : 2);
        }
    }

    @Test
    public void aFailedDeleteClosesTheLoadingDialogAndKeepsTheTask() throws Exception {
        plan("p1", "整理报价单", "VLN0002", "李娜", "临时任务");
        server.route("/velvenorUI/planAndAssessInCloud/standard/RPlanManager/rPlanManager/del.ht", r -> new StandInServer.Reply(500, "x"));
        DelegateTaskActivity activity = open();
        ListView list = listShowing((DelegateTaskListFragment) fragment(activity), 1);

        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 0);
        confirm();
        idleUntil(() -> ShadowToast.showedToast(activity.getString(R.string.volley_request_failed)));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, server.records("workprocess").size());
    }

    @Test
    public void filterWithNoTasksAsksToAddOne() throws Exception {
        DelegateTaskActivity activity = open();
        idleUntil(() -> ((DelegateTaskListFragment) fragment(activity)).getListAdapter() != null);

        shadowOf(activity).clickMenuItem(R.id.menu_delegate_filter);

        assertEquals("记录为空，快去添加！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTapShowsTheTaskAndItsMenuDeletesIt() throws Exception {
        plan("p1", "整理报价单", "VLN0002", "李娜", "临时任务");
        DelegateTaskActivity activity = open();
        ListView list = listShowing((DelegateTaskListFragment) fragment(activity), 1);

        list.performItemClick(null, 1, 0);
        Intent detail = shadowOf(activity).getNextStartedActivityForResult().intent;
        DetailDelegateTaskActivity detailActivity = Robolectric.buildActivity(DetailDelegateTaskActivity.class, detail).setup().get();

        assertEquals("执行人：李娜", ((TextView) detailActivity.findViewById(R.id.tv_execor)).getText().toString());
        assertEquals("整理报价单", ((TextView) detailActivity.findViewById(R.id.et_content)).getText().toString());
        assertEquals("状态：临时任务", ((TextView) detailActivity.findViewById(R.id.tv_status)).getText().toString());

        shadowOf(detailActivity).clickMenuItem(R.id.menu_item_delete);
        confirm();
        idleUntil(detailActivity::isFinishing);
        assertTrue(server.records("workprocess").isEmpty());
    }

    @Test
    public void aLongPressDeletesOnlyTemporaryTasks() throws Exception {
        plan("p1", "整理报价单", "VLN0002", "李娜", "临时任务");
        plan("p2", "年度总结", "VLN0003", "王强", "计划任务");
        DelegateTaskActivity activity = open();
        DelegateTaskListFragment fragment = (DelegateTaskListFragment) fragment(activity);
        ListView list = listShowing(fragment, 2);

        list.getOnItemLongClickListener().onItemLongClick(list, null, 2, 0);
        confirm();
        assertEquals("只能删除临时任务", ShadowToast.getTextOfLatestToast());

        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 0);
        confirm();
        listShowing(fragment, 1);
        assertEquals("p2", server.records("workprocess").get(0).get("id"));
    }

    @Test
    public void addsATaskForThePickedExecutor() throws Exception {
        AddDelegateTaskActivity activity = Robolectric.buildActivity(AddDelegateTaskActivity.class, new Intent()).setup().get();

        shadowOf(activity).clickMenuItem(R.id.menu_item_save);
        assertEquals("请将信息填写完整", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.addDelegateTaskFragment_textView_appointer).performClick();
        pick(activity, AppointerListActivity.class, 2, 1); // 李娜
        activity.findViewById(R.id.addDelegateTaskFragment_textView_planKind).performClick();
        pick(activity, PlanKindListActivity.class, 4, 0); // 日常工作
        activity.findViewById(R.id.addDelegateTaskFragment_textview_planTime).performClick();
        confirm();
        ((TextView) activity.findViewById(R.id.addDelegateTaskFragment_editText_content)).setText("整理报价单");
        shadowOf(activity).clickMenuItem(R.id.menu_item_save);
        confirm();

        idleUntil(activity::isFinishing);
        Map<String, Object> stored = server.records("workprocess").get(0);
        assertEquals("李娜", stored.get("excManName"));
        assertEquals("VLN0002", stored.get("excManId"));
        assertEquals("VLN0001", stored.get("taskManId"));
        assertEquals("RCGZ", stored.get("planKindCode"));
        assertEquals("整理报价单", stored.get("planContentDesc"));
        assertNotNull(stored.get("planEsteTime"));
    }
}
