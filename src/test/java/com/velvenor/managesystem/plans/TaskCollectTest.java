package com.velvenor.managesystem.plans;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.ListFragment;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.ui.AttendanceSummaryQueryActicity;
import com.velvenor.managesystem.ui.SearchPersonMultipleActicity;
import com.velvenor.managesystem.ui.TaskCollectActivity;
import com.velvenor.managesystem.ui.TaskCollectListFragment;
import com.velvenor.managesystem.ui.WorkProcessFinishDetailActicity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Menu 34: task completions of a staff member over a date range. */
public class TaskCollectTest extends PlansServerTest {

    private static final String TODAY = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

    private void done(String id, String content, String jobNo, String name, String when) {
        plan(id, content, jobNo, name, "已完成").put("planStagecompleteTime", when);
    }

    private TaskCollectActivity open() {
        return Robolectric.buildActivity(TaskCollectActivity.class, new Intent()).setup().get();
    }

    /** Taps a date row of the query screen and picks the day in its date dialog. */
    private static void date(Activity query, int row, int year, int month, int day) throws Exception {
        query.findViewById(row).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.date_only_dialog) != null);
        ((DatePicker) ShadowDialog.getLatestDialog().findViewById(R.id.date_only_dialog)).updateDate(year, month, day);
        confirm();
    }

    @Test
    public void pagesTheCurrentUsersCompletionsOfThisMonth() throws Exception {
        for (int i = 0; i < 22; i++) {
            done("p" + i, "任务" + i, "VLN0001", "张伟", TODAY + " 00:00");
        }
        done("old", "去年的任务", "VLN0001", "张伟", "2020-01-02 10:00");
        done("other", "别人的任务", "VLN0002", "李娜", TODAY + " 00:00");
        TaskCollectActivity activity = open();
        TaskCollectListFragment fragment = (TaskCollectListFragment) fragment(activity);

        listShowing(fragment, 20);
        fragment.pullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        fragment.onRefresh(fragment.pullRefreshListView);

        listShowing(fragment, 22);
    }

    @Test
    public void filtersByTheStaffAndDatesOfTheQueryScreen() throws Exception {
        done("p1", "张伟的任务", "VLN0001", "张伟", TODAY + " 00:00");
        done("p2", "李娜的旧任务", "VLN0002", "李娜", "2020-01-02 10:00");
        TaskCollectActivity activity = open();
        TaskCollectListFragment fragment = (TaskCollectListFragment) fragment(activity);
        listShowing(fragment, 1);

        shadowOf(activity).clickMenuItem(R.id.menu_item_search);
        Intent ask = shadowOf(activity).getNextStartedActivityForResult().intent;
        AttendanceSummaryQueryActicity query = Robolectric.buildActivity(AttendanceSummaryQueryActicity.class, ask).setup().get();
        date(query, R.id.attendance_query_startTime, 2020, 0, 1);
        date(query, R.id.attendance_query_endTime, 2020, 0, 2);
        query.findViewById(R.id.attendance_query_staffName).performClick();
        Intent pick = shadowOf(query).getNextStartedActivityForResult().intent;
        SearchPersonMultipleActicity staff = Robolectric.buildActivity(SearchPersonMultipleActicity.class, pick).setup().get();
        ListFragment people = (ListFragment) fragment(staff);
        listShowing(people, 2);
        ((CheckBox) people.getListAdapter().getView(1, null, null).findViewById(R.id.cb_name)).setChecked(true); // 李娜
        shadowOf(staff).clickMenuItem(R.id.searchPersonMultiple_menu_sure);
        shadowOf(query).receiveResult(pick, Activity.RESULT_OK, shadowOf(staff).getResultIntent());
        shadowOf(query).clickMenuItem(R.id.menu_item_save);
        shadowOf(activity).receiveResult(ask, Activity.RESULT_OK, shadowOf(query).getResultIntent());

        ListView list = listShowing(fragment, 1);
        idleUntil(() -> "李娜的旧任务".equals(((TextView) list.getAdapter().getView(2, null, list)
                .findViewById(R.id.textPlanContentDesc)).getText().toString()));
        assertEquals("员工<李娜>", ((TextView) activity.findViewById(R.id.staffNameView)).getText().toString());
        assertEquals("2020-01-01", ((TextView) activity.findViewById(R.id.startDateView)).getText().toString());
    }

    @Test
    public void aTapShowsTheTaskDetails() throws Exception {
        done("p1", "整理报价单", "VLN0001", "张伟", TODAY + " 00:00");
        TaskCollectActivity activity = open();

        listShowing((TaskCollectListFragment) fragment(activity), 1).performItemClick(null, 2, 0);

        Intent detail = shadowOf(activity).getNextStartedActivity();
        WorkProcessFinishDetailActicity shown = Robolectric.buildActivity(WorkProcessFinishDetailActicity.class, detail).setup().get();
        assertEquals("任务详情", shown.getActionBar().getTitle().toString());
        assertEquals("整理报价单", ((TextView) shown.findViewById(R.id.tv_fragment_workprocess_summary_planContent)).getText().toString());
        assertEquals("2024-05-10", ((TextView) shown.findViewById(R.id.tv_fragment_workprocess_summary_planEsteTime)).getText().toString());
    }
}
