/*
 * Shows product sales totals grouped by a chosen set of columns. The filter values in searchArgs
 * come fixed from the launching screen. The grouping is held in two fields that must stay in step:
 * searchContent, the column choice handed to the search screen and to the adapter, and groupByStr,
 * the comma-joined column list sent as the gropbystr parameter. The search menu item opens
 * ProductDevelopCountSearchActivity with request code 0. On RESULT_OK, onActivityResult rebuilds
 * groupByStr from the returned choice and calls requestData. Each response then replaces the list
 * and installs a new adapter.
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
import com.velvenor.managesystem.adapter.ProductDevelopCountAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.ProductSalesOriginal;
import com.velvenor.managesystem.entity.ProductSalesSearchContent;
import com.velvenor.managesystem.entity.ProductSearchContent;
import com.velvenor.managesystem.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class ProductDevelopCountFragment extends BaseListFragment {

    private ArrayList<ProductSalesOriginal.ProductSalesContent> salesList;
    private CurrentUser currentUser;
    private ProductSalesSearchContent searchArgs;
    /**
     * The default grouping names all six columns in the same order as the default groupByStr, so
     * the adapter and the request agree before any search is made. The split literal joins to
     * "s.marketend".
     */
    private ProductSearchContent searchContent = new ProductSearchContent("s.in_month", "s" +
            ".marketend", "s.customer", "s.REG_STAFF_NAME", "s.product_kind", "s.product");
    private String groupByStr = "s.in_month,s.marketend,s.customer,s.REG_STAFF_NAME," +
            "s.product_kind,s.product";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // searchArgs and currentUser are assigned before super.onCreate is called;
        // getRequestParams dereferences both without a null check.
        setHasOptionsMenu(true);
        if (NavUtils.getParentActivityName(getActivity()) != null) {
            getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getActivity().getActionBar().setTitle(R.string.title_activity_product_develop_count);
        searchArgs = (ProductSalesSearchContent) getArguments()
                .getSerializable("com.velvenor.managesystem.ui.ProductDevelopCountFragment.EXTRA_VALUE");
        currentUser = CurrentUser.newInstance(getActivity());
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView.setDivider(null);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_product_search, menu);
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
            case R.id.menu_item_search:
                // The current column choice is sent so the search screen can set its boxes from
                // it. The edited choice comes back under the same extra key with request code 0.
                Intent i = new Intent(getActivity(), ProductDevelopCountSearchActivity.class);
                i.putExtra("com.velvenor.managesystem.ui.ProductDevelopCountSearchFragment.EXTRA_COUNT",
                        searchContent);
                startActivityForResult(i, 0);
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final String getApiName() {
        return "/velvenorUI/customerRelationship/standard/products/rProductExpense/getSumList_andriod.ht";
    }

    @Override
    public final HashMap<String, String> getRequestParams() {

        // The filter values are copied unchanged from searchArgs. memberCode comes from the
        // logged-in user, and the grouping comes from whatever groupByStr holds at the moment of
        // the call.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("beginInMonth", searchArgs.getStartDate());
        hashMap.put("endInMonth", searchArgs.getEndDate());
        hashMap.put("customer", searchArgs.getCustomerName());
        hashMap.put("salesManName", searchArgs.getSalePersonName());
        hashMap.put("product", searchArgs.getProductName());
        hashMap.put("memberCode", currentUser.getMemberCode());
        hashMap.put("gropbystr", groupByStr);
        return hashMap;
    }

    @Override
    public final void onDataReceived(String response) {
        // The whole response is parsed with Gson. The cast requires getRows to return an
        // ArrayList, and the response must carry rows, because addAll needs a non-null list.
        ProductSalesOriginal productSalesOriginal = new Gson().fromJson(response, ProductSalesOriginal
                .class);
        ArrayList<ProductSalesOriginal.ProductSalesContent> salesListOfResponse =
                (ArrayList<ProductSalesOriginal.ProductSalesContent>) productSalesOriginal.getRows();
        if (salesList == null) {
            salesList = new ArrayList<>();
        }
        // The list object is kept and refilled in place rather than replaced.
        salesList.clear();
        salesList.addAll(salesListOfResponse);
        // A new adapter is built on every response so that it receives the current searchContent,
        // which tells it which columns are grouped.
        setListAdapter(new ProductDevelopCountAdapter(getActivity(), salesList,
                searchContent));
        ((ProductDevelopCountAdapter) getListAdapter()).notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled search leaves both the grouping and the shown list unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 0) {
            searchContent = (ProductSearchContent) data.getSerializableExtra
                    ("com.velvenor.managesystem.ui.ProductDevelopCountSearchFragment.EXTRA_COUNT");
            ProductSearchContent searchContent = this.searchContent;
            // Build the comma-separated group-by columns from the chosen fields
            StringBuilder builder = new StringBuilder();
            if (!TextUtils.isEmpty(searchContent.getMonth())) {
                builder.append(searchContent.getMonth()).append(",");
            }
            if (!TextUtils.isEmpty(searchContent.getMarket())) {
                builder.append(searchContent.getMarket()).append(",");
            }
            if (!TextUtils.isEmpty(searchContent.getCustomer())) {
                builder.append(searchContent.getCustomer()).append(",");
            }
            if (!TextUtils.isEmpty(searchContent.getSaleman())) {
                builder.append(searchContent.getSaleman()).append(",");
            }
            if (!TextUtils.isEmpty(searchContent.getProductType())) {
                builder.append(searchContent.getProductType()).append(",");
            }
            // The product column is appended without a trailing comma. The search screen always
            // sets product to "s.product", so the string never ends in a comma. Example: with
            // month and customer ticked and market and salesman cleared, the result is
            // "s.in_month,s.customer,s.product_kind,s.product".
            if (!TextUtils.isEmpty(searchContent.getProduct())) {
                builder.append(searchContent.getProduct());
            }
            // groupByStr is replaced before requestData is called, so the parameters built from
            // here on carry the new grouping.
            groupByStr = builder.toString();
            LogUtil.e("gropbystr===" + groupByStr);
            requestData();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The factory stores the search criteria under the same key onCreate reads back into
     * searchArgs.
     */
    protected static ProductDevelopCountFragment newInstance
            (ProductSalesSearchContent searchContent) {

        Bundle bundle = new Bundle();
        bundle.putSerializable("com.velvenor.managesystem.ui.ProductDevelopCountFragment.EXTRA_VALUE",
                searchContent);
        ProductDevelopCountFragment fragment = new ProductDevelopCountFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
