/*
 * Shows one project summary record read-only, one "label value" line per field, with the same
 * labels as the project count list.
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
import com.velvenor.managesystem.entity.ProjectCollectOriginal.ProjectCollectContent;

public class DetailProjectCollectFragment extends Fragment {
    public static final String EXTRA_CONTENT = "com.velvenor.managesystem.ui.DetailProjectCollectFragment.EXTRA_CONTENT";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ProjectCollectContent content = (ProjectCollectContent) getArguments().getSerializable(EXTRA_CONTENT);
        getActivity().getActionBar().setTitle(content.getProjectName());
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        addRow(layout, R.string.label_info_project_name, content.getProjectName());
        addRow(layout, R.string.label_count_project_kind, content.getProjectKindName());
        addRow(layout, R.string.label_count_stages, content.getStages());
        addRow(layout, R.string.label_count_party_a, content.getPartaName());
        addRow(layout, R.string.label_count_project_manager, content.getPmName());
        addRow(layout, R.string.label_count_require_date, content.getRequireDate());
        addRow(layout, R.string.label_count_sign_date, content.getProjectSignDate());
        // the same text as the project lists: T accepted, F not accepted
        addRow(layout, R.string.label_count_acceptance, "T".equals(content.getIfAcceptance()) ? "已验收"
                : "F".equals(content.getIfAcceptance()) ? "未验收" : content.getIfAcceptance());
        addRow(layout, R.string.label_count_remark, content.getRemark());
        ScrollView scrollView = new ScrollView(getActivity());
        scrollView.addView(layout);
        return scrollView;
    }

    private void addRow(LinearLayout layout, int label, String value) {
        TextView row = new TextView(getActivity());
        row.setText(getString(label) + (value == null ? "" : value));
        layout.addView(row);
    }

    public static DetailProjectCollectFragment newInstance(ProjectCollectContent content) {
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_CONTENT, content);
        DetailProjectCollectFragment fragment = new DetailProjectCollectFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
