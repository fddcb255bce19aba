package com.velvenor.managesystem.plans;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.ListFragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.base.BasePagerActivity;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.ui.AppointerListActivity;
import com.velvenor.managesystem.ui.PlanKindListActivity;
import com.velvenor.managesystem.ui.TemproryplanActivity;
import com.velvenor.managesystem.ui.WorkProcessDetailActivity;
import com.velvenor.managesystem.ui.WorkProcessEditActivity;
import com.velvenor.managesystem.ui.WorkProcessFinishDetailActicity;
import com.velvenor.managesystem.ui.WorkProcessListActivity;
import com.velvenor.managesystem.ui.WorkprocessConvertActicity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.StandInServer.map;

/** Menu 31: open and finished plans, progress entries, by-point confirm, reassign, temporary plan. */
public class WorkProcessTest extends PlansServerTest {

    private static ListFragment tab(BasePagerActivity activity, int index) {
        return (ListFragment) ((FragmentStatePagerAdapter) ((ViewPager) activity.findViewById(R.id.pager)).getAdapter()).getItem(index);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Opens the list and taps the first open plan, as the user does to edit it. */
    private WorkProcessEditActivity openFirstPlan() throws Exception {
        WorkProcessListActivity list = Robolectric.buildActivity(WorkProcessListActivity.class, new Intent()).setup().get();
        listShowing(tab(list, 0), 1).performItemClick(null, 1, 0);
        Intent edit = shadowOf(list).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(WorkProcessEditActivity.class, edit).setup().get();
    }

    @Test
    public void listsOpenAndFinishedPlansAndShowsAFinishedOne() throws Exception {
        plan("p1", "整理报价单", "VLN0001", "张伟", "临时任务");
        plan("p2", "年度总结", "VLN0001", "张伟", "已完成").put("planExcDesc", "已提交总结");
        plan("p3", "李娜的计划", "VLN0002", "李娜", "临时任务");
        WorkProcessListActivity activity = Robolectric.buildActivity(WorkProcessListActivity.class, new Intent()).setup().get();

        ListView open = listShowing(tab(activity, 0), 1);
        assertEquals("整理报价单", text(open.getAdapter().getView(1, null, open), R.id.textPlanContentDesc));
        ListView finished = listShowing(tab(activity, 1), 1);
        finished.performItemClick(null, 1, 0);

        Intent detail = shadowOf(activity).getNextStartedActivity();
        WorkProcessFinishDetailActicity shown = Robolectric.buildActivity(WorkProcessFinishDetailActicity.class, detail).setup().get();
        assertEquals("年度总结", text(shown.getWindow().getDecorView(), R.id.tv_fragment_workprocess_summary_planContent));
        assertEquals("已提交总结", text(shown.getWindow().getDecorView(), R.id.tv_fragment_workprocess_summary_excDesc));
        assertEquals("2024-05-10", text(shown.getWindow().getDecorView(), R.id.tv_fragment_workprocess_summary_planEsteTime));
    }

    @Test
    public void recordsProgressAndShowsItInTheDetailTab() throws Exception {
        plan("p1", "整理报价单", "VLN0001", "张伟", "临时任务");
        WorkProcessEditActivity activity = openFirstPlan();

        shadowOf(activity).clickMenuItem(R.id.menu_item_save);
        assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.completeDate).performClick();
        confirm();
        ((TextView) activity.findViewById(R.id.rateCurrent)).setText("100");
        ((TextView) activity.findViewById(R.id.excDesc)).setText("已发给客户");
        shadowOf(activity).clickMenuItem(R.id.menu_item_save);
        assertEquals("完成率为100%，请选择结束", ShadowToast.getTextOfLatestToast());
        ((TextView) activity.findViewById(R.id.rateCurrent)).setText("60");
        shadowOf(activity).clickMenuItem(R.id.menu_item_save);
        confirm();

        ListView entries = listShowing(tab(activity, 1), 1);
        assertEquals("已发给客户", text(entries.getAdapter().getView(1, null, entries), R.id.textDesc));
        Map<String, Object> plan = server.find("workprocess", "p1");
        assertEquals("60%", plan.get("rateCurrent"));
        assertEquals("临时任务", plan.get("planStatus"));
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
    }

    @Test
    public void anEndingEntryFinishesThePlan() throws Exception {
        plan("p1", "整理报价单", "VLN0001", "张伟", "临时任务");
        WorkProcessEditActivity activity = openFirstPlan();

        activity.findViewById(R.id.completeDate).performClick();
        confirm();
        activity.findViewById(R.id.ifEndT).performClick();
        ((TextView) activity.findViewById(R.id.excDesc)).setText("完成");
        shadowOf(activity).clickMenuItem(R.id.menu_item_save);
        confirm();

        idleUntil(() -> "已完成".equals(server.find("workprocess", "p1").get("planStatus")));
        assertEquals("100%", server.find("workprocess", "p1").get("rateCurrent"));
        idleUntil(() -> shadowOf(activity).getResultCode() == Activity.RESULT_OK);
    }

    @Test
    public void confirmsAByPointPlan() throws Exception {
        plan("p1", "月底盘点", "VLN0001", "张伟", "临时任务").put("planKindType", "按时间点");
        WorkProcessEditActivity activity = openFirstPlan();

        View confirmButton = activity.findViewById(R.id.confirm);
        assertEquals(View.VISIBLE, confirmButton.getVisibility());
        confirmButton.performClick();
        confirm();

        idleUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(server.records("workprocess").isEmpty());
    }

