package com.velvenor.managesystem.common;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用程序Activity管理类：用于Activity管理和应用程序退出
 * BaseVolleyActivity adds itself in onCreate and removes itself in onDestroy.
 */
public class AppManager {
    private static final AppManager instance = new AppManager();
    private final List<Activity> activities = new ArrayList<Activity>();

    private AppManager() {
    }

    /** 单一实例 */
    public static AppManager getAppManager() {
        return instance;
    }

    /** Same as {@link #getAppManager()}. */
    public static AppManager getInstance() {
        return getAppManager();
    }

    /** 添加Activity */
    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    /** 移除Activity */
    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 结束所有Activity
     */
    public static void finishAllActivity() {
        // A copy, since each finished activity removes itself from the list in onDestroy.
        List<Activity> list = new ArrayList<Activity>(instance.activities);
        for (Activity activity : list) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        instance.activities.clear();
    }

    /**
     * 退出应用程序：结束所有Activity。The process is left to the system (no System.exit).
     */
    public static void exitApp() {
        finishAllActivity();
    }
}
