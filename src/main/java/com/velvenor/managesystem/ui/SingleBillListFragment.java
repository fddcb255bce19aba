/*
 * Lists the current member's orders so one can be chosen and returned to the caller. The request
 * asks for up to 10000 rows filtered by member-based kind codes, and each row shows order number,
 * customer and salesperson. Picking a row packs its order number, id, registering staff id and
 * total price into a CustomerDialog. That dialog is set as the activity result with type "ORDER",
 * and the host is finished. The adapter is built on the first response and refilled on later ones.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.base.BaseListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.BillOriginal;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.rOutappMain;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SingleBillListFragment extends BaseListFragment
{
    @Override
    public final String getApiName(){
        return "/velvenorUI/inSalesManagement/standard/outManage/rOutappMain/getDetialByContract.ht";
    }

    @Override
    public final HashMap<String, String> getRequestParams()
    {
        HashMap<String, String> params=new HashMap<String, String>();
        // The member code is read once per request and prefixed to both kind codes. A member code
        // M gives "M-DJLB-IN-CGDDRK" and "M-DJLB-OUT-XSDDCK".
        CurrentUser user = CurrentUser.newInstance(getActivity());
        String memberCode=user.getMemberCode();
        params.put("curPage","1");
        // Page 1 with up to 10000 rows, so one request covers the list. Rows are sorted by
        // order_no descending.
        params.put("pageSize","10000");
        params.put("memberCode", memberCode);
        params.put("minkindCode",memberCode+"-DJLB-IN-CGDDRK");
        params.put("moutkindCode",memberCode+"-DJLB-OUT-XSDDCK");
        // These filters are sent with empty values rather than left out of the request.
        params.put("minbillStatusCode","");
        params.put("moutbillStatus","");
        params.put("customerId","");
        params.put("ifAllpay","F");//是否全部付款
        params.put("ifInvoiceFinished","F");//是否全部发票已开
        params.put("orderField","order_no");
        params.put("orderSeq","desc");
        params.put("type", "mobile");
        return params;
    }
    private  BaseListAdapter adapter;
    @Override
    public final void onDataReceived(String response){
        Gson gson=new Gson();
        BillOriginal original=gson.fromJson(response, BillOriginal.class);
        List<rOutappMain> list = original.getRows();
        // A response without rows gives an empty list, so the adapter is still created or cleared
        // and the list shows no rows.
        if(list==null)
            list = new ArrayList<rOutappMain>();
        if(adapter==null) {
            // Created only on the first response. Each row fills three label and value pairs from
            // the rOutappMain record.
            adapter = new BaseListAdapter(getActivity(), list) {
                @Override
                public final void bindView(int itemNo, BaseListAdapter.ViewHolder holder, Object data) {
                    rOutappMain aBill = (rOutappMain) data;
                    holder.text1.setText(getContext().getString(R.string.order_no));
                    holder.extraText1.setText(aBill.getMoutbillNo());
                    holder.text2.setText(getContext().getString(R.string.customer));
                    holder.extraText2.setText(aBill.getMcustomerName());
                    holder.text3.setText(getContext().getString(R.string.sales_man));
                    holder.extraText3.setText(aBill.getMoutappmanName());
                }
            };
            setListAdapter(adapter);
        }else{
            // Later responses clear and refill the existing adapter rather than building a new
            // one.
            adapter.clear();
            adapter.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id)
    {
        // Adapter items sit one behind list positions, so tapping position 1 reads item 0.
        rOutappMain aBill = (rOutappMain) adapter.getItem(position - 1);
        // The total price is turned into a string by concatenation before it goes into the
        // CustomerDialog.
        CustomerDialog dialog=new CustomerDialog(aBill.getMoutbillNo(),aBill.getId(),aBill.getRegStaffId(),aBill.getSumPrice()+"");
        Intent data = new Intent();
        data.putExtra("com.velvenor.managesystem.ui.ContractChoosePagerActivity.EXTRA_CONTRACT", dialog);
        data.putExtra("com.velvenor.managesystem.ui.ContractChoosePagerActivity.EXTRA_TYPE", "ORDER");
        // RESULT_OK with this data goes back to whichever activity started the host for a result.
        // finish then closes the chooser.
        getActivity().setResult(Activity.RESULT_OK, data);
        getActivity().finish();
    }


}
