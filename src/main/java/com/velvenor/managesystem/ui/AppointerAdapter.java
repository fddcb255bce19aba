/*
 * Shows each MessageContact as one row of name and department. Rows are reused through a
 * ViewHolder kept in each view's tag.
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
import com.velvenor.managesystem.entity.MessageContact;

import java.util.List;

public class AppointerAdapter extends ArrayAdapter<MessageContact>
{
    private LayoutInflater inflater;

    public AppointerAdapter(Context context, List<MessageContact> contactList)
    {
        // Resource id 0 is passed because getView inflates its own row layout and never uses the
        // ArrayAdapter default.
        super(context, 0, contactList);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder viewHolder;
        // New rows are inflated and tagged with their holder. Recycled rows get the holder back
        // from the tag, which skips the findViewById lookups.
        if(convertView == null)
        {
            View view = inflater.inflate(R.layout.item_org_user, parent, false);
            viewHolder = ViewHolder.create((LinearLayout)view);
            view.setTag(viewHolder);
        }
        else
        {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        MessageContact contact = getItem(position);
        viewHolder.nameView.setText(contact.getName());
        viewHolder.deptView.setText(contact.getDeptName());
        // root is the tagged row itself, so for a recycled row this returns convertView.
        return viewHolder.root;
    }

    @Override
    public boolean isEmpty()
    {
        // Always reports non-empty, even when the list holds zero contacts.
        return false;
    }

    /*
     * Holds one contact row and its two text views, looked up once when the row is inflated.
     */
    static class ViewHolder
    {
        public final TextView nameView;
        public final TextView deptView;
        public final LinearLayout root;

        private ViewHolder(LinearLayout linearLayout, TextView name, TextView dept)
        {
            root = linearLayout;
            nameView = name;
            deptView = dept;
        }

        /**
         * The only way to build a holder. The layout must contain both ids; otherwise findViewById
         * returns null and the adapter's setText calls have no view.
         */
        public static ViewHolder create(LinearLayout linearLayout)
        {
            TextView name = (TextView) linearLayout.findViewById(R.id.textview_itemOrgUser_name);
            TextView dept = (TextView) linearLayout.findViewById(R.id.textview_itemOrgUser_dept);
            return new ViewHolder(linearLayout, name, dept);
        }
    }
}
