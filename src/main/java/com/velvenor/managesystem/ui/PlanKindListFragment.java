/*
 * Lets the user pick one plan kind and sends it back to the calling activity. The base list
 * fragment calls getApiName and getRequestParams to fetch the data, then passes the response to
 * onDataReceived. That method parses it into planKinds, the full list, and showList binds it. A
 * search header filters planKinds by name without another request. A tap returns the chosen kind
 * as the activity result and finishes the activity.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.Gson;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.SPlanKindManager;

import java.util.ArrayList;
import java.util.HashMap;

public class PlanKindListFragment extends BaseListFragment
{
    //adapter
    private PlanKindAdapter adapter;
    //list
    ArrayList<SPlanKindManager.PlanKind> planKinds;
    EditText searchBox;
    public static PlanKindListFragment newInstance()  
    {
        return new PlanKindListFragment();
    }
     
    /**
     * Configures the action bar for up navigation and a title before delegating to the base class.
     */
    public void onCreate(Bundle savedInstanceState)
    {
        setHasOptionsMenu(true);
        getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
        getActivity().getActionBar().setTitle(R.string.session_list);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView.setDivider(null);
        // Inflates the search row and adds it as a list header, so it scrolls with the list and
        // shifts item positions by one.
        View headerView = getLayoutInflater(savedInstanceState).inflate(R.layout.search_editview,
                null, false);
        searchBox = (EditText) headerView.findViewById(R.id.etContent);
        searchBox.setHint(R.string.hint_project_kind);
        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filtering waits until data has arrived. The trimmed text is matched as a
                // case-sensitive substring of each name, and an empty query restores the full
                // list. For example, with names "Alpha" and "Beta", the query "et" shows only
                // "Beta".
                if (planKinds != null && planKinds.size() != 0) {
                    String content = s.toString().trim();
                    if (content != null && !content.equals("")){
                        ArrayList<SPlanKindManager.PlanKind> searchPlan = new ArrayList<>();
                        for (int i = 0; i < planKinds.size(); i++) {
                            if (planKinds.get(i).getPlanKindName().contains(content)) {
                                searchPlan.add(planKinds.get(i));
                            }
                        }
                        showList(searchPlan);
                    } else {
                        showList(planKinds);
                    }
                    // Focus is requested again after showList swaps the adapter, so typing
                    // continues in the search box.
                    searchBox.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        listView.addHeaderView(headerView);
    }

    @Override
    public final String getApiName() {
        return "/platform/mobile/mobileTask/getPlanKindCode.ht";
    }

    @Override
    public final HashMap<String, String> getRequestParams() {
        // Asks for page 1 with a page size of 1000, so one request covers up to 1000 plan kinds
        // and no paging is done.
        HashMap<String, String> map = new HashMap<>();
        map.put("curPage", "1");
        map.put("pageSize", "1000");
        return map;
    }

    @Override
    public final void onDataReceived(String forum) {
        Gson gson = new Gson();
        SPlanKindManager planKindManager = gson.fromJson(forum, SPlanKindManager.class);
        // If parsing yields null, planKinds keeps its previous value and showList still runs.
        if (planKindManager != null) {
            planKinds = planKindManager.getDataList();
        }
        showList(planKinds);
    }

    /**
     * Builds a new adapter on every call. When the argument is null, it falls back to
     * this.planKinds, which is first made non-null. For example, if the first response parses to
     * null, the list is bound to an empty ArrayList.
     */
    final void showList(ArrayList<SPlanKindManager.PlanKind> planKinds) {
        if (this.planKinds == null) {
            this.planKinds = new ArrayList<>();
        }
        adapter = new PlanKindAdapter(getActivity(), planKinds == null ? this.planKinds : planKinds);
        setListAdapter(adapter);
        ((PlanKindAdapter) getListAdapter()).notifyDataSetChanged();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // The offset of two assumes two rows come before the data, one of them the search header
        // from onViewCreated. So the first adapter item, index 0, is clicked at position 2. The
        // item comes from the current adapter, which may hold a filtered list.
        SPlanKindManager.PlanKind planKind = adapter.getItem(position - 2);
        // The name and code are wrapped in a CustomerDialog and returned under a fixed extra key
        // with RESULT_OK, then the activity closes.
        CustomerDialog customerDialog = new CustomerDialog(planKind.getPlanKindName(), planKind.getPlanKindCode());
        Intent i = new Intent();
        i.putExtra("com.velvenor.managesystem.ui.extra_value", customerDialog);
        getActivity().setResult(Activity.RESULT_OK, i);
        getActivity().finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            // The home button closes the activity instead of navigating up, so the caller gets no
            // result.
            case android.R.id.home:
                getActivity().finish();
                result = true;
                break;

            default:

                result = super.onOptionsItemSelected(item);
        }

        return result;
    }
}
