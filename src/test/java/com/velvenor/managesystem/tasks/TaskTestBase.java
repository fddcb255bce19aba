package com.velvenor.managesystem.tasks;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.ListFragment;
import android.view.MenuItem;
import android.view.Window;
import android.widget.ListAdapter;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.ServerTest;
import com.velvenor.managesystem.entity.Task;
import com.velvenor.managesystem.entity.TaskLab;
import com.velvenor.managesystem.ui.TaskPagerActivity;
import com.google.gson.Gson;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;


import static org.robolectric.Shadows.shadowOf;

/** Logs in through the app's network layer, as LoginFragment does, and drives list screens. */
abstract class TaskTestBase extends ServerTest {
    static final String TASK = "com.velvenor.managesystem.Activity.TASK_CONTENT";
    static final String MENU_ID = "com.velvenor.managesystem.Fragment.MENU_ID";

    /** The task lists share the TaskLab store, which only a destroyed list empties. */
    @Before
    public void emptyTaskStore() {
        TaskLab.get(RuntimeEnvironment.getApplication()).removeAll();
    }

    /** Logs account in on the stand-in (session cookie) and stores the user like the login screen. */
    void login(String account) throws Exception {
        logIn(account);
    }

    /** Waits until the list fragment's adapter holds count rows. */
    static ListAdapter rows(final Fragment fragment, final int count) throws Exception {
        final ListFragment list = (ListFragment) fragment;
        idleUntil(() -> list.getListAdapter() != null && list.getListAdapter().getCount() == count);
        return list.getListAdapter();
    }

    /** The fragment a single-fragment screen hosts. */
    static Fragment hosted(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    /** Taps a menu item as the options menu does (the activity hands it on to its fragments). */
    static boolean menu(FragmentActivity activity, int id) {
        MenuItem item = new RoboMenuItem(id);
        return activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
    }

    /** The value of a field the screen keeps (declared on the class or a superclass). */
    static Object field(Object owner, String name) throws Exception {
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                java.lang.reflect.Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(owner);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }

    /** A task as the task lists pass it on (Task parsed from the list JSON). */
    static Task task(String json, int menuId) {
        Task task = new Gson().fromJson(json, Task.class);
        task.setmMenuId(menuId);
        return task;
    }

    /** Opens a task's pager as the task lists do. */
    static TaskPagerActivity openTask(Task task) {
        return Robolectric.buildActivity(TaskPagerActivity.class, new Intent().putExtra(TASK, task)).setup().get();
    }

    static Intent next(FragmentActivity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
