/*
 * Supplies the logistics company list for a network-backed picker dialog. getApiName and
 * getRequestParams describe a dictionary request scoped to the current user's member code, and
 * parseCustomers turns the JSON array reply into name and id entries.
 */
package com.velvenor.managesystem.ui;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvenor.managesystem.base.BaseNetworkDialogFragment;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.ThirdLogisticsList;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

public class LogisticsCompanyDialogFragment extends BaseNetworkDialogFragment {
    @Override
    public final ArrayList<CustomerDialog> parseCustomers(String response) {
        // Callers get null, not an empty list, both for an empty reply and for a parse failure.
        ArrayList<CustomerDialog> listCustomerDialog = new ArrayList<CustomerDialog>();
        try {
            Type type = new TypeToken<ArrayList<ThirdLogisticsList>>() {}.getType();
            ArrayList<ThirdLogisticsList> list = new Gson().fromJson(response, type);
            if (list == null || list.size() == 0) {
                listCustomerDialog = null;
            }else{
                // Each ThirdLogisticsList becomes a CustomerDialog of its name and id, in the same
                // order, so a two-element array gives a two-entry list.
                for (int i=0; i< list.size(); i++){
                    listCustomerDialog.add(
                            new CustomerDialog(list.get(i).getName(), list.get(i).getId()));
                }
            }
        } catch (Exception e) {
            listCustomerDialog = null;
        }
        return listCustomerDialog;
    }

    @Override
    public final String getApiName() {
        return "/ZTree/TreeNodeData/getDictionaryTree.ht";
    }

    @Override
    public final HashMap<String, String> getRequestParams() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("dictFlg", "logisticsCompanyData");
        map.put("memberCode", CurrentUser.newInstance(getActivity()).getMemberCode());
        return map;
    }
}
