package com.velvenor.managesystem.scores;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MenuItem;
import android.widget.ListAdapter;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.ServerTest;
import com.velvenor.managesystem.base.BaseVolleyActivity;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;


import static org.robolectric.Shadows.shadowOf;

/** Logs zhangwei in as the login screen does and opens screens as the main menu (role flag 1) does. */
public abstract class ScoreTestBase extends ServerTest {

    @Before
    public void logIn() throws Exception {
        logIn("zhangwei");
        BaseVolleyActivity.setRoleType("1");
    }

    /** Runs what the main looper has queued (fragment transactions, dialog button messages). */
    protected static void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        return controller.setup().get();
    }

    protected static <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent(org.robolectric.RuntimeEnvironment.getApplication(), type));
    }

    /** The fragment a SingleFragmentActivity hosts. */
    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> T hosted(FragmentActivity activity) {
        return (T) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    protected static void select(Fragment fragment, int itemId) {
        MenuItem item = new RoboMenuItem(itemId);
        fragment.onOptionsItemSelected(item);
    }

    protected static int count(ListAdapter adapter) {
        return adapter == null ? 0 : adapter.getCount();
    }

    /** The intent of the activity from started for a result, last of all. */
    protected static Intent started(Activity from) {
        return shadowOf(from).peekNextStartedActivityForResult().intent;
    }

    /** Hands the started-for-result activity's answer back to the activity that started it. */
    protected static void answer(Activity from, Activity to) {
        Intent request = shadowOf(from).getNextStartedActivityForResult().intent;
        shadowOf(from).receiveResult(request, shadowOf(to).getResultCode(), shadowOf(to).getResultIntent());
    }
}
