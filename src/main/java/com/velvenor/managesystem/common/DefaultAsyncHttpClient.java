package com.velvenor.managesystem.common;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

/**
 * loopj请求（文件上传、下载）
 * Sends the session cookie kept by {@link RequestManager}, so these requests share the session
 * of the Volley requests.
 */
public class DefaultAsyncHttpClient {
    private static final AsyncHttpClient client = new AsyncHttpClient();

    private DefaultAsyncHttpClient() {
    }

    /**
     * POST请求；参数中有文件时以multipart方式发送
     * @param path 接口路径，由 {@link ApiConst#buildUrl(String)} 拼接
     */
    public static void postRequest(String path, RequestParams params, ResponseHandlerInterface handler) {
        client.addHeader("Cookie", RequestManager.getCookieHeader());
        client.post(ApiConst.buildUrl(path), params, handler);
    }
}
