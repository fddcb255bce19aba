/*
 * Shows plan kinds in a list, one row per item, with the item's name in the row's first text view.
 * getView inflates the square row layout only when no view can be reused. A ViewHolder stored in
 * the row's tag lets a reused row skip the findViewById lookups.
 */
package com.velvenor.managesystem.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.entity.SPlanKindManager;

import java.util.List;

public class PlanKindAdapter extends ArrayAdapter<SPlanKindManager.PlanKind> {
    private LayoutInflater inflater;

    public PlanKindAdapter(Context context, List<SPlanKindManager.PlanKind> objects) {
        super(context, 0, objects);
        inflater = LayoutInflater.from(context);
    }

    /**
     * Always reports non-empty, so a hosting AdapterView treats this adapter as having content
     * even when the list holds no items.
     */
    public boolean isEmpty() {
        return false;
    }

    /**
     * A recycled convertView already carries its ViewHolder in its tag, so only new rows pay for
     * inflation and lookup. The returned root is the same view as convertView.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.list_item_square, parent, false);
            holder = ViewHolder.create((LinearLayout) convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        SPlanKindManager.PlanKind item = getItem(position);
        holder.nameView.setText(item.getPlanKindName());
        return holder.root;
    }

    /**
     * Caches the row root and its two text views. getView only fills nameView; detailView is
     * looked up but left as the layout defines it.
     */
    static class ViewHolder {
        public final LinearLayout root;
        public final TextView nameView;
        public final TextView detailView;

        private ViewHolder(LinearLayout root, TextView nameView, TextView detailView) {
            this.root = root;
            this.nameView = nameView;
            this.detailView = detailView;
        }

        public static ViewHolder create(LinearLayout root) {
            TextView nameView = (TextView) root.findViewById(R.id.text1);
            TextView detailView = (TextView) root.findViewById(R.id.text2);
            return new ViewHolder(root, nameView, detailView);
        }
    }
}
