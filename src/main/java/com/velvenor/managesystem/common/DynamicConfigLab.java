package com.velvenor.managesystem.common;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.ConfigOrignal;
import com.velvenor.managesystem.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 动态表单配置：按模块从服务器读取字段的标题和是否显示，并应用到界面上。
 * <p>
 * Request: POST {@value #API} with the parameter {@code configName} (the module's config name,
 * e.g. the string api_v2_sysvobject_scchz). Reply: a {@link ConfigOrignal},
 * <pre>
 * {"rows":[{"id":"txt_reason_label","contentApp":"借款事由"},
 *          {"id":"layout_bank","contentApp":""}]}
 * </pre>
 * Each row names one view of the form: {@code id} is the resource name of the view's id (or,
 * when no view has that id, the view's tag), and {@code contentApp} is the title shown on it.
 * {@link #applyTitles(View)} sets a non-empty contentApp as the text of that view (a TextView);
 * {@link #applyVisibility(View)} hides (GONE) each view whose contentApp is empty. Views the
 * config does not name keep their layout's title and visibility.
 * <p>
 * One instance per config name is cached until {@link #clearCache()}. The config is fetched
 * when the instance is created (GuideMenuFragment does this before opening a module); views
 * passed in before the reply arrives get the config when it arrives.
 */
public class DynamicConfigLab {
    static final String API = "/platform/mobile/mobileConfig/getDynamicConfig.ht";

    private static final Map<String, DynamicConfigLab> cache = new HashMap<String, DynamicConfigLab>();

    private final String configName;
    /** View name to title; null until the reply has arrived. */
    private Map<String, String> titles;
    /** The activity whose request is pending; null when none is. */
    private BaseVolleyActivity requester;
    /** Views passed in before the reply arrived. */
    private final List<View> pendingTitleViews = new ArrayList<View>();
    private final List<View> pendingVisibilityViews = new ArrayList<View>();

    private DynamicConfigLab(String configName) {
        this.configName = configName;
    }

    /**
     * 取得模块的配置；第一次调用时从服务器读取
     * @param activity 用于发送请求
     * @param configName 配置名称
     */
    public static DynamicConfigLab getInstance(BaseVolleyActivity activity, String configName) {
        DynamicConfigLab lab = cache.get(configName);
        if (lab == null) {
            lab = new DynamicConfigLab(configName);
            cache.put(configName, lab);
        }
        // Requests again when the config has not arrived and no live activity waits for it (a
        // failed request, or one cancelled with its finished activity).
        if (lab.titles == null && (lab.requester == null || lab.requester.isFinishing())) {
            lab.load(activity);
        }
        return lab;
    }

    /** 清除缓存的配置，下次 getInstance 时重新读取 */
    public static void clearCache() {
        cache.clear();
    }

    /** 按配置设置字段标题 */
    public void applyTitles(View root) {
        if (titles == null) {
            pendingTitleViews.add(root);
            return;
        }
        for (Map.Entry<String, String> entry : titles.entrySet()) {
            View view = findView(root, entry.getKey());
            if (view instanceof TextView && !TextUtils.isEmpty(entry.getValue())) {
                ((TextView) view).setText(entry.getValue());
            }
        }
    }

    /** 按配置隐藏字段 */
    public void applyVisibility(View root) {
        if (titles == null) {
            pendingVisibilityViews.add(root);
            return;
        }
        for (Map.Entry<String, String> entry : titles.entrySet()) {
            View view = findView(root, entry.getKey());
            if (view != null && TextUtils.isEmpty(entry.getValue())) {
                view.setVisibility(View.GONE);
            }
        }
    }

    private void load(BaseVolleyActivity activity) {
        requester = activity;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("configName", configName);
        activity.sendRequest(ApiConst.buildUrl(API), params, new VolleyResponse() {
            @Override
            public boolean shouldShowErrorToast() {
                return false;
            }

            @Override
            public void onSuccess(String response) {
                requester = null;
                ConfigOrignal config = new Gson().fromJson(response, ConfigOrignal.class);
                Map<String, String> map = new HashMap<String, String>();
                if (config != null && config.getRows() != null) {
                    for (ConfigOrignal.ConfigModel row : config.getRows()) {
                        map.put(row.getId(), row.getContentApp());
                    }
                }
                titles = map;
                for (View view : pendingTitleViews) {
                    applyTitles(view);
                }
                for (View view : pendingVisibilityViews) {
                    applyVisibility(view);
                }
                pendingTitleViews.clear();
                pendingVisibilityViews.clear();
            }

            @Override
            public void onFailure(VolleyError error) {
                requester = null;
                pendingTitleViews.clear();
                pendingVisibilityViews.clear();
                LogUtil.logError("dynamic config " + configName + " failed: " + error);
            }
        });
    }

    /** The view whose id has this resource name, else the view with this tag. */
    private static View findView(View root, String name) {
        int id = root.getResources().getIdentifier(name, "id", root.getContext().getPackageName());
        View view = id != 0 ? root.findViewById(id) : null;
        return view != null ? view : root.findViewWithTag(name);
    }
}
