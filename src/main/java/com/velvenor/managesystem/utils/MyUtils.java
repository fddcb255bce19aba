package com.velvenor.managesystem.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.common.MyApplication;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.DataStatus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 通用工具类：等待框、提示框、网络状态、输入校验与格式化
 * One modal ProgressDialog is shared by all show and dismiss names; the work is done by
 * {@link #showProgressDialog(Context, int)} and {@link #dismissProgressDialog()}. Message
 * dialogs likewise go through {@link #showMessageDialog(Context, String)} and
 * {@link #dismissMessage()}.
 */
public class MyUtils {
    private static final Pattern URL_PATTERN = Pattern.compile(
            "^https?://[A-Za-z0-9.-]+(:\\d{1,5})?(/\\S*)?$");
    private static final Pattern PHONE_PATTERN = Pattern.compile(
            "^(1[3-9]\\d{9}|0\\d{2,3}-?\\d{7,8})$");
    private static final Pattern EMAIL_PATTERN = Pattern.compile(
            "^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    /** 列表间距，dp */
    private static final int LIST_SPACING_DP = 8;

    private static ProgressDialog progressDialog;
    private static Dialog messageDialog;

    private MyUtils() {
    }

    // ---- progress dialog ----

    /**
     * 显示等待框；已有等待框时先关闭它，所以第二次显示不需要先关闭
     * @param msgRes 提示文字的字符串资源
     */
    public static void showProgressDialog(Context context, int msgRes) {
        dismissProgressDialog();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(context.getString(msgRes));
        progressDialog.setIndeterminate(true);
        // Modal for touches; the back key still closes it, so a request that never answers does
        // not lock the screen.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    /** 显示“正在加载”等待框 */
    public static void showProgressDialog(Context context) {
        showProgressDialog(context, R.string.loading);
    }

    public static void showLoading(Context context) {
        showProgressDialog(context);
    }

    public static void showLoading(Context context, int msgRes) {
        showProgressDialog(context, msgRes);
    }

    public static void showProgress(Context context) {
        showProgressDialog(context);
    }

    public static void showProgress(Context context, int msgRes) {
        showProgressDialog(context, msgRes);
    }

    public static void showDialog(Context context) {
        showProgressDialog(context);
    }

    public static void showDialog(Context context, int msgRes) {
        showProgressDialog(context, msgRes);
    }

    public static void showLoadingDialog(Context context) {
        showProgressDialog(context);
    }

    public static void showLoadingDialog(Context context, int msgRes) {
        showProgressDialog(context, msgRes);
    }

    public static void showDialogLoading(Context context) {
        showProgressDialog(context);
    }

    public static void showDialogLoading(Context context, int msgRes) {
        showProgressDialog(context, msgRes);
    }

    public static void showMyProgressDialog(Context context) {
        showProgressDialog(context);
    }

    /** 关闭等待框；没有等待框时什么也不做 */
    public static void dismissProgressDialog() {
        closeQuietly(progressDialog);
        progressDialog = null;
    }

    public static void dismissDialog() {
        dismissProgressDialog();
    }

    public static void dismissLoading() {
        dismissProgressDialog();
    }

    public static void dismissProgress() {
        dismissProgressDialog();
    }

    public static void hideLoading() {
        dismissProgressDialog();
    }

    public static void hideProgress() {
        dismissProgressDialog();
    }

    public static void cancelProgressDialog() {
        dismissProgressDialog();
    }

    public static void closeProgressDialog() {
        dismissProgressDialog();
    }

    public static void cancelMyProgressDialog() {
        dismissProgressDialog();
    }

    public static void dismissDialogLoading() {
        dismissProgressDialog();
    }

    public static void dismissLoadingDialog() {
        dismissProgressDialog();
    }

    private static void closeQuietly(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (RuntimeException e) {
                // Its activity is already gone, and the window with it.
                LogUtil.logWarn("dialog already detached: " + e.getMessage());
            }
        }
    }

    // ---- messages ----

    /**
     * 提示框，带“确定”按钮；已有提示框时先关闭它
     * It stays until the user closes it or {@link #dismissMessage()} is called.
     */
    public static void showMessageDialog(Context context, String message) {
        dismissMessage();
        messageDialog = new AlertDialog.Builder(context)
                .setTitle(R.string.hint)
                .setMessage(message)
                .setPositiveButton(R.string.confirm, null)
                .show();
    }

    public static void showMessageDialog(Context context, int msgRes) {
        showMessageDialog(context, context.getString(msgRes));
    }

    /** 关闭提示框 */
    public static void dismissMessage() {
        closeQuietly(messageDialog);
        messageDialog = null;
    }

    public static void showMessage(Context context, String message) {
        showMessageDialog(context, message);
    }

    public static void showMessage(Context context, int msgRes) {
        showMessageDialog(context, msgRes);
    }

    public static void showMessageById(Context context, int msgRes) {
        showMessageDialog(context, msgRes);
    }

    public static void showErrorDialog(Context context, int msgRes) {
        showMessageDialog(context, msgRes);
    }

    public static void showTips(Context context, String message) {
        showMessageDialog(context, message);
    }

    public static void showTipsById(Context context, int msgRes) {
        showMessageDialog(context, msgRes);
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int msgRes) {
        Toast.makeText(context, msgRes, Toast.LENGTH_SHORT).show();
    }

    // ---- network ----

    /** 是否有可用的网络连接 */
    public static boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) MyApplication.getAppContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Same as {@link #isNetworkConnected()}. */
    public static boolean isNetworkAvailable() {
        return isNetworkConnected();
    }

    /** Same as {@link #isNetworkConnected()}. */
    public static boolean isNetWorkAvailable() {
        return isNetworkConnected();
    }

    /** 没有网络时请求不会发出，也就没有回调来关闭等待框，所以在这里关闭 */
    public static void handleNetworkUnavailable() {
        dismissProgressDialog();
    }

    /** 是否上传定位：有已登录的用户时 */
    public static boolean isUploadAllowed() {
        return CurrentUser.newInstance(MyApplication.getAppContext()).isExist();
    }

    // ---- validation ----

    /** 去掉首尾空白后是否为空 */
    public static boolean isEmpty(TextView view) {
        return view.getText().toString().trim().length() == 0;
    }

    /** Same as {@link #isEmpty(TextView)}. */
    public static boolean checkEmpty(TextView view) {
        return isEmpty(view);
    }

    /** Same as {@link #isEmpty(TextView)}. */
    public static boolean isEditTextEmpty(EditText editText) {
        return isEmpty(editText);
    }

    /** 手机号（1开头11位）或固定电话（区号-号码） */
    public static boolean checkPhoneNum(String phone) {
        return PHONE_PATTERN.matcher(phone).matches();
    }

    /** 邮箱格式 */
    public static boolean isEmail(String email) {
        return EMAIL_PATTERN.matcher(email.trim()).matches();
    }

    /** Same as {@link #isEmail(String)}. */
    public static boolean isEmailValid(String email) {
        return isEmail(email);
    }

    /** http(s)://主机[:端口][/路径]，例如 http://127.0.0.1:8080/bpmx */
    public static boolean isValidUrl(String url) {
        return URL_PATTERN.matcher(url).matches();
    }

    // ---- formatting and misc ----

    /** Same as {@link NumberUtil#normalizeNumber(Double)}. */
    public static String formatNumber(Double value) {
        return NumberUtil.normalizeNumber(value);
    }

    /** yyyy-MM-dd HH:mm:ss */
    public static String formatTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
    }

    /** 列表间距，像素 */
    public static int getListSpacing(Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, LIST_SPACING_DP,
                context.getResources().getDisplayMetrics());
    }

    /**
     * 显示单据状态的文字与颜色，例如 waitCheck 显示“审核中”；未知状态显示原值
     */
    public static void setStatusView(Context context, TextView view, String status) {
        String name = DataStatus.getDataStatusName(status);
        view.setText(name != null ? name : status);
        int background;
        if (DataStatus.NEW.equalsIgnoreCase(status) || DataStatus.NEWBACK.equalsIgnoreCase(status)) {
            background = R.color.latch_click;
        } else if (DataStatus.CHECK_PASS.equalsIgnoreCase(status) || DataStatus.PAID.equalsIgnoreCase(status)
                || DataStatus.DOCUMENT.equalsIgnoreCase(status)) {
            background = R.color.blue_light;
        } else if (DataStatus.ABORT.equalsIgnoreCase(status)) {
            background = R.color.white_d;
        } else {
            background = R.color.green_deep;
        }
        view.setTextColor(context.getResources().getColor(R.color.white));
        view.setBackgroundColor(context.getResources().getColor(background));
    }

    /** Same as {@link #setStatusView(Context, TextView, String)}. */
    public static void showDataStatus(Context context, TextView view, String status) {
        setStatusView(context, view, status);
    }

    /** 以逗号连接，例如 [a, b] 得 "a,b" */
    public static String listToString(ArrayList<String> list) {
        StringBuilder builder = new StringBuilder();
        for (String item : list) {
            if (builder.length() > 0) {
                builder.append(',');
            }
            builder.append(item);
        }
        return builder.toString();
    }

    /** 逗号分隔的id加上单引号，例如 "a,b" 得 "'a','b'"（已有引号的不再加） */
    public static String formatIds(String ids) {
        StringBuilder builder = new StringBuilder();
        for (String id : ids.split(",")) {
            String trimmed = id.trim().replace("'", "");
            if (trimmed.length() == 0) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append(',');
            }
            builder.append('\'').append(trimmed).append('\'');
        }
        return builder.toString();
    }

    /**
     * JSON对象转为参数表，例如 {"id":"1","count":2} 得 id=1、count=2；值为null的键不放入
     */
    public static HashMap<String, String> jsonToMap(String json) {
        HashMap<String, String> map = new HashMap<String, String>();
        JsonObject object = JsonParser.parseString(json).getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            JsonElement value = entry.getValue();
            if (value.isJsonNull()) {
                continue;
            }
            map.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
        }
        return map;
    }
}
