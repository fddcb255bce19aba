/*
 * The base-info tab of a key department: shows the department that the department list stored in
 * shared preferences when its row was tapped (name, customer, super department, manager,
 * director, duty description, status and registration date), one "label: value" line each.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.utils.SharedPreferencesUtil;

public class CustomerRelationDepartmentDetailFragment extends Fragment {
    private static final String[] LABELS = {"部门名称", "客户名称", "上级部门", "部门经理", "部门主管", "职责描述", "登记日期", "状态"};
    private static final String[] KEYS = {"DEPARTMENT_NAME", "CUSTOMER_NAME", "PNAME", "MANAGER_NAME", "DIRECTOR_NAME",
            "DUTYSCRIPT", "REG_DATA", "DATA_STATUS"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout lines = new LinearLayout(getActivity());
        lines.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        lines.setPadding(padding, padding, padding, padding);
        for (int i = 0; i < KEYS.length; i++) {
            String value = SharedPreferencesUtil.getString2(getActivity(), KEYS[i], "");
            if ("DATA_STATUS".equals(KEYS[i])) {
                value = "publish".equalsIgnoreCase(value) ? getString(R.string.publishState) : "未发布";
            }
            TextView line = new TextView(getActivity());
            line.setPadding(0, padding, 0, 0);
            line.setText(LABELS[i] + "：" + value);
            lines.addView(line);
        }
        ScrollView view = new ScrollView(getActivity());
        view.addView(lines);
        return view;
    }
}
