/*
 * Supplies request details for a BaseNetworkDialogFragment that lists material kinds. It calls the
 * same tree endpoint as MaterielDialogFragment for the current member's published kinds, with
 * materialKindCodeLength set to 2.
 */
package com.velvenor.managesystem.ui;

import com.google.gson.Gson;
import com.velvenor.managesystem.base.BaseNetworkDialogFragment;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.MaterielLomContent;

import java.util.ArrayList;
import java.util.HashMap;

public class MaterielKindDialogFragment extends BaseNetworkDialogFragment{
    @Override
    public final String getApiName() {
        return "/ZTree/TreeNodeData/getMaterialKindTree.ht";
    }

    @Override
    public final HashMap<String, String> getRequestParams() {
        HashMap<String,String> map = new HashMap<>();
        map.put("memberCode", CurrentUser.newInstance(getActivity()).getMemberCode());
        map.put("dataStatus", "publish");
        map.put("materialKindCodeLength", "2");
        return map;
    }

    @Override
    public final ArrayList<CustomerDialog> parseCustomers(String jsonString) {
        ArrayList<CustomerDialog> ownerList =  new ArrayList<CustomerDialog>();
        Gson gson = new Gson();
        MaterielLomContent[] contentArray = gson.fromJson(jsonString,MaterielLomContent[].class);
        if (contentArray == null || contentArray.length == 0) {
            ownerList = null;
        }else {
            for(int i=0;i<contentArray.length;i++){
                ownerList.add(new CustomerDialog(contentArray[i].getName(),contentArray[i].getId()));
            }
        }
        return ownerList;
    }
}
