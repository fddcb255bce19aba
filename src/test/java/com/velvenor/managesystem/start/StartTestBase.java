package com.velvenor.managesystem.start;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.ServerTest;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.ui.SplashActivity;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Opens screens as the app does and follows the screens they start. */
public abstract class StartTestBase extends ServerTest {

    @Before
    public void installed() {
        // granted at install (targetSdkVersion 22); the device id is what a phone reports
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The saved account, as "remember me" leaves it. */
    static void storeUser(String name, String password) {
        CurrentUser.newInstance(app()).update(name, password, "", "", "", "", "", "", "", "");
    }

    /** Logs the user in through the launcher's auto-login (a saved account), so later requests carry the session. */
    static void logIn(String name, String password) throws Exception {
        storeUser(name, password);
        Activity splash = open(SplashActivity.class, new Intent(app(), SplashActivity.class));
        idleUntil(() -> shadowOf(splash).getNextStartedActivity() != null);
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits for the screen the activity starts next and opens it with the started intent. */
    static Activity follow(Activity from) throws Exception {
        idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        return open(type, next);
    }

    /** The class of the screen the activity started, waiting for it. */
    static Class<?> started(Activity from) throws Exception {
        idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return Class.forName(shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    /** Runs the looper (with the clock) a while, so pending answers and layout passes are done. */
    static void settle() throws Exception {
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    static void waitForMenu(Activity guideMenu) throws Exception {
        ExpandableListView list = (ExpandableListView) guideMenu.findViewById(R.id.expandableListViewMenu);
        idleUntil(() -> list.getExpandableListAdapter().getGroupCount() > 0);
        settle();
    }

    /** The screen as the user sees it: activity class, title and every shown text (EditTexts by their hint when empty). */
    static String screen(Activity activity) {
        List<String> texts = new ArrayList<String>();
        collect(activity.getWindow().getDecorView(), texts);
        return activity.getClass().getSimpleName() + " [" + activity.getTitle() + "] " + texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() == 0 && view instanceof EditText) {
                text = "<" + ((EditText) view).getHint() + ">";
            }
            if (text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
