/*
 * Binds customer records to list rows with a name, a district and a status badge. The badge's
 * text, text color and background depend on the record's data status, matched case-insensitively
 * against four values. Any other value, including null, gives a blank badge on a transparent
 * background. Colors are read from the stored Context's resources on every bind.
 */
package com.velvenor.managesystem.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.entity.CustomerMainOriginal;

import java.util.List;

public class CustomerListAdapter extends ArrayAdapter<CustomerMainOriginal.rCustomerMain>
{
    private LayoutInflater inflater;
    /**
     * Kept only so getView can resolve color resources for the status badge.
     */
    private Context context;

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        final ViewHolder holder;
        final CustomerMainOriginal.rCustomerMain item;
        final View view;

        // Only rows inflated here carry a ViewHolder tag; the layout root must be a LinearLayout.
        if (convertView == null)
        {
            view = inflater.inflate(R.layout.item_customer_list, parent, false);
            holder = ViewHolder.create((LinearLayout) view);
            view.setTag(holder);
        } else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        item = getItem(position);
        holder.nameText.setText(item.getCustomerName());
        holder.districtText.setText(item.getDistrictDesc());
        //数据状态判定
        String dataStatus=item.getDataStatus();
        if(dataStatus!=null&&dataStatus.equalsIgnoreCase("new")){
            holder.statusText.setText(R.string.status_new);
            holder.statusText.setTextColor(context.getResources().getColor(R.color.white));
            holder.statusText.setBackgroundColor(context.getResources().getColor(R.color.flat_button_ripple_color));
        }else if(dataStatus!=null&&dataStatus.equalsIgnoreCase("submit"))
        {
            holder.statusText.setText(R.string.status_send);
            holder.statusText.setTextColor(context.getResources().getColor(R.color.white));
            holder.statusText.setBackgroundColor(context.getResources().getColor(R.color.bg_fact_color));
        }else if(dataStatus!=null&&dataStatus.equalsIgnoreCase("publish"))
        {
            // The value "publish" shows the status_reject string, with bg_color_orange text on a
            // btn_shape_red_default background.
            holder.statusText.setText(R.string.status_reject);
            holder.statusText.setTextColor(context.getResources().getColor(R.color.bg_color_orange));
            holder.statusText.setBackgroundColor(context.getResources().getColor(R.color.btn_shape_red_default));
        }else if(dataStatus!=null&&dataStatus.equalsIgnoreCase("newback")){
            holder.statusText.setText(R.string.status_returnmodify);
            holder.statusText.setTextColor(context.getResources().getColor(R.color.white));
            holder.statusText.setBackgroundColor(context.getResources().getColor(R.color.btn_login_jdgl));
        }else{
            // Unknown or null status clears the text and makes the background transparent, so a
            // recycled row shows no badge from its earlier item.
            holder.statusText.setText("");
            holder.statusText.setBackgroundColor(Color.TRANSPARENT);
        }
        return holder.root;
    }


    /**
     * The Context is stored for resource lookups; resource id 0 goes to the superclass because
     * rows are inflated in getView.
     */
    public CustomerListAdapter(final Context context,final List<CustomerMainOriginal.rCustomerMain>items)
    {
        super(context, 0, items);
        inflater= LayoutInflater.from(context);
        this.context=context;
    }

    static class ViewHolder
    {
        public final LinearLayout root;
        public final TextView nameText,districtText;
        final TextView statusText;


        private ViewHolder(final LinearLayout root,
                           final TextView nameText, final TextView districtText, final TextView statusText)
        {
            this.root = root;
            this.nameText = nameText;
            this.districtText=districtText;
            this.statusText=statusText;
        }


        /**
         * All three ids must exist in the customer row layout; a missing status view would make
         * every bind throw.
         */
        public static ViewHolder create(final LinearLayout root)
        {
            final TextView nameText = (TextView) root.findViewById(R.id.customer_list_name);
            final TextView districtText = (TextView) root.findViewById(R.id.tvDistrict);
            final TextView statusText=(TextView) root.findViewById(R.id.customer_list_status);
            return new ViewHolder(root, nameText,districtText,statusText);
        }
    }
}
