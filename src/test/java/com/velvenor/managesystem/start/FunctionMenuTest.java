package com.velvenor.managesystem.start;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.entity.FunctionMenuInfo;
import com.velvenor.managesystem.ui.AttendancePagerActivity;
import com.velvenor.managesystem.ui.AttendanceSummaryListActivity;
import com.velvenor.managesystem.ui.CompanyForumTypeActivity;
import com.velvenor.managesystem.ui.CustomerListActivity;
import com.velvenor.managesystem.ui.DelegateTaskActivity;
import com.velvenor.managesystem.ui.DeliveryListActicity;
import com.velvenor.managesystem.ui.EmployeeLoanActivity;
import com.velvenor.managesystem.ui.FunctionMenuActivity;
import com.velvenor.managesystem.ui.KnowledgeAnnounceListActivity;
import com.velvenor.managesystem.ui.LaTestAnnounceMentActivity;
import com.velvenor.managesystem.ui.MessagePagerActivity;
import com.velvenor.managesystem.ui.OderSaleListActivity;
import com.velvenor.managesystem.ui.PhoneNumberActivity;
import com.velvenor.managesystem.ui.PlanApproveActivity;
import com.velvenor.managesystem.ui.ProductLedgerListActivity;
import com.velvenor.managesystem.ui.PublishAccnouceListActivity;
import com.velvenor.managesystem.ui.ReceiptListActicity;
import com.velvenor.managesystem.ui.RequestPagerActivity;
import com.velvenor.managesystem.ui.RequisitionListActivity;
import com.velvenor.managesystem.ui.SignFieldActivity;
import com.velvenor.managesystem.ui.TaskCollectActivity;
import com.velvenor.managesystem.ui.TaskListActivity;
import com.velvenor.managesystem.ui.WorkProcessListActivity;
import com.velvenor.managesystem.ui.WorkRequestListActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static server.StandInServer.map;

/** J11 the function grid (and its J8 counts). */
public class FunctionMenuTest extends StartTestBase {

    /** The page whose first tile has the given name. */
    private static GridView page(View root, int firstName) {
        List<GridView> grids = new ArrayList<GridView>();
        collectGrids(root, grids);
        for (GridView grid : grids) {
            if (((FunctionMenuInfo) grid.getAdapter().getItem(0)).getName() == firstName) {
                return grid;
            }
        }
        throw new AssertionError("no page starting with " + firstName);
    }

    private static void collectGrids(View view, List<GridView> grids) {
        if (view instanceof GridView) {
            grids.add((GridView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectGrids(((ViewGroup) view).getChildAt(i), grids);
            }
        }
    }

    private static FunctionMenuActivity grid() throws Exception {
        FunctionMenuActivity activity = open(FunctionMenuActivity.class, new Intent(app(), FunctionMenuActivity.class));
        settle();
        return activity;
    }

    @Test
    public void eachTileOpensItsScreen() throws Exception {
        FunctionMenuActivity activity = grid();
        Object[][] pages = {
                {R.string.attendance, AttendancePagerActivity.class, SignFieldActivity.class, PhoneNumberActivity.class,
                        LaTestAnnounceMentActivity.class, TaskListActivity.class, TaskListActivity.class,
                        RequestPagerActivity.class, MessagePagerActivity.class},
                {R.string.requisition, RequisitionListActivity.class, PlanApproveActivity.class, DelegateTaskActivity.class,
                        WorkProcessListActivity.class, CustomerListActivity.class, EmployeeLoanActivity.class,
                        CompanyForumTypeActivity.class, AttendanceSummaryListActivity.class},
                {R.string.affair_acountline, ProductLedgerListActivity.class, OderSaleListActivity.class, DeliveryListActicity.class,
                        ReceiptListActicity.class, WorkRequestListActivity.class, KnowledgeAnnounceListActivity.class,
                        PublishAccnouceListActivity.class, TaskCollectActivity.class}};
        for (Object[] expected : pages) {
            GridView page = page(activity.getWindow().getDecorView(), (Integer) expected[0]);
            assertEquals(8, page.getAdapter().getCount());
            for (int tile = 0; tile < 8; tile++) {
                page.performItemClick(null, tile, tile);
                assertEquals("tile " + tile, expected[tile + 1], started(activity));
            }
        }
        page(activity.getWindow().getDecorView(), R.string.attendance).performItemClick(null, 5, 5);
        assertEquals(1, shadowOf(activity).getNextStartedActivity().getIntExtra("com.velvenor.managesystem.Fragment.MENU_ID", -1));
    }

    @Test
    public void tilesShowTheTaskMessageAndApprovalCounts() throws Exception {
        server.records("task").clear();
        server.records("task").add(map("id", "t1", "subject", "审批报销"));
        server.records("task").add(map("id", "t2", "subject", "审批请假"));
        server.records("message").clear();
        server.records("plan").clear();
        server.records("plan").add(map("id", "p1", "planName", "周计划"));
        FunctionMenuActivity activity = grid();

        GridView first = page(activity.getWindow().getDecorView(), R.string.attendance);
        idleUntil(() -> ((FunctionMenuInfo) first.getAdapter().getItem(4)).getNumber() == 2);
        settle();
        assertEquals("2", ((TextView) first.getChildAt(4).findViewById(R.id.number_text_view)).getText().toString());
        assertEquals(View.GONE, first.getChildAt(7).findViewById(R.id.number_text_view).getVisibility());
        GridView second = page(activity.getWindow().getDecorView(), R.string.requisition);
        assertEquals(1, ((FunctionMenuInfo) second.getAdapter().getItem(1)).getNumber());
    }
}
