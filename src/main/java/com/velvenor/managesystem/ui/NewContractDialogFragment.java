/*
 * Lists the approved contracts of the current user's member for the department summary search.
 * Each contract becomes a CustomerDialog of its name, id, kind and code (as SingleContractListFragment
 * builds them) for the base network dialog to list; the choice goes back under extra_value.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;

import com.google.gson.Gson;
import com.velvenor.managesystem.base.BaseNetworkDialogFragment;
import com.velvenor.managesystem.entity.ContractOriginal;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.rContractListMain;

import java.util.ArrayList;
import java.util.HashMap;

public class NewContractDialogFragment extends BaseNetworkDialogFragment
{
    private CurrentUser currentUser;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        currentUser = CurrentUser.newInstance(getActivity());
        super.onCreate(savedInstanceState);
    }

    @Override
    public final String getApiName()
    {
        return "/velvenorUI/oaManagement/standard/contractManage/rContractListMain/getDatagridList.ht";
    }

    @Override
    public final HashMap<String, String> getRequestParams()
    {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("curPage", "1");
        params.put("pageSize", "10000");
        params.put("memberCode", currentUser.getMemberCode());
        params.put("dataStatus", "checkPass");
        params.put("orderField", "order_no");
        params.put("orderSeq", "desc");
        params.put("type", "mobile");
        return params;
    }

    @Override
    public final ArrayList<CustomerDialog> parseCustomers(String response)
    {
        ContractOriginal original = new Gson().fromJson(response, ContractOriginal.class);
        if (original == null || original.getRows().isEmpty())
        {
            return null;
        }
        ArrayList<CustomerDialog> contracts = new ArrayList<CustomerDialog>();
        for (rContractListMain contract : original.getRows())
        {
            contracts.add(new CustomerDialog(contract.getContractName(), contract.getId(),
                    contract.getContractKind(), contract.getContractCode()));
        }
        return contracts;
    }
}
