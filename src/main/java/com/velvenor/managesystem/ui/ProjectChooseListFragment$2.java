/*
 * Opens the category dialog for ProjectChooseListFragment with request code 0, so the chosen entry
 * arrives in the code 0 branch of that fragment's onActivityResult.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

class ProjectChooseListFragment$2 implements View.OnClickListener {
	final ProjectChooseListFragment fragment;

	ProjectChooseListFragment$2(ProjectChooseListFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(final View v) {
		final DialogFragment dialogFragment = ProjectPropertyDialogFrament.newInstance(ProjectPropertyDialogFrament.regDateValue);
		final FragmentManager fm = this.fragment.getActivity().getSupportFragmentManager();
		dialogFragment.setTargetFragment(this.fragment, 0);
		dialogFragment.show(fm, "");
	}
}
