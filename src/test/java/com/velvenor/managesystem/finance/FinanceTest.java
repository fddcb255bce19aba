package com.velvenor.managesystem.finance;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.ServerTest;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.google.gson.Gson;
import com.velvenor.managesystem.entity.EmployeeLoanContent;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.StandInServer;

/** Shared steps of the finance tests: zhangwei (VLN0001, member VLN) logged in on the stand-in as the login screen does. */
public abstract class FinanceTest extends ServerTest {
    static final String EXTRA = "com.velvenor.managesystem.ui.";
    static final String LOAN = "VLN-DJLB-CWZC-YGJKZC";
    static final String REPAY = "VLN-DJLB-CWSR-HKSR";
    static final String TRAVEL = "VLN-DJLB-CWZC-CLFYBX";
    static final String MANAGE = "VLN-DJLB-CWZC-GLFYBX";

    @Before
    public void logIn() throws Exception {
        logIn("zhangwei");
        BaseVolleyActivity.setRoleType("5");
    }

    protected Map<String, Object> seed(String kind, Object... keysAndValues) {
        Map<String, Object> record = StandInServer.map(keysAndValues);
        server.records(kind).add(record);
        return record;
    }

    /** An expense document of zhangwei as saveInfo stores it. */
    protected Map<String, Object> expense(String id, String code, String name, String status, String runId, Object... more) {
        Map<String, Object> e = seed("expense", "id", id, "certificateCode", code, "certificateName", name,
                "certificateNo", "NO-" + id, "expenseDesc", "事由" + id, "applicantId", "VLN0001", "applicantName", "张伟",
                "regStaffName", "张伟", "dataStatus", status, "runId", runId, "flowFlag", "flow_" + id, "applyTime", "2026-12-01 09:00:00",
                "poutAmount", "300", "inAmount", "0", "sumBorrow", "300", "fileOriginalName", "", "filePath", "");
        for (int i = 0; i < more.length; i += 2) {
            e.put((String) more[i], more[i + 1]);
        }
        return e;
    }

    static EmployeeLoanContent content(Map<String, Object> record) {
        return new Gson().fromJson(StandInServer.GSON.toJson(record), EmployeeLoanContent.class);
    }

    /** The added fragments of the screen (support-v4 r7 has no getFragments). */
    @SuppressWarnings("unchecked")
    static List<Fragment> fragments(FragmentActivity activity) throws Exception {
        Field active = activity.getSupportFragmentManager().getClass().getDeclaredField("mActive");
        active.setAccessible(true);
        List<Fragment> list = (List<Fragment>) active.get(activity.getSupportFragmentManager());
        return list == null ? new ArrayList<Fragment>() : list;
    }

    /** The added fragment of type. */
    static Fragment of(FragmentActivity activity, Class<? extends Fragment> type) throws Exception {
        Fragment found = null;
        for (Fragment f : fragments(activity)) {
            found = type.isInstance(f) ? f : found;
        }
        return found;
    }

    /** The pager tab of type once its list shows count rows. */
    static ListFragment tab(FragmentActivity activity, Class<? extends Fragment> type, int count) throws Exception {
        ListFragment[] found = new ListFragment[1];
        idleUntil(() -> {
            for (Fragment f : fragments(activity)) {
                if (type.isInstance(f) && ((ListFragment) f).getListAdapter() != null
                        && ((ListFragment) f).getListAdapter().getCount() == count) {
                    found[0] = (ListFragment) f;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    protected static <T extends FragmentActivity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static Fragment fragment(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    protected static ListFragment listWith(FragmentActivity activity, int count) throws Exception {
        final ListFragment list = (ListFragment) fragment(activity);
        idleUntil(() -> list.getListAdapter() != null && list.getListAdapter().getCount() == count);
        return list;
    }

    /** Taps row index of a pull-to-refresh list (its header is position 0). */
    protected static void tapRow(ListFragment list, int index) {
        ListView view = list.getListView();
        list.onListItemClick(view, null, index + 1, index + 1);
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

    /** Waits for a dialog with a shown OK button and presses it. */
    protected static void confirm() throws Exception {
        idleUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            // a progress dialog left showing also has a (hidden) positive button
            return d instanceof AlertDialog && d.isShowing() && ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE) != null
                    && ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).getVisibility() == View.VISIBLE;
        });
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Waits for a list dialog (a picker) and picks its item index. */
    protected static void pick(int index) throws Exception {
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && ((AlertDialog) ShadowDialog.getLatestDialog()).getListView() != null
                && ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getAdapter() != null);
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        items.performItemClick(null, index, index);
    }
}
