/*
 * Lets the user pick a published product from a list and returns it to the calling activity. The
 * base list class fetches getApiName with getRequestParams and passes the reply to onDataReceived,
 * which keeps the full list in products. The search view filters that stored list by product name
 * on each keystroke and shows the matches through showProducts, without fetching again. Tapping a
 * row puts the product into the result Intent with RESULT_OK and finishes the activity.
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
import android.view.MenuItem;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChooseProductListFragment extends BaseListFragment {
	private ProductLedgerListAdapter adapter;
	ArrayList<ProductLedgerOriginal.ProductLedgerContent> products;
	private ProductLedgerOriginal.ProductLedgerContent selectedProduct;
	private CurrentUser currentUser = CurrentUser.newInstance(getActivity());
	private int selectedPosition = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
        getActivity().getActionBar().setTitle(R.string.chooseProduct);
		super.onCreate(savedInstanceState);
	}

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_choose_product_list, menu);

        // SearchView from android.widget exists only from Honeycomb on, so on older versions the
        // menu has no live filtering.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            MenuItem searchItem = menu.findItem(R.id.menu_search_message);
            SearchView searchView = (SearchView) searchItem.getActionView();

            SearchManager searchManager =
                    (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
            searchView
                    .setSearchableInfo(searchManager.getSearchableInfo
                            (getActivity().getComponentName()));
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Returning false leaves submit to the default search handling; filtering
                    // happens only in onQueryTextChange.
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // Typing before any data has arrived changes nothing and reports the event as
                    // not handled.
                    if(products==null||products.size()==0){
                        return false;
                    }

                    // Clearing the query shows the full stored list again.
                    if(TextUtils.isEmpty(newText)){
                        showProducts(products);
                    }else{
                        ArrayList<ProductLedgerOriginal.ProductLedgerContent> temp=new
                                ArrayList<ProductLedgerOriginal.ProductLedgerContent>();
                        for(int i=0;i<products.size();i++){
                            // String.contains is case-sensitive: "lamp" matches "desk lamp" but
                            // not "Desk Lamp".
                            if(products.get(i).getProductName().contains(newText)){
                                temp.add(products.get(i));
                                showProducts(temp);
                            }
                        }
                        // When nothing matches, a toast appears and the list keeps whatever was
                        // shown last.
                        if(temp.size()>0){
                            showProducts(temp);
                        }else{
                            Toast.makeText(getActivity(),"没有此产品",Toast.LENGTH_SHORT).show();
                        }
                    }
                    return true;
                }
            });
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean bool=false;
        switch (item.getItemId()){
            case android.R.id.home:
                getActivity().finish();
                bool=true;
                break;
            default:
                bool=super.onOptionsItemSelected(item);
                break;
        }
        return bool;
    }

    @Override
	public final String getApiName() {
		return "/velvenorUI/customerRelationship/standard/products/rProductsListMain/getList.ht";
	}

	@Override
	public final HashMap<String, String> getRequestParams() {
		HashMap<String, String> params = new HashMap<String, String>();
		// Asks only for products with publish status for the user's member code, filtered by
		// material kind code "05".
		params.put("memberCode", currentUser.getMemberCode().toString());
		params.put("dataStatus", "publish");
		params.put("materialKindCodeLikeStr","05");
	    return params;
	}

	@Override
	public final void onDataReceived(String response) {
		List<ProductLedgerOriginal.ProductLedgerContent> contentList=
				new Gson().fromJson(response, ProductLedgerOriginal.class).getRows();

		if(products == null) {
			products = new ArrayList<ProductLedgerOriginal.ProductLedgerContent>();
		}
		// The same products list is cleared and refilled, so later searches filter the newest
		// reply.
		products.clear();
		products.addAll(contentList);
		showProducts(products);
	}

	/**
	 * The parameter shadows the field: the adapter shows the list passed in, such as a filtered
	 * subset, while the field keeps the full data. A new adapter is built on every call.
	 */
	final void showProducts(ArrayList<ProductLedgerOriginal.ProductLedgerContent> products){
		if(this.products == null) {
			this.products = new ArrayList<ProductLedgerOriginal.ProductLedgerContent>();
		}
		adapter = new ProductLedgerListAdapter(getActivity(),products);
		setListAdapter(adapter);
		((ProductLedgerListAdapter)getListAdapter()).notifyDataSetChanged();
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		// Subtracting one makes list position 1 fetch the adapter's first item.
		selectedProduct = adapter.getItem(position - 1);
        Intent data = new Intent();
        data.putExtra("com.velvenor.managesystem.ui.ChooseProductListFragment.EXTRA_CONTENT", selectedProduct);
        // The result is set before finish, so the caller receives it in its onActivityResult.
        getActivity().setResult(Activity.RESULT_OK, data);
        getActivity().finish();
        super.onListItemClick(l, v, position, id);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are dropped before they reach the base class.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
	
}
