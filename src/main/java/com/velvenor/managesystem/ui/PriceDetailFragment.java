/*
 * Lists the price rows of one product. newInstance stores the product in the arguments, and
 * onCreate reads it back into content. getRequestParams sends its id to the endpoint the base
 * class calls. onDataReceived parses the response into rows and binds a new PriceListAdapter.
 * Pull-to-refresh simply repeats the request.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.view.MenuItem;
import android.widget.ListView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.velvenor.managesystem.adapter.PriceListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.ProductLedgerOriginal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PriceDetailFragment extends BaseListFragment {

    private ProductLedgerOriginal.ProductLedgerContent content;

    private BaseVolleyActivity activity6;

    private PriceListAdapter adapter;

    /**
     * A single list instance reused across responses; each response clears and refills it, so it
     * holds only the latest rows.
     */
    private ArrayList<ProductLedgerOriginal.ProductLedgerContent> rows = new ArrayList<>();
    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
        // content must be read here before any request, because getRequestParams reads its id.
        content = (ProductLedgerOriginal.ProductLedgerContent) getArguments().
                getSerializable("com.velvenor.managesystem.entity.extra_content");

        activity6 = (BaseVolleyActivity) getActivity();
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case android.R.id.home:
                // Navigates up only when a parent activity is declared, and still passes the event
                // to the superclass, whose answer is returned.
                if (NavUtils.getParentActivityName(getActivity()) != null) {
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                result = super.onOptionsItemSelected(item);
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    public static PriceDetailFragment newInstance(ProductLedgerOriginal.ProductLedgerContent s) {
        Bundle args = new Bundle();
        args.putSerializable("com.velvenor.managesystem.entity.extra_content", s);
        PriceDetailFragment fragment = new PriceDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final String getApiName() {
        return "/velvenorUI/customerRelationship/standard/products/rProductPriceSub/getList.ht";
    }

    @Override
    public final HashMap<String, String> getRequestParams() {
        HashMap<String, String> map = new HashMap<>();
        // The request depends entirely on the product's id, passed as a string.
        map.put("productId", content.getId().toString());
        return map;
    }

    @Override
    public final void onDataReceived(String forum) {

        Gson gson = new Gson();
        ProductLedgerOriginal temp = gson.fromJson(forum, ProductLedgerOriginal.class);

        // The response rows fully replace the previous contents of rows.
        List<ProductLedgerOriginal.ProductLedgerContent> content = temp.getRows();

        rows.clear();
        rows.addAll(content);

        if (rows == null) {
            rows = new ArrayList<>();
        }
        // A new adapter is bound on each response rather than updating the old one.
        adapter = new PriceListAdapter(getActivity(), rows);
        setListAdapter(adapter);
        ((PriceListAdapter) getListAdapter()).notifyDataSetChanged();
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Issues a fresh request before letting the base class finish its own refresh handling.
        requestData();
        super.onRefresh(refreshView);
    }
}
