package com.velvenor.managesystem.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * 简单键值存储，使用应用默认的SharedPreferences（与ApiConst、设置界面相同）
 */
public class SharedPreferencesUtil {

    private SharedPreferencesUtil() {
    }

    private static SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static void putString(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).commit();
    }

    /** 读取字符串，没有保存过时返回defValue */
    public static String getString2(Context context, String key, String defValue) {
        return getPreferences(context).getString(key, defValue);
    }

    /** Same as {@link #getString2(Context, String, String)}. */
    public static String getString(Context context, String key, String defValue) {
        return getString2(context, key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        getPreferences(context).edit().putInt(key, value).commit();
    }

    /** 读取整数，没有保存过时返回defValue */
    public static int getInt2(Context context, String key, int defValue) {
        return getPreferences(context).getInt(key, defValue);
    }
}
