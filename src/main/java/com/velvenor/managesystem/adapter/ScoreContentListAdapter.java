package com.velvenor.managesystem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.entity.StaffscoreTypeContent.ScoreTypeContent;

import java.util.List;

/**
 * 奖惩标准（选择奖惩类别）列表的适配器：类别名称和奖惩内容。
 */
public class ScoreContentListAdapter extends ArrayAdapter<ScoreTypeContent> {
    private LayoutInflater inflater;

    public ScoreContentListAdapter(Context context, List<ScoreTypeContent> list) {
        super(context, 0, list);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_score_content_list, parent, false);
        }
        ScoreTypeContent content = getItem(position);
        ((TextView) convertView.findViewById(R.id.item_score_content_kind)).setText(content.getRewardKindName());
        ((TextView) convertView.findViewById(R.id.item_score_content_content)).setText(content.getRewardContent());
        return convertView;
    }
}
