package com.velvenor.managesystem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.entity.CustomerContact;

import java.util.List;

/**
 * Adapts customer contacts into rows of need, customer status and contact mode.
 */
public class CustomerContactAdapter extends ArrayAdapter<CustomerContact>
{
    private LayoutInflater inflater;

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        final CustomerContactAdapter$ViewHolder holder;
        final CustomerContact item;
        final View view;

        if (convertView == null)
        {
            view = inflater.inflate(R.layout.item_customer_contact, parent, false);
            holder = CustomerContactAdapter$ViewHolder.create((LinearLayout) view);
            view.setTag(holder);
        } else
        {
            // The holder set at inflation is read back from the recycled row.
            holder = (CustomerContactAdapter$ViewHolder) convertView.getTag();
        }
        item = getItem(position);
        // A null need description is shown as empty text so a recycled row does not keep the
        // previous contact's value.
        holder.needText.setText(item.getNeedDesc()!=null?item.getNeedDesc().toString():"");
        holder.statusText.setText(item.getCustomerStatusText());
        holder.modeText.setText(item.getContactModeText());

        return holder.root;
    }


    public CustomerContactAdapter(final Context context,final List<CustomerContact>items)
    {
        super(context, 0, items);
        inflater= LayoutInflater.from(context);
    }
}
