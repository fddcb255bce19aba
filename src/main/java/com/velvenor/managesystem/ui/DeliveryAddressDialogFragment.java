/*
 * Loads a customer's delivery addresses and offers them as choices through the network dialog base
 * class. The customer id comes from the fragment arguments and is sent with the current member
 * code; parseCustomers turns each returned row into a CustomerDialog of address text and id.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;

import com.google.gson.Gson;
import com.velvenor.managesystem.base.BaseNetworkDialogFragment;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.DeliveryAddressList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 选择发货客户地址
 */
public class DeliveryAddressDialogFragment extends BaseNetworkDialogFragment {
    private String customerId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so the id is already set for any base class code that runs
        // there.
        customerId = getArguments().getString("com.velvenor.managesystem.ui.EXTRA_CUSTOMERID");
        super.onCreate(savedInstanceState);
    }

    @Override
    public final ArrayList<CustomerDialog> parseCustomers(String response) {
        ArrayList<CustomerDialog> tempList = new ArrayList<>();
        try {
            Gson gson = new Gson();
            DeliveryAddressList deliveryAddressList = gson.fromJson(response, DeliveryAddressList.class);
            List<DeliveryAddressList.DeliveryAddressDetail> mList = deliveryAddressList.getRows();
            // An empty or missing row list returns null rather than an empty list; a parse
            // exception returns whatever was built so far, usually an empty list.
            if (mList != null && mList.size() != 0) {
                for (int i = 0; i < mList.size(); i++) {
                    tempList.add(new CustomerDialog(mList.get(i).getAddressDetails(), mList.get(i).getId()));
                }
            } else {
                tempList = null;
            }
        } catch (Exception e) {
        }
        return tempList;
    }

    @Override
    public final String getApiName() {
        return "/velvenorUI/customerRelationship/standard/customer/rCustomerAddress/getList.ht";
    }

    @Override
    public final HashMap<String, String> getRequestParams() {
        HashMap<String, String> mMap = new HashMap<>();
        mMap.put("mainId", customerId);
        // The member code of the current user is sent with every request alongside the customer
        // id.
        mMap.put("memberCode", CurrentUser.newInstance(getActivity()).getMemberCode());
        return mMap;
    }

}
