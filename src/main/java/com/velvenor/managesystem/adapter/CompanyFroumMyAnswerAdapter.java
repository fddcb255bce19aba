/*
 * Binds answer items to list rows, showing each answer's text and its date string exactly as the
 * item returns it, with no relative-time formatting. Child views are cached in a ViewHolder stored
 * as the row's tag.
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
import com.velvenor.managesystem.entity.CompanyForumMyAnswer;

import java.util.List;

public class CompanyFroumMyAnswerAdapter extends ArrayAdapter<CompanyForumMyAnswer.MyAnswerDetail>
{
    private LayoutInflater inflater;

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        final ViewHolder holder;
        final CompanyForumMyAnswer.MyAnswerDetail item;
        final View view;

        // Only rows inflated here carry a ViewHolder tag; the layout's root must be a LinearLayout
        // for the cast to succeed.
        if (convertView == null)
        {
            view = inflater.inflate(R.layout.item_company_forum_my_answer, parent, false);
            holder = ViewHolder.create((LinearLayout) view);
            view.setTag(holder);
        } else
        {
            holder = (ViewHolder) convertView.getTag();
        }
        item = getItem(position);
        holder.contentsText.setText(item.getDiscussContents());
        holder.dateText.setText(item.getRegDate());

        return holder.root;
    }


    /**
     * Resource id 0 goes to the superclass because getView inflates its own layout; the superclass
     * still serves items through getItem.
     */
    public CompanyFroumMyAnswerAdapter(final Context context, final List<CompanyForumMyAnswer.MyAnswerDetail> items){
        super(context,0,items);
        inflater= LayoutInflater.from(context);
    }

    static class ViewHolder
    {
        public final LinearLayout root;
        public final TextView contentsText,dateText;


        private ViewHolder(final LinearLayout root, final TextView contentsText, final TextView dateText)
        {
            this.root = root;
            this.contentsText=contentsText;
            this.dateText=dateText;
        }


        /**
         * Both text views are found once per inflated row and reused on every later bind of that
         * row.
         */
        public static ViewHolder create(final LinearLayout root)
        {
            final TextView contentsText = (TextView) root.findViewById(R.id.tv_contents);
            final TextView dateText = (TextView) root.findViewById(R.id.forum_my_answer_date);
            return new ViewHolder(root, contentsText,dateText);
        }
    }
}
