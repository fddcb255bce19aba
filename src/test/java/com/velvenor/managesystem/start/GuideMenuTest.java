package com.velvenor.managesystem.start;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.RequestManager;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.GuideMenuOriginal;
import com.velvenor.managesystem.ui.AttendancePagerActivity;
import com.velvenor.managesystem.ui.CustomerListActivity;
import com.velvenor.managesystem.ui.GuideMenuActivity;
import com.velvenor.managesystem.ui.LaTestAnnounceMentActivity;
import com.velvenor.managesystem.ui.LoginActivity;
import com.velvenor.managesystem.ui.RequestPagerActivity;
import com.velvenor.managesystem.ui.SettingActivity;
import com.velvenor.managesystem.ui.TaskListActivity;
import com.velvenor.managesystem.ui.WorkProcessListActivity;
import com.velvenor.managesystem.utils.SharedPreferencesUtil;
import com.velvenor.managesystem.utils.UpdateUtil;

import com.android.volley.VolleyError;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.StandInServer.asMap;
import static server.StandInServer.map;

/** Double Back exits, the menu tree, header shortcuts, badges, the location interval, the version check. */
public class GuideMenuTest extends StartTestBase {

    private GuideMenuActivity menu() throws Exception {
        logIn("zhangwei", "123456");
        GuideMenuActivity menu = open(GuideMenuActivity.class, new Intent(app(), GuideMenuActivity.class));
        waitForMenu(menu);
        return menu;
    }

