/*
 * Shows one of four forum pictures full-screen in a zoomable GestureImageView. newInstance stores
 * the four picture paths and a type marker as arguments, and onCreate reads them back and hides
 * the action bar. onCreateView then compares the type with four marker strings, turns the matching
 * path into a download URL and passes it to the shared Volley ImageLoader. At most one picture is
 * requested per fragment. Nothing loads when the type matches no marker or the chosen path is null
 * or empty.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.NavUtils;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.ImageLoader.ImageListener;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.RequestManager;
import com.velvenor.managesystem.utils.LogUtil;
import com.polites.android.GestureImageView;

public class CompanyForumPictureFragment extends Fragment {
	private String mPictureA;
	private String mPictureB;
	private String mPictureC;
	private String mPictureD;
	private GestureImageView mImageView;
	private String mPictureType;
	private ImageLoader mImageLoader;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Turning on the options menu lets onOptionsItemSelected receive the home item. The up
		// arrow is enabled only when the activity declares a parent activity.
		setHasOptionsMenu(true);
		if(NavUtils.getParentActivityName(getActivity())!=null){
			getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
		}
		getActivity().getActionBar().setTitle(R.string.title_forum_picture);
		// The loader comes from RequestManager rather than being built here, so every screen that
		// uses it draws on the same loader.
		mImageLoader = RequestManager.getImageLoader();
		mPictureA = (String) getArguments().getString("com.velvenor.managesystem.ui.EXTRA_PICTUREA");
		mPictureB = (String) getArguments().getString("com.velvenor.managesystem.ui.EXTRA_PICTUREB");
		mPictureC = (String) getArguments().getString("com.velvenor.managesystem.ui.EXTRA_PICTUREC");
		mPictureD = (String) getArguments().getString("com.velvenor.managesystem.ui.EXTRA_PICTURED");
		LogUtil.logError("mPictureA\\\\"+mPictureA);
		LogUtil.logError("mPictureB\\\\"+mPictureB);
		LogUtil.logError("mPictureC\\\\"+mPictureC);
		LogUtil.logError("mPictureD\\\\"+mPictureD);
		// This value alone picks which of the four paths is loaded; the other three are only
		// logged.
		mPictureType = (String) getArguments().getString("com.velvenor.managesystem.ui.TYPE");
		// Hides the action bar that the lines above configured; the home item handled in
		// onOptionsItemSelected is reachable only while the bar is visible.
		getActivity().getActionBar().hide();
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_company_forum_picture, parent,false);
		mImageView = (GestureImageView) view.findViewById(R.id.forum_a_layout);
		// These are LinearLayout params set to fill both directions, so they replace the inflated
		// size and assume the view sits directly inside a LinearLayout.
		mImageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
		// the type picks which of the four pictures is shown
		if("com.velvenor.managesystem.ui.TYPEA".equals(mPictureType)){
			if(!TextUtils.isEmpty(mPictureA)){
				String url = ApiConst.buildFileDownloadUrl(mPictureA);
				// Passing 0 for both the default and the error image means the view stays empty
				// while loading and also stays empty if the load fails. Example: type TYPEB with
				// pictureB set to "a/b.jpg" reaches this branch, and
				// buildFileDownloadUrl("a/b.jpg") becomes the requested URL.
				ImageListener listener = ImageLoader.getImageListener(mImageView, 0, 0);
				mImageLoader.get(url, listener);
			}
		}else if("com.velvenor.managesystem.ui.TYPEB".equals(mPictureType)){
			if(!TextUtils.isEmpty(mPictureB)){
				String url = ApiConst.buildFileDownloadUrl(mPictureB);
				ImageListener listener = ImageLoader.getImageListener(mImageView, 0, 0);
				mImageLoader.get(url, listener);
			}
		}else if("com.velvenor.managesystem.ui.TYPEC".equals(mPictureType)){
			if(!TextUtils.isEmpty(mPictureC)){
				String url = ApiConst.buildFileDownloadUrl(mPictureC);
				ImageListener listener = ImageLoader.getImageListener(mImageView, 0, 0);
				mImageLoader.get(url, listener);
			}
		}else if("com.velvenor.managesystem.ui.TYPED".equals(mPictureType)){
			if(!TextUtils.isEmpty(mPictureD)){
				String url = ApiConst.buildFileDownloadUrl(mPictureD);
				ImageListener listener = ImageLoader.getImageListener(mImageView, 0, 0);
				mImageLoader.get(url, listener);
			}
		}
		return view;
	}
	
	/**
	 * The last parameter is stored under the TYPE key, not used as a title, and must equal one of
	 * the four TYPEx markers for any picture to show. String values stored with putSerializable
	 * are still returned by getString in onCreate, because the stored object is a String.
	 */
	public static Fragment newInstance (String pictureA,String pictureB,
			String pictureC,String pictureD,String title){
		Bundle args = new Bundle();
		args.putSerializable("com.velvenor.managesystem.ui.EXTRA_PICTUREA", pictureA);
		args.putSerializable("com.velvenor.managesystem.ui.EXTRA_PICTUREB", pictureB);
		args.putSerializable("com.velvenor.managesystem.ui.EXTRA_PICTUREC", pictureC);
		args.putSerializable("com.velvenor.managesystem.ui.EXTRA_PICTURED", pictureD);
		args.putSerializable("com.velvenor.managesystem.ui.TYPE", title);
		CompanyForumPictureFragment fragment = new CompanyForumPictureFragment();
		fragment.setArguments(args);
		return fragment;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// Navigates up only when a parent activity is declared; otherwise the item falls
			// through to the superclass unchanged.
			if(NavUtils.getParentActivityName(getActivity())!=null){
				NavUtils.navigateUpFromSameTask(getActivity());
			}
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}
}
