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
        // The numeric id only matches while the generated resource table keeps that value.
        final TextView nameText = (TextView) root.findViewById(2131624093);
        return new ContractListAdapter$ViewHolder(root, codeText, nameText);
    }
}
