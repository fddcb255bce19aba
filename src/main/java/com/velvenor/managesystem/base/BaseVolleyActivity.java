/*
 * Base activity that registers itself with the app's activity manager while alive, forces the
 * overflow menu button, and sends POST requests through Volley. sendRequest checks connectivity,
 * adds the shared role flag to the parameters and logs them. It then wraps the callback in a
 * StringRequest tagged with this activity and queues it, and onDestroy cancels everything queued
 * under that tag. Resume, pause and touch events are passed to Bugtags and the analytics agent
 * when their application flags are on.
 */
package com.velvenor.managesystem.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bugtags.library.Bugtags;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.common.AppManager;
import com.velvenor.managesystem.common.MyApplication;
import com.velvenor.managesystem.common.RequestManager;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * 基础Activity类，继承自FragmentActivity类
 * 在{@link #onDestroy()}中会取消该Activity发出的Volley请求
 */
public class BaseVolleyActivity extends FragmentActivity {
	/**
	 * Static, so a value set through setRoleType is sent by every activity's requests until it is
	 * changed.
	 */
	private static String roleType;
	public static void setRoleType(String roleType) {
		BaseVolleyActivity.roleType = roleType;
	}
    public FragmentActivity activity;
	@Override
	protected void onDestroy() {
		// Cancelling by this activity as tag keeps queued responses from calling back into a
		// destroyed activity.
		RequestManager.cancelAll(this);
		AppManager.getAppManager().removeActivity(this);
		super.onDestroy();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		// Registration happens before super.onCreate and is undone by removeActivity in onDestroy.
		AppManager.getAppManager().addActivity(this);
		activity=this;
		// 让带实体菜单键的设备也显示溢出菜单按钮
		try {
            ViewConfiguration config = ViewConfiguration.get(this);
            // Clearing the private sHasPermanentMenuKey flag makes the framework treat the device
            // as having no menu key. If the field is absent, the exception is printed and startup
            // continues.
            Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
            menuKeyField.setAccessible(true);
            menuKeyField.setBoolean(config, false);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
		super.onCreate(savedInstanceState);
	}

    /**
     * 发送Volley请求
     * @param url 请求的url
     * @param param 携带的参数
     * @param vR 请求结果回调
     * @param isLog 参数为true，则以8级别记录日志，否则以6级别
     */
    public final void sendRequest(String url, final HashMap<String, String> param, VolleyResponse vR,boolean isLog) {
        if (!MyUtils.isNetworkAvailable()) {
            Toast.makeText(this, R.string.network_not_available, Toast.LENGTH_SHORT).show();
            // When offline no request is queued and vR is never called.
            MyUtils.handleNetworkUnavailable();
        } else {
        	if(roleType==null){
        		roleType="";
        	}
        	// Writes into the caller's map, so the flag remains there after the call; a null role
        	// is sent as an empty string.
        	param.put("roleTypeFlag", roleType);
            if(isLog){
            LogUtil.log("url=" + url, 8);
            LogUtil.log("params=" + param.toString(), 8);
            }else {
                LogUtil.log("url=" + url, 6);
                LogUtil.log("params=" + param.toString(), 6);
            }
            if (vR == null) {
            	LogUtil.e("Empty Response");
                // A no-op callback keeps the request valid when the caller passes none; one object
                // serves as both success and error listener.
                vR = new VolleyResponse() {
                    @Override
                    public final void onSuccess(String response) {
                    }

                    @Override
                    public final void onFailure(VolleyError error) {}
                };
            }
            vR.context=this;
            Request<String> request = new StringRequest(Request.Method.POST, url, vR, vR) {
                @Override
                protected final Map<String, String> getParams() {
                    Map<String, String> map = new HashMap<String, String>();
                    map.putAll(param);
                    return map;
                }
            };
            request.setRetryPolicy(RequestManager.getRetryPolicy());
            RequestManager.addToQueue(request, this);
        }
    }
    /**
     * 发送Volley请求，以6级别记录日志
     * @param url 请求的url
     * @param param 携带的参数
     * @param vR 请求结果回调
     */
    public final void sendRequest(String url, HashMap<String, String> param, VolleyResponse vR){
        sendRequest(url, param, vR, false);
    }

	
	@Override
    protected void onResume() {
        super.onResume();
        if (MyApplication.isBugtagsEnabled()) {
            Bugtags.onResume(this);
        }
        // The analytics hooks are gated by the debug flag rather than by a separate analytics
        // flag.
        if(MyApplication.isDebugEnabled()){
        	MobclickAgent.onResume(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (MyApplication.isBugtagsEnabled()) {
            Bugtags.onPause(this);
        }
        if(MyApplication.isDebugEnabled()){
    		MobclickAgent.onPause(this);
    	}
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (MyApplication.isBugtagsEnabled()) {
            Bugtags.onDispatchTouchEvent(this, event);
        }
        return super.dispatchTouchEvent(event);
    }
}
