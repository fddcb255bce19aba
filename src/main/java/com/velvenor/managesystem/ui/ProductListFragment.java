/*
 * Loads the same published product list as the ledger screen, lets the user tick several products,
 * and returns them to the caller. onDataReceived refills productList and binds it to a
 * ProductListAdapter, which reports the checked rows. The confirm menu item reads those checks
 * back, joins the ids and names into two comma-separated strings, and finishes the activity with
 * them as an OK result.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.google.gson.Gson;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.adapter.ProductListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.ProductLedgerOriginal;
import com.velvenor.managesystem.entity.ProductLedgerOriginal.ProductLedgerContent;
import com.velvenor.managesystem.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProductListFragment extends BaseListFragment {

	private ProductListAdapter adapter;
	private ArrayList<ProductLedgerContent> productList;
	private CurrentUser currentUser;


	public ProductListFragment() {
		currentUser = CurrentUser.newInstance(getActivity());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {		
		getActivity().getActionBar().setTitle(R.string.ledger);
		super.onCreate(savedInstanceState);
		
	}
	  
	@Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		 inflater.inflate(R.menu.menu_product_list, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The home button closes the screen without setting a result.
		case android.R.id.home :
			
			getActivity().finish();
			break;
		case R.id.menu_cpdtl_sure:
			// Before any data has loaded there is no adapter, so confirming does nothing and the
			// screen stays open.
			if (adapter != null) {
				ArrayList<String> codeList=new ArrayList<String>();
				ArrayList<String> nameList=new ArrayList<String>();
				for (int i = 0; i < adapter.getCount(); i++) {
					LogUtil.e("mAdapterisChecked="+i+""+adapter.isPositionChecked(i));
					if (adapter.isPositionChecked(i)) {
						LogUtil.e("选中的类型名=="+adapter.getItem(i).getProductName());
                        // Ids and names go into parallel lists, so index i in each list refers to
                        // the same checked product.
                        codeList.add(adapter.getItem(i).getId());
						nameList.add(adapter.getItem(i).getProductName());
					}
				}
                StringBuilder codeBuilder=new StringBuilder();
                StringBuilder nameBuilder=new StringBuilder();
                // Joining runs from the last checked item back to the first. For example, checked
                // rows with ids "a" then "b" give codes "b,a", and the names follow the same
                // order. With nothing checked both strings are empty, but the result is still OK.
                for (int i = codeList.size()-1; i >=0; i--) {
                    if (codeBuilder.length()>0) {
                        codeBuilder.append(",").append(codeList.get(i));
                    }else{
                        codeBuilder.append(codeList.get(i));
                    }
                    if (nameBuilder.length()>0) {
                        nameBuilder.append(",").append(nameList.get(i));
                    }else{
                        nameBuilder.append(nameList.get(i));
                    }
                }
                Intent i=new Intent();
                // Codes carry the item ids and names carry the product names, in matching order,
                // so the caller can pair them by position.
                i.putExtra("com.velvenor.managesystem.ui.ProductListFragment.EXTRA_PRODUCT_CODES",codeBuilder.toString());
                i.putExtra("com.velvenor.managesystem.ui.ProductListFragment.EXTRA_PRODUCT_NAMES",nameBuilder.toString());
                getActivity().setResult(Activity.RESULT_OK, i);
				getActivity().finish();
                LogUtil.e("codeBuilder==="+codeBuilder);
                LogUtil.e("nameBuilder==="+nameBuilder);
            }
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public final HashMap<String, String> getRequestParams() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("memberCode", currentUser.getMemberCode().toString());
		params.put("dataStatus", "publish");
		params.put("materialKindCodeLikeStr", "05");
		return params;
	}

	@SuppressWarnings({ "hiding", "unchecked" })
	@Override
	public final void onDataReceived(String responseInfo) {
    	Gson gson = new Gson();
    	// Rows come from the same ProductLedgerOriginal response shape that the ledger list uses.
    	List<ProductLedgerContent> conList = gson.fromJson(responseInfo, ProductLedgerOriginal.class).getRows();
        
        if (null == productList)
        {
        	productList = new ArrayList<ProductLedgerContent>();
		} else
		{
			productList.clear();
		}
        productList.addAll(conList);

        ArrayList<ProductLedgerContent> list = productList;
		if (null == productList)
        {
        	productList = new ArrayList<ProductLedgerContent>();
		} 
		
        adapter = new ProductListAdapter(getActivity(), list);
        setListAdapter(adapter);
		((ProductListAdapter) getListAdapter()).notifyDataSetChanged();
	}

	@Override
	public final String getApiName() {
		
		return "/velvenorUI/customerRelationship/standard/products/rProductsListMain/getList.ht";
	}	

}
