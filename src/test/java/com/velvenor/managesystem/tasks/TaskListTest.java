package com.velvenor.managesystem.tasks;

import android.content.Intent;
import android.widget.ListAdapter;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.entity.Task;
import com.velvenor.managesystem.ui.FinishiListFragment;
import com.velvenor.managesystem.ui.RequestPagerActivity;
import com.velvenor.managesystem.ui.TaskListActivity;
import com.velvenor.managesystem.ui.TaskListFragment;
import com.velvenor.managesystem.ui.TaskPagerActivity;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static server.StandInServer.map;

/** The task lists of the guide menu (codes 21, 22, 23). */
public class TaskListTest extends TaskTestBase {

    private TaskListActivity openList(int menuId) {
        return Robolectric.buildActivity(TaskListActivity.class,
                new Intent().putExtra(MENU_ID, menuId)).setup().get();
    }

    @Test
    public void pendingListShowsMyToDosReloadsPagesAndOpensOne() throws Exception {
        login("zhangwei");
        TaskListActivity activity = openList(0);
        TaskListFragment list = (TaskListFragment) hosted(activity);
        ListAdapter rows = rows(list, 1);
        assertEquals(activity.getString(R.string.menu_task), activity.getTitle().toString());
        assertEquals("李娜的费用报销单", ((Task) rows.getItem(0)).getSubject());

        for (int i = 0; i < 1000; i++) { // 1001 to-dos: a full page of 1000, then one more
            server.records("task").add(map("id", "2002-" + (i + 9), "runId", "2002", "nodeIndex", 0, "assigneeId", "10001",
                    "userNodeType", "auth", "createTime", "2024-05-08 08:00:00"));
        }
        assertTrue(menu(activity, R.id.menu_item_reload));
        rows(list, 1000);
        list.pullRefreshListView.setMode(Mode.PULL_FROM_END);
        list.onRefresh(list.pullRefreshListView);
        rows(list, 1001);

        list.getListView().performItemClick(null, 1, 0);
        Intent opened = next(activity);
        assertEquals(TaskPagerActivity.class.getName(), opened.getComponent().getClassName());
        Task task = (Task) opened.getSerializableExtra(TASK);
        assertTrue(task.isToDo());
        assertEquals(0, task.getmMenuId());
    }

    @Test
    public void handledListShowsTheRunsIHandled() throws Exception {
        server.records("taskDone").add(map("id", "2001-0", "runId", "2001", "exeUserId", "10002"));
        login("lina");
        TaskListActivity activity = openList(1);
        ListAdapter rows = rows(hosted(activity), 1);
        assertEquals(activity.getString(R.string.menu_done_matter), activity.getTitle().toString());
        Task task = (Task) rows.getItem(0);
        assertEquals("李娜的费用报销单", task.getSubject());
        assertFalse(task.isToDo());
    }

    @Test
    public void requestPagerShowsRunningAndCompletedRequests() throws Exception {
        login("zhangwei");
        RequestPagerActivity activity = Robolectric.buildActivity(RequestPagerActivity.class).setup().get();
        TaskListFragment running = (TaskListFragment) field(activity, "firstFragment");
        FinishiListFragment finished = (FinishiListFragment) field(activity, "secondFragment");
        assertEquals("张伟的请假申请", ((Task) rows(running, 1).getItem(0)).getSubject());
        assertEquals("张伟的采购申请", ((Task) rows(finished, 1).getItem(0)).getSubject());

        finished.getListView().performItemClick(null, 1, 0);
        Task task = (Task) next(activity).getSerializableExtra(TASK);
        assertEquals(3, task.getmMenuId());
        assertEquals("2003", task.getRunId());
    }
}
