/*
 * Fills a BaseListAdapter row with a collected project's name, stage, remaining days and
 * responsible manager. Each item shows its label in a textN view with its value in the matching
 * extraTextN. The days value gives way to fixed texts when the project is accepted or overdue.
 */
package com.velvenor.managesystem.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.base.BaseListAdapter;
import com.velvenor.managesystem.base.BaseListAdapter.ViewHolder;
import com.velvenor.managesystem.entity.ProjectCollectOriginal.ProjectCollectContent;
import com.velvenor.managesystem.entity.ProjectCollectOriginal;

import java.util.List;

public class ProjectCollectListAdapter extends BaseListAdapter {
    public ProjectCollectListAdapter(Context context, List objects) {
        super(context, objects);
    }

    @Override
    public final void bindView(int position, BaseListAdapter.ViewHolder holder, Object item) {
        // The cast assumes every list item is a ProjectCollectContent; any other type throws
        // ClassCastException.
        ProjectCollectOriginal.ProjectCollectContent content = (ProjectCollectOriginal.ProjectCollectContent) item;
        holder.text1.setText(R.string.projectName);
        holder.extraText1.setText(content.getProjectName());

        holder.text2.setText(R.string.stage);
        holder.extraText2.setText(content.getStages());

        holder.text3.setText(R.string.daysLeaveDueTo);
        // Acceptance is checked first. Only the exact value "T" shows 已验收 (accepted), and any
        // other value, including null, falls through to the days logic.
        if ("T".equals(content.getIfAcceptance())) {
            holder.extraText3.setText("已验收");
        } else {
            // When the days value is empty, extraText3 is cleared, so a recycled row does not keep
            // the previous item's text.
            if (!TextUtils.isEmpty(content.getProjectLeaveDays())) {
                // The days string must parse as an integer, or parseInt throws
                // NumberFormatException. A negative count such as "-3" shows 已到期 (expired), while
                // "0" or "5" are shown as given.
                if (Integer.parseInt(content.getProjectLeaveDays()) < 0) {
                    holder.extraText3.setText("已到期");
                } else {
                    holder.extraText3.setText(content.getProjectLeaveDays());
                }
            } else {
                holder.extraText3.setText("");
            }
        }
        // The color is set on every bind, so new and recycled rows look the same.
        holder.extraText3.setTextColor(getContext().getResources().getColor(R.color.color_current));

        holder.text4.setText(R.string.responsibleManager);
        holder.extraText4.setText(content.getPmName());
    }
}
