package com.velvenor.managesystem.utils;

import android.util.Log;

/**
 * 日志工具类
 * Every method hands on to {@link #log(String, int)}, which writes with android.util.Log under
 * one tag.
 */
public class LogUtil {
    private static final String TAG = "ManageSystem";

    private LogUtil() {
    }

    /**
     * 以指定级别记录日志
     * @param msg 日志内容
     * @param level android.util.Log 的级别（VERBOSE=2 … ASSERT=7）；更高的级别按 ASSERT 记录，更低的按 VERBOSE
     */
    public static void log(String msg, int level) {
        int priority = Math.max(Log.VERBOSE, Math.min(Log.ASSERT, level));
        // Log.println refuses a null message, so null is written as "null".
        Log.println(priority, TAG, String.valueOf(msg));
    }

    /** 调试级别 */
    public static void log(String msg) {
        log(msg, Log.DEBUG);
    }

    public static void logTrace(String msg) {
        log(msg, Log.VERBOSE);
    }

    public static void logDebug(String msg) {
        log(msg, Log.DEBUG);
    }

    public static void logInfo(String msg) {
        log(msg, Log.INFO);
    }

    public static void logNotice(String msg) {
        log(msg, Log.INFO);
    }

    public static void logWarn(String msg) {
        log(msg, Log.WARN);
    }

    public static void logError(String msg) {
        log(msg, Log.ERROR);
    }

    public static void d(String msg) {
        logDebug(msg);
    }

    public static void debug(String msg) {
        logDebug(msg);
    }

    public static void info(String msg) {
        logInfo(msg);
    }

    public static void print(String msg) {
        logInfo(msg);
    }

    public static void w(String msg) {
        logWarn(msg);
    }

    public static void e(String msg) {
        logError(msg);
    }

    public static void error(String msg) {
        logError(msg);
    }
}
