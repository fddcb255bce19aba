/*
 * Binds a project summary entry into three label/value rows: project name, party A and project
 * manager, each with a fixed label resource.
 */
package com.velvenor.managesystem.adapter;

import android.content.Context;

import com.velvenor.managesystem.base.BaseListAdapter;
import com.velvenor.managesystem.base.BaseListAdapter.ViewHolder;
import com.velvenor.managesystem.entity.ProjectCollectOriginal;

import java.util.List;
import com.velvenor.managesystem.R;

public class ProjectInfoListAdapter extends BaseListAdapter {

    public ProjectInfoListAdapter(Context context, List mys) {
        super(context, mys);
    }

    @Override
    public final void bindView(int position, BaseListAdapter.ViewHolder holder, Object obj) {
        ProjectCollectOriginal.ProjectCollectContent oi = (ProjectCollectOriginal.ProjectCollectContent) obj;
        holder.text1.setText(R.string.label_info_project_name);
        holder.text2.setText(R.string.label_info_party_a);
        holder.text3.setText(R.string.label_info_project_manager);
        holder.extraText1.setText(oi.getProjectName());
        holder.extraText2.setText(oi.getPartaName());
        holder.extraText3.setText(oi.getPmName());
    }

    /**
     * AdapterView calls isEmpty to decide whether to show its empty view. Returning false keeps
     * the list shown even when it holds no entries.
     */
    @Override
    public boolean isEmpty() {
        return false;
    }
}
