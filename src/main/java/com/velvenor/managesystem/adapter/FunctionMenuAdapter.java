/*
 * Binds FunctionMenuInfo items, which hold resource ids and a count, to menu rows with an icon, a
 * name and a number badge. A zero in any of these means absent. No icon shrinks the name to a
 * fixed size, and a zero count hides the badge. The name's text size is read from each newly
 * inflated row and kept in a field, so rows with an icon can restore it after a recycled row was
 * shrunk.
 */
package com.velvenor.managesystem.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.entity.FunctionMenuInfo;

import java.util.List;

public class FunctionMenuAdapter extends ArrayAdapter<FunctionMenuInfo > {
    private LayoutInflater inflater;
    /**
     * Layout text size in pixels, read right after inflation before any rebinding changes it. It
     * is restored with COMPLEX_UNIT_PX because getTextSize returns pixels, while the fallback
     * setTextSize(16) uses scaled pixels.
     */
    private float defaultNameTextSize;

    public FunctionMenuAdapter(Context context, List<FunctionMenuInfo> objects) {
        super(context, 0, objects);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_function_menu, parent, false);
            holder = ViewHolder.create((RelativeLayout) convertView);
            defaultNameTextSize = holder.nameView.getTextSize();
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        FunctionMenuInfo functionMenuInfo = getItem(position);


        // Without an icon, the icon is cleared and the text size is changed.
        if (functionMenuInfo.getPic() != 0) {
            holder.iconView.setImageResource(functionMenuInfo.getPic());
            // Restoring here matters because a recycled row may still carry the 16sp size from an
            // item without an icon.
            holder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultNameTextSize);
        } else {
            holder.iconView.setImageResource(0);
            holder.nameView.setTextSize(16);
        }
        // A name id of 0 clears the text.
        if (functionMenuInfo.getName()!=0) {
            holder.nameView.setText(functionMenuInfo.getName());
        } else {
            holder.nameView.setText(null);
        }

        if (functionMenuInfo.getNumber() != 0) {
            holder.numberView.setVisibility(View.VISIBLE);
            // Appending "" turns the int into text; the int alone would call setText(int) and be
            // looked up as a string resource id.
            holder.numberView.setText(functionMenuInfo.getNumber() + "");
        } else {
            // GONE rather than INVISIBLE, so a count of 0 leaves no empty space for the badge.
            holder.numberView.setVisibility(View.GONE);
        }
        return holder.layout;
    }

    static class ViewHolder {
        public final RelativeLayout layout;
        public final ImageView iconView;
        public final TextView nameView;
        public final TextView numberView;

        private ViewHolder(RelativeLayout layout, ImageView iconView, TextView nameView, TextView numberView) {
            this.layout = layout;
            this.iconView = iconView;
            this.nameView = nameView;
            this.numberView = numberView;
        }

        public static ViewHolder create(RelativeLayout layout) {
            ImageView iconView = (ImageView) layout.findViewById(R.id.annex_image_view);
            TextView nameView = (TextView) layout.findViewById(R.id.function_name_text_view);
            TextView numberView = (TextView) layout.findViewById(R.id.number_text_view);
            return new ViewHolder(layout, iconView, nameView, numberView);
        }
    }
}
