package com.velvenor.managesystem.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvenor.managesystem.R;

/**
 * Caches the name and value views for form detail rows built from the pinned-section layout.
 */
class FormDetailAdapter$ViewHolder {
    public final LinearLayout layout;
    public final TextView nameView;
    public final TextView valueView;

    private FormDetailAdapter$ViewHolder(LinearLayout layout, TextView nameView, TextView valueView) {
        this.layout = layout;
        this.nameView = nameView;
        this.valueView = valueView;
    }

    /**
     * Resolves the child views once for each inflated row.
     */
    public static FormDetailAdapter$ViewHolder create(LinearLayout layout) {
        TextView nameView = (TextView) layout.findViewById(R.id.name_text_view);
        TextView valueView = (TextView) layout.findViewById(R.id.value_text_view);
        return new FormDetailAdapter$ViewHolder(layout, nameView, valueView);
    }
}