    @Test
    public void listsAPlansProgressEntriesAndShowsOne() throws Exception {
        plan("p1", "整理报价单", "VLN0001", "张伟", "临时任务");
        server.records("planExc").add(map("id", "e1", "mainid", "p1", "ifEnd", "F", "completeDate", "2024-05-03 10:00",
                "rateCurrent", "30", "workTimeNum", "2", "excDesc", "初稿完成", "regStaffName", "张伟", "regDate", "2024-05-03 10:05:00"));
        WorkProcessEditActivity activity = openFirstPlan();

        listShowing(tab(activity, 1), 1).performItemClick(null, 1, 0);

        Intent detail = shadowOf(activity).getNextStartedActivity();
        WorkProcessDetailActivity shown = Robolectric.buildActivity(WorkProcessDetailActivity.class, detail).setup().get();
        assertEquals("初稿完成", text(shown.getWindow().getDecorView(), R.id.exec_desc));
        assertEquals("整理报价单", text(shown.getWindow().getDecorView(), R.id.work_content));
        assertEquals("2024-05-03 10:00", text(shown.getWindow().getDecorView(), R.id.complete_date));
    }

    @Test
    public void reassignsAPlan() throws Exception {
        plan("p1", "整理报价单", "VLN0001", "张伟", "临时任务");
        WorkProcessEditActivity edit = openFirstPlan();
        shadowOf(edit).clickMenuItem(R.id.menu_item_navigator_baidu);
        Intent convert = shadowOf(edit).getNextStartedActivity();
        WorkprocessConvertActicity activity = Robolectric.buildActivity(WorkprocessConvertActicity.class, convert).setup().get();

        activity.findViewById(R.id.et_appoint).performClick();
        pick(activity, AppointerListActivity.class, 2, 1); // 李娜
        activity.findViewById(R.id.et_appoint_date).performClick();
        confirm();
        shadowOf(activity).clickMenuItem(R.id.check_sure);
        confirm();

        idleUntil(activity::isFinishing);
        assertEquals(WorkProcessListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Map<String, Object> plan = server.find("workprocess", "p1");
        assertEquals("VLN0002", plan.get("excManId"));
        assertEquals("李娜", plan.get("excManName"));
    }

    @Test
    public void aClearedExecutorLeavesTheTemporaryPlanWithMe() throws Exception {
        TemproryplanActivity activity = Robolectric.buildActivity(TemproryplanActivity.class, new Intent()).setup().get();
        activity.findViewById(R.id.fragment_temproryplan_planEsteTimeDesc).performClick();
        confirm();
        activity.findViewById(R.id.fragment_temproryplan_planKind).performClick();
        pick(activity, PlanKindListActivity.class, 4, 0);
        ((TextView) activity.findViewById(R.id.fragment_temproryplan_content)).setText("准备展会资料");
        ((TextView) activity.findViewById(R.id.fragment_temproryplan_rate)).setText("");
        activity.findViewById(R.id.fragment_temproryplan_taskMan).performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("com.velvenor.managesystem.ui.extra_value", new CustomerDialog("清空", "clear")));
        shadowOf(activity).clickMenuItem(R.id.menu_item_submit);
        confirm();

        idleUntil(activity::isFinishing);
        Map<String, Object> plan = server.records("workprocess").get(0);
        assertEquals("VLN0001", plan.get("excManId"));
        assertEquals("张伟", plan.get("excManName"));
    }

    @Test
    public void createsATemporaryPlanWithAFirstProgressEntry() throws Exception {
        WorkProcessListActivity list = Robolectric.buildActivity(WorkProcessListActivity.class, new Intent()).setup().get();
        shadowOf(list).clickMenuItem(R.id.work_process_addPlan);
        Intent started = shadowOf(list).getNextStartedActivityForResult().intent;
        TemproryplanActivity activity = Robolectric.buildActivity(TemproryplanActivity.class, started).setup().get();

        activity.findViewById(R.id.fragment_temproryplan_planEsteTimeDesc).performClick();
        confirm();
        activity.findViewById(R.id.fragment_temproryplan_planKind).performClick();
        pick(activity, PlanKindListActivity.class, 4, 0);
        ((TextView) activity.findViewById(R.id.fragment_temproryplan_content)).setText("准备展会资料");
        activity.findViewById(R.id.fragment_temproryplan_progress).performClick();
        confirm();
        ((TextView) activity.findViewById(R.id.fragment_temproryplan_rate)).setText("20");
        ((TextView) activity.findViewById(R.id.fragment_temproryplan_excDesc)).setText("已列清单");
        shadowOf(activity).clickMenuItem(R.id.menu_item_submit);
        confirm();

        idleUntil(activity::isFinishing);
        Map<String, Object> plan = server.records("workprocess").get(0);
        assertEquals("准备展会资料", plan.get("planContentDesc"));
        assertEquals("VLN0001", plan.get("excManId"));
        assertEquals("20%", plan.get("rateCurrent"));
        assertEquals(plan.get("id"), server.records("planExc").get(0).get("mainid"));
    }
}
