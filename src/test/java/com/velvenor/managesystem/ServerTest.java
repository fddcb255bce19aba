package com.velvenor.managesystem;

import android.os.Looper;

import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.AppManager;
import com.velvenor.managesystem.ui.UpdateDialogFragment;
import com.velvenor.managesystem.utils.MyUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.Callable;

import server.StandInServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Starts the stand-in server on a free port and points the app at it through its own setting. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    protected StandInServer server;

    @Before
    public void startServer() throws Exception {
        forgetEarlierTests();
        server = new StandInServer(0);
        server.start();
        ApiConst.saveBaseUrl(server.getBaseUrl(), RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Each test is a new process to Robolectric, but the app's static state lives on: drops the
     * activities and dialogs that earlier tests left in it.
     */
    private static void forgetEarlierTests() throws Exception {
        Field activities = AppManager.class.getDeclaredField("activities");
        activities.setAccessible(true);
        ((List<?>) activities.get(AppManager.getAppManager())).clear();
        for (String name : new String[] {"progressDialog", "messageDialog"}) {
            Field dialog = MyUtils.class.getDeclaredField(name);
            dialog.setAccessible(true);
            dialog.set(null, null);
        }
        for (String name : new String[] {"instance", "isDownloading", "activity"}) {
            Field update = UpdateDialogFragment.class.getDeclaredField(name);
            update.setAccessible(true);
            update.set(null, name.equals("isDownloading") ? false : null);
        }
    }

    /** Runs the main looper until the condition holds, failing after 20 s. */
    protected static void idleUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
