package com.velvenor.managesystem.plans;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.ListView;
import android.widget.TextView;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.ui.PlanApproveActivity;
import com.velvenor.managesystem.ui.PlanApproveListFragment;
import com.velvenor.managesystem.ui.PlanKindListActivity;
import com.velvenor.managesystem.ui.WeekPlanActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.StandInServer.map;

/** Week plans (with attachment) and the plan approval list. */
public class WeekPlanTest extends PlansServerTest {

    @Test
    public void createsAWeekPlanWithAnAttachmentForTheLeader() throws Exception {
        logIn("lina");
        WeekPlanActivity activity = Robolectric.buildActivity(WeekPlanActivity.class, new Intent()).setup().get();
        TextView instructor = (TextView) activity.findViewById(R.id.task_man);
        idleUntil(() -> "张伟".equals(instructor.getText().toString()));

        shadowOf(activity).clickMenuItem(R.id.saveItem);
        assertEquals("请选择计划类型", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.plan_kind).performClick();
        pick(activity, PlanKindListActivity.class, 4, 0);
        activity.findViewById(R.id.plan_time).performClick();
        confirm();
        ((TextView) activity.findViewById(R.id.content)).setText("拜访三家客户");
        File file = new File(Environment.getExternalStorageDirectory(), "plan.txt");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), "清单".getBytes("UTF-8"));
        activity.findViewById(R.id.uploadfiles).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ListView files = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        int at = 0;
        while (!file.getName().equals(files.getAdapter().getItem(at))) {
            at++;
        }
        files.performItemClick(null, at, at);
        shadowOf(activity).clickMenuItem(R.id.saveItem);
        confirm();

        idleUntil(activity::isFinishing);
        Map<String, Object> plan = server.records("plan").get(0);
        assertEquals("VLN0001", plan.get("taskManId"));
        assertEquals("李娜", plan.get("excName"));
        assertEquals("拜访三家客户", plan.get("planContentDesc"));
        assertTrue(String.valueOf(plan.get("files")).endsWith(file.getName()));
    }

    @Test
    public void listsThePlansToApprove() throws Exception {
        server.records("plan").add(map("id", "w1", "planContentDesc", "拜访三家客户", "excName", "李娜",
                "planEsteTime", "2024-05-10", "planStatus", "待审批"));
        PlanApproveActivity activity = Robolectric.buildActivity(PlanApproveActivity.class, new Intent()).setup().get();

        ListView list = listShowing((PlanApproveListFragment) fragment(activity), 1);

        android.view.View row = list.getAdapter().getView(1, null, list);
        assertEquals("拜访三家客户", ((TextView) row.findViewById(R.id.planContentView)).getText().toString());
        assertEquals("李娜", ((TextView) row.findViewById(R.id.excNameView)).getText().toString());
        assertEquals("2024-05-10", ((TextView) row.findViewById(R.id.planDateView)).getText().toString());
        assertEquals("待审批", ((TextView) row.findViewById(R.id.planStatusView)).getText().toString());
    }
}
