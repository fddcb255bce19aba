/*
 * A menu of nine tappable labels that routes the user into the company forum. Seven labels open
 * CompanyForumListActivity with a two-digit type code. One opens the same list with a "mine"
 * marker instead, and one opens CompanyForumMyAnswerListActivity. onCreateView binds every label
 * and points its click listener at this fragment, so onClick tells them apart only by view id. The
 * action bar's up arrow is shown, and up navigation runs, only when the activity declares a
 * parent.
 */
package com.velvenor.managesystem.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.NavUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvenor.managesystem.R;

public class CompanyForumTypeFragment extends Fragment implements View.OnClickListener{

	
	/**
	 * One label per forum category. Each is bound once in onCreateView and keeps no state beyond
	 * its click listener.
	 */
	private TextView forumType01View;
	private TextView forumType02View;
	private TextView forumType03View;
	private TextView forumType04View;
	private TextView forumType05View;
	private TextView forumType06View;
	private TextView forumType07View;
	private TextView myPublicView;
	private TextView myAnswersView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Without this call the fragment would not receive the home item in onOptionsItemSelected.
		setHasOptionsMenu(true);
		// The same parent check guards NavUtils.navigateUpFromSameTask in onOptionsItemSelected,
		// so the arrow is only shown when pressing it can navigate.
		if (NavUtils.getParentActivityName(getActivity()) != null) {
			getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
		}

		getActivity().getActionBar().setTitle(R.string.announcement_type);
		super.onCreate(savedInstanceState);
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_company_forum_type, parent,false);
		
		
		forumType01View = (TextView)v.findViewById(R.id.forum_type_01);
		forumType02View = (TextView)v.findViewById(R.id.forum_type_02);
		forumType03View = (TextView)v.findViewById(R.id.forum_type_03);
		forumType04View = (TextView)v.findViewById(R.id.forum_type_04);
		forumType05View = (TextView)v.findViewById(R.id.forum_type_05);
		forumType06View = (TextView)v.findViewById(R.id.forum_type_06);
		forumType07View = (TextView)v.findViewById(R.id.forum_type_07);
		
		myPublicView = (TextView)v.findViewById(R.id.my_public);
		myAnswersView = (TextView)v.findViewById(R.id.my_answers);
		
		// All nine labels share this fragment as their listener. A new label needs both a listener
		// here and a matching case in onClick, or taps on it fall to the default branch and do
		// nothing.
		myPublicView.setOnClickListener(this);
		myAnswersView.setOnClickListener(this);
		forumType01View.setOnClickListener(this);
		forumType02View.setOnClickListener(this);
		forumType03View.setOnClickListener(this);
		forumType04View.setOnClickListener(this);
		forumType05View.setOnClickListener(this);
		forumType06View.setOnClickListener(this);
		forumType07View.setOnClickListener(this);
		
		
		
		return v;
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.forum_type_01:
			// The type code is a zero-padded string from "01" to "07" under the EXTRA_FORUM_TYPE
			// key. For example, tapping forum_type_03 starts the list activity with "03".
			Intent i1 = new Intent(getActivity(),CompanyForumListActivity.class);
			i1.putExtra("com.velvenor.managesystem.ui.EXTRA_FORUM_TYPE",
					"01");
			startActivity(i1);
			break;
		case R.id.forum_type_02:
			Intent i2 = new Intent(getActivity(),CompanyForumListActivity.class);
			i2.putExtra("com.velvenor.managesystem.ui.EXTRA_FORUM_TYPE",
					"02");
			startActivity(i2);
			break;
			
		case R.id.forum_type_03:
			Intent i3 = new Intent(getActivity(),CompanyForumListActivity.class);
			i3.putExtra("com.velvenor.managesystem.ui.EXTRA_FORUM_TYPE",
					"03");
			startActivity(i3);
			break;
		case R.id.forum_type_04:
			Intent i4 = new Intent(getActivity(),CompanyForumListActivity.class);
			i4.putExtra("com.velvenor.managesystem.ui.EXTRA_FORUM_TYPE",
					"04");
			startActivity(i4);
			break;
		case R.id.forum_type_05:
			Intent i5 = new Intent(getActivity(),CompanyForumListActivity.class);
			i5.putExtra("com.velvenor.managesystem.ui.EXTRA_FORUM_TYPE",
					"05");
			startActivity(i5);
			break;
		case R.id.forum_type_06:
			Intent i6 = new Intent(getActivity(),CompanyForumListActivity.class);
			i6.putExtra("com.velvenor.managesystem.ui.EXTRA_FORUM_TYPE",
					"06");
			startActivity(i6);
			break;
		case R.id.forum_type_07:
			Intent i7 = new Intent(getActivity(),CompanyForumListActivity.class);
			i7.putExtra("com.velvenor.managesystem.ui.EXTRA_FORUM_TYPE",
					"07");
			startActivity(i7);
			break;
			
		case R.id.my_public:
			// This case uses a different key, EXTRA_MINE, and sends no type code. The list
			// activity receives the mixed-case literal value exactly as written here.
			Intent iMyPublic = new Intent(getActivity(),CompanyForumListActivity.class);
			iMyPublic.putExtra("com.velvenor.managesystem.ui.EXTRA_MINE",
					"com.velvenor.managesystem.EXTRA_MY_PUBLiC");
			startActivity(iMyPublic);
			break;
		case R.id.my_answers:
			// The answers list is a separate activity and is started with no extras.
			Intent iMyAnswers = new Intent(getActivity(),CompanyForumMyAnswerListActivity.class);
			startActivity(iMyAnswers);
			break;

		default:
			break;
		}
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			if (NavUtils.getParentActivityName(getActivity()) != null) {
				NavUtils.navigateUpFromSameTask(getActivity());
			}
			break;

		default:
			break;
		}
		// The superclass result is returned even after handling home, so this method does not
		// itself report the item as consumed.
		return super.onOptionsItemSelected(item);
	}

}
