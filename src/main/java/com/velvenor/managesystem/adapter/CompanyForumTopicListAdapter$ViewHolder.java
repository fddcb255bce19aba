package com.velvenor.managesystem.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvenor.managesystem.R;

/**
 * Holds the views of one topic row, filled once by create and reused for every later bind.
 */
class CompanyForumTopicListAdapter$ViewHolder
{
    public final LinearLayout root ;
    public final TextView titleText,authorText,dateText,countText,fileText;
    public final ImageView picture,picA,picB,picC,picD;
    public final TextView contentsText;

    private CompanyForumTopicListAdapter$ViewHolder(final LinearLayout root,final TextView titleText,
                       final ImageView picA,final ImageView picB,final ImageView picC,final ImageView picD,
                       final TextView fileText,final TextView contentsText, final ImageView picture,
                       final TextView authorText, final TextView dateText, final TextView countText)
    {
        this.root = root;
        this.titleText = titleText;
        this.contentsText = contentsText;
        this.picture = picture;
        this.authorText = authorText;
        this.dateText = dateText;
        this.countText = countText;
        this.picA=picA;
        this.picB=picB;
        this.picC=picC;
        this.picD=picD;
        this.fileText=fileText;
    }


    /**
     * Finds each row child a single time; constructor argument order differs from lookup order, so
     * the two must be matched by name.
     */
    public static CompanyForumTopicListAdapter$ViewHolder create(final LinearLayout root)
    {
        final TextView titleText = (TextView) root.findViewById(R.id.tvTitle);
        final TextView contentsText = (TextView) root.findViewById(R.id.tvContents);
        final ImageView picture = (ImageView) root.findViewById(R.id.forum_topic_avatar);
        final TextView authorText = (TextView) root.findViewById(R.id.tvAuthor);
        final TextView dateText = (TextView) root.findViewById(R.id.forum_topic_date);
        final TextView countText = (TextView) root.findViewById(R.id.tvCount);
        final ImageView picA = (ImageView) root.findViewById(R.id.ivParisImageA);
        final ImageView picB = (ImageView) root.findViewById(R.id.ivParisImageB);
        final ImageView picC = (ImageView) root.findViewById(R.id.ivParisImageC);
        final ImageView picD = (ImageView) root.findViewById(R.id.ivParisImageD);
        final TextView fileText =(TextView) root.findViewById(R.id.tv_attachment);

        return new CompanyForumTopicListAdapter$ViewHolder(root, titleText,picA,picB,picC,picD,fileText, contentsText,picture, authorText, dateText, countText);
    }
}
