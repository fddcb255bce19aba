package com.velvenor.managesystem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.velvenor.managesystem.entity.Task;

import java.util.ArrayList;

/**
 * 流程事项列表适配器：每行显示事项标题和创建时间。
 * menuId 记下行所属的菜单（0 待办，1 已办，2 我的请求，3 办结）。
 */
public class TaskListAdapter extends ArrayAdapter<Task> {
    private LayoutInflater inflater;
    private int menuId;

    public TaskListAdapter(Context context, ArrayList<Task> tasks, int menuId) {
        super(context, 0, tasks);
        inflater = LayoutInflater.from(context);
        this.menuId = menuId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        Task task = getItem(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(task.getSubject());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(task.getCreateTime());
        return convertView;
    }
}
