package com.velvenor.managesystem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.entity.ContractList;

import java.util.List;

/**
 * Adapts contracts into rows showing code and name.
 */
public class ContractListAdapter extends ArrayAdapter<ContractList.ContractDetail>
{
    private LayoutInflater inflater;

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        final ContractListAdapter$ViewHolder holder;
        final ContractList.ContractDetail item;
        final View view;

        if (convertView == null)
        {
            view = inflater.inflate(R.layout.item_contract_list, parent, false);
            holder = ContractListAdapter$ViewHolder.create((LinearLayout) view);
            view.setTag(holder);
        } else
        {
            // A recycled row already carries its holder as the tag.
            holder = (ContractListAdapter$ViewHolder) convertView.getTag();
        }
        item = getItem(position);
        holder.codeText.setText(item.getContractCode());
        holder.nameText.setText(item.getContractName());

        return holder.root;
    }


    /**
     * The zero resource id is unused since getView supplies its own inflated rows.
     */
    public ContractListAdapter(final Context context, final List<ContractList.ContractDetail>items)
    {
        super(context, 0, items);
        inflater=LayoutInflater.from(context);
    }
}
