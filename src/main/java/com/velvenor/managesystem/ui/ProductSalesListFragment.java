/*
 * Shows a list of product-sales totals fetched from the server and lets the user add, open, filter
 * or count them. The filter lives in string fields, which default to the span from three months
 * ago through the current month. getRequestParams turns the filter into request parameters, and
 * onDataReceived parses the reply into a list shown by an adapter that is created once. Menu items
 * and list clicks start other screens. After an OK result, onActivityResult reloads through
 * requestData, first copying in the new filter when the result comes from the search screen.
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
import com.velvenor.managesystem.adapter.ProductSalesListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.ProductSalesOriginal;
import com.velvenor.managesystem.entity.ProductSalesOriginal.ProductSalesContent;
import com.velvenor.managesystem.entity.ProductSalesSearchContent;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyDateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class ProductSalesListFragment extends BaseListFragment {
    private BaseVolleyActivity volleyActivity;
    private CurrentUser currentUser;
    private ArrayList<ProductSalesContent> contents;
    private ProductSalesListAdapter adapter;
    /**
     * Both bounds are year-month strings, so a request covers whole months from three months back
     * through the current one.
     */
    private String startMonth = MyDateUtil.dateToString(MyDateUtil.getDateMonthsAgo(3), "yyyy-MM");
    private String endMonth = MyDateUtil.dateToString(new Date(),"yyyy-MM");
    private String salePersonName = "";
    private String salePersonId = "";
    private String customerName = "";
    private String customerId = "";
    private String productName = "";
    private String productId = "";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        getActivity().getActionBar().setTitle(R.string.title_activity_productSaleList);
        // The host activity must extend BaseVolleyActivity or this cast throws.
        volleyActivity = (BaseVolleyActivity) getActivity();
        currentUser = CurrentUser.newInstance(getActivity());
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_productsales_list, menu);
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
            case R.id.menu_action_productSale_insert:
                LogUtil.e("产品销售数据登记添加");
                Intent intent = new Intent(getActivity(), ProductSaleDetailActivity.class);
                startActivityForResult(intent, 3);
                break;
            case R.id.menu_action_query:
                LogUtil.e("产品销售数据登记查询");
                // Sends the current filter so the search screen opens prefilled; its answer comes
                // back with request code 0.
                ProductSalesSearchContent content = new ProductSalesSearchContent(startMonth, endMonth, salePersonName, salePersonId, customerName, customerId, productName, productId);
                Intent intent1 = new Intent(getActivity(), ProductSaleSearchActivity.class);
                intent1.putExtra(ProductSaleSearchFragment.EXTRA_SEARCH, content);
                startActivityForResult(intent1, 0);
                break;
            case R.id.menu_action_productSale_count:
                ProductSalesSearchContent productSalesSearchContent = new ProductSalesSearchContent(startMonth, endMonth, salePersonName, salePersonId, customerName, customerId, productName, productId);
                Intent intent2 = new Intent(getActivity(), ProductSaleCountActivity.class);
                // The count screen gets the same filter under its own extra key.
                intent2.putExtra("com.velvenor.managesystem.ui.ProductSaleCountFragment.EXTRA_VALUE", productSalesSearchContent);
                startActivityForResult(intent2, 0);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final String getApiName() {
        return "/velvenorUI/customerRelationship/standard/products/rProductSales/getSumAll_andriod.ht";
    }

    @Override
    public final HashMap<String, String> getRequestParams() {
        // Only names are sent as filters; the ids are just carried to and from the search screen.
        // Empty strings, as in the defaults, are sent unchanged.
        HashMap<String, String> params = new HashMap<>();
        params.put("beginInMonth", startMonth);
        params.put("endInMonth", endMonth);
        params.put("customer", customerName);
        params.put("regStaffName",salePersonName);
        params.put("product", productName);
        params.put("memberCode", currentUser.getMemberCode());
        return params;
    }

    @Override
    public final void onDataReceived(String json) {
        Gson gson = new Gson();
        ProductSalesOriginal original = gson.fromJson(json,ProductSalesOriginal.class);
        ArrayList<ProductSalesContent> list = (ArrayList<ProductSalesContent>) original.getRows();
        // The list object and the adapter are created once; later replies clear and refill the
        // same list the adapter holds, so notifyDataSetChanged is enough to redraw.
        if (contents == null){
            contents = new ArrayList<>();
        }
        contents.clear();
        contents.addAll(list);
        ArrayList<ProductSalesContent> contents1 = contents;
        if (adapter == null){
            adapter = new ProductSalesListAdapter(getActivity(), contents1);
        }
        setListAdapter(adapter);
        ((ProductSalesListAdapter)getListAdapter()).notifyDataSetChanged();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Shifts the position by one before reading the adapter, so the row at position 1 shows
        // item 0.
        ProductSalesContent content = adapter.getItem(position - 1);
        Intent i = new Intent(getActivity(), ProductSaleDetailActivity.class);
        i.putExtra("com.velvenor.managesystem.ui.ProductSaleDetailActivity.EXTRA_CONTENT", content);
        startActivityForResult(i, 2);
        super.onListItemClick(l, v, position, id);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK)
            return;
        // Code 0 expects search content under EXTRA_SEARCH and replaces the whole filter before
        // reloading.
        if (requestCode == 0){
            ProductSalesSearchContent asee = (ProductSalesSearchContent) data.getSerializableExtra(ProductSaleSearchFragment.EXTRA_SEARCH);
            startMonth = asee.getStartDate();
            endMonth = asee.getEndDate();
            salePersonName = asee.getSalePersonName();
            salePersonId = asee.getSalePersonId();
            customerName = asee.getCustomerName();
            customerId = asee.getCustomerId();
            productName = asee.getProductName();
            productId = asee.getProductId();
            requestData();
        }
        // Codes 3 (new entry) and 2 (opened entry) only reload, so changes made on the detail
        // screen show up in the list.
        if(requestCode == 3){
            requestData();
        }
        if(requestCode == 2){
            requestData();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
