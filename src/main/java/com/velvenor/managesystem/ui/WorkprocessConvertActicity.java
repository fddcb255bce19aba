/*
 * Hosts the reassignment fragment, passing it the ProcessContent from the EXTRA_VALUE extra of the
 * launching intent.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.ProcessContent;

public class WorkprocessConvertActicity extends SingleFragmentActivity {
	@Override
	protected final Fragment createFragment() {
		ProcessContent processContent = (ProcessContent) getIntent().getSerializableExtra("com.velvenor.managesystem.ui.EXTRA_VALUE");
		return WorkprocessConvertFragment.newInstance(processContent);
	}
}
