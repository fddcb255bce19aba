/*
 * Loads the staff list of the customer whose code is stored under CUSTOMER_ID in shared
 * preferences. It turns each staff record into a name/id pair for a network-backed picker dialog
 * and shows a toast message for the empty case.
 */
package com.velvenor.managesystem.ui;

import android.widget.Toast;

import com.google.gson.Gson;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.base.BaseNetworkDialogFragment;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.CustomerRelationDepPerson;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class CustomerMemberDialogFragment extends BaseNetworkDialogFragment
{
    @Override
    public final String getApiName()
    {
        return "/velvenorUI/customerRelationship/standard/customer/rCustomerStaffList/getList_andriod.ht";
    }

    @Override
    public final HashMap<String, String> getRequestParams()
    {
        HashMap<String, String> hashMap = new HashMap<>();
        // Falls back to an empty string when no customer code has been saved, so the request is
        // still sent, with an empty blongCustomerCode.
        String clientCode = SharedPreferencesUtil.getString2(getActivity(), "CUSTOMER_ID", "");

        // Only one page of up to 1000 staff is requested, so rows beyond that are not fetched.
        hashMap.put("curPage", "1");
        hashMap.put("pageSize", "1000");
        hashMap.put("blongCustomerCode", clientCode);
        return hashMap;
    }

    @Override
    public final ArrayList<CustomerDialog> parseCustomers(String response)
    {
        ArrayList<CustomerDialog> customerDialogs = new ArrayList<>();

        // Any parse failure is logged and swallowed, so the caller gets whatever was collected
        // before the error, possibly an empty list but never null.
        try
        {
            Gson gson = new Gson();
            CustomerRelationDepPerson person = gson.fromJson(response, CustomerRelationDepPerson.class);
            if (person != null && person.getDataList() != null)
            {
                for (int i = 0; i < person.getDataList().size(); i++)
                {
                    // The id is turned into text by string concatenation to fit the CustomerDialog
                    // constructor.
                    customerDialogs.add(new CustomerDialog(person.getDataList().get(i).getStaffName(), person.getDataList().get(i).getId() + ""));
                }
            }
        } catch (Exception ignored)
        {
            LogUtil.d("Exception");
        }
        return customerDialogs;
    }
    @Override
    protected final void showEmptyMessage()
    {
        Toast.makeText(getActivity(), R.string.message_customer_member, Toast.LENGTH_SHORT).show();
    }
}
