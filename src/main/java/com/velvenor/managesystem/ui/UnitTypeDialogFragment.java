/*
 * Supplies a dialog list of customer kinds from a dictionary-tree endpoint, selected by the
 * customerKindCode dictionary flag. parseCustomers turns the JSON array of tree nodes into
 * CustomerDialog items, pairing each node's name with its custom attributes.
 */
package com.velvenor.managesystem.ui;

import com.google.gson.Gson;
import com.velvenor.managesystem.base.BaseNetworkDialogFragment;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.ZTreeNode;
import com.velvenor.managesystem.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class UnitTypeDialogFragment extends BaseNetworkDialogFragment
{

	@Override
	public final String getApiName()
	{
		return "/ZTree/TreeNodeData/getDictionaryTree_andriod.ht";
	}

	@Override
	public final HashMap<String, String> getRequestParams()
	{
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("dictFlg", "customerKindCode");
		return params;
	}

	@Override
	public final ArrayList<CustomerDialog> parseCustomers(String json)
	{
		ArrayList<CustomerDialog> customers = new ArrayList<CustomerDialog>();
		// Any parse or mapping error is only logged. The caller then gets the items built so far,
		// possibly an empty list, but never null.
		try
		{
			Gson gson = new Gson();
			ZTreeNode customerKindResponse[] = gson.fromJson(json, ZTreeNode[].class);
			if (customerKindResponse != null && customerKindResponse.length != 0)
			{
				for (int i = 0; i < customerKindResponse.length; i++)
				{
					customers.add(new CustomerDialog(customerKindResponse[i].getName(), customerKindResponse[i].getCustomAttrs()));
				}

			}
		} catch (Exception e)
		{
			LogUtil.logTrace("Exception");
		}

		return customers;
	}
}
