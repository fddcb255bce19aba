package com.velvenor.managesystem.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvenor.managesystem.R;

/**
 * Caches the code and name views of a contract row.
 */
class ContractListAdapter$ViewHolder
{
    public final LinearLayout root;
    public final TextView codeText,nameText;

    private ContractListAdapter$ViewHolder(final LinearLayout root, final TextView codeText, final TextView nameText)
    {
        this.root=root;
        this.codeText=codeText;
        this.nameText=nameText;
    }

    public static ContractListAdapter$ViewHolder create(final LinearLayout root)
    {
        final TextView codeText = (TextView) root.findViewById(R.id.tv_code);
        final TextView nameText = (TextView) root.findViewById(R.id.contract_list_name);
        return new ContractListAdapter$ViewHolder(root, codeText, nameText);
    }
}
