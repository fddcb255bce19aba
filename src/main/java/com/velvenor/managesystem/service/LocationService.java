/*
 * Runs as a foreground service that keeps the CPU awake and uploads the device position on a
 * timer. onCreate takes a partial wake lock, posts the ongoing notification, reads the interval
 * from preferences and starts an AMap client in battery-saving mode with addresses enabled. Each
 * fix goes to MyLocationListener, which, when uploads are allowed, posts latitude, longitude and
 * address to the attendance-check endpoint with the stored cookie. onStartCommand restarts
 * positioning if it stopped and re-enters the foreground. onDestroy stops positioning, cancels
 * requests, leaves the foreground and releases the wake lock last.
 */
package com.velvenor.managesystem.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.RequestManager;
import com.velvenor.managesystem.ui.SettingActivity;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.SharedPreferencesUtil;

import java.util.HashMap;
import java.util.Map;

public class LocationService extends Service {
    /**
     * Static, so it outlives a single service instance; onStartCommand reuses it for
     * startForeground instead of building a new one.
     */
    private static Notification notification;
    /**
     * Created in onCreate; onDestroy calls it without a null check, so onCreate must have run
     * first.
     */
    public AMapLocationClient locationClient;
    protected boolean started = true;
    /**
     * Held from onCreate until onDestroy, which releases it and clears the field.
     */
    private PowerManager.WakeLock wakeLock;
    /**
     * Kept so onDestroy can unregister the same listener instance that onCreate registered.
     */
    private MyLocationListener locationListener;
    /**
     * Milliseconds between fixes, read once in onCreate from preference INTERNAL_TIME; being
     * static, it holds the value read by the most recently created instance.
     */
    private static int locationInterval;

    public LocationService() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtil.logNotice("onStartCommand-----------------");
        // Restarts positioning only when the client exists but is not running, so an already
        // running client is left alone.
        if (locationClient != null && !locationClient.isStarted()) {
            locationClient.startLocation();
        }
        // Builds the notification if none exists, and building it also calls startForeground, so
        // both branches end in the foreground under id 1.
        if (notification == null) {
            showNotification();
        } else {
            startForeground(1, notification);
        }

        return super.onStartCommand(intent, START_STICKY, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        LogUtil.logNotice("oncreate-----------------");
        // A partial wake lock keeps the CPU running with the screen off so the periodic fixes and
        // uploads continue; onDestroy releases it.
        if (wakeLock == null) {
            // 申请设备电源锁
            PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK
                    | PowerManager.ON_AFTER_RELEASE, "");
            if (wakeLock != null) {
                wakeLock.acquire();
            }
        }
        // Entering the foreground here, before the client starts, shows the ongoing notification
        // as soon as the service exists.
        showNotification();
        locationListener = new MyLocationListener(this);
        // The default passed is 5 * 60 * 1000 = 300000 ms, which is one fix every five minutes.
        locationInterval = SharedPreferencesUtil.getInt2(
                getApplicationContext(), "INTERNAL_TIME", 5 * 60 * 1000);
        locationClient = new AMapLocationClient(getApplicationContext());
        AMapLocationClientOption locationOption = new AMapLocationClientOption();
        locationOption
                .setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        // Addresses are requested because the listener sends location.getAddress() as the location
        // parameter.
        locationOption.setNeedAddress(true);
        locationOption.setInterval(locationInterval);
        // Listener and options are set before startLocation, so the first fix already uses the
        // interval and reaches the listener.
        locationClient.setLocationListener(locationListener);
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();

        super.onCreate();
    }

    /**
     * Builds an ongoing notification titled with the app name that opens SettingActivity when
     * tapped, stores it in the static field and moves the service into the foreground.
     */
    private void showNotification() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(
                this)
                .setSmallIcon(R.drawable.zjy_logo)
                .setContentTitle(getResources().getString(R.string.app_name))
                .setContentText(getResources().getString(R.string.locating))
                .setOngoing(true);
        Intent resultIntent = new Intent(this, SettingActivity.class);
        // Because clicking the notification opens a new ("special") activity,
        // there's
        // no need to create an artificial back stack.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(this, 0,
                resultIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        // The pending intent was created with FLAG_CANCEL_CURRENT, so each call cancels the
        // previous one and the notification holds a fresh one.
        builder.setContentIntent(resultPendingIntent);
        notification = builder.getNotification();
        // Id 1 is the same id onStartCommand uses, so both calls show a single notification.
        startForeground(1, notification);
    }

    @Override
    public void onDestroy() {
        // Positioning is stopped and the listener removed before pending requests are cancelled,
        // so later fixes no longer reach the listener.
        locationClient.stopLocation();
        locationClient.unRegisterLocationListener(locationListener);
        RequestManager.cancelAll(this);
        // Passing true also removes the ongoing notification.
        stopForeground(true);
        if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
        }
        super.onDestroy();
    }

    /**
     * Static nested class with an explicit service reference, used only to get the application
     * context and the request queue.
     */
    public static class MyLocationListener implements AMapLocationListener {
        final LocationService service;

        public MyLocationListener(LocationService locationService) {
            this.service = locationService;
        }

        @Override
        public void onLocationChanged(final AMapLocation location) {
            LogUtil.logNotice("TimeReceive="
                    + MyUtils.formatTime(System.currentTimeMillis()));
            // Only fixes with error code 0, AMap's success code, are logged and uploaded; null or
            // failed fixes are dropped without any message.
            if (location != null && location.getErrorCode() == 0) {
                LogUtil.logNotice("latitude=" + location.getLatitude()
                        + ",longtitude=" + location.getLongitude());
                // Uploads only when MyUtils.isUploadAllowed returns true; otherwise the fix is
                // only logged.
                if (MyUtils.isUploadAllowed()) {
                    // The base URL is reloaded from the application context before each URL is
                    // built.
                    ApiConst.loadBaseUrl(service.getApplicationContext());
                    String url = ApiConst.buildUrl("/velvenorUI/hrManagement/standard/attendanceManage/attendanceCheck/save_andriod.ht");
                    StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {

                        @Override
                        public void onResponse(String s) {
                            LogUtil.logNotice("response=" + s);
                        }

                    }, new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            LogUtil.logDebug("volleyError=" + volleyError.toString());
                        }

                    }) {
                        @Override
                        protected Map<String, String> getParams() {
                            Map<String, String> params = new HashMap<String, String>();
                            params.put("latitude", location.getLatitude() + "");
                            params.put("longitude", location.getLongitude() + "");
                            params.put("location", location.getAddress());//地址
                            params.put("checkType", "keep");
                            params.put("remark", "");
                            LogUtil.logNotice("url=" + ApiConst.buildUrl("/velvenorUI/hrManagement/standard/attendanceManage/attendanceCheck/save_andriod.ht"));
                            LogUtil.logNotice("params=" + params.toString());
                            return params;
                        }

                        @Override
                        public Map<String, String> getHeaders() {
                            HashMap<String, String> headers = new HashMap<String, String>();
                            headers.put("Cookie", SharedPreferencesUtil.getString2(service.getApplicationContext(), "cookie", ""));
                            return headers;
                        }
                    };
                    stringRequest.setRetryPolicy(RequestManager.getRetryPolicy());
                    RequestManager.getRequestQueue(service).add(stringRequest);
                }
            }
        }

    }
}