    /** Taps the child with the given code, expanding its group first, as a user does. */
    private static void tapChild(GuideMenuActivity menu, int code) {
        ExpandableListView list = (ExpandableListView) menu.findViewById(R.id.expandableListViewMenu);
        for (int g = 0; g < list.getExpandableListAdapter().getGroupCount(); g++) {
            for (int c = 0; c < list.getExpandableListAdapter().getChildrenCount(g); c++) {
                GuideMenuOriginal.ChildGuideMenuContent child = (GuideMenuOriginal.ChildGuideMenuContent) list.getExpandableListAdapter().getChild(g, c);
                if (child.getMobileResCode() == code) {
                    if (!list.isGroupExpanded(g)) {
                        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(g)), g);
                    }
                    list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c)), c);
                    return;
                }
            }
        }
        throw new AssertionError("no menu item " + code);
    }

    /** The role flag the menu's next request carries. */
    private String nextRoleFlag(GuideMenuActivity menu) throws Exception {
        final boolean[] done = new boolean[1];
        menu.sendRequest(ApiConst.buildUrl("/velvenorUI/hrManagement/standard/attendanceManage/attendanceCheck/save_andriod.ht"),
                new HashMap<String, String>(), new VolleyResponse() {
                    @Override
                    public void onSuccess(String response) {
                        done[0] = true;
                    }

                    @Override
                    public void onFailure(VolleyError error) {
                    }
                });
        idleUntil(() -> done[0]);
        return String.valueOf(server.records("attendanceCheck").get(0).get("roleTypeFlag"));
    }

    /** Clicks the header row after a tap elsewhere left flag "9", and answers the flag the next request carries. */
    private String clickRow(GuideMenuActivity menu, int row) throws Exception {
        BaseVolleyActivity.setRoleType("9");
        menu.findViewById(row).performClick();
        return nextRoleFlag(menu);
    }

    @Test
    public void childTapSetsTheRoleFlagAndOpensItsModule() throws Exception {
        BaseVolleyActivity.setRoleType("9");
        GuideMenuActivity menu = menu();
        ExpandableListView list = (ExpandableListView) menu.findViewById(R.id.expandableListViewMenu);
        assertTrue(list.isGroupExpanded(0));

        tapChild(menu, 42);
        assertEquals(CustomerListActivity.class, started(menu));
        // the flag of the tapped child goes with the next request
        assertEquals("1", nextRoleFlag(menu));
    }

    @Test
    public void groupTwoStartsItsScreensItselfAndCodes83And84AreUnderConstruction() throws Exception {
        GuideMenuActivity menu = menu();
        tapChild(menu, 22);
        Intent tasks = shadowOf(menu).getNextStartedActivity();
        assertEquals(TaskListActivity.class.getName(), tasks.getComponent().getClassName());
        assertEquals(1, tasks.getIntExtra("com.velvenor.managesystem.Fragment.MENU_ID", -1));
        tapChild(menu, 23);
        assertEquals(RequestPagerActivity.class, started(menu));

        tapChild(menu, 83);
        assertEquals(menu.getString(R.string.function_is_under_contruction), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(menu).getNextStartedActivity());

        menu.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(R.id.menu_item_setting));
        assertEquals(SettingActivity.class, started(menu));
    }

    @Test
    public void withoutASessionTheServersRefusalIsShown() throws Exception {
        GuideMenuActivity menu = open(GuideMenuActivity.class, new Intent(app(), GuideMenuActivity.class));
        idleUntil(() -> "登录已超时，请重新登录".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        ExpandableListView list = (ExpandableListView) menu.findViewById(R.id.expandableListViewMenu);
        assertEquals(0, list.getExpandableListAdapter().getGroupCount());
        assertEquals(View.GONE, menu.findViewById(R.id.includeProgressBarLayout).getVisibility());
    }

    @Test
    public void headerRowsSetTheirChildsRoleFlagAndOpenTheirScreens() throws Exception {
        GuideMenuActivity menu = menu();
        assertEquals("1", clickRow(menu, R.id.layoutGuideMenuAttendance));
        assertEquals(AttendancePagerActivity.class, started(menu));
        assertEquals("1", clickRow(menu, R.id.layoutGuideMenuAnnouncement));
        assertEquals(LaTestAnnounceMentActivity.class, started(menu));
        assertEquals("1", clickRow(menu, R.id.layoutWorkProcessFilling));
        assertEquals(WorkProcessListActivity.class, started(menu));
        assertEquals("1", clickRow(menu, R.id.layoutGuideMenuTask));
        Intent tasks = shadowOf(menu).getNextStartedActivity();
        assertEquals(TaskListActivity.class.getName(), tasks.getComponent().getClassName());
        assertEquals(0, tasks.getIntExtra("com.velvenor.managesystem.Fragment.MENU_ID", -1));
    }

    @Test
    public void badgesFollowTheStoredRecords() throws Exception {
        for (String kind : new String[]{"task", "announcement", "workprocess"}) {
            server.records(kind).clear();
        }
        for (int i = 0; i < 3; i++) {
            server.records("task").add(map("id", "t" + i, "assigneeId", "10001"));
        }
        server.records("task").add(map("id", "t3", "assigneeId", "10002"));
        server.records("workprocess").add(map("id", "w1", "excManId", "VLN0001", "planStatus", "临时任务"));
        GuideMenuActivity menu = menu();

        TextView tasks = (TextView) menu.findViewById(R.id.textViewRedPoint);
        TextView workProcess = (TextView) menu.findViewById(R.id.textViewWorkProcessBadge);
        idleUntil(() -> tasks.getVisibility() == View.VISIBLE);
        assertEquals("3", tasks.getText().toString());
        assertEquals("1", workProcess.getText().toString());
        assertEquals(View.GONE, menu.findViewById(R.id.textViewAnnouncementBadge).getVisibility());
    }

    @Test
    public void theMenuStoresTheServersLocationInterval() throws Exception {
        int interval = ((Number) asMap(server.data("config.json")).get("inteval")).intValue();
        menu();
        idleUntil(() -> SharedPreferencesUtil.getInt2(app(), "INTERNAL_TIME", -1) == interval);
    }

    @Test
    public void backTwiceExitsFromLoginAndMenu() throws Exception {
        Map<Class<? extends BaseVolleyActivity>, Integer> screens = new java.util.LinkedHashMap<>();
        screens.put(LoginActivity.class, R.string.text_back_to_exit);
        screens.put(GuideMenuActivity.class, R.string.exit);
        for (Map.Entry<Class<? extends BaseVolleyActivity>, Integer> screen : screens.entrySet()) {
            BaseVolleyActivity activity = open(screen.getKey(), new Intent(app(), screen.getKey()));
            KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
            activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            assertEquals(activity.getString(screen.getValue()), ShadowToast.getTextOfLatestToast());
            assertFalse(activity.isFinishing());
            activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            assertTrue(screen.getKey().getSimpleName(), activity.isFinishing());
        }
    }

    @Test
    public void aNewerVersionIsOfferedWhenTheMenuStarts() throws Exception {
        server.records("version").add(map("id", "2", "apkName", "ManageSystem_1.1", "whatsNew", "新增考勤汇总",
                "totalByte", 2048, "versionCode", 2));
        GuideMenuActivity menu = menu();
        idleUntil(() -> menu.getSupportFragmentManager().findFragmentByTag("update") != null);
        Dialog dialog = ((DialogFragment) menu.getSupportFragmentManager().findFragmentByTag("update")).getDialog();
        assertTrue(dialog.isShowing());
        assertEquals("新增考勤汇总", ((TextView) dialog.findViewById(R.id.update_whatsnew)).getText().toString());
        assertEquals(menu.getString(R.string.a_new_version_may_be_available, "ManageSystem_1.1"),
                ((TextView) dialog.findViewById(R.id.update_apk_name)).getText().toString());

        dialog.findViewById(R.id.button_update_dismiss).performClick();
        idleUntil(() -> menu.getSupportFragmentManager().findFragmentByTag("update") == null);
    }

    @Test
    public void aNewerVersionAnsweredAfterTheMenuWentToTheBackgroundIsStillOffered() throws Exception {
        CountDownLatch backgrounded = new CountDownLatch(1);
        server.route(UpdateUtil.LATEST_VERSION_PATH, r -> {
            try {
                backgrounded.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            return map("id", "2", "apkName", "ManageSystem_1.1", "whatsNew", "新增考勤汇总", "totalByte", 2048, "versionCode", 2);
        });
        logIn("zhangwei", "123456");
        ActivityController<GuideMenuActivity> controller = Robolectric.buildActivity(GuideMenuActivity.class,
                new Intent(app(), GuideMenuActivity.class)).setup();
        controller.pause().saveInstanceState(new Bundle()).stop();
        backgrounded.countDown();
        idleUntil(() -> controller.get().getSupportFragmentManager().findFragmentByTag("update") != null);
    }

    @Test
    public void aPromptCountWithoutANumberLeavesTheBadgesAsTheyAre() throws Exception {
        boolean[] answered = new boolean[1];
        RequestManager.getRequestQueue(app()).addRequestFinishedListener(
                request -> answered[0] |= request.getUrl().endsWith("mobilePromptMessage.ht"));
        server.route("/velvenorUI/oaManagement/standard/knowledgeManage/rDocKnowledgeMain/mobilePromptMessage.ht",
                r -> Collections.singletonList(map("message", "02")));
        GuideMenuActivity menu = menu();
        idleUntil(() -> answered[0]);
        settle();
        assertEquals(View.GONE, menu.findViewById(R.id.textViewRedPoint).getVisibility());
    }

    @Test
    public void withoutANewerVersionTheMenuStartsQuietly() throws Exception {
        boolean[] answered = new boolean[1];
        RequestManager.getRequestQueue(app()).addRequestFinishedListener(
                request -> answered[0] |= request.getUrl().endsWith(UpdateUtil.LATEST_VERSION_PATH));
        logIn("zhangwei", "123456");
        int toasts = ShadowToast.shownToastCount();
        GuideMenuActivity menu = open(GuideMenuActivity.class, new Intent(app(), GuideMenuActivity.class));
        idleUntil(() -> answered[0]);
        assertNull(menu.getSupportFragmentManager().findFragmentByTag("update"));
        assertEquals(toasts, ShadowToast.shownToastCount());
    }
}
