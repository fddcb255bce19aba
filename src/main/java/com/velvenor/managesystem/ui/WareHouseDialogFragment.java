/*
 * Supplies a dialog list of published storage locations for the current member, fetched without
 * paging. parseCustomers reads the rows of the JSON object and pairs each storage name with its id
 * as a CustomerDialog.
 */
package com.velvenor.managesystem.ui;

import com.google.gson.Gson;
import com.velvenor.managesystem.base.BaseNetworkDialogFragment;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.WareHouseOriginal;
import com.velvenor.managesystem.entity.WareHouseOriginal.WareHouseContent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WareHouseDialogFragment extends BaseNetworkDialogFragment
{

	@Override
	public final String getApiName()
	{
		return "/velvenorUI/inSalesManagement/standard/baseManage/oListStorage/getList.ht";
	}

	@Override
	public final HashMap<String, String> getRequestParams()
	{
		HashMap<String, String> params = new HashMap<String, String>();
		// memberCode is taken from the current user each time the parameters are built.
		params.put("memberCode", CurrentUser.newInstance(getActivity()).getMemberCode().toString());
		params.put("isPaging", "0");
		params.put("dataStatus", "publish");
		return params;
	}

	@Override
	public final ArrayList<CustomerDialog> parseCustomers(String json)
	{
		ArrayList<CustomerDialog> customers = new ArrayList<CustomerDialog>();
				Gson gson = new Gson();
				WareHouseOriginal warehouseOriginal = gson.fromJson(json, WareHouseOriginal.class);
				List<WareHouseContent> warehouseContent = warehouseOriginal.getRows();
				// When there are no rows, or the rows field is absent, the method returns null
				// instead of an empty list, so callers must handle null.
				if (warehouseContent != null && warehouseContent.size() != 0)
				{
					for (int i = 0; i < warehouseContent.size(); i++)
					{
						customers.add(new CustomerDialog(warehouseContent.get(i).getStorageName(), warehouseContent.get(i).getStorageId()));
					}

				}
				else
				{customers=null;}
		return customers;
	}

}
