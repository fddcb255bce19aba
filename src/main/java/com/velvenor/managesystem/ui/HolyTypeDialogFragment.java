/*
 * Supplies the base network dialog with a leave-type list: the API path, a dictFlag parameter of
 * "hrVacationType", and a parser that turns the response's JSON array into CustomerDialog entries
 * of each type's text and ID. The base class is expected to send the request and show the parsed
 * entries.
 */
package com.velvenor.managesystem.ui;

import com.google.gson.Gson;
import com.velvenor.managesystem.base.BaseNetworkDialogFragment;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.HolyType;
import com.velvenor.managesystem.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class HolyTypeDialogFragment extends BaseNetworkDialogFragment {

    @Override
    public final String getApiName() {
        return "/platform/mobile/mobileTask/getByDictFlagJsonMobile.ht";
    }

    @Override
    public final HashMap<String, String> getRequestParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("dictFlag", "hrVacationType");
        return params;
    }

    @Override
    public final ArrayList<CustomerDialog> parseCustomers(String response) {
        ArrayList<CustomerDialog> customers = new ArrayList<>();
        try {
            HolyType[] types = new Gson().fromJson(response, HolyType[].class);
            // A null or empty array makes the method return null instead of an empty list.
            if (types != null && types.length > 0) {
                for (int i = 0; i < types.length; i++) {
                    customers.add(new CustomerDialog(types[i].getTEXT(), types[i].getID()));
                }
            } else {
                customers = null;
            }
        } catch (Exception e) {
            LogUtil.logTrace("Exception");
            customers = null;
        }
        return customers;
    }
}
