package com.velvenor.managesystem.common;

import android.app.Application;
import android.content.Context;

import com.igexin.sdk.PushManager;

/**
 * 应用程序入口：初始化请求队列、读取保存的服务器地址并启动推送服务
 */
public class MyApplication extends Application {
    private static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ApiConst.loadBaseUrl(this);
        RequestManager.init(this);
        PushManager.getInstance().initialize(this);
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    /** Bugtags（崩溃上报）是否启用；this build does not use it. */
    public static boolean isBugtagsEnabled() {
        return false;
    }

    /** 调试（统计）模式是否启用 */
    public static boolean isDebugEnabled() {
        return false;
    }
}
