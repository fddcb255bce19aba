package com.velvenor.managesystem.utils;

import android.content.Context;
import android.widget.Toast;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.common.MyApplication;

/**
 * 短提示工具类，使用应用的Context，因此不依赖当前界面
 */
public class ToastUtil {

    private ToastUtil() {
    }

    /** 显示文字提示 */
    public static void showToast(String text) {
        Toast.makeText(MyApplication.getAppContext(), text, Toast.LENGTH_SHORT).show();
    }

    /** 显示字符串资源提示 */
    public static void showToastById(int resId) {
        showToast(MyApplication.getAppContext().getString(resId));
    }

    /** Same as {@link #showToastById(int)}. */
    public static void show(int resId) {
        showToastById(resId);
    }

    /**
     * 提示必填项：资源文字加上“必填”后缀，例如“请输入事务内容（必填）”
     * @param resId 提示文字的字符串资源
     */
    public static void showToastWithSuffix(int resId) {
        Context context = MyApplication.getAppContext();
        showToast(context.getString(R.string.toast_required_suffix, context.getString(resId)));
    }
}
