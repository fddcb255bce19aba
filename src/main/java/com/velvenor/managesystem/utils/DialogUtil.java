package com.velvenor.managesystem.utils;

import android.app.AlertDialog;
import android.support.v4.app.Fragment;

import com.velvenor.managesystem.R;

/**
 * 对话框工具类
 */
public class DialogUtil {

    private DialogUtil() {
    }

    /** 提示还有必填项没有填写 */
    public static void showMessageDialog(Fragment fragment) {
        new AlertDialog.Builder(fragment.getActivity())
                .setTitle(R.string.hint)
                .setMessage(R.string.dialog_required_fields_missing)
                .setPositiveButton(R.string.confirm, null)
                .show();
    }
}
