/*
 * Lists product sales totals for the current filter and links to the related screens. The filter
 * lives in eight string fields. The start defaults to MyDateUtil.monthsAgo(3) and the end to the
 * current date, both formatted as yyyy-MM. getRequestParams sends the date range and the three
 * names. The search and count menu items copy all eight fields into a ProductSalesSearchContent
 * for their screens. On RESULT_OK, onActivityResult takes new criteria back from request code 0
 * and reloads the list after the add (3) and item detail (2) screens.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.adapter.ProductDevelopListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.ProductSalesOriginal;
import com.velvenor.managesystem.entity.ProductSalesSearchContent;
import com.velvenor.managesystem.utils.MyDateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class ProductDevelopListFragment extends BaseListFragment {

    private ArrayList<ProductSalesOriginal.ProductSalesContent> salesList;
    /**
     * The adapter is created on the first response and reused after that. onListItemClick reads
     * it, so it stays null until data has arrived.
     */
    private ProductDevelopListAdapter adapter;
    private CurrentUser currentUser;

    private String startDate = MyDateUtil.formatDate(MyDateUtil.monthsAgo(3), "yyyy-MM");
    private String endDate = MyDateUtil.formatDate(new Date(), "yyyy-MM");
    private String salePersonName = "";
    /**
     * The id fields are never sent in the request; they are only carried to and from the search
     * screen alongside the names.
     */
    private String salePersonId = "";
    private String customerName = "";
    private String customerId = "";
    private String productName = "";
    private String productId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        getActivity().getActionBar().setTitle(R.string.title_activity_product_develop);
        currentUser = CurrentUser.newInstance(getActivity());
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_output_consit, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                if (NavUtils.getParentActivityName(getActivity()) != null) {
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                break;
            case R.id.menu_item_add:
                // Add opens the detail screen with no extra. Request code 3 makes a RESULT_OK
                // reload the list.
                startActivityForResult(new Intent(getActivity(), ProductDevelopDetailActivity
                        .class), 3);
                break;
            case R.id.menu_item_search:
                // The search and count screens both get a snapshot of all eight current filter
                // fields, and both are started with request code 0.
                ProductSalesSearchContent salesContent = new ProductSalesSearchContent(startDate,
                        endDate, salePersonName, salePersonId, customerName, customerId,
                        productName, productId);
                Intent i = new Intent(getActivity(), ProductSaleSearchActivity.class);
                i.putExtra("com.velvenor.managesystem.ui.ProductSaleSearchFragment.EXTRA_SEARCH",
                        salesContent);
                startActivityForResult(i, 0);
                break;
            case R.id.menu_item_count:
                ProductSalesSearchContent countContent = new ProductSalesSearchContent(startDate,
                        endDate, salePersonName, salePersonId, customerName, customerId,
                        productName, productId);
                Intent intent = new Intent(getActivity(), ProductDevelopCountActivity.class);
                intent.putExtra("com.velvenor.managesystem.ui.ProductDevelopCountFragment.EXTRA_VALUE",
                        countContent);
                startActivityForResult(intent, 0);
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final String getApiName() {
        return "/velvenorUI/customerRelationship/standard/products/rProductExpense/getSumAll_andriod.ht";
    }

    @Override
    public final HashMap<String, String> getRequestParams() {

        // Only names and month strings are sent; there are no ids and no group-by parameter here.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("beginInMonth", startDate);
        hashMap.put("endInMonth", endDate);
        hashMap.put("customer", customerName);
        hashMap.put("salesManName", salePersonName);
        hashMap.put("product", productName);
        hashMap.put("memberCode", currentUser.getMemberCode());
        return hashMap;
    }

    @Override
    public final void onDataReceived(String response) {

        ProductSalesOriginal productSalesOriginal = new Gson().fromJson(response, ProductSalesOriginal
                .class);
        ArrayList<ProductSalesOriginal.ProductSalesContent> salesListOfResponse =
                (ArrayList<ProductSalesOriginal.ProductSalesContent>) productSalesOriginal.getRows();
        // The list object is kept and refilled in place, and the adapter is built only once on
        // that same list.
        if (salesList == null) {
            salesList = new ArrayList<>();
        }
        salesList.clear();
        salesList.addAll(salesListOfResponse);
        if (adapter == null) {
            adapter = new ProductDevelopListAdapter(getActivity(), salesList);
        }
        setListAdapter(adapter);
        ((ProductDevelopListAdapter) getListAdapter()).notifyDataSetChanged();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // The position is reduced by one before the lookup, so list position 1 maps to the
        // adapter's first item.
        ProductSalesOriginal.ProductSalesContent content = adapter.getItem(position - 1);
        Intent intent = new Intent(getActivity(), ProductDevelopDetailActivity.class);
        intent.putExtra("com.velvenor.managesystem.ui.ProductDevelopDetailFragment.EXTRA_CONTENT",
                content);
        startActivityForResult(intent, 2);
        super.onListItemClick(l, v, position, id);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 0) {
            //search
            ProductSalesSearchContent salesContent = (ProductSalesSearchContent)
                    data.getSerializableExtra("com.velvenor.managesystem.ui.ProductSaleSearchFragment.EXTRA_SEARCH");
            // Any RESULT_OK on request code 0 is read as search criteria. All eight fields are
            // replaced before requestData, so the reload and later search or count launches use
            // the new filter.
            startDate = salesContent.getStartDate();
            endDate = salesContent.getEndDate();
            salePersonName = salesContent.getSalePersonName();
            salePersonId = salesContent.getSalePersonId();
            customerName = salesContent.getCustomerName();
            customerId = salesContent.getCustomerId();
            productName = salesContent.getProductName();
            productId = salesContent.getProductId();
            requestData();
        }
        // Results from the add and detail screens only reload the list with the unchanged filter.
        if (requestCode == 3) {
            requestData();
        }
        if (requestCode == 2) {
            requestData();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
