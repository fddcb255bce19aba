package com.velvenor.managesystem.tasks;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.entity.ExamineHistory;
import com.velvenor.managesystem.entity.FormDetail;
import com.velvenor.managesystem.ui.FormChildActivity;
import com.velvenor.managesystem.ui.FormChildLIstActivity;
import com.velvenor.managesystem.ui.FullScreenActivity;
import com.velvenor.managesystem.ui.TaskPagerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import de.halfbit.pinnedsection.PinnedSectionListView;
import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static server.StandInServer.map;

/** The pages of one task (form, child rows, flow chart, history). */
public class TaskFormTest extends TaskTestBase {
    static final String TODO = "{myTaksId:'2001-1',toDo:true,userNodeType:'default',radio1Name:'同意',"
            + "radio2Name:'驳回',radio3Name:'驳回发起人',runId:'2001',actInstId:'ACT2001',businessKey:'BX-2024-0031',subject:'李娜的费用报销单'}";

    static ListView formList(TaskPagerActivity activity, int rows) throws Exception {
        final ListView list = (ListView) ((Fragment) field(activity, "detailFragment")).getView().findViewById(R.id.listView);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == rows);
        return list;
    }

    @Test
    public void toDoFormShowsVisibleFieldsWithTheBorrowedSum() throws Exception {
        server.records("expense").add(map("id", "9001", "applicantId", "VLN0002", "certificateCode", "VLN-YGJKZC", "poutAmount", "500",
                "dataStatus", "checkPass"));
        login("zhangwei");
        TaskPagerActivity activity = openTask(task(TODO, 0));

        ListView list = formList(activity, 5); // header, 3 visible fields, child-list footer
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing()); // the borrowed sum has come
        assertEquals("报销金额", ((FormDetail) list.getAdapter().getItem(2)).getName());
        FormDetail borrowed = (FormDetail) list.getAdapter().getItem(3);
        assertEquals("借款余额", borrowed.getName());
        assertEquals("500.00", borrowed.getValue());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void otherToDoFormDropsHiddenRowsAndClosesTheLoadingDialog() throws Exception {
        ((List<Object>) server.find("processRun", "2002").get("dataList"))
                .add(map("name", "审批编码", "value", "", "isHidden", "true", "isNeccessary", "true"));
        login("lina");
        TaskPagerActivity activity = openTask(task("{myTaksId:'2002-1',toDo:true,userNodeType:'auth',runId:'2002'}", 0));

        ListView list = formList(activity, 4); // header and the 3 visible fields
        assertEquals("事由", ((FormDetail) list.getAdapter().getItem(3)).getName());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void toDoFormShowsWhenThereIsNoBorrowedSumOrItsLookupFails() throws Exception {
        String lookup = "/velvenorUI/oaManagement/standard/inExpManage/rExpenseInExpMain/mobileInitInfo.ht";
        login("zhangwei");
        server.route(lookup, r -> Collections.emptyList()); // no borrowing record
        formList(openTask(task(TODO, 0)), 5);

        server.route(lookup, r -> new StandInServer.Reply(500, "x"));
        formList(openTask(task(TODO, 0)), 5);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void anUnreadableFormReplyIsReportedAndTheChildListButtonWaits() throws Exception {
        server.route("/platform/mobile/mobileTask/getFormInfoByTaskId.ht", r -> "x");
        login("lina");
        for (String task : new String[] {"{myTaksId:'2001',toDo:false,runId:'2001',subject:'x'}", TODO}) {
            TaskPagerActivity activity = openTask(task(task, 2));
            idleUntil(() -> ShadowToast.showedToast("数据解析失败"));
            ((Button) field(field(activity, "detailFragment"), "footerButton")).performClick();
            assertNull(next(activity));
            ShadowToast.reset();
        }
    }

    @Test
    public void childRowsShowAsATableThenOneRow() throws Exception {
        login("lina");
        TaskPagerActivity activity = openTask(task("{myTaksId:'2001',toDo:false,runId:'2001',subject:'x'}", 2));
        formList(activity, 4); // 3 visible fields and the footer
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        ((Button) field(field(activity, "detailFragment"), "footerButton")).performClick();

        FormChildLIstActivity table = Robolectric.buildActivity(FormChildLIstActivity.class, next(activity)).setup().get();
        assertEquals("费用类型", ((TextView) table.findViewById(R.id.tv_header_column1)).getText().toString());
        assertEquals("金额", ((TextView) table.findViewById(R.id.tv_header_column2)).getText().toString());
        ListView rows = (ListView) table.findViewById(R.id.lv_child_list);
        assertEquals(2, rows.getAdapter().getCount());
        rows.performItemClick(null, 1, 1);

        Intent open = next(table);
        assertEquals(FormChildActivity.class.getName(), open.getComponent().getClassName());
        FormChildActivity row = Robolectric.buildActivity(FormChildActivity.class, open).setup().get();
        PinnedSectionListView fields = (PinnedSectionListView) row.findViewById(R.id.listView_form);
        ListAdapter adapter = fields.getAdapter();
        assertEquals(3, adapter.getCount());
        assertEquals("餐费", ((FormDetail) adapter.getItem(0)).getValue());
        assertEquals(1, adapter.getItemViewType(0)); // the row's first field is its pinned header
        assertEquals(0, adapter.getItemViewType(1));
    }

    @Test
    public void flowChartLoadsAndOpensFullScreen() throws Exception {
        login("zhangwei");
        TaskPagerActivity activity = openTask(task(TODO, 0));
        final ImageView chart = (ImageView) activity.findViewById(R.id.imagev_flow);
        // start, two nodes, end: four boxes of 80 px
        idleUntil(() -> chart.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) chart.getDrawable()).getBitmap().getWidth() == 320);

        chart.performClick();
        Intent open = next(activity);
        assertEquals(FullScreenActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getStringExtra("com.velvenor.managesystem.Fragment.IMAGE_RUL").contains("taskId=2001-1"));
    }

    @Test
    public void historyListsTheApprovals() throws Exception {
        login("zhangwei");
        TaskPagerActivity activity = openTask(task(TODO, 0));
        ListAdapter rows = rows((Fragment) field(activity, "examineHistoryFragment"), 1);
        ExamineHistory history = (ExamineHistory) rows.getItem(0);
        assertEquals("李娜", history.getExeValue());
        assertEquals("请审批", history.getOptionValue());
    }
}
