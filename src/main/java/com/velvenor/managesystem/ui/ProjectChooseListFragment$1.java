/*
 * Handles the dictionary reply requested in ProjectChooseListFragment.onCreate by picking the
 * default category and starting the first project load.
 */
package com.velvenor.managesystem.ui;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.DictionaryTreeContent;
import com.velvenor.managesystem.utils.ToastUtil;

class ProjectChooseListFragment$1 extends VolleyResponse {
	final ProjectChooseListFragment fragment;

	ProjectChooseListFragment$1(ProjectChooseListFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final void onSuccess(final String json) {
		final Gson gson = new Gson();
		final DictionaryTreeContent[] dictionaryTreeContents = gson.fromJson(json, DictionaryTreeContent[].class);
		// Uses the second-to-last entry, so the reply needs at least two entries; customerText
		// must already exist, so the header view has to be built before this runs.
		this.fragment.regDate = dictionaryTreeContents[dictionaryTreeContents.length - 2].getCustomAttrs();
		this.fragment.selectedName = dictionaryTreeContents[dictionaryTreeContents.length - 2].getName();
		this.fragment.customerText.setText(this.fragment.selectedName);
		this.fragment.requestData();
	}

	@Override
	public final void onFailure(final VolleyError error) {
		// On a network failure only a toast is shown, and no project request is made.
		ToastUtil.showToastById(R.string.error_network);
	}
}
