/*
 * Binds one project summary entry into the base adapter's label/value rows. The values come from
 * each entry, but which rows appear is decided by the single ProjectCountContent passed at
 * construction. Rows one to seven get their fixed label resource and are hidden when the matching
 * countContent field is empty, so every entry in the list hides the same rows. The remark row is
 * always filled.
 */
package com.velvenor.managesystem.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.velvenor.managesystem.base.BaseListAdapter;
import com.velvenor.managesystem.base.BaseListAdapter.ViewHolder;
import com.velvenor.managesystem.entity.ProjectCollectOriginal.ProjectCollectContent;
import com.velvenor.managesystem.entity.ProjectCollectOriginal;
import com.velvenor.managesystem.ui.ProjectCountContent;

import java.util.List;
import com.velvenor.managesystem.R;

public class ProjectCountListAdapter extends BaseListAdapter {

    /**
     * Shared by every row. Only whether each of its string fields is empty is read, never the
     * field values themselves.
     */
    private ProjectCountContent countContent;

    public ProjectCountListAdapter(Context context, List<ProjectCollectOriginal.ProjectCollectContent> mys, ProjectCountContent countContent) {
        super(context, mys);
        this.countContent = countContent;
    }

    @Override
    public final void bindView(int position, BaseListAdapter.ViewHolder holder, Object obj) {
        ProjectCollectOriginal.ProjectCollectContent oi = (ProjectCollectOriginal.ProjectCollectContent) obj;

        // TextUtils.isEmpty treats null and "" alike, so either one hides the row. The label is
        // still set on a hidden row.
        holder.text1.setText(R.string.label_count_project_kind);
        if (TextUtils.isEmpty(countContent.projectKindName)) {
            holder.row1.setVisibility(View.GONE);
        } else {
            holder.extraText1.setText(oi.getProjectKindName());
        }

        holder.text2.setText(R.string.label_count_stages);
        if (TextUtils.isEmpty(countContent.stages)) {
            holder.row2.setVisibility(View.GONE);
        } else {
            holder.extraText2.setText(oi.getStages());
        }

        holder.text3.setText(R.string.label_count_party_a);
        if (TextUtils.isEmpty(countContent.partaName)) {
            holder.row3.setVisibility(View.GONE);
        } else {
            holder.extraText3.setText(oi.getPartaName());
        }

        holder.text4.setText(R.string.label_count_project_manager);
        if (TextUtils.isEmpty(countContent.pmName)) {
            holder.row4.setVisibility(View.GONE);
        } else {
            holder.extraText4.setText(oi.getPmName());
        }

        holder.text5.setText(R.string.label_count_require_date);
        if (TextUtils.isEmpty(countContent.requireDate)) {
            holder.row5.setVisibility(View.GONE);
        } else {
            holder.extraText5.setText(oi.getRequireDate());
        }

        holder.text6.setText(R.string.label_count_sign_date);
        if (TextUtils.isEmpty(countContent.projectSignDate)) {
            holder.row6.setVisibility(View.GONE);
        } else {
            holder.extraText6.setText(oi.getProjectSignDate());
        }

        holder.text7.setText(R.string.label_count_acceptance);
        // The acceptance flag is translated rather than shown raw: "F" shows 未验收 (not accepted)
        // and "T" shows 已验收 (accepted). Any other value, including null, leaves the text view as
        // it was.
        if (TextUtils.isEmpty(countContent.ifAcceptance)) {
            holder.row7.setVisibility(View.GONE);
        } else if ("F".equals(oi.getIfAcceptance())) {
            holder.extraText7.setText("未验收");
        } else if ("T".equals(oi.getIfAcceptance())) {
            holder.extraText7.setText("已验收");
        }

        // The remark row has no visibility check and is filled from the entry on every bind.
        holder.text8.setText(R.string.label_count_remark);
        holder.extraText8.setText(oi.getRemark());
    }

}
