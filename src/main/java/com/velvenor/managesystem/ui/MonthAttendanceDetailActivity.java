/*
 * Hosts MonthAttendanceDetailFragment: createFragment reads the MonthAttendanceContent from the
 * launching intent's EXTRA_VALUE extra and hands it to the fragment's newInstance.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.MonthAttendanceOriginal.MonthAttendanceContent;

/** 这是搭建一个装具体信息的平台 */
public class MonthAttendanceDetailActivity extends SingleFragmentActivity {

	private MonthAttendanceContent attendContent;

	@Override
	protected final Fragment createFragment() {
		// 获得自投递的消息
		attendContent = (MonthAttendanceContent) getIntent()
				.getSerializableExtra("com.velvenor.managesystem.ui.MonthAttendanceDetailFragment.EXTRA_VALUE");
		return MonthAttendanceDetailFragment.newInstance(attendContent);
	}

}
