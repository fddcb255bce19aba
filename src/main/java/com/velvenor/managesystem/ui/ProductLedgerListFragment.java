/*
 * Shows a searchable list of published product ledger rows for the current member and opens a
 * two-page detail screen for a tapped row. Data arrives through onDataReceived, which refills
 * productList and shows it. The search box then filters that same list by product name and hands
 * each result to showList, which replaces the adapter. Taps index the adapter, so they pick from
 * whatever list is currently shown, filtered or not.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.adapter.ProductLedgerListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.ProductLedgerOriginal;
import com.velvenor.managesystem.entity.ProductLedgerOriginal.ProductLedgerContent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProductLedgerListFragment extends BaseListFragment
{
    private CurrentUser currentUser;
    private ProductLedgerListAdapter adapter;
    private ProductLedgerContent selectedContent;
    private int requestCode= 0;
    /**
     * Full result of the last load. Search filtering reads from it but never changes it, so
     * clearing the query can restore every row.
     */
    ArrayList<ProductLedgerContent> productList;
    public ProductLedgerListFragment()
    {
        currentUser= CurrentUser.newInstance(getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        getActivity().getActionBar().setTitle(R.string.ledger);
        super.onCreate(savedInstanceState);
    }

    @Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.menu_productledgerlist, menu);

		// SearchView action views exist only from API level 11, so older devices get the inflated
		// menu without a search listener.
		if (Build.VERSION.SDK_INT >= 11)
		{
			SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
			
			SearchView searchView = (SearchView) menu.findItem(R.id.actionSearch).getActionView();
			searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
			searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener()
			{
				@Override
				public boolean onQueryTextSubmit(String query) {
					
					// Returning false leaves submit handling to the SearchView itself; filtering
					// has already happened as the text changed.
					return false;
				}
				
				@Override
				public boolean onQueryTextChange(String newText) {
					// Before any data has loaded there is nothing to filter, so the change is
					// reported as not handled.
					if (productList==null||productList.size()==0)
					{
						return false;
					}
					
					if (TextUtils.isEmpty(newText))
					{
						showList(productList);
					}
					else
					{
						ArrayList<ProductLedgerContent> searchList=new ArrayList<ProductLedgerContent>();
						// Matching is a case-sensitive substring test on the product name: "Pump"
						// matches "Water Pump" but not "water pump".
						for (int i = 0; i < productList.size(); i++) {
							if (productList.get(i).getProductName().contains(newText))
							{
								searchList.add(productList.get(i));
									showList(searchList);
							}
						}
						if (searchList.size()>0) {
							showList(searchList);
						}
						else
						{
							// When nothing matches, the previously shown list stays on screen and
							// only a short toast appears.
							Toast.makeText(getActivity(), "没有此产品", Toast.LENGTH_SHORT).show();
							
						}
					}
					
					return true;
				}
			});
		}
		super.onCreateOptionsMenu(menu, inflater);
	}
    
    @Override
    public final void onDataReceived(String responseInfo) {
        Gson gson=new Gson();
        // Rows come from the parsed ProductLedgerOriginal wrapper. The existing list object is
        // reused and refilled rather than replaced, so the search listener keeps reading the
        // latest data.
        List<ProductLedgerContent> conList=gson.fromJson(responseInfo, ProductLedgerOriginal.class).getRows();

        if (null == productList)
        {
        	productList = new ArrayList<ProductLedgerContent>();
		}
        productList.clear();
        productList.addAll(conList);
        showList(productList);
    }

    @Override
    public final String getApiName() {
        return "/velvenorUI/customerRelationship/standard/products/rProductsListMain/getList.ht";
    }



    @Override
    public final HashMap<String, String> getRequestParams() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("memberCode",currentUser.getMemberCode().toString());
        params.put("dataStatus", "publish");
        params.put("materialKindCodeLikeStr","05");
        return params;
    }

    final void showList(ArrayList<ProductLedgerContent> conList) {
		if (null == productList)
        {
        	productList = new ArrayList<ProductLedgerContent>();
		}

        // A new adapter is built on every call, so the rows shown are exactly conList, which may
        // be a filtered subset rather than productList.
        adapter = new ProductLedgerListAdapter(getActivity(), conList);
        setListAdapter(adapter);
		((ProductLedgerListAdapter) getListAdapter()).notifyDataSetChanged();
	}

    @Override
    public void onListItemClick(ListView l, View v, int position, long id)
    {
        // The adapter index is one less than the list position, so list position 1 maps to adapter
        // item 0.
        selectedContent = adapter.getItem(position - 1);
        Intent i = new Intent(getActivity(), ProductLedgerPagerActivity.class);
        i.putExtra("com.velvenor.managesystem.entity.extra_content", selectedContent);
        startActivityForResult(i, requestCode);
        super.onListItemClick(l, v, position, id);
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only successful results reach the base class handling; cancelled returns are ignored.
        if (resultCode != Activity.RESULT_OK) return;
        super.onActivityResult(requestCode, resultCode, data);
        
    }

}
