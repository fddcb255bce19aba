/*
 * Hosts a CheckedOffdetailFragment built from the ListContent record carried in the launching
 * intent's serializable extra.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.CheckedOffList.ListContent;

public class CheckedOffDetailActicity extends SingleFragmentActivity{

	@Override
	protected final Fragment createFragment(){
		ListContent entitys = (ListContent) getIntent().getSerializableExtra("com.velvenor.managesystem.ui.CheckedOffdetailFragment.EXTRA_VALUE");
		return CheckedOffdetailFragment.newInstance(entitys);
	}
}
