/*
 * Shows order statistics that the server groups. The OrderCollectContent in the fragment arguments
 * supplies the statistic type, applicant name, customer, bill flag and date range, and
 * groupByFields names the columns to group by. The OrderCountQuery holds the three grouping
 * choices. It goes to the search screen, comes back edited and is flattened into groupByFields. It
 * is also given to the adapter so rows render for the active grouping. Create the fragment with
 * newInstance, because onCreate reads its arguments.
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

import com.google.gson.Gson;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.adapter.OrderCountListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.OrderCollectContent;
import com.velvenor.managesystem.entity.OrderCountQuery;
import com.velvenor.managesystem.entity.OrderSaleCollectOriginal;
import com.velvenor.managesystem.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;

//获取订单统计数据
public class OrderCountListFragment extends BaseListFragment {
    private ArrayList<OrderSaleCollectOriginal.OrderSaleCollectContent> rows;
    private OrderCountListAdapter adapter;
    private CurrentUser currentUser;
    private OrderCountQuery query;
    private OrderCollectContent collectContent;
    /**
     * The default equals the three parts of the initial query joined by commas, so the first
     * request matches the query given to the adapter.
     */
    private String groupByFields="APP_MAN_ID,APP_MAN_NAME,CUSTOMER_ID,CUSTOMER_NAME,MATERIAL_NAME";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        getActivity().getActionBar().setTitle(R.string.order_system_order_statistics);
        getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
        // Arguments come from newInstance; if the fragment was created without them, getArguments
        // returns null and this line throws.
        collectContent = (OrderCollectContent) getArguments().getSerializable("com.velvenor.managesystem.ui.OrderCountListFragment.EXTRA_VLAUE");
        currentUser = CurrentUser.newInstance(getActivity());
        // Three grouping parts: applicant, customer, material; onActivityResult skips any part
        // that comes back empty.
        query=new OrderCountQuery("APP_MAN_ID,APP_MAN_NAME","CUSTOMER_ID,CUSTOMER_NAME","MATERIAL_NAME");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.order_count_query_menu , menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                if (NavUtils.getParentActivityName(getActivity())!=null){
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                break;
            case R.id.item_order_count_query:
                Intent intent=new Intent(getActivity(),SearchOrderCountActivity.class);
                // The current query and statistic type are passed so the search screen can show
                // and edit the grouping; its result returns under request code 0.
                intent.putExtra("com.velvenor.managesystem.ui.SearchOrderCountFragment.EXTRA_VLAUE",query);
                intent.putExtra("com.velvenor.managesystem.ui.SearchOrderCountFragment.EXTRA_TYPE",collectContent.getStatisticType());
                startActivityForResult(intent,0);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final String getApiName() {
        return "/velvenorUI/inSalesManagement/standard/stockManage/rMaterialInOrOutStatistic/getSumList_andriod.ht";
    }

    @Override
    public final HashMap<String, String> getRequestParams() {
        HashMap<String, String> map = new HashMap<>();
        map.put("memberCode",currentUser.getMemberCode());
        map.put("statisticType",collectContent.getStatisticType());
        map.put("appManName",collectContent.getManName());
        map.put("ifBillAll",collectContent.getIfBillAll());
        map.put("customerId",collectContent.getCustomerId());
        map.put("beginappDate",collectContent.getStartDate());
        map.put("endappDate",collectContent.getEndDate());
        // The parameter name gropbystr is sent exactly as spelled, carrying the comma-separated
        // column list.
        map.put("gropbystr",groupByFields);
        return map;
    }

    @Override
    public final void onDataReceived(String response) {
        Gson gson=new Gson();
        OrderSaleCollectOriginal collectOriginal = gson.fromJson(response, OrderSaleCollectOriginal.class);
        ArrayList<OrderSaleCollectOriginal.OrderSaleCollectContent> originals = (ArrayList<OrderSaleCollectOriginal.OrderSaleCollectContent>) collectOriginal.getRows();

        if (rows==null){
            rows=new ArrayList<>();
        }
        rows.clear();
        rows.addAll(originals);

       // A new adapter is built for every response because it takes the statistic type and the
       // current query, which a search may have replaced since the last load.
       adapter=new OrderCountListAdapter(getActivity(),rows,collectContent.getStatisticType(),
               query);
        setListAdapter(adapter);
        ((OrderCountListAdapter)getListAdapter()).notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode==Activity.RESULT_OK){
            if (requestCode==0){
                query = (OrderCountQuery) data.getSerializableExtra("com.velvenor.managesystem.ui.OrderCountListFragment.EXTRA_QUERY");
                // Joins the non-empty parts, each followed by a comma; for example
                // "APP_MAN_ID,APP_MAN_NAME", an empty customer and "MATERIAL_NAME" give
                // "APP_MAN_ID,APP_MAN_NAME,MATERIAL_NAME," before trimming.
                StringBuffer sb=new StringBuffer();
                if (!TextUtils.isEmpty(query.getAppMan())){
                    sb.append(query.getAppMan()).append(",");
                }
                if (!TextUtils.isEmpty(query.getCustomer())){
                    sb.append(query.getCustomer()).append(",");
                }
                if (!TextUtils.isEmpty(query.getMaterial())){
                    sb.append(query.getMaterial()).append(",");
                }
                String string=sb.toString();
                // 去掉末尾的逗号
                if (string.endsWith(",")){
                    groupByFields=string.substring(0,string.length()-1);
                }else {
                    // If every part is empty the buffer stays empty and groupByFields becomes an
                    // empty string.
                    groupByFields=string;
                }
                LogUtil.e("gropbystr==="+groupByFields);
                requestData();
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Stores the summary in the arguments under the key onCreate reads back; the value travels as
     * a Serializable.
     */
    public static OrderCountListFragment newInstance(OrderCollectContent collectContent) {
        Bundle bundle=new Bundle();
        bundle.putSerializable("com.velvenor.managesystem.ui.OrderCountListFragment.EXTRA_VLAUE",collectContent);
        OrderCountListFragment fragment=new OrderCountListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
