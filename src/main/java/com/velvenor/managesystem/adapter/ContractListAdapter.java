/*
 * Binds contract items to list rows, showing each contract's code and name. A ViewHolder kept in
 * the row's tag lets recycled rows skip view lookups.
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
import com.velvenor.managesystem.entity.ContractList;

import java.util.List;

public class ContractListAdapter extends ArrayAdapter<ContractList.ContractDetail>
{
    private LayoutInflater inflater;

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        final ViewHolder holder;
        final ContractList.ContractDetail item;
        final View view;

        // Inflated without attaching to the parent; the holder is stored in the tag so the else
        // branch can reuse it for recycled rows.
        if (convertView == null)
        {
            view = inflater.inflate(R.layout.item_contract_list, parent, false);
            // The layout root must be a LinearLayout or this cast fails.
            holder = ViewHolder.create((LinearLayout) view);
            view.setTag(holder);
        } else
        {
            holder = (ViewHolder) convertView.getTag();
        }
        item = getItem(position);
        holder.codeText.setText(item.getContractCode());
        holder.nameText.setText(item.getContractName());

        return holder.root;
    }


    /**
     * Passes resource id 0 since getView never uses the superclass's default row view.
     */
    public ContractListAdapter(final Context context, final List<ContractList.ContractDetail>items)
    {
        super(context, 0, items);
        inflater=LayoutInflater.from(context);
    }

    static class ViewHolder
    {
        public final LinearLayout root;
        public final TextView codeText,nameText;

        private ViewHolder(final LinearLayout root, final TextView codeText, final TextView nameText)
        {
            this.root=root;
            this.codeText=codeText;
            this.nameText=nameText;
        }

        /**
         * Both ids must exist in the contract row layout; a missing one leaves a null field and
         * setText would throw.
         */
        public static ViewHolder create(final LinearLayout root)
        {
            final TextView codeText = (TextView) root.findViewById(R.id.tv_code);
            final TextView nameText = (TextView) root.findViewById(R.id.contract_list_name);
            return new ViewHolder(root, codeText, nameText);
        }
    }
}
