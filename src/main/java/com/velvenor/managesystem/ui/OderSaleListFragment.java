/*
 * Lists sales outbound orders for the current member, filtered by registration date range and
 * status, through the base list fragment's request cycle: getApiName and getRequestParams describe
 * the query and onDataReceived fills the list. The filter fields beginDate, endDate and status are
 * shared state. They are seeded in onCreate and replaced when the search screen returns, so every
 * reload reads the latest values. Menu actions open the add and search screens, and a row click
 * opens that order's detail. A RESULT_OK return from any of the three calls requestData again.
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
import com.velvenor.managesystem.adapter.OderSaleListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.OderSaleOriginal;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyDateUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * /velvenorUI/inSalesManagement/standard/outManage/rOutappMain/getList.ht
 */
public class OderSaleListFragment extends BaseListFragment {
    /**
     * Backing list handed to the adapter; it is cleared and refilled in place on each response, so
     * the adapter sees new rows without being rebuilt.
     */
    private ArrayList<OderSaleOriginal.OderSaleContent> orders;
    private OderSaleListAdapter adapter;
    /**
     * Holds the member code followed by a fixed suffix; built once in onCreate and sent as
     * moutkindCode on every request.
     */
    private StringBuffer kindCodeBuffer=new StringBuffer();
    private String beginDate="";
    private String endDate="";
    /**
     * Starts empty until a search returns a value; sent as moutbillStatus.
     */
    private String status="";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        if (NavUtils.getParentActivityName(getActivity())!=null){
            getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getActivity().getActionBar().setTitle(R.string.order_system_sale_order);
        activity = (BaseVolleyActivity) getActivity();
        CurrentUser user = CurrentUser.newInstance(getActivity());
        kindCodeBuffer=kindCodeBuffer.append(user.getMemberCode()).append("-DJLB-OUT-XSDDCK");
        beginDate=MyDateUtil.getDefaultBeginDate();
        endDate=MyDateUtil.getDefaultEndDate();
        super.onCreate(savedInstanceState);
    }

    @Override
    public final String getApiName() {
        return "/velvenorUI/inSalesManagement/standard/outManage/rOutappMain/getList.ht";
    }

    @Override
    public final HashMap<String, String> getRequestParams() {
        HashMap<String, String> map=new HashMap<>();
        map.put("beginregDate",beginDate);
        // The end date is passed through MyDateUtil.formatEndDate, while the begin date is sent as
        // stored.
        map.put("endregDate",MyDateUtil.formatEndDate(endDate));
        map.put("moutbillStatus",status);
        map.put("moutkindCode",kindCodeBuffer.toString());
        map.put("orderField","order_no");
        map.put("orderSeq","desc");
        map.put("ifUseRoleType","false");
        return map;
    }

    @Override
    public final void onDataReceived(String response) {
        Gson gson=new Gson();
        OderSaleOriginal orderObj = gson.fromJson(response, OderSaleOriginal.class);
        ArrayList<OderSaleOriginal.OderSaleContent> originalRows = (ArrayList<OderSaleOriginal.OderSaleContent>) orderObj.getRows();
        // Created on the first response and reused afterwards, so the adapter built below keeps
        // pointing at the same list.
        if (orders==null){
            orders=new ArrayList<>();
        }
        orders.clear();
        orders.addAll(originalRows);
        if (adapter==null){
            adapter=new OderSaleListAdapter(getActivity(),orders);
        }

        // After the first response this sets the same adapter again, and the notify call redraws
        // from the refilled list.
        setListAdapter(adapter);
        ((OderSaleListAdapter)getListAdapter()).notifyDataSetChanged();
    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.my_sale_order_menu,menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.add_sale_order:
                // Request code 0 marks the add screen; onActivityResult reloads the list when it
                // returns RESULT_OK.
                startActivityForResult(new Intent(getActivity(),
                        AddOrderSaleActivity.class),0);
                break;
            case R.id.serach_sale_order:
                Intent intent=new Intent(getActivity(),OrderSearchActivity.class);
                // The current filters are passed so the search screen opens with them; it must
                // return startDate, endDate and dataStatus extras under request code 1.
                intent.putExtra("com.velvenor.managesystem.entity.EXTRA_BEGAIN",beginDate);
                intent.putExtra("com.velvenor.managesystem.entity.EXTRA_END",endDate);
                intent.putExtra("com.velvenor.managesystem.entity.EXTRA_STATUS",status);
                startActivityForResult(intent,1);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // The code treats list position 0 as a non-data row, so a click on position 1 opens
        // orders[0].
        OderSaleOriginal.OderSaleContent order = orders.get(position-1);
        Intent intent=new Intent(getActivity(),ShowOrderSaleDeatilActivity.class);
        intent.putExtra("com.velvenor.managesystem.entity.EXTRA_CONTENT",order);
        // Request code 2 lets onActivityResult reload the list when the detail screen returns
        // RESULT_OK.
        startActivityForResult(intent,2);
        LogUtil.e("mainId===="+order.getId());
        super.onListItemClick(l, v, position, id);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode==Activity.RESULT_OK){
            if (requestCode==0){
               requestData();
            }
            if (requestCode==1){
                // Search results overwrite all three filters before the reload, so
                // getRequestParams picks them up.
                beginDate=data.getStringExtra("startDate");
                endDate=data.getStringExtra("endDate");
                status=data.getStringExtra("dataStatus");
                LogUtil.e("beginregDate=="+beginDate);
                LogUtil.e("endregDate=="+endDate);
                LogUtil.e("moutbillStatus=="+status);

                requestData();
            }
            if (requestCode==2){
                requestData();
            }

            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
