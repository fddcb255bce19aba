/*
 * Adapts FormDetail rows into name/value rows for a PinnedSectionListView, where rows found in
 * highlightNames act as pinned section headers. getItemViewType marks those rows as type 1,
 * isItemViewTypePinned pins type 1, and getView colours their names blue. All three depend on
 * highlightNames holding the same items the adapter holds, since membership is tested with
 * contains().
 */
package com.velvenor.managesystem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.halfbit.pinnedsection.PinnedSectionListView;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.entity.FormDetail;
import com.velvenor.managesystem.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class FormChildAdapter extends ArrayAdapter<FormDetail> implements PinnedSectionListView.PinnedSectionListAdapter {
    private LayoutInflater inflater;
    /**
     * Header rows, kept by reference, so contains() sees any later change the caller makes to this
     * list.
     */
    private ArrayList<FormDetail> highlightNames;

    public FormChildAdapter(Context context, List<FormDetail> details, ArrayList<FormDetail> highlightNames) {
        super(context, 0, details);
        inflater = LayoutInflater.from(context);
        this.highlightNames = highlightNames;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_pinned_section, parent, false);
            holder = ViewHolder.create((LinearLayout) convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final FormDetail formDetail = getItem(position);
        // Header rows are the same FormDetail objects the fragment put in both lists.
        if (highlightNames.contains(formDetail)) {
            holder.nameView.setTextColor(parent.getResources().getColor(R.color.textHighLightBlue));
        }
        holder.nameView.setText(formDetail.getName());
        // A value that is null or the literal text "null" in any case, such as "NULL", is shown as
        // an empty string.
        if (formDetail != null && formDetail
                .getValue() != null && !formDetail
                .getValue().equalsIgnoreCase("null")) {
            holder.valueView.setText(formDetail.getValue());
        } else {
            holder.valueView.setText("");
        }
        final FormDetail item = getItem(position);
        return holder.layout;
    }

    @Override
    public final boolean isItemViewTypePinned(int viewType) {
        // Only type 1, the header type from getItemViewType, stays pinned at the top while
        // scrolling.
        return 1 == viewType;
    }

    @Override
    public int getViewTypeCount() {
        // Must cover both types 0 and 1 from getItemViewType, because the list keeps a separate
        // recycle pool for each type.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        int type = 0;
        // A row with a null name stays type 0 even if it is in highlightNames; otherwise
        // membership alone picks 1 or 0.
        if (getItem(position).getName() != null) {
            type=(highlightNames.contains(getItem(position))) ? 1 : 0;
        }
        LogUtil.logNotice("type="+type);
        return type;
    }

    /**
     * Caches the row layout and its two text views, so a recycled row is rebound without calling
     * findViewById again.
     */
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
