package com.velvenor.managesystem.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvenor.managesystem.R;

/**
 * Caches the three text views of a contact row for reuse across binds.
 */
class CustomerContactAdapter$ViewHolder
{
    public final LinearLayout root;
    public final TextView needText,statusText,modeText;

    private CustomerContactAdapter$ViewHolder(final LinearLayout root, final TextView needText, final TextView statusText,
                       final TextView modeText)
    {
        this.root=root;
        this.needText=needText;
        this.statusText=statusText;
        this.modeText=modeText;
    }

    public static CustomerContactAdapter$ViewHolder create(final LinearLayout root)
    {
        final TextView needText =(TextView)root.findViewById(R.id.tv_need);
        final TextView statusText=(TextView)root.findViewById(R.id.customer_contact_status);
        final TextView modeText=(TextView)root.findViewById(R.id.tv_mode);
        return new CustomerContactAdapter$ViewHolder(root, needText, statusText, modeText);
    }
}
