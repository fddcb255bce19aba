/*
 * Shows each KnowledgeAnnounceDetail as a card with three labelled lines: document kind, title and
 * check date. Every bind sets the label texts from string resources, the values and their colours
 * from the item, and hides the footer. As a result, a recycled row keeps nothing from the item it
 * showed before. ViewHolder.create looks up all nine child views once for each inflated row.
 */
package com.velvenor.managesystem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.entity.KnowledgeAnnounceList;

import java.util.List;

public class KnowledgeAnnounceListAdapter extends ArrayAdapter<KnowledgeAnnounceList.KnowledgeAnnounceDetail> {
    private LayoutInflater inflater;

    public KnowledgeAnnounceListAdapter(Context context, List<KnowledgeAnnounceList.KnowledgeAnnounceDetail> objects) {
        super(context, 0, objects);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Passing parent with attachToRoot false lets the root's layout params apply, while
            // the list itself adds the row.
            convertView = inflater.inflate(R.layout.list_item_knowledge_announce, parent, false);
            holder = ViewHolder.create((LinearLayout) convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        KnowledgeAnnounceList.KnowledgeAnnounceDetail knowledgeAnnounceDetail = getItem(position);

        // Each label is paired with its value and set on every bind, alongside the value text.
        holder.docKindLabel.setText(R.string.doccustomer);
        holder.docKindView.setText(knowledgeAnnounceDetail.getDocKindName());
        // The kind is drawn in the highlight blue and the date in the prompt colour; both colours
        // are resolved from resources on each bind.
        holder.docKindView.setTextColor(getContext().getResources().getColor(R.color.textHighLightBlue));

        holder.titleLabel.setText(R.string.docName);
        holder.titleView.setText(knowledgeAnnounceDetail.getNoticeTitle());

        holder.dateLabel.setText(R.string.makedate);
        holder.dateView.setText(knowledgeAnnounceDetail.getCheckDate());
        holder.dateView.setTextColor(getContext().getResources().getColor(R.color.textPrompt));

        // The footer section is hidden on every row of this list.
        holder.footerLayout.setVisibility(View.GONE);

        return holder.layout;
    }

    /**
     * Holds the row layout, the three value views, their matching label views, an extra text view
     * and the footer, all found by id once in create().
     */
    static class ViewHolder {
        public final LinearLayout layout;
        public final TextView docKindView;
        public final TextView titleView;
        public final TextView dateView;
        public final TextView extraView;
        public final LinearLayout footerLayout;
        public final TextView docKindLabel;
        public final TextView titleLabel;
        public final TextView dateLabel;

        private ViewHolder(LinearLayout layout, TextView docKindView, TextView titleView, TextView dateView, TextView extraView, LinearLayout footerLayout, TextView docKindLabel, TextView titleLabel, TextView dateLabel) {
            this.layout = layout;
            this.docKindView = docKindView;
            this.titleView = titleView;
            this.dateView = dateView;
            this.extraView = extraView;
            this.footerLayout = footerLayout;
            this.docKindLabel = docKindLabel;
            this.titleLabel = titleLabel;
            this.dateLabel = dateLabel;
        }

        /**
         * Each cast must match the view type declared in list_item_knowledge_announce; a view of
         * another type throws ClassCastException when the first row is inflated.
         */
        public static ViewHolder create(LinearLayout layout) {
            TextView docKindView = (TextView) layout.findViewById(R.id.docKindView);
            TextView titleView = (TextView) layout.findViewById(R.id.titleView);
            TextView dateView = (TextView) layout.findViewById(R.id.dateView);
            TextView extraView = (TextView) layout.findViewById(R.id.extraView);
            LinearLayout footerLayout = (LinearLayout) layout.findViewById(R.id.footer_layout);
            TextView docKindLabel = (TextView) layout.findViewById(R.id.docKindLabelView);
            TextView titleLabel = (TextView) layout.findViewById(R.id.titleLabelView);
            TextView dateLabel = (TextView) layout.findViewById(R.id.dateLabelView);
            return new ViewHolder(layout, docKindView, titleView, dateView, extraView, footerLayout, docKindLabel, titleLabel, dateLabel);
        }
    }
}
