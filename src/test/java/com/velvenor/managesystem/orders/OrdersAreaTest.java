package com.velvenor.managesystem.orders;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.ListFragment;
import android.widget.DatePicker;
import android.widget.TextView;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.ServerTest;
import com.velvenor.managesystem.base.BasePagerActivity;
import com.velvenor.managesystem.base.BaseVolleyActivity;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Map;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the order, delivery, statistics and project tests. */
public abstract class OrdersAreaTest extends ServerTest {

    @Before
    public void logIn() throws Exception {
        logIn("zhangwei");
        // the role flag that groups 8 and 9 of the menu (menu.json) set
        BaseVolleyActivity.setRoleType("1");
    }

    protected Map<String, Object> seed(String kind, Object... keysAndValues) {
        Map<String, Object> record = StandInServer.map(keysAndValues);
        server.records(kind).add(0, record);
        return record;
    }

    protected static <T extends FragmentActivity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    protected static Fragment fragment(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    /** The fragment of tab index (0, 1 or 2) of a pager screen. */
    protected static Fragment tab(BasePagerActivity activity, int index) throws Exception {
        Field field = BasePagerActivity.class.getDeclaredField(new String[] {"firstFragment", "secondFragment", "thirdFragment"}[index]);
        field.setAccessible(true);
        return (Fragment) field.get(activity);
    }

    protected static void listWith(ListFragment list, int count) throws Exception {
        idleUntil(() -> list.getListAdapter() != null && list.getListAdapter().getCount() == count);
    }

    /** Taps row index of a pull-to-refresh list (its header is position 0). */
    protected static void tapRow(ListFragment list, int index) {
        list.onListItemClick(list.getListView(), null, index + 1, index + 1);
    }

    protected static void menu(Fragment fragment, int itemId) {
        fragment.onOptionsItemSelected(new RoboMenuItem(itemId));
    }

    /** Waits for a list dialog (a picker) and picks its item index. */
    protected static void pick(int index) throws Exception {
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing()
                && ((AlertDialog) ShadowDialog.getLatestDialog()).getListView() != null
                && ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getAdapter() != null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, index, index);
    }

    /** Waits for a confirm dialog and presses OK. */
    protected static void confirm() throws Exception {
        idleUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d instanceof AlertDialog && d.isShowing() && ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE) != null;
        });
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    protected static String text(Activity activity, int viewId) {
        return ((TextView) activity.findViewById(viewId)).getText().toString();
    }

    /** The screen the host last started for a result, started with that intent. */
    protected static <T extends FragmentActivity> T opened(Activity host, Class<T> type) {
        Intent intent = shadowOf(host).peekNextStartedActivityForResult().intent;
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    /** Hands the finished screen's result back to the host that started it. */
    protected static void back(Activity host, Activity screen) {
        assertEquals(true, screen.isFinishing());
        shadowOf(host).receiveResult(shadowOf(host).getNextStartedActivityForResult().intent,
                shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /** Picks row index of the list screen the host started, and hands the choice back. */
    protected static void choose(Activity host, Class<? extends FragmentActivity> type, int count, int index) throws Exception {
        FragmentActivity screen = opened(host, type);
        ListFragment list = (ListFragment) fragment(screen);
        listWith(list, count);
        list.onListItemClick(list.getListView(), null, index + list.getListView().getHeaderViewsCount(), 0);
        back(host, screen);
    }

    /** Sets the date of the date dialog shown last and presses OK. */
    protected static void date(int year, int month, int day) throws Exception {
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.date_only_dialog) != null);
        ((DatePicker) ShadowDialog.getLatestDialog().findViewById(R.id.date_only_dialog)).updateDate(year, month, day);
        confirm();
    }
}
