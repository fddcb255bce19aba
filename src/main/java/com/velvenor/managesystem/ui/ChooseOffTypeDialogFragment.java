/*
 * Supplies the base network dialog with a dictionary-tree request for the hrHolyKindCode
 * dictionary of the user's member code. It turns the JSON array reply into CustomerDialog choices,
 * using each node's name as the label and its custom attributes as the value.
 */
package com.velvenor.managesystem.ui;

import com.google.gson.Gson;
import com.velvenor.managesystem.base.BaseNetworkDialogFragment;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.DictionaryTreeContent;

import java.util.ArrayList;
import java.util.HashMap;

public class ChooseOffTypeDialogFragment extends BaseNetworkDialogFragment {

    @Override
    public final String getApiName() {
        return "/ZTree/TreeNodeData/getDictionaryTree.ht";
    }

    @Override
    public final HashMap<String, String> getRequestParams() {
        HashMap<String, String> map = new HashMap<>();
        map.put("dictFlg","hrHolyKindCode");
        map.put("memCode",CurrentUser.newInstance(getActivity()).getMemberCode());
        return map;
    }

    @Override
    public final ArrayList<CustomerDialog> parseCustomers(String response) {
        ArrayList<CustomerDialog> customers=new ArrayList<>();
        DictionaryTreeContent[] contents=new Gson().fromJson(response,DictionaryTreeContent[]
                .class);
        // A null or empty reply returns null rather than an empty list, so callers must handle
        // null.
        if(contents==null||contents.length==0){
            customers=null;
        }else{
            // Choices keep the order of the reply array.
            for(int i=0;i<contents.length;i++){
                CustomerDialog customerDialog=new CustomerDialog(contents[i].getName(), contents[i]
                        .getCustomAttrs());
                customers.add(customerDialog);
            }
        }
        return customers;
    }


}
