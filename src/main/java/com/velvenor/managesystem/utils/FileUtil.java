package com.velvenor.managesystem.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.velvenor.managesystem.R;

import java.io.File;
import java.util.Locale;

/**
 * 文件路径与本地文件的工具类
 * Server paths may use "\" separators; {@link #formatFilePath(String)} turns them into "/".
 * Several local paths are kept in one string separated by {@link #PATH_SEPARATOR}.
 */
public class FileUtil {
    /** 多个文件路径之间的分隔符 */
    public static final String PATH_SEPARATOR = ",";

    private static final String APP_DIR = "ManageSystem";

    private FileUtil() {
    }

    /**
     * 从路径中取文件名，例如 "upload\\2016\\a.doc" 得 "a.doc"
     * @return path为null时返回null
     */
    public static String getFileName(String path) {
        if (path == null) {
            return null;
        }
        String formatted = formatFilePath(path);
        return formatted.substring(formatted.lastIndexOf('/') + 1);
    }

    /**
     * 多个路径的文件名，以逗号连接，例如 "/a/x.doc,/b/y.png" 得 "x.doc,y.png"
     */
    public static String getFileNames(String paths) {
        if (TextUtils.isEmpty(paths)) {
            return "";
        }
        StringBuilder names = new StringBuilder();
        for (String path : paths.split(PATH_SEPARATOR)) {
            if (TextUtils.isEmpty(path.trim())) {
                continue;
            }
            if (names.length() > 0) {
                names.append(PATH_SEPARATOR);
            }
            names.append(getFileName(path.trim()));
        }
        return names.toString();
    }

    /** 把服务器路径中的 "\" 换成 "/" */
    public static String formatFilePath(String path) {
        return path.replace('\\', '/');
    }

    /** Same as {@link #formatFilePath(String)}. */
    public static String formatPath(String path) {
        return formatFilePath(path);
    }

    /** 下载目录（附件、安装包） */
    public static File getDownloadDir() {
        return new File(getAppDir(), "download");
    }

    /** Same as {@link #getDownloadDir()}. */
    public static File getDownloadPath() {
        return getDownloadDir();
    }

    /** 图片目录（签到照片） */
    public static File getImageDir() {
        return new File(getAppDir(), "image");
    }

    private static File getAppDir() {
        return new File(Environment.getExternalStorageDirectory(), APP_DIR);
    }

    /**
     * 用能打开该类型文件的应用打开文件；没有这样的应用时提示
     */
    public static void openFile(File file, Context context) {
        String name = file.getName();
        String extension = name.substring(name.lastIndexOf('.') + 1);
        String mimeType = MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(extension.toLowerCase(Locale.US));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), mimeType == null ? "*/*" : mimeType);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showToastById(R.string.toast_no_app_to_open_file);
        }
    }

    /** 删除文件，成功时为true */
    public static boolean deleteFile(File file) {
        return file.delete();
    }
}
