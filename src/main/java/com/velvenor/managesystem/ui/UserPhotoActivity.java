/*
 * Opens UserPhotoFragment with the photo path passed in the launching intent's EXTRA_PATH extra.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class UserPhotoActivity extends SingleFragmentActivity
{

	private String photoPath;

	@Override
	protected final Fragment createFragment()
	{
		photoPath = (String) getIntent().getSerializableExtra("com.velvenor.managesystem.ui.EXTRA_PATH");
		return UserPhotoFragment.newInstance(photoPath);	}

}
