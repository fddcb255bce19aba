/*
 * Binds customer contact records to list rows, showing the need description, the customer status
 * text and the contact mode text. View lookups are cached in a ViewHolder stored in each row's
 * tag.
 */
package com.velvenor.managesystem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.entity.CustomerContact;

import java.util.List;

public class CustomerContactAdapter extends ArrayAdapter<CustomerContact>
{
    private LayoutInflater inflater;

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        final ViewHolder holder;
        final CustomerContact item;
        final View view;

        // Recycled rows reuse the holder from their tag; only a new row is inflated and searched
        // for its children.
        if (convertView == null)
        {
            view = inflater.inflate(R.layout.item_customer_contact, parent, false);
            holder = ViewHolder.create((LinearLayout) view);
            view.setTag(holder);
        } else
        {
            holder = (ViewHolder) convertView.getTag();
        }
        item = getItem(position);
        // The description is converted with toString, and a null one sets an empty string so a
        // recycled row drops the previous item's text. The other two texts are set as returned.
        holder.needText.setText(item.getNeedDesc()!=null?item.getNeedDesc().toString():"");
        holder.statusText.setText(item.getCustomerStatusText());
        holder.modeText.setText(item.getContactModeText());

        return holder.root;
    }


    /**
     * Resource id 0 goes to the superclass because rows are inflated in getView.
     */
    public CustomerContactAdapter(final Context context,final List<CustomerContact>items)
    {
        super(context, 0, items);
        inflater= LayoutInflater.from(context);
    }

    static class ViewHolder
    {
        public final LinearLayout root;
        public final TextView needText,statusText,modeText;

        private ViewHolder(final LinearLayout root, final TextView needText, final TextView statusText,
                           final TextView modeText)
        {
            this.root=root;
            this.needText=needText;
            this.statusText=statusText;
            this.modeText=modeText;
        }

        /**
         * Each id must exist in the contact row layout, whose root must be a LinearLayout.
         */
        public static ViewHolder create(final LinearLayout root)
        {
            final TextView needText =(TextView)root.findViewById(R.id.tv_need);
            final TextView statusText=(TextView)root.findViewById(R.id.customer_contact_status);
            final TextView modeText=(TextView)root.findViewById(R.id.tv_mode);
            return new ViewHolder(root, needText, statusText, modeText);
        }
    }
}
