package com.velvenor.managesystem.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvenor.managesystem.R;

/**
 * Caches the name and value views of one pinned-section row so that recycled rows skip
 * findViewById.
 */
class FormChildAdapter$ViewHolder {
    public final LinearLayout layout;
    public final TextView nameView;
    public final TextView valueView;

    private FormChildAdapter$ViewHolder(LinearLayout layout, TextView nameView, TextView valueView) {
        this.layout = layout;
        this.nameView = nameView;
        this.valueView = valueView;
    }

    /**
     * Looks up the two text views once, when a row is first inflated.
     */
    public static FormChildAdapter$ViewHolder create(LinearLayout layout) {
        TextView nameView = (TextView) layout.findViewById(R.id.name_text_view);
        TextView valueView = (TextView) layout.findViewById(R.id.value_text_view);
        return new FormChildAdapter$ViewHolder(layout, nameView, valueView);
    }
}
