package com.velvenor.managesystem.utils;

import android.content.Context;
import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.DefaultAsyncHttpClient;
import com.velvenor.managesystem.common.MyApplication;
import com.velvenor.managesystem.common.RequestManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cz.msebera.android.httpclient.Header;

/**
 * 附件上传与下载
 * Uploads are multipart posts through {@link DefaultAsyncHttpClient} with the files under
 * {@link #PARAM_FILES}; the record they belong to goes as {@link #PARAM_TABLE} and
 * {@link #PARAM_ID}. Every upload method hands on to
 * {@link #uploadFile(String, String, HashMap, AsyncHttpResponseHandler)}.
 */
public class FileNetWorkUtil {
    /** 文件参数名 */
    public static final String PARAM_FILES = "myfiles";
    /** 附件所属的表 */
    public static final String PARAM_TABLE = "curtabName";
    /** 附件所属记录的主键 */
    public static final String PARAM_ID = "curid";
    /** 附件所属的子系统 */
    public static final String PARAM_SUBSYSTEM = "subsystem";
    /** "true" when the upload replaces the files the record already has (the user's avatar) */
    public static final String PARAM_REPLACE = "replace";

    /** Downloads are GET requests, which DefaultAsyncHttpClient does not send. */
    private static final AsyncHttpClient downloadClient = new AsyncHttpClient();

    private final Context context;

    public FileNetWorkUtil(Context context) {
        this.context = context;
    }

    /**
     * 上传文件
     * @param paths 本地文件路径，多个时以逗号分隔；不存在的文件不上传，只发送参数
     * @param api 接口路径，例如 /Util/FileDownUploadController/fileUpload.ht
     * @param params 其他参数
     * @param handler 结果回调；为null时只记录日志
     */
    public void uploadFile(String paths, String api, HashMap<String, String> params,
            AsyncHttpResponseHandler handler) {
        RequestParams requestParams = new RequestParams(params);
        List<File> files = new ArrayList<File>();
        if (!TextUtils.isEmpty(paths)) {
            for (String path : paths.split(FileUtil.PATH_SEPARATOR)) {
                File file = new File(path.trim());
                if (file.isFile()) {
                    files.add(file);
                } else {
                    LogUtil.logWarn("upload file not found: " + path);
                }
            }
        }
        if (!files.isEmpty()) {
            try {
                requestParams.put(PARAM_FILES, files.toArray(new File[files.size()]));
            } catch (FileNotFoundException e) {
                // the files were checked just above
                LogUtil.logError("upload file not found: " + e.getMessage());
            }
        }
        DefaultAsyncHttpClient.postRequest(api, requestParams,
                handler != null ? handler : new LoggingHandler(api));
    }

    /**
     * 上传某条记录的附件，不关心结果
     * @param table 表名，例如 r_customerneed_list_main
     * @param pk 记录主键
     */
    public void uploadFileWithTab(String paths, String api, String table, String pk) {
        uploadFileWithTabHandler(paths, api, table, pk, null, false);
    }

    /**
     * 上传某条记录的附件
     * @param replace 为true时替换该记录原有的文件（头像）
     */
    public void uploadFileWithTabHandler(String path, String api, String table, String pk,
            AsyncHttpResponseHandler handler, boolean replace) {
        uploadFileWithSubsystem(path, api, null, table, pk, handler, replace);
    }

    /**
     * 上传某个子系统中某条记录的附件
     * @param subsystem 子系统，例如 projectManagement；为null时不发送
     */
    public void uploadFileWithSubsystem(String path, String api, String subsystem, String table,
            String pk, AsyncHttpResponseHandler handler, boolean replace) {
        HashMap<String, String> params = new HashMap<String, String>();
        if (subsystem != null) {
            params.put(PARAM_SUBSYSTEM, subsystem);
        }
        params.put(PARAM_TABLE, table);
        params.put(PARAM_ID, pk);
        params.put(PARAM_REPLACE, String.valueOf(replace));
        uploadFile(path, api, params, handler);
    }

    /**
     * 下载服务器文件到下载目录
     * @param serverPath 服务器上的文件路径
     * @param fileName 保存的文件名
     * @param handler 结果回调；为null时下载结束后提示保存位置或失败
     */
    public void downloadFile(String serverPath, String fileName, ResponseHandlerInterface handler) {
        File target = new File(FileUtil.getDownloadDir(), fileName);
        if (handler == null) {
            handler = new FileAsyncHttpResponseHandler(target) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, File file) {
                    ToastUtil.showToast(MyApplication.getAppContext()
                            .getString(R.string.toast_download_finished, file.getAbsolutePath()));
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
                    LogUtil.logError("download failed: " + statusCode + " " + throwable);
                    file.delete();
                    ToastUtil.showToastById(R.string.download_failed);
                }
            };
        }
        downloadClient.addHeader("Cookie", RequestManager.getCookieHeader());
        downloadClient.get(context, ApiConst.buildFileDownloadUrl(serverPath), handler);
    }

    /** 只记录结果的回调 */
    private static class LoggingHandler extends AsyncHttpResponseHandler {
        private final String api;

        LoggingHandler(String api) {
            this.api = api;
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            LogUtil.logNotice("upload " + api + " response=" + (responseBody == null ? "" : new String(responseBody)));
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            LogUtil.logError("upload " + api + " failed: " + statusCode + " " + error);
        }
    }
}
