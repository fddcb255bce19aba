/*
 * A picker list of contracts. BaseListFragment requests getApiName with getRequestParams and
 * passes the raw response to onDataReceived, which fills or refreshes the adapter. The request
 * always includes the user's member code and ifAllpay "F", plus the order ids when given. Tapping
 * a row returns its id, code and name in a RESULT_OK intent and finishes the host.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.NavUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.adapter.ContractListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.ContractList;
import com.velvenor.managesystem.entity.CurrentUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ContractListFragment extends BaseListFragment{

    public static final String EXTRA_ORDER_ID="com.velvenor.managesystem.ui.EXTRA_ORDER_ID";
    private ContractListAdapter adapter;
    /**
     * Order id from the arguments. It is sent as moutbillIds only when not null.
     */
    protected String orderId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        if (NavUtils.getParentActivityName(getActivity()) != null) {
            getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getActivity().getActionBar().setTitle(R.string.contractList);

        orderId = getArguments().getString(EXTRA_ORDER_ID);
        super.onCreate(savedInstanceState);
    }
    @Override
    public final String getApiName() {
        String name="/velvenorUI/oaManagement/standard/contractManage/rContractListMain/getDatagridList.ht";
        return name;
    }
    @Override
    public final HashMap<String, String> getRequestParams() {
        HashMap<String,String> params=new HashMap<>();
        CurrentUser currentUser = CurrentUser.newInstance(getActivity());
        params.put("memberCode",currentUser.getMemberCode());

        // A null order id leaves the key out entirely rather than sending an empty value.
        if(orderId!=null){
            params.put("moutbillIds", orderId);
        }
        params.put("ifAllpay","F");
        return params;
    }
    @Override
    public final void onDataReceived(String response) {
        // A null rows list is replaced with an empty one, so the adapter always gets a list.
        List<ContractList.ContractDetail> contractList = new Gson().fromJson(response, ContractList.class).getRows();
        if (contractList == null) {
            contractList = new ArrayList<>();
        }
        // The first response creates and attaches the adapter. Later responses clear and refill
        // the same adapter, so the ListView keeps one adapter instance.
        if(adapter==null){
            adapter=new ContractListAdapter(getActivity(),contractList);
            setListAdapter(adapter);
        }else{
            adapter.clear();
            adapter.addAll(contractList);
            ((ContractListAdapter)getListAdapter()).notifyDataSetChanged();
        }


    }
    @Override
    public void onListItemClick(ListView listView, View view, final int position, long listViewId) {
        // The row position is shifted down by one before indexing the adapter. Tapping position 1
        // selects item 0, so exactly one row must come before the data.
        ContractList.ContractDetail item = adapter.getItem(position-1);
        String id=item.getId();
        String contractCode=item.getContractCode();
        String contractName=item.getContractName();
        Intent i=new Intent();
        i.putExtra("com.velvenor.managesystem.ui.REQUEST_CONTRACT_ID", id);
        i.putExtra("com.velvenor.managesystem.ui.REQUEST_CONTRACT_CODE",contractCode);
        i.putExtra("com.velvenor.managesystem.ui.REQUEST_CONTRACT_NAME", contractName);
        // Setting the result before finish lets the caller read the three REQUEST_CONTRACT_ extras
        // in onActivityResult.
        getActivity().setResult(Activity.RESULT_OK, i);
        getActivity().finish();
        super.onListItemClick(listView, view, position, listViewId);
    }
    public static Fragment newInstance(String orderId) {
        Bundle args=new Bundle();
        args.putString(EXTRA_ORDER_ID,orderId);
        Fragment fragment=new ContractListFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()){
            case android.R.id.home:
                if (NavUtils.getParentActivityName(getActivity()) != null) {
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
