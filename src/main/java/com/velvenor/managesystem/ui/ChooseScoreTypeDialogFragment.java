/*
 * Supplies the base network dialog with a dictionary-tree request for the Reward_Kind_Code
 * dictionary of the user's member code. It parses the JSON array reply into ScoreType items, and
 * each one becomes a CustomerDialog with its name as the label and its custom attributes as the
 * value.
 */
package com.velvenor.managesystem.ui;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvenor.managesystem.base.BaseNetworkDialogFragment;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.ScoreType;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

public class ChooseScoreTypeDialogFragment extends BaseNetworkDialogFragment {
    @Override
    public final String getApiName() {
        return "/ZTree/TreeNodeData/getDictionaryTree.ht";
    }

    @Override
    public final HashMap<String, String> getRequestParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("memCode", CurrentUser.newInstance(getActivity()).getMemberCode());
        params.put("dictFlg", "Reward_Kind_Code");
        return params;
    }

    @Override
    public final ArrayList<CustomerDialog> parseCustomers(String response) {
        ArrayList<CustomerDialog> customers=new ArrayList<>();
        try {
            // The TypeToken keeps the generic element type so Gson builds ScoreType objects rather
            // than plain maps.
            Type listType = new TypeToken<ArrayList<ScoreType>>(){}.getType();
            ArrayList<ScoreType> contents=new Gson().fromJson(response,listType);
            // A null or empty reply returns null rather than an empty list.
            if (contents == null || contents.size() == 0) {
                customers = null;
            } else {
                for (int i = 0; i < contents.size(); i++) {
                    CustomerDialog customerDialog = new CustomerDialog(contents.get(i).getName(),
                            contents.get(i).getCustomAttrs());
                    customers.add(customerDialog);
                }
            }
        } catch (Exception e) {
            // If parsing fails, the trace is printed and the list is returned as built so far,
            // which is empty when Gson throws before the loop.
            e.printStackTrace();
        }
        return customers;
    }


}
