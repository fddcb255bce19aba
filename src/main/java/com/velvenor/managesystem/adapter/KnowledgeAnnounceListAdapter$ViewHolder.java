package com.velvenor.managesystem.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvenor.managesystem.R;

/**
 * Caches the three label/value pairs, an extra text view and the footer of the shared row layout.
 * This adapter never writes to extraView.
 */
class KnowledgeAnnounceListAdapter$ViewHolder {
    public final LinearLayout layout;
    public final TextView docKindView;
    public final TextView titleView;
    public final TextView dateView;
    public final TextView extraView;
    public final LinearLayout footerLayout;
    public final TextView docKindLabel;
    public final TextView titleLabel;
    public final TextView dateLabel;

    private KnowledgeAnnounceListAdapter$ViewHolder(LinearLayout layout, TextView docKindView, TextView titleView, TextView dateView, TextView extraView, LinearLayout footerLayout, TextView docKindLabel, TextView titleLabel, TextView dateLabel) {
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
     * Every view is resolved by its id in the shared row layout. A missing id leaves the matching
     * field null, which only fails later when that field is used.
     */
    public static KnowledgeAnnounceListAdapter$ViewHolder create(LinearLayout layout) {
        TextView docKindView = (TextView) layout.findViewById(R.id.docKindView);
        TextView titleView = (TextView) layout.findViewById(R.id.titleView);
        TextView dateView = (TextView) layout.findViewById(R.id.dateView);
        TextView extraView = (TextView) layout.findViewById(R.id.extraView);
        LinearLayout footerLayout = (LinearLayout) layout.findViewById(R.id.footer_layout);
        TextView docKindLabel = (TextView) layout.findViewById(R.id.docKindLabelView);
        TextView titleLabel = (TextView) layout.findViewById(R.id.titleLabelView);
        TextView dateLabel = (TextView) layout.findViewById(R.id.dateLabelView);
        return new KnowledgeAnnounceListAdapter$ViewHolder(layout, docKindView, titleView, dateView, extraView, footerLayout, docKindLabel, titleLabel, dateLabel);
    }
}
