package com.velvenor.managesystem.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

import org.apache.http.Header;
import org.apache.http.HttpResponse;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Volley请求队列管理
 * The queue keeps the server session: the cookies of every Set-Cookie reply header are kept and
 * sent back in the Cookie header of later requests (DefaultAsyncHttpClient sends the same header).
 */
public class RequestManager {
    /** 请求超时时间（毫秒） */
    private static final int TIMEOUT_MS = 15000;

    private static RequestQueue requestQueue;
    private static ImageLoader imageLoader;
    /** Cookie name to value, in the order received. */
    private static final Map<String, String> cookies = new LinkedHashMap<String, String>();

    private RequestManager() {
    }

    /**
     * 初始化（MyApplication.onCreate）：a fresh queue and no cookies, as in a new process.
     */
    public static void init(Context context) {
        if (requestQueue != null) {
            requestQueue.stop();
        }
        requestQueue = null;
        imageLoader = null;
        clearCookies();
        getRequestQueue(context);
    }

    public static RequestQueue getRequestQueue(Context context) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext(), new CookieHurlStack());
        }
        return requestQueue;
    }

    /**
     * 将请求加入队列
     * @param tag 用于 {@link #cancelAll(Object)} 取消请求
     */
    public static void addToQueue(Request<?> request, Object tag) {
        if (tag != null) {
            request.setTag(tag);
        }
        getRequestQueue(MyApplication.getAppContext()).add(request);
    }

    /** 取消带有该tag的所有请求 */
    public static void cancelAll(Object tag) {
        getRequestQueue(MyApplication.getAppContext()).cancelAll(tag);
    }

    /** 超时15秒，不重试（a repeated POST would save a record twice） */
    public static RetryPolicy getRetryPolicy() {
        return new DefaultRetryPolicy(TIMEOUT_MS, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
    }

    /** 图片加载器，带内存缓存 */
    public static ImageLoader getImageLoader() {
        if (imageLoader == null) {
            imageLoader = new ImageLoader(getRequestQueue(MyApplication.getAppContext()), new BitmapCache());
        }
        return imageLoader;
    }

    /**
     * 当前会话的Cookie请求头，例如 "JSESSIONID=..."；没有时为空字符串
     */
    public static String getCookieHeader() {
        StringBuilder builder = new StringBuilder();
        synchronized (cookies) {
            for (Map.Entry<String, String> cookie : cookies.entrySet()) {
                if (builder.length() > 0) {
                    builder.append("; ");
                }
                builder.append(cookie.getKey()).append('=').append(cookie.getValue());
            }
        }
        return builder.toString();
    }

    /** 清除会话Cookie */
    public static void clearCookies() {
        synchronized (cookies) {
            cookies.clear();
        }
    }

    /** Keeps the name=value part of a Set-Cookie header value. */
    private static void storeCookie(String setCookie) {
        String pair = setCookie.split(";", 2)[0];
        int index = pair.indexOf('=');
        if (index > 0) {
            synchronized (cookies) {
                cookies.put(pair.substring(0, index).trim(), pair.substring(index + 1).trim());
            }
        }
    }

    /**
     * Sends the kept cookies (unless the request sets its own Cookie header) and keeps the ones
     * the server sets.
     */
    private static class CookieHurlStack extends HurlStack {
        @Override
        public HttpResponse performRequest(Request<?> request, Map<String, String> additionalHeaders)
                throws IOException, AuthFailureError {
            Map<String, String> headers = new HashMap<String, String>(additionalHeaders);
            String cookieHeader = getCookieHeader();
            if (cookieHeader.length() > 0 && !request.getHeaders().containsKey("Cookie")) {
                headers.put("Cookie", cookieHeader);
            }
            HttpResponse response = super.performRequest(request, headers);
            for (Header header : response.getHeaders("Set-Cookie")) {
                storeCookie(header.getValue());
            }
            return response;
        }
    }

    /** 图片内存缓存，最多占用可用内存的1/8 */
    private static class BitmapCache implements ImageLoader.ImageCache {
        private final LruCache<String, Bitmap> cache =
                new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
                    @Override
                    protected int sizeOf(String key, Bitmap bitmap) {
                        return bitmap.getByteCount();
                    }
                };

        @Override
        public Bitmap getBitmap(String url) {
            return cache.get(url);
        }

        @Override
        public void putBitmap(String url, Bitmap bitmap) {
            cache.put(url, bitmap);
        }
    }
}
