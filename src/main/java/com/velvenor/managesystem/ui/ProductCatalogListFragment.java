/*
 * Lists the current member's published products and filters them by name through a SearchView in
 * the action bar. The base list fragment requests getApiName with getRequestParams. onDataReceived
 * refills products, the full list, and showList binds whatever list it is given. The search
 * listener builds filtered lists from products without a new request.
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
import android.widget.SearchView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.adapter.ProductCatalogListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.ProductLedgerOriginal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProductCatalogListFragment extends BaseListFragment
{
    /**
     * Built when the fragment object is constructed; supplies the member code sent with each
     * request.
     */
    private CurrentUser currentUser = CurrentUser.newInstance(getActivity());
    /**
     * Holds the full product list that searches filter; one instance is kept and refilled on each
     * response.
     */
    ArrayList<ProductLedgerOriginal.ProductLedgerContent> products;
    private ProductCatalogListAdapter adapter;
    public void onCreate(Bundle savedInstanceState) {

        getActivity().getActionBar().setTitle(R.string.title_activity_product_ledger);

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_search_city_picker, menu);
        // The query listener is attached only on Honeycomb and later; on older versions the menu
        // is inflated without filtering.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            SearchManager manager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
            SearchView search = (SearchView) menu.findItem(R.id.search).getActionView();
            search.setSearchableInfo(manager.getSearchableInfo(getActivity().getComponentName()));
            search.setOnQueryTextListener(new SearchView.OnQueryTextListener()
            {
                @Override
                public boolean onQueryTextSubmit(String s) {
                    // Returning false leaves submit handling to the SearchView's default
                    // behaviour.
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String s) {
                    if(TextUtils.isEmpty(s)) {
                        showList(products);
                    } else {
                        ArrayList<ProductLedgerOriginal.ProductLedgerContent> search = new ArrayList<>();
                        for (int i = 0; i < products.size(); i++) {
                            if (products.get(i).getProductName().contains(s)) {
                                search.add(products.get(i));
                                showList(search);
                            }

                        }
                        if(search.size() > 0) {
                            showList(search);
                        } else {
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
    public final String getApiName() {
        return "/velvenorUI/customerRelationship/standard/products/rProductsListMain/getList.ht";
    }

    @Override
    public final HashMap<String, String> getRequestParams() {
        HashMap<String, String> map = new HashMap<>();
        // Only products whose dataStatus is "publish" are requested, scoped to the current
        // member's code.
        map.put("memberCode", currentUser.getMemberCode().toString());
        map.put("dataStatus", "publish");
        return map;
    }

    @Override
    public final void onDataReceived(String forum) {

        Gson gson = new Gson();
        ProductLedgerOriginal temp = gson.fromJson(forum, ProductLedgerOriginal.class);

        List<ProductLedgerOriginal.ProductLedgerContent> content = temp.getRows();

        // Created lazily, then cleared and refilled, so the search listener always filters the
        // latest response.
        if(null == products) {
            products = new ArrayList<>();
        }
        products.clear();
        products.addAll(content);

        showList(products);
    }

    /**
     * A null list is shown as empty; each call binds a new adapter.
     */
    final void showList(ArrayList<ProductLedgerOriginal.ProductLedgerContent> products) {
        if (products == null) {
            products = new ArrayList<>();
        }
        adapter = new ProductCatalogListAdapter(getActivity(), products);
        setListAdapter(adapter);
        ((ProductCatalogListAdapter) getListAdapter()).notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are passed to the base class only on RESULT_OK; cancelled results are dropped.
        if(resultCode == Activity.RESULT_OK)
        {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
