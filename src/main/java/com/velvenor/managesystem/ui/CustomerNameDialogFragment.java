/*
 * Requests the main customer list and turns each row into a name/id pair for a network-backed
 * picker dialog.
 */
package com.velvenor.managesystem.ui;

import com.google.gson.Gson;
import com.velvenor.managesystem.base.BaseNetworkDialogFragment;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.CustomerMainOriginal;
import com.velvenor.managesystem.entity.CustomerMainOriginal.rCustomerMain;

import java.util.ArrayList;
import java.util.List;

public class CustomerNameDialogFragment extends BaseNetworkDialogFragment
{
    @Override
    public final String getApiName()
    {
        return "/velvenorUI/customerRelationship/standard/customer/rCustomerMain/getList_andriod.ht";
    }

    @Override
    public final ArrayList<CustomerDialog> parseCustomers(String response)
    {
        ArrayList<CustomerDialog> customerDialogs = new ArrayList<>();
        Gson gson = new Gson();
        List<rCustomerMain> customerMains = gson.fromJson(response, CustomerMainOriginal.class).getRows();
        // An absent or empty rows list yields null rather than an empty list, so null is the
        // no-data case. For example, a response with no rows returns null, while two rows return a
        // two-element list in response order.
        if (customerMains == null || customerMains.size() == 0)
        {
            customerDialogs = null;
        } else
        {
            for (int i = 0; i < customerMains.size(); i++)
            {
                customerDialogs.add(new CustomerDialog(customerMains.get(i).getCustomerName(), customerMains.get(i).getId()));
            }
        }
        return customerDialogs;
    }
}
