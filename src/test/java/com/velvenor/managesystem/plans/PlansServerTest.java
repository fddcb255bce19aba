package com.velvenor.managesystem.plans;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.ServerTest;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Map;

import static org.robolectric.Shadows.shadowOf;
import static server.StandInServer.map;

/** Plans screens against the stand-in: zhangwei (VLN0001) logged in. */
abstract class PlansServerTest extends ServerTest {

    @Before
    public void logInZhangwei() throws Exception {
        logIn("zhangwei");
    }

    /** Seeds a stored plan (kind workprocess). */
    Map<String, Object> plan(String id, String content, String excManId, String excManName, String status) {
        Map<String, Object> plan = map("id", id, "planContentDesc", content, "excManId", excManId, "excManName", excManName,
                "taskManId", "VLN0001", "taskManName", "张伟", "planEsteTime", "2024-05-10", "planKindName", "日常工作",
                "planKindType", "按周期", "planStatus", status, "rateCurrent", "", "planExcDesc", "",
                "planStagecompleteTime", "", "regDate", "2024-05-01 09:00:00");
        server.records("workprocess").add(plan);
        return plan;
    }

    static Fragment fragment(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    /** The list of a pull-to-refresh list fragment once it shows count rows. */
    static ListView listShowing(final android.support.v4.app.ListFragment fragment, final int count) throws Exception {
        idleUntil(() -> fragment.getListAdapter() != null && fragment.getListAdapter().getCount() == count);
        return fragment.getListView();
    }

    /** Taps the positive button of the latest alert dialog (a confirm step). */
    static void confirm() throws Exception {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Opens the picker the screen started for a result, taps its row (past the two header rows) and hands back its answer. */
    static void pick(Activity activity, Class<? extends FragmentActivity> picker, int rows, int row) throws Exception {
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        FragmentActivity shown = Robolectric.buildActivity(picker, started).setup().get();
        listShowing((android.support.v4.app.ListFragment) fragment(shown), rows).performItemClick(null, row + 2, 0);
        shadowOf(activity).receiveResult(started, shadowOf(shown).getResultCode(), shadowOf(shown).getResultIntent());
    }
}
