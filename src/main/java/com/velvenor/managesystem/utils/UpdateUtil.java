package com.velvenor.managesystem.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.entity.VersionUpdate;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.ui.UpdateDialogFragment;

import java.util.HashMap;

/**
 * 检查新版本
 * The server answers the latest version as a VersionUpdate JSON object
 * ({id, apkName, versionCode, whatsNew, totalByte}); a higher versionCode than the installed one
 * opens UpdateDialogFragment, which downloads and installs it.
 */
public class UpdateUtil {
    /** 最新版本接口 */
    public static final String LATEST_VERSION_PATH =
            "/velvenorUI/orgAndAuthority/standard/MobileManager/mobileVersionManager/getLatestVersion.ht";

    private UpdateUtil() {
    }

    /**
     * 检查更新，有新版本时弹出更新对话框
     * @param host 发起检查的界面，其Activity须为BaseVolleyActivity
     * @param manual 为true时（设置界面手动检查）没有新版本也提示，请求失败也提示；自动检查时不打扰用户
     */
    public static void checkUpdate(final Fragment host, final boolean manual) {
        final BaseVolleyActivity activity = (BaseVolleyActivity) host.getActivity();
        HashMap<String, String> params = new HashMap<String, String>();
        activity.sendRequest(ApiConst.buildUrl(LATEST_VERSION_PATH), params, new VolleyResponse() {
            @Override
            public void onSuccess(String response) {
                LogUtil.logNotice("latestVersion=" + response);
                VersionUpdate latest;
                try {
                    latest = new Gson().fromJson(response, VersionUpdate.class);
                } catch (JsonSyntaxException e) {
                    LogUtil.logError("latestVersion not parsed: " + e.getMessage());
                    return;
                }
                if (latest != null && latest.getVersionCode() > getInstalledVersionCode(activity)) {
                    if (!host.isAdded()) {
                        return;
                    }
                    // null while the dialog is already shown or a download is running
                    DialogFragment dialog = UpdateDialogFragment.newInstance(latest);
                    if (dialog != null) {
                        host.getFragmentManager().beginTransaction().add(dialog, "update").commitAllowingStateLoss();
                    }
                } else if (manual) {
                    ToastUtil.showToastById(R.string.toast_latest_version);
                }
            }

            @Override
            public void onFailure(VolleyError error) {
            }

            @Override
            public boolean shouldShowErrorToast() {
                return manual;
            }
        });
    }

    /** 已安装的版本号 */
    private static int getInstalledVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // the app's own package is always installed
            throw new IllegalStateException(e);
        }
    }
}
