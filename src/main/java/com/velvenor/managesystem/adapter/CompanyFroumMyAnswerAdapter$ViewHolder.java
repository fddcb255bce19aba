package com.velvenor.managesystem.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvenor.managesystem.R;

/**
 * Keeps the two text views of an answer row so binding avoids repeated lookups.
 */
class CompanyFroumMyAnswerAdapter$ViewHolder
{
    public final LinearLayout root;
    public final TextView contentsText,dateText;


    private CompanyFroumMyAnswerAdapter$ViewHolder(final LinearLayout root, final TextView contentsText, final TextView dateText)
    {
        this.root = root;
        this.contentsText=contentsText;
        this.dateText=dateText;
    }


    public static CompanyFroumMyAnswerAdapter$ViewHolder create(final LinearLayout root)
    {
        final TextView contentsText = (TextView) root.findViewById(R.id.tv_contents);
        final TextView dateText = (TextView) root.findViewById(R.id.forum_my_answer_date);
        return new CompanyFroumMyAnswerAdapter$ViewHolder(root, contentsText,dateText);
    }
}
