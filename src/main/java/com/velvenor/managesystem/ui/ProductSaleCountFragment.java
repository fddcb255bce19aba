/*
 * Shows sales totals for the criteria passed in, grouped by a set of fields the user can change.
 * The criteria come from the fragment arguments and go into every request along with groupByStr.
 * The menu opens ProductCountActivity with the current countCondition. Its OK result replaces
 * countCondition, rebuilds groupByStr and reloads. The adapter is given the same countCondition
 * that the grouping was built from.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.google.gson.Gson;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.adapter.ProductSaleCountAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.ProductSalesOriginal;
import com.velvenor.managesystem.entity.ProductSalesOriginal.ProductSalesContent;
import com.velvenor.managesystem.entity.ProductSalesSearchContent;
import com.velvenor.managesystem.entity.ProductSearchContent;
import com.velvenor.managesystem.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class ProductSaleCountFragment extends BaseListFragment
{

    private ArrayList<ProductSalesContent> salesList;
    private ProductSalesSearchContent searchContent;
    private ProductSaleCountAdapter adapter;
    /**
     * Default grouping of all six fields, in the same order as groupByStr below. Keep the two in
     * step: the first request uses groupByStr, while the adapter uses countCondition.
     */
    private ProductSearchContent countCondition = new ProductSearchContent("s.in_month","s.marketend","s.customer","s.REG_STAFF_NAME","s.product_kind","s.product");
    private   String  groupByStr = "s.in_month,s.marketend,s.customer,s.REG_STAFF_NAME,s.product_kind,s.product";
    private CurrentUser currentUser;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Required for onCreateOptionsMenu to be called for this fragment.
        setHasOptionsMenu(true);

        if (NavUtils.getParentActivityName(getActivity()) != null)//有父activity才生效，是否可以点击返回键
        {
            getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getActivity().getActionBar().setTitle(R.string.productSaleCounting);

        // Set only by newInstance. A fragment created any other way has no arguments and fails
        // here.
        searchContent = (ProductSalesSearchContent) getArguments().getSerializable("com.velvenor.managesystem.ui.ProductSaleCountFragment.EXTRA_VALUE");
        currentUser = CurrentUser.newInstance(getActivity());
        super.onCreate(savedInstanceState);
    }

    @Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		// Removes the row dividers from the list provided by the base class.
		listView.setDivider(null);
	}
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        inflater.inflate(R.menu.menu_product_sale_count, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {

            case android.R.id.home:
                if (NavUtils.getParentActivityName(getActivity()) != null)//有父activity才生效，是否可以点击返回键
                {
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                break;
            case R.id.menu_changeCountCondition:
                Intent intent = new Intent(getActivity(), ProductCountActivity.class);
                // The current condition is passed in so the chooser starts from the grouping now
                // in use.
                intent.putExtra("com.velvenor.managesystem.ui.ProductCountFragment.EXTRA_COUNT", countCondition);
                // Request code 0 is the value onActivityResult checks for.
                startActivityForResult(intent, 0);
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final String getApiName()
    {
        return "/velvenorUI/customerRelationship/standard/products/rProductSales/getSumList_andriod.ht";
    }

    @Override
    public final HashMap<String, String> getRequestParams()
    {

        HashMap<String, String> params = new HashMap<String,String>();
        // Criteria values are passed through unchanged from searchContent, whether empty or not.
        params.put("beginInMonth", searchContent.getStartDate());
        params.put("endInMonth", searchContent.getEndDate());
        params.put("customer", searchContent.getCustomerName());
        params.put("regStaffName", searchContent.getSalePersonName());
        params.put("product", searchContent.getProductName());
        params.put("memberCode", currentUser.getMemberCode());
        // Sent with every request, so a reload after a condition change uses the new grouping.
        params.put("gropbystr", groupByStr);
        return params;
    }

    @Override
    public final void onDataReceived(String responseinfo)
    {
        Gson gson = new Gson();
        ArrayList<ProductSalesContent> conList = (ArrayList<ProductSalesContent>) gson.fromJson(responseinfo, 
        		ProductSalesOriginal.class).getRows();
        
        // The list object is kept and refilled, then bound to a new adapter together with the
        // current countCondition.
        if (null == salesList)
        {
        	salesList = new ArrayList<ProductSalesContent>();
		} else
		{
			salesList.clear();
		}
        salesList.addAll(conList);
        
        adapter = new ProductSaleCountAdapter(getActivity(), salesList, countCondition);
        setListAdapter(adapter);
		((ProductSaleCountAdapter) getListAdapter()).notifyDataSetChanged();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Cancelled returns skip both the rebuild and the base class handling.
        if (resultCode != Activity.RESULT_OK) return;
        if (requestCode == 0)
        {
            countCondition=(ProductSearchContent) data.getSerializableExtra("com.velvenor.managesystem.ui.ProductCountFragment.EXTRA_COUNT");

            ProductSearchContent conditions = countCondition;
            // Each non-empty field is appended with a comma after it, except product, which gets
            // none. With only month "s.in_month" and customer "s.customer" set, the result is
            // "s.in_month,s.customer,". With all six set, it is the default string. With none set,
            // it is "".
            StringBuffer buffer = new StringBuffer();
            if (!TextUtils.isEmpty(conditions.getMonth())) {
                buffer.append(conditions.getMonth()).append(",");
            }
            if (!TextUtils.isEmpty(conditions.getMarket())) {
                buffer.append(conditions.getMarket()).append(",");
            }
            if (!TextUtils.isEmpty(conditions.getCustomer())) {
                buffer.append(conditions.getCustomer()).append(",");
            }
            if (!TextUtils.isEmpty(conditions.getSaleman())) {
                buffer.append(conditions.getSaleman()).append(",");
            }
            if (!TextUtils.isEmpty(conditions.getProductType())) {
                buffer.append(conditions.getProductType()).append(",");
            }
            if (!TextUtils.isEmpty(conditions.getProduct())) {
                buffer.append(conditions.getProduct());
            }
            groupByStr = buffer.toString();
            LogUtil.e("gropbystr===" + groupByStr);
            // The reload starts only after groupByStr has been updated, so the new request carries
            // the new grouping.
            requestData();
        }

        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * The only place that sets the arguments onCreate reads, so callers must build the fragment
     * through this method.
     */
    protected static ProductSaleCountFragment newInstance(ProductSalesSearchContent content){
        Bundle bundle=new Bundle();
       bundle.putSerializable("com.velvenor.managesystem.ui.ProductSaleCountFragment.EXTRA_VALUE",content);
        ProductSaleCountFragment fragment=new ProductSaleCountFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
