/*
 * Reads the path extra from its launching intent and passes it to PersonalInfoFragment.newInstance
 * as the fragment's argument.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class PersonalInfoActivity extends SingleFragmentActivity {
	private String path;
	@Override
	protected final Fragment createFragment() {
		path = (String) getIntent().getSerializableExtra("com.velvenor.managesystem.ui.EXTRA_PATH");
		return PersonalInfoFragment.newInstance(path);
	}

}
