/*
 * Shows the current user's profile and avatar, and lets the user open the avatar screen to change
 * it. The text fields come from CurrentUser, created in onCreate, and the avatar path comes from
 * the argument set by newInstance. Tapping the avatar starts UserPhotoActivity with request 0. On
 * RESULT_OK the returned file path is decoded into the avatar view and passed on as this
 * activity's result under the same "result" key, so the screen that opened this one can pick up
 * the new photo.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.NavUtils;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.RequestManager;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.widget.RoundImageView;

public class PersonalInfoFragment extends Fragment {
	private TextView realNameView;//真实姓名
	private TextView mobileView;//手机号
	private RoundImageView avatarView;//用户头像
	private TextView memberNameView;//用户编号
	private TextView positionView;//key职务
	private TextView emailView;//电子邮件
	private TextView nameView;//用户名
	private TextView deptView;//所在部门
	String path = "";//头像的路径
	CurrentUser currentUser;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setHasOptionsMenu(true);
		if (NavUtils.getParentActivityName(getActivity()) != null) {
			getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
		}
		getActivity().getActionBar().setTitle(R.string.title_fragment_my_information);
		currentUser = CurrentUser.newInstance(getActivity());
		path = (String) getArguments().getSerializable("com.velvenor.managesystem.ui.EXTRA_PATH");
		LogUtil.logError("mPath=" + path);
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_information, container, false);
		avatarView = (RoundImageView) v.findViewById(R.id.text_info_avatar);
		realNameView = (TextView) v.findViewById(R.id.text_info_realName);
		mobileView = (TextView) v.findViewById(R.id.text_info_mobile);
		memberNameView = (TextView) v.findViewById(R.id.text_info_memberName);
		positionView = (TextView) v.findViewById(R.id.text_info_key_position);
		emailView = (TextView) v.findViewById(R.id.text_info_email);
		nameView = (TextView) v.findViewById(R.id.text_info_name);
		deptView = (TextView) v.findViewById(R.id.text_info_dept);
		// Without a path the view keeps its layout image. With one, the loader fetches the
		// download URL and shows R.drawable.avatar while loading and on error.
		if (!TextUtils.isEmpty(path)) {
			String url = ApiConst.buildFileDownloadUrl(path);
			RequestManager.getImageLoader().get(url,
		                ImageLoader.getImageListener(avatarView, R.drawable.avatar, R.drawable.avatar));
		}
		avatarView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), UserPhotoActivity.class);
				// Sends the current path, which after a change is the value read from
				// currentUser.getPicture() in onActivityResult.
				intent.putExtra("com.velvenor.managesystem.ui.EXTRA_PATH", path);
				LogUtil.logError(currentUser.getPicture());
				LogUtil.logError(currentUser.getRealName().toString());
				// Request code 0 matches the only case onActivityResult handles.
				startActivityForResult(intent, 0);
			}
		});
		realNameView.setText(currentUser.getRealName());
		mobileView.setText(currentUser.getMobile());
		memberNameView.setText(currentUser.getMemberName());
		positionView.setText(currentUser.getKeypositionName());
		emailView.setText(currentUser.getEmail());
		nameView.setText(currentUser.getName());
		deptView.setText(currentUser.getDeptName());
		return v;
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
		return super.onOptionsItemSelected(item);
	}

	public static PersonalInfoFragment newInstance(String path) {
		Bundle extras = new Bundle();
		extras.putSerializable("com.velvenor.managesystem.ui.EXTRA_PATH", path);
		PersonalInfoFragment fragment = new PersonalInfoFragment();
		fragment.setArguments(extras);
		return fragment;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 0:
				// path is refreshed from CurrentUser, so a later tap on the avatar sends that
				// value.
				path = currentUser.getPicture();
				String uri = data.getStringExtra("result");
				// The returned extra is a local file path; if it can't be decoded, decodeFile
				// gives null and the avatar view is cleared.
				Bitmap bitmap = BitmapFactory.decodeFile(uri, null);
				avatarView.setImageBitmap(bitmap);
				Intent intent = new Intent();
				intent.putExtra("result", uri);
				// This only sets the result; the activity stays open until the user leaves it.
				getActivity().setResult(Activity.RESULT_OK, intent);
				break;
			default:
				break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
}
