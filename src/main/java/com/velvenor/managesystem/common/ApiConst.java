package com.velvenor.managesystem.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 服务器地址及接口url
 * The base address is kept in the default SharedPreferences under {@link #PREF_BASE_URL};
 * {@link #saveBaseUrl} writes it and {@link #loadBaseUrl} reads it back (MyApplication.onCreate
 * and LocationService call it), so a restart keeps the address set in NetWorkSettingDialogFragment.
 */
public class ApiConst {
    /** Address used until the user saves one in the network settings. */
    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8080";
    private static final String PREF_BASE_URL = "BASE_URL";

    /** 当前服务器地址，例如 http://127.0.0.1:8080 */
    public static String baseUrl = DEFAULT_BASE_URL;

    /**
     * 拼接完整的请求地址
     * @param path 以 / 开头的接口路径，例如 /mobileLogin.ht
     */
    public static String buildUrl(String path) {
        return baseUrl + path;
    }

    /** Same as {@link #buildUrl(String)}. */
    public static String getUrl(String path) {
        return buildUrl(path);
    }

    /**
     * 服务器文件的下载地址（GET），用于头像、论坛图片等
     * @param serverFilePath 服务器上文件的路径
     */
    public static String buildFileDownloadUrl(String serverFilePath) {
        return buildUrl("/Util/FileDownUploadController/fileDownload.ht?path=" + encode(serverFilePath));
    }

    /**
     * 流程图图片地址
     * @param isToDo true for a task of the to-do list, false for a finished one
     * @param taskId the task's id
     */
    public static String buildBpmImageUrl(boolean isToDo, String taskId) {
        return buildUrl("/platform/bpm/processRun/processImage.ht?taskId=" + encode(taskId)
                + "&isToDo=" + (isToDo ? "1" : "0"));
    }

    /**
     * 保存服务器地址并立即生效
     */
    public static void saveBaseUrl(String url, Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        preferences.edit().putString(PREF_BASE_URL, url).commit();
        baseUrl = url;
    }

    /**
     * 读取已保存的服务器地址；没有保存过时使用默认地址
     */
    public static void loadBaseUrl(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        baseUrl = preferences.getString(PREF_BASE_URL, DEFAULT_BASE_URL);
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported.
            throw new IllegalStateException(e);
        }
    }
}
