package com.velvenor.managesystem.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvenor.managesystem.R;

/**
 * Caches the icon, name and count badge views of a function menu row.
 */
class FunctionMenuAdapter$ViewHolder {
    public final RelativeLayout layout;
    public final ImageView iconView;
    public final TextView nameView;
    public final TextView numberView;

    private FunctionMenuAdapter$ViewHolder(RelativeLayout layout, ImageView iconView, TextView nameView, TextView numberView) {
        this.layout = layout;
        this.iconView = iconView;
        this.nameView = nameView;
        this.numberView = numberView;
    }

    /**
     * The icon lookup uses the annex_image_view id from list_item_function_menu.
     */
    public static FunctionMenuAdapter$ViewHolder create(RelativeLayout layout) {
        ImageView iconView = (ImageView) layout.findViewById(R.id.annex_image_view);
        TextView nameView = (TextView) layout.findViewById(R.id.function_name_text_view);
        TextView numberView = (TextView) layout.findViewById(R.id.number_text_view);
        return new FunctionMenuAdapter$ViewHolder(layout, iconView, nameView, numberView);
    }
}
