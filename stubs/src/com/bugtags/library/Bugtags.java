/*
 * Stand-in for the Bugtags crash-report SDK, which is not served by any registry: called members
 * only; does nothing.
 */
package com.bugtags.library;

import android.app.Activity;
import android.view.MotionEvent;

public final class Bugtags {

    private Bugtags() {
    }

    /** Called from the activity's onResume; no reporting service here. */
    public static void onResume(Activity activity) {
    }

    /** Called from the activity's onPause; no reporting service here. */
    public static void onPause(Activity activity) {
    }

    /** Called for every touch the activity dispatches; no reporting service here. */
    public static void onDispatchTouchEvent(Activity activity, MotionEvent event) {
    }

    /** Tags later reports with a user value; no reporting service here. */
    public static void setUserData(String key, String value) {
    }
}
