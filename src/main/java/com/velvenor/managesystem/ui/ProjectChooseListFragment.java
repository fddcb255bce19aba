/*
 * Lets the user pick one project and returns it to the calling activity. onCreate asks the server
 * for the regDate dictionary, and its reply selects a default category and triggers the first
 * project request. A header above the list holds a category field that opens a choice dialog and a
 * search box that the query menu item reads; both feed getRequestParams. Tapping a row sends the
 * chosen project back with RESULT_OK under EXTRA_CONTENT and finishes.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.adapter.ProjectInfoListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.DictionaryTreeContent;
import com.velvenor.managesystem.entity.ProjectCollectOriginal;
import com.velvenor.managesystem.entity.ProjectCollectOriginal.ProjectCollectContent;
import com.velvenor.managesystem.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class ProjectChooseListFragment extends BaseListFragment {

	private BaseVolleyActivity volleyActivity;
	private CurrentUser currentUser;
	private ArrayList<ProjectCollectContent> contents;
	private ProjectInfoListAdapter adapter;

	private int page = 1;
	private String projectName = "";
	TextView customerText;
	String regDate = "";
	String selectedName = "";


	@Override
	protected final void loadData(boolean isManual, boolean hasDialog) {
		super.loadData(false, false);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setHasOptionsMenu(true);
		getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
		getActivity().getActionBar().setTitle("项目选择");
		volleyActivity = (BaseVolleyActivity) getActivity();
		currentUser = CurrentUser.newInstance(getActivity());
		// DictionaryResponse handles the reply: it sets regDate and selectedName and then
		// calls requestData.
		String url = ApiConst.buildUrl("/ZTree/TreeNodeData/getDictionaryTree.ht");
		HashMap<String, String> params = new HashMap<>();
		params.put("dictFlg", "regDate");
		params.put("andriodUser", "true");
		params.put("memCode", currentUser.getMemberCode());
		volleyActivity.sendRequest(url, params, new DictionaryResponse(this));
		super.onCreate(savedInstanceState);
	}

	private EditText searchEdit;

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		View header = getLayoutInflater(savedInstanceState).inflate(R.layout.item_header_customer_list, null, false);
		customerText = (TextView) header.findViewById(R.id.customerManageList_header_category);
		// Input type 0 keeps the keyboard away from this field; it acts only as a button that
		// opens the category dialog.
		customerText.setInputType(0);
		customerText.setTextIsSelectable(true);
		searchEdit = (EditText) header.findViewById(R.id.customerManageList_header_search);
		searchEdit.setHint(R.string.projectSearchHint);
		customerText.setOnClickListener(new CategoryClickListener(this));

		// The header becomes an extra leading row, which onListItemClick has to skip.
		listView.addHeaderView(header);
	}

	private String keyword = "";

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Inflate the menu; this adds items to the action bar if it is present.
		inflater.inflate(R.menu.search_activity, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				getActivity().finish();
				break;
			case R.id.menu_action_query:
				// The search text is read only when the query item is pressed, not as the user
				// types.
				projectName = searchEdit.getText().toString();
				requestData();
				break;
			default:
				return super.onOptionsItemSelected(item);

		}
		// Returns true to mark home and query as handled; other items fall through to the
		// superclass.
		return true;
	}

	@Override
	public final String getApiName() {
		return "/velvenorUI/projectManagement/standard/project/rProjectListMain/getChargedMobileList.ht";
	}

	@Override
	public final HashMap<String, String> getRequestParams() {
		HashMap<String, String> params = new HashMap<>();
		params.put("projectName", projectName);
		params.put("regDate", regDate);
		// Always asks for page 1 with up to 1000 rows, so the whole result comes in one request
		// and the page field plays no part.
		params.put("page", "1");
		params.put("rows", "1000");
		return params;
	}

	@Override
	public final void onDataReceived(String json) {
		Gson gsonOriginal = new Gson();
		ProjectCollectOriginal dto = gsonOriginal.fromJson(json, ProjectCollectOriginal.class);
		ArrayList<ProjectCollectContent> contentsAdd = (ArrayList<ProjectCollectContent>) dto.getRows();
		// Replaces the list contents and reuses one adapter over the same list, so
		// notifyDataSetChanged redraws it.
		if (contents == null) {
			contents = new ArrayList<>();
		}
		contents.clear();
		contents.addAll(contentsAdd);
		ArrayList<ProjectCollectContent> contents1 = contents;
		if (adapter == null) {
			adapter = new ProjectInfoListAdapter(getActivity(), contents1);
		}
		setListAdapter(adapter);
		((ProjectInfoListAdapter) getListAdapter()).notifyDataSetChanged();
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		// Reduces the position by two before indexing contents, so the row at position 2 is the
		// first project; one of the two skipped slots is the header added in onViewCreated.
		if (position < 2) {
			return;
		}
		ProjectCollectContent content = contents.get(position -2);
		Intent intent = new Intent();
		intent.putExtra(EXTRA_CONTENT, content);
		getActivity().setResult(Activity.RESULT_OK, intent);
		getActivity().finish();
		super.onListItemClick(l, v, position, id);
	}

	@Override
	public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
		requestData();
		super.onRefresh(refreshView);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode != Activity.RESULT_OK)
			return;
		if (requestCode == 0) {
			// Code 0 is the category dialog: its id becomes regDate and its name is shown, but the
			// list does not reload until the next query or refresh.
			CustomerDialog customerDialog = (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
			selectedName = customerDialog.getName();
			regDate = customerDialog.getId();
			customerText.setText(selectedName);
		}
		if(requestCode == 1){
			requestData();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	public static final String EXTRA_CONTENT = "com.velvenor.managesystem.ui.ProjectChooseListFragment.EXTRA_CONTENT";

	/*
	 * Handles the dictionary reply requested in ProjectChooseListFragment.onCreate by picking the
	 * default category and starting the first project load.
	 */
	static class DictionaryResponse extends VolleyResponse {
		final ProjectChooseListFragment fragment;

		DictionaryResponse(ProjectChooseListFragment fragment)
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

	/*
	 * Opens the category dialog for ProjectChooseListFragment with request code 0, so the chosen entry
	 * arrives in the code 0 branch of that fragment's onActivityResult.
	 */
	static class CategoryClickListener implements View.OnClickListener {
		final ProjectChooseListFragment fragment;

		CategoryClickListener(ProjectChooseListFragment fragment)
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
}
