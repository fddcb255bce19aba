/*
 * Inflates the forum reply layout and looks up its avatar, name, time and content views. The
 * lookups are kept in fields, but nothing in this class writes to them, so the screen shows only
 * what the layout itself contains.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvenor.managesystem.R;

public class CompanyForumReplyMessageListFragment extends Fragment {

	private TextView nameView;
	private TextView timeView;
	private TextView contentView;
	private ImageView avatarView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the parent
		// itself.
		View v = inflater.inflate(R.layout.fragment_company_forum_reply_message,
				parent, false);
		avatarView=(ImageView)v.findViewById(R.id.forumReply_headPhoto_Image);
		nameView=(TextView)v.findViewById(R.id.forumReply_Name_Tv);
		timeView=(TextView)v.findViewById(R.id.forumReply_createTime_Tv);
		contentView=(TextView)v.findViewById(R.id.forumReply_content_tv);
		return v;
	}
}
