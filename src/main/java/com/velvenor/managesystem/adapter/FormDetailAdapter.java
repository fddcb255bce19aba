/*
 * Renders FormDetail rows as name/value pairs and flags required fields left blank. When
 * getIsNeccessary is "true" in any case and isEmptyValue judges the value empty, getView colours
 * the name red and sets the public hasMissingRequired flag, which a caller can read once rows have
 * been drawn.
 */
package com.velvenor.managesystem.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.entity.FormDetail;

import java.util.List;

public class FormDetailAdapter extends ArrayAdapter<FormDetail> {
    /**
     * getView only sets this to true and never back to false, and it covers only rows that have
     * been bound so far.
     */
    public boolean hasMissingRequired;
    private LayoutInflater inflater;

    public FormDetailAdapter(Context context, List<FormDetail> objects) {
        super(context, 0, objects);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_pinned_section, parent, false);
            viewHolder = ViewHolder.create((LinearLayout) convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        FormDetail formDetail = getItem(position);
        String name = formDetail.getName();
        String value = formDetail.getValue();
        String isNecessary=formDetail.getIsNeccessary();
        if ("true".equalsIgnoreCase(isNecessary) && isEmptyValue(value)) {
            hasMissingRequired = true;
            viewHolder.nameView.setTextColor(getContext().getResources().getColor(R.color.red));
        }else{
            // Resets the colour, since a recycled row may still be red from the item it showed
            // before.
            viewHolder.nameView.setTextColor(getContext().getResources().getColor(android.R.color.primary_text_light));
        }
        viewHolder.nameView.setText(name);
        viewHolder.valueView.setText(value);
        return viewHolder.layout;
    }

    /**
     * Treats null, "", "null" in any case and any number equal to zero as empty. For example,
     * "0.00" parses to 0.0 and counts as empty, but "12" does not. Non-numeric text such as "abc"
     * throws NumberFormatException, which is caught and leaves the result false. TextUtils.isEmpty
     * runs first, so parseDouble never receives null.
     */
    private static boolean isEmptyValue(String value) {
        boolean isEmpty = false;
        try {
            if (TextUtils.isEmpty(value) || value.equalsIgnoreCase("null") || (Double.parseDouble(value) == 0)) {
                isEmpty = true;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return isEmpty;
    }

    static class ViewHolder {
        public final LinearLayout layout;
        public final TextView nameView;
        public final TextView valueView;

        private ViewHolder(LinearLayout layout, TextView nameView, TextView valueView) {
            this.layout = layout;
            this.nameView = nameView;
            this.valueView = valueView;
        }

        public static ViewHolder create(LinearLayout layout) {
            TextView nameView = (TextView) layout.findViewById(R.id.name_text_view);
            TextView valueView = (TextView) layout.findViewById(R.id.value_text_view);
            return new ViewHolder(layout, nameView, valueView);
        }
    }
}
