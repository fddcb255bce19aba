/*
 * Lists the current member's contracts with status "checkPass" so one can be chosen and returned
 * to the caller. The request asks for up to 10000 rows sorted by order_no descending, and each row
 * shows contract code and name. Picking a row packs name, id, kind, code and amount into a
 * CustomerDialog. That dialog is set as the activity result with type "CONTRACT", and the host is
 * finished. The adapter is built on the first response and refilled on later ones.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.base.BaseListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.ContractOriginal;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.rContractListMain;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SingleContractListFragment extends BaseListFragment{
    @Override
    public final String getApiName() {
        return "/velvenorUI/oaManagement/standard/contractManage/rContractListMain/getDatagridList.ht";
    }

    @Override
    public final HashMap<String, String> getRequestParams(){
        HashMap<String, String> params=new HashMap<String, String>();
        CurrentUser user = CurrentUser.newInstance(getActivity());
        // The member code comes from a fresh CurrentUser on every request and limits the rows to
        // that member.
        String memberCode=user.getMemberCode();
        params.put("curPage","1");
        params.put("pageSize","10000");
        params.put("memberCode", memberCode);
        // These filters are sent with empty values rather than left out of the request.
        params.put("ifAllpay","");
        params.put("ifInvoiceFinished","");
        params.put("partId","");
        // "checkPass" is the only non-empty status filter here.
        params.put("dataStatus","checkPass");//审批状态

        params.put("orderField","order_no");
        params.put("orderSeq","desc");
        params.put("type", "mobile");
        return params;
    }


    private  BaseListAdapter adapter;
    private CurrentUser currentUser;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so it is already available to anything the base class does
        // during creation.
        currentUser = CurrentUser.newInstance(getActivity());
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onDataReceived(String response){
        Gson gson=new Gson();
        ContractOriginal original=gson.fromJson(response, ContractOriginal.class);
        List<rContractListMain> list = original.getRows();
        // A response without rows gives an empty list, so the adapter is still created or cleared
        // and shows no rows.
        if(list==null)
            list = new ArrayList<rContractListMain>();

        if(adapter==null) {
            // Built once on the first response. Each row shows two label and value pairs, the
            // contract code and the contract name.
            adapter = new BaseListAdapter(getActivity(), list) {
                @Override
                public final void bindView(int itemNo, BaseListAdapter.ViewHolder holder, Object data) {
                    rContractListMain aContract = (rContractListMain) data;
                    holder.text1.setText(getContext().getString(R.string.contract_no));
                    holder.extraText1.setText(aContract.getContractCode());
                    holder.text2.setText(getContext().getString(R.string.contract_name));
                    holder.extraText2.setText(aContract.getContractName());
                }
            };
            setListAdapter(adapter);
        }else{
            // Later responses clear and refill the same adapter and then redraw it.
            adapter.clear();
            adapter.addAll(list);
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id)
    {
        // Adapter items sit one behind list positions, so tapping position 1 reads item 0.
        rContractListMain aContract = (rContractListMain) adapter.getItem(position - 1);
        // This five-argument CustomerDialog carries name, id, kind, code and amount as a string.
        CustomerDialog dialog=new CustomerDialog(aContract.getContractName(),aContract.getId(),aContract.getContractKind(),aContract.getContractCode(),aContract.getContractAmount()+"");
        Intent data = new Intent();
        data.putExtra("com.velvenor.managesystem.ui.ContractChoosePagerActivity.EXTRA_CONTRACT", dialog);
        // The type "CONTRACT", against "ORDER" from the order list, tells the caller which kind of
        // record the CustomerDialog holds.
        data.putExtra("com.velvenor.managesystem.ui.ContractChoosePagerActivity.EXTRA_TYPE", "CONTRACT");
        getActivity().setResult(Activity.RESULT_OK, data);
        getActivity().finish();
    }
}
