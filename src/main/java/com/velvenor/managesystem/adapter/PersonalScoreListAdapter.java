package com.velvenor.managesystem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.entity.PersonalScoreList.PersonalScoreContent;

import java.util.List;

/**
 * 奖惩记录列表的适配器。type 为 "personal"（我收到的）时显示奖惩人，为 "assign"（我登记/分配的）时显示被奖惩人。
 */
public class PersonalScoreListAdapter extends ArrayAdapter<PersonalScoreContent> {
    public static final String EXTRA_TYPE = "com.velvenor.managesystem.adapter.PersonalScoreListAdapter.EXTRA_TYPE";

    private LayoutInflater inflater;
    private String type;

    public PersonalScoreListAdapter(Context context, List<PersonalScoreContent> list, String type) {
        super(context, 0, list);
        inflater = LayoutInflater.from(context);
        this.type = type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_personal_score_list, parent, false);
        }
        PersonalScoreContent content = getItem(position);
        TextView staffView = (TextView) convertView.findViewById(R.id.item_personal_score_staff);
        TextView kindView = (TextView) convertView.findViewById(R.id.item_personal_score_kind);
        TextView valueView = (TextView) convertView.findViewById(R.id.item_personal_score_value);
        TextView dateView = (TextView) convertView.findViewById(R.id.item_personal_score_date);
        if ("personal".equals(type)) {
            staffView.setText(content.getPayStaffName());
        } else {
            staffView.setText(content.getInStaffName());
        }
        kindView.setText(content.getRewardKindName());
        valueView.setText(getContext().getString(R.string.score_rew_pun_value,
                content.getRewValue() == null ? "0" : content.getRewValue(),
                content.getPunValue() == null ? "0" : content.getPunValue()));
        dateView.setText(content.getRegDate());
        return convertView;
    }
}
