/*
 * Caches the name and department TextViews of one list row so the adapter looks them up only once
 * per inflated row; create needs the row's root to be a LinearLayout that holds both views.
 */
package com.velvenor.managesystem.ui;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvenor.managesystem.R;

class SearchPersonAdapter$ViewHolder
{
    public final TextView nameView;
    public final TextView deptNameView;
    public final LinearLayout root;

    private SearchPersonAdapter$ViewHolder(LinearLayout root, TextView nameView, TextView deptNameView)
    {
        this.root = root;
        this.nameView = nameView;
        this.deptNameView = deptNameView;
    }

    /**
     * The constructor is private, so this is the only way to build a holder.
     */
    public static SearchPersonAdapter$ViewHolder create(LinearLayout root)
    {
        TextView nameView = (TextView) root.findViewById(R.id.search_person_list_item_nameTextView);
        TextView deptNameView = (TextView) root.findViewById(R.id.search_person_list_item_deptNameTextView);
        return new SearchPersonAdapter$ViewHolder(root, nameView, deptNameView);
    }
}
