/*
 * Shows one attendance photo full screen. newInstance stores the file path in the fragment's
 * arguments under a fixed key, and onCreateView reads that key back, decodes the file into a
 * bitmap and puts it in the image view. onCreate hides the action bar and, on API 11 and later,
 * turns on the Up button when the activity declares a parent. onOptionsItemSelected handles that
 * Up press by returning to the parent in the same task.
 */
package com.velvenor.managesystem.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.NavUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.utils.LogUtil;

/** 考勤照片放大页面 **/

public class AttendanceDetailBigPhotoFragment extends Fragment {
	private ImageView photoView;// 照片
	private final static String TAG = AttendanceDetailBigPhotoFragment.class
			.getName();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Registering for the options menu is what lets the home/Up press reach
		// onOptionsItemSelected.
		setHasOptionsMenu(true);
		// 如果是在3.0及其以上版本且有父Activity，则显示返回键
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			if (NavUtils.getParentActivityName(getActivity()) != null) {
				getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
			}
		}
		// 全屏显示
		getActivity().getActionBar().hide();
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_attendance_detail_bigphoto,
				container, false);
		photoView = (ImageView) v.findViewById(R.id.iv_bigphoto);
		// The key must match the one written in newInstance, so this fragment expects to be
		// created through that factory.
		String fileDir = getArguments().getString("com.velvenor.managesystem.ui.FILE_DIR");
		LogUtil.logNotice("fileDir^^^^^^^" + fileDir);
		// BitmapFactory.decodeFile returns null when the file cannot be decoded, and the image
		// view is then left empty.
		Bitmap bitmap = BitmapFactory.decodeFile(fileDir);
		photoView.setImageBitmap(bitmap);
		return v;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// Up only navigates when a parent activity is declared; otherwise the press just falls
			// through to super.
			if (NavUtils.getParentActivityName(getActivity()) != null) {
				NavUtils.navigateUpFromSameTask(getActivity());
			}
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	public static Fragment newInstance(String filepath) {
		Bundle args = new Bundle();
		args.putString("com.velvenor.managesystem.ui.FILE_DIR", filepath);
		Fragment fragment = new AttendanceDetailBigPhotoFragment();
		fragment.setArguments(args);
		return fragment;
	};
}
