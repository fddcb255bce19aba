package com.velvenor.managesystem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.entity.KnowledgeAnnounceList;

import java.util.List;

/**
 * Reuses a generic three-field row layout and fills in its labels here as document kind, name and
 * date.
 */
public class KnowledgeAnnounceListAdapter extends ArrayAdapter<KnowledgeAnnounceList.KnowledgeAnnounceDetail> {
    private LayoutInflater inflater;

    public KnowledgeAnnounceListAdapter(Context context, List<KnowledgeAnnounceList.KnowledgeAnnounceDetail> objects) {
        super(context, 0, objects);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        KnowledgeAnnounceListAdapter$ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_knowledge_announce, parent, false);
            holder = KnowledgeAnnounceListAdapter$ViewHolder.create((LinearLayout) convertView);
            convertView.setTag(holder);
        } else {
            holder = (KnowledgeAnnounceListAdapter$ViewHolder) convertView.getTag();
        }

        KnowledgeAnnounceList.KnowledgeAnnounceDetail knowledgeAnnounceDetail = getItem(position);

        // The labels are set on every bind, so the shared layout needs no fixed label text.
        holder.docKindLabel.setText(R.string.doccustomer);
        holder.docKindView.setText(knowledgeAnnounceDetail.getDocKindName());
        holder.docKindView.setTextColor(getContext().getResources().getColor(R.color.textHighLightBlue));

        holder.titleLabel.setText(R.string.docName);
        holder.titleView.setText(knowledgeAnnounceDetail.getNoticeTitle());

        holder.dateLabel.setText(R.string.makedate);
        holder.dateView.setText(knowledgeAnnounceDetail.getCheckDate());
        holder.dateView.setTextColor(getContext().getResources().getColor(R.color.textPrompt));

        // The footer is hidden on every bind, so recycled rows never show it.
        holder.footerLayout.setVisibility(View.GONE);

        return holder.layout;
    }
}
