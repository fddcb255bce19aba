/*
 * Hosts a freshly created SettingFragment as the activity's only fragment.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class SettingActivity extends SingleFragmentActivity{

	@Override
	protected final Fragment createFragment() {
		return new SettingFragment();
	}

}
