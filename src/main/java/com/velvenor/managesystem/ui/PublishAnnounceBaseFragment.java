/*
 * The announcement form shared by the create screen (PublishAnnounceMentFragment, its edit
 * subclass) and the detail screen (PublishAnnounceDetailFragment): kind, title, content (an edit
 * box, or a web view for the stored HTML), keywords, remark, attachment and the registrant's
 * staff, date and department. The kind is picked from PublishKnowledgeTypeDialogFragment and the
 * attachment from ExtraUpLoadDialogFragment. The create screen names the views kindView,
 * titleEdit..., the detail screen mKindView, mTitleEdit...: both names hold the same views.
 * fillViews runs once the views exist; by default it shows the current user as registrant.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.utils.FileUtil;
import com.velvenor.managesystem.utils.MyDateUtil;

public class PublishAnnounceBaseFragment extends Fragment {
	private static final int REQUEST_KIND = 0;
	private static final int REQUEST_FILE = 1;

	protected BaseVolleyActivity activity;
	protected CurrentUser currentUser;
	/** The announcement's id, sent with its save and its forward. */
	protected String spareText;
	protected String selectedKindName, selectedKindCode;
	protected String memberCode;
	protected String selectedFilePath;

	protected TextView kindView, mKindView;
	protected EditText titleEdit, mTitleEdit;
	protected EditText contentEdit, mContentEdit;
	protected EditText keywordsEdit, mKeywordsEdit;
	protected EditText remarkEdit, mRemarkEdit;
	protected TextView mAttachmentView, mStaffNameView, mDateView, mDeptView;
	protected WebView mContentWebView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = (BaseVolleyActivity) getActivity();
		currentUser = CurrentUser.newInstance(getActivity());
		memberCode = currentUser.getMemberCode();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_publish_announce, parent, false);
		kindView = mKindView = (TextView) v.findViewById(R.id.publishAnnounce_kind);
		titleEdit = mTitleEdit = (EditText) v.findViewById(R.id.publishAnnounce_title);
		contentEdit = mContentEdit = (EditText) v.findViewById(R.id.publishAnnounce_content);
		mContentWebView = (WebView) v.findViewById(R.id.publishAnnounce_contentWeb);
		keywordsEdit = mKeywordsEdit = (EditText) v.findViewById(R.id.publishAnnounce_keywords);
		remarkEdit = mRemarkEdit = (EditText) v.findViewById(R.id.publishAnnounce_remark);
		mAttachmentView = (TextView) v.findViewById(R.id.publishAnnounce_attachment);
		mStaffNameView = (TextView) v.findViewById(R.id.publishAnnounce_staff);
		mDateView = (TextView) v.findViewById(R.id.publishAnnounce_date);
		mDeptView = (TextView) v.findViewById(R.id.publishAnnounce_dept);
		kindView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				DialogFragment dialog = new PublishKnowledgeTypeDialogFragment();
				dialog.setTargetFragment(PublishAnnounceBaseFragment.this, REQUEST_KIND);
				dialog.show(getActivity().getSupportFragmentManager(), "");
			}
		});
		mAttachmentView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				DialogFragment dialog = ExtraUpLoadDialogFragment.newInstance(selectedFilePath);
				dialog.setTargetFragment(PublishAnnounceBaseFragment.this, REQUEST_FILE);
				dialog.show(getActivity().getSupportFragmentManager(), "");
			}
		});
		fillViews();
		return v;
	}

	/** Fills the views once they exist; a new announcement is registered by the current user today. */
	protected void fillViews() {
		mStaffNameView.setText(currentUser.getRealName());
		mDateView.setText(MyDateUtil.getCurrentDate());
		mDeptView.setText(currentUser.getDeptName());
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode != Activity.RESULT_OK || data == null) {
			return;
		}
		if (requestCode == REQUEST_KIND) {
			CustomerDialog kind = (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
			selectedKindName = kind.getName();
			selectedKindCode = kind.getId();
			kindView.setText(selectedKindName);
		} else if (requestCode == REQUEST_FILE) {
			String path = data.getStringExtra(ExtraUpLoadDialogFragment.EXTRA_RESULT);
			if (ExtraUpLoadDialogFragment.VALUE_CLEAR.equals(path)) {
				selectedFilePath = null;
				mAttachmentView.setText("");
			} else if (path != null) {
				selectedFilePath = path;
				mAttachmentView.setText(FileUtil.getFileName(path));
			}
		}
	}
}
