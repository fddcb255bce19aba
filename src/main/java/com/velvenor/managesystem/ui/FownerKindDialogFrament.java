/*
 * Supplies the three hooks a BaseNetworkDialogFragment needs to list the "oaFownerKind"
 * dictionary: request parameters, API path and response parser. The parser turns each dictionary
 * node into a CustomerDialog of name and custom attributes.
 */
package com.velvenor.managesystem.ui;

import com.google.gson.Gson;
import com.velvenor.managesystem.base.BaseNetworkDialogFragment;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.DictionaryTreeContent;

import java.util.ArrayList;
import java.util.HashMap;

public class FownerKindDialogFrament extends BaseNetworkDialogFragment {


    @Override
    public final HashMap<String, String> getRequestParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("dictFlg", "oaFownerKind");
        params.put("andriodUser", "true");
        // Identifies the member from the stored current user for the server's filtering.
        params.put("memCode", CurrentUser.newInstance(getActivity()).getMemberCode());
        return params;
    }

    @Override
    public final ArrayList<CustomerDialog> parseCustomers(String response) {
        ArrayList<CustomerDialog> dataList = new ArrayList<>();
        Gson gson = new Gson();
        DictionaryTreeContent[] dictionaryContents = gson.fromJson(response, DictionaryTreeContent[].class);
        // A null or empty array yields null, not an empty list. Otherwise entries keep the
        // server's order.
        if (dictionaryContents == null || dictionaryContents.length == 0) {
            dataList = null;
        } else {
            for (int i = 0; i < dictionaryContents.length; i++) {
                CustomerDialog customerDialog = new CustomerDialog(dictionaryContents[i].getName(), dictionaryContents[i].getCustomAttrs());
                dataList.add(customerDialog);
            }
        }
        return dataList;
    }

    @Override
    public final String getApiName() {
        return "/ZTree/TreeNodeData/getDictionaryTree.ht";
    }


}
