/*
 * Edits a new or returned announcement: the create form filled from the announcement, saved or
 * forwarded under its own id. Leaving the screen brings the announcement list back to the top
 * (FLAG_ACTIVITY_CLEAR_TOP), which reloads it.
 */
package com.velvenor.managesystem.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.entity.KnowledgeAnnounceList.KnowledgeAnnounceDetail;

public class PublishAccounceEditFragment extends PublishAnnounceMentFragment {
	private static final String EXTRA_VALUE = "com.velvenor.managesystem.ui.PublishAccounceEditFragment.EXTRA_VALUE";
	private KnowledgeAnnounceDetail detail;

	public static Fragment newInstance(KnowledgeAnnounceDetail detail) {
		Bundle args = new Bundle();
		args.putSerializable(EXTRA_VALUE, detail);
		Fragment fragment = new PublishAccounceEditFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		detail = (KnowledgeAnnounceDetail) getArguments().getSerializable(EXTRA_VALUE);
		getActivity().getActionBar().setTitle(R.string.title_edit_announce);
		spareText = detail.getId();
		selectedKindName = detail.getDocKindName();
		selectedKindCode = detail.getDocKindCode();
	}

	@Override
	protected void fillViews() {
		kindView.setText(detail.getDocKindName());
		titleEdit.setText(detail.getNoticeTitle());
		contentEdit.setText(detail.getDocContentDesc());
		keywordsEdit.setText(detail.getDocKeyWords());
		remarkEdit.setText(detail.getRemark());
		mAttachmentView.setText(detail.getFileOriginalName());
		mStaffNameView.setText(detail.getRegStaffName());
		mDateView.setText(detail.getRegDate());
		mDeptView.setText(detail.getRegDeptName());
	}

	@Override
	public void onDestroy() {
		if (getActivity().isFinishing()) {
			Intent intent = new Intent(getActivity(), PublishAccnouceListActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
		super.onDestroy();
	}
}
