/*
 * List adapter for status rows: every row uses one shared item layout with four text views and a
 * badge container, and subclasses fill them in bindView. Each row's child views are looked up
 * once, stored as the row's tag and reused when the list recycles that row.
 */
package com.velvenor.managesystem.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvenor.managesystem.R;

import java.util.List;

public abstract class BaseStatusListAdapter<T> extends ArrayAdapter<T> {
    private LayoutInflater inflater;

    public BaseStatusListAdapter(Context context, List<T> objects) {
        // Layout id 0 is passed because getView inflates its own item layout and never uses
        // ArrayAdapter's default row.
        super(context, 0, objects);
        inflater = LayoutInflater.from(context);
    }

    public BaseStatusListAdapter(Context context, T[] objects) {
        super(context, 0, objects);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when there is nothing to recycle; the item layout's root must be
        // a LinearLayout for the cast to succeed.
        if (convertView == null) {
            View root = inflater.inflate(R.layout.listitem_base_detail_status, parent, false);
            holder = ViewHolder.create((LinearLayout) root);
            root.setTag(holder);
        } else {
            // A recycled row was built by this adapter, so its tag is the holder that was set when
            // it was inflated.
            holder = (ViewHolder) convertView.getTag();
        }
        T item = getItem(position);
        bindView(holder, item);

        // rootLayout is the inflated or recycled row itself, so returning it returns that same
        // view.
        return holder.rootLayout;
    }

    public abstract void bindView(ViewHolder holder, T item);


    /**
     * Keeps direct references to a row's views so bindView never has to search for them on each
     * call.
     */
    public static class ViewHolder {
        public final LinearLayout rootLayout;
        public final TextView firstTextView;
        public final TextView secondTextView;
        public final TextView thirdTextView;
        public final TextView fourthTextView;
        public final LinearLayout badgeLayout;

        private ViewHolder(LinearLayout rootLayout, TextView firstTextView, TextView secondTextView, TextView thirdTextView, TextView fourthTextView, LinearLayout badgeLayout) {
            this.rootLayout = rootLayout;
            this.firstTextView = firstTextView;
            this.secondTextView = secondTextView;
            this.thirdTextView = thirdTextView;
            this.fourthTextView = fourthTextView;
            this.badgeLayout = badgeLayout;
        }

        /**
         * This factory is the only way to build a holder, since the constructor is private.
         */
        public static ViewHolder create(LinearLayout layout) {
            TextView firstTextView = (TextView) layout.findViewById(R.id.firstTextView);
            TextView secondTextView = (TextView) layout.findViewById(R.id.secondTextView);
            TextView thirdTextView = (TextView) layout.findViewById(R.id.thirdTextView);
            TextView fourthTextView = (TextView) layout.findViewById(R.id.fourthTextView);
            LinearLayout badgeLayout = (LinearLayout) layout.findViewById(R.id.badgeLayout);
            return new ViewHolder(layout, firstTextView, secondTextView, thirdTextView, fourthTextView, badgeLayout);
        }
    }
}
