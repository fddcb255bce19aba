package com.velvenor.managesystem.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvenor.managesystem.R;

/**
 * Holds the views of one answer row so binding skips repeated findViewById calls.
 */
class CompanyForumTopicAnswerListAdapter$ViewHolder {
    public final RelativeLayout root ;
    public final RelativeLayout headerLayout;
    public final ImageView avatar;
    public final TextView name;
    public final TextView dateText,replyText;
    public final TextView contentText;
    private CompanyForumTopicAnswerListAdapter$ViewHolder(final RelativeLayout root,final RelativeLayout headerLayout,
                       final ImageView avatar,
                       final TextView nameText,final TextView replyText,
                       final TextView contentText,final TextView dateText) {
        this.root = root;
        this.headerLayout=headerLayout;
        this.avatar = avatar;
        this.name = nameText;
        this.replyText=replyText;
        this.contentText = contentText;
        this.dateText = dateText;
    }

    /**
     * Looks up every child of an inflated answer row once; a view absent from the layout yields a
     * null field.
     */
    public static CompanyForumTopicAnswerListAdapter$ViewHolder create(final RelativeLayout root) {
        final RelativeLayout headLayout=((RelativeLayout)root.findViewById(R.id.rl_user_headLayout));
        final ImageView avatar = (ImageView) root.findViewById(R.id.forum_answer_avatar);
        final TextView name = (TextView) root.findViewById(R.id.forum_answer_name);
        final TextView replyText = (TextView) root.findViewById(R.id.tv_reply);
        final TextView contentText = (TextView) root.findViewById(R.id.tvContent);
        final TextView dateText = (TextView) root.findViewById(R.id.forum_answer_date);

        return new CompanyForumTopicAnswerListAdapter$ViewHolder(root, headLayout,avatar,
                name,  replyText,contentText, dateText);
    }
}
