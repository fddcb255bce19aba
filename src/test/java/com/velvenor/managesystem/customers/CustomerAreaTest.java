package com.velvenor.managesystem.customers;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.ServerTest;
import com.velvenor.managesystem.base.BasePagerActivity;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.CurrentUser;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowView;

import java.lang.reflect.Field;
import java.util.Map;

import server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the customer and product tests: the logged-in user and what a user does on a screen. */
public abstract class CustomerAreaTest extends ServerTest {

    @Before
    public void logIn() {
        // as LoginFragment stores the user of a successful login; a tap on a child of the menu sets the
        // child's role flag (menu.json: "1" for the children of group 4)
        CurrentUser.newInstance(RuntimeEnvironment.getApplication()).update("zhangwei", "123456", "张伟", "10001",
                "VLN", "VLN0001", "", "", "VLN-XS", "");
        BaseVolleyActivity.setRoleType("1");
    }

    protected Map<String, Object> seed(String kind, Object... keysAndValues) {
        Map<String, Object> record = StandInServer.map(keysAndValues);
        server.records(kind).add(record);
        return record;
    }

    protected static <T extends FragmentActivity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static Fragment fragment(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    protected static ListFragment listWith(FragmentActivity activity, int count) throws Exception {
        return listWith(fragment(activity), count);
    }

    /** Waits until the list fragment (of a screen or a tab) shows count rows. */
    protected static ListFragment listWith(Fragment fragment, int count) throws Exception {
        final ListFragment list = (ListFragment) fragment;
        idleUntil(() -> list.getListAdapter() != null && list.getListAdapter().getCount() == count);
        return list;
    }

    /** The texts of row index of a list, separated by spaces. */
    protected static String rowText(ListFragment list, int index) {
        return ShadowView.innerText(list.getListAdapter().getView(index, null, list.getListView()));
    }

    protected static void untick(FragmentActivity activity, int... boxes) {
        for (int box : boxes) {
            ((CheckBox) activity.findViewById(box)).setChecked(false);
        }
    }

    /** Taps row index of a pull-to-refresh list (its header is position 0). */
    protected static void tapRow(ListFragment list, int index) {
        ListView view = list.getListView();
        list.onListItemClick(view, null, index + 1, index + 1);
    }

    /** A tab fragment of a BasePagerActivity (firstFragment, secondFragment). */
    protected static Fragment tab(FragmentActivity pager, String field) throws Exception {
        Field f = BasePagerActivity.class.getDeclaredField(field);
        f.setAccessible(true);
        return (Fragment) f.get(pager);
    }

    protected static void menu(Fragment fragment, int itemId) {
        fragment.onOptionsItemSelected(new RoboMenuItem(itemId));
    }

    protected static void type(FragmentActivity activity, int viewId, String text) {
        ((TextView) activity.findViewById(viewId)).setText(text);
    }

    protected static String text(FragmentActivity activity, int viewId) {
        return ((TextView) activity.findViewById(viewId)).getText().toString();
    }

    private static Dialog lastPicked;

    /** Waits for a new list dialog (a picker) and picks its item index. */
    protected static void pick(int index) throws Exception {
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog() != lastPicked
                && ((AlertDialog) ShadowDialog.getLatestDialog()).getListView() != null
                && ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getAdapter() != null
                && ShadowDialog.getLatestDialog().isShowing());
        lastPicked = ShadowDialog.getLatestDialog();
        ListView items = ((AlertDialog) lastPicked).getListView();
        items.performItemClick(null, index, index);
    }

    /** Waits for a confirm dialog and presses OK. */
    protected static void confirm() throws Exception {
        idleUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d instanceof AlertDialog && d.isShowing() && ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE) != null
                    && ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).getVisibility() == View.VISIBLE;
        });
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    protected static Intent nextStarted(FragmentActivity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
