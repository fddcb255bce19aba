/*
 * Supplies a two-level expandable list in which each top-level entry is a SuperGuideMenuContent
 * from the caller's list, and its rows come from that entry's getChildren() list. Group and child
 * views are inflated only when the list passes in no view to reuse. Both levels show
 * getMobileResName() in the textMobileName field. The adapter holds a reference to the caller's
 * list rather than a copy, so later changes to that list appear on the next redraw.
 */
package com.velvenor.managesystem.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.entity.GuideMenuOriginal;

import java.util.ArrayList;

public class SuperTreeViewAdapter extends BaseExpandableListAdapter{
    private LayoutInflater inflater;
    private ArrayList<GuideMenuOriginal.SuperGuideMenuContent> superGroups=new ArrayList<>();
    private ArrayList<GuideMenuOriginal.ChildGuideMenuContent> childItems=new ArrayList<>();
    private Context context;
    public SuperTreeViewAdapter(Context context, ArrayList<GuideMenuOriginal.SuperGuideMenuContent> datas){
        this.superGroups=datas;
        this.context=context;
        inflater=LayoutInflater.from(context);
    }

    @Override
    public int getGroupCount() {
        return superGroups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // With no groups the count is 0; otherwise the group at groupPosition must have a non-null
        // child list, and its size is returned.
        return superGroups.size()>0?superGroups.get(groupPosition).getChildren().size():0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return superGroups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return superGroups.get(groupPosition).getChildren().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are the plain positions: group 2 has id 2, and child 0 of every group has id 0.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if(convertView==null){
            convertView=inflater.inflate(R.layout.item_super_tree_view,parent,false);
        }
        TextView textView=(TextView) convertView.findViewById(R.id.textMobileName);
        // TextUtils.isEmpty treats null and "" alike, so a group with no name shows the fixed
        // fallback label instead of a blank row.
        if(TextUtils.isEmpty(superGroups.get(groupPosition).getMobileResName())){
            textView.setText("默认");
        }else{
            textView.setText(superGroups.get(groupPosition).getMobileResName());
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if(convertView==null){
            convertView=inflater.inflate(R.layout.item_child_tree_view,parent,false);
        }
        TextView textView=(TextView) convertView.findViewById(R.id.textMobileName);
        textView.setText(superGroups.get(groupPosition).getChildren().get(childPosition).getMobileResName());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public boolean isEmpty() {
        // Returning false even with zero groups means an AdapterView never switches to its empty
        // view for this adapter.
        return false;
    }
}
