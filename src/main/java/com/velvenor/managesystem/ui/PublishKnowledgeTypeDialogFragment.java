/*
 * Feeds the announcement-kind picker. getApiName and getRequestParams describe a request for the
 * knowledge kind tree under the current member's -ZSLB-QYGG code, and parseCustomers turns the
 * reply into CustomerDialog entries of name and customAttrs.
 */
package com.velvenor.managesystem.ui;

import com.google.gson.Gson;
import com.velvenor.managesystem.base.BaseNetworkDialogFragment;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.PublishKnowledgeType;
import com.velvenor.managesystem.entity.PublishKnowledgeType.KnowLedgeTypeDetail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PublishKnowledgeTypeDialogFragment extends BaseNetworkDialogFragment {
	/**
	 * Returns null when the reply has no kinds. Entries are added only once the root entry, whose
	 * customAttrs equals memberCode-ZSLB-QYGG, is found and removed. For member M1 and kinds
	 * [M1-ZSLB-QYGG, A, B] the result is [A, B]. With no root the list stays empty, and any
	 * exception is swallowed, returning what was built so far.
	 */
	@Override
	public final ArrayList<CustomerDialog> parseCustomers(String apiResult) {
		ArrayList<CustomerDialog> customers = new ArrayList<CustomerDialog>();
		try {
			Gson gson = new Gson();
			PublishKnowledgeType bean = gson.fromJson(apiResult, PublishKnowledgeType.class);
			List<KnowLedgeTypeDetail> kindList = bean.getKnowledgeKindList();
			if (kindList == null || kindList.size() == 0) {
				customers = null;
			} else {
				String customAttrs = CurrentUser.newInstance(getActivity()).getMemberCode() + "-ZSLB-QYGG";
				for (int i = 0; i < kindList.size(); i++) {
					if (customAttrs.equalsIgnoreCase(kindList.get(i).getCustomAttrs())) {
						kindList.remove(i);
						for (int k = 0; k < kindList.size(); k++) {
							customers.add(new CustomerDialog(kindList.get(k).getName(), kindList.get(k).getCustomAttrs()));
						}
					}
				}
			}
		} catch (Exception e) {
		}
		return customers;
	}

	@Override
	public final String getApiName() {
		return "/ZTree/TreeNodeData/getKnowledgeKindTree.ht";
	}

	@Override
	public final HashMap<String, String> getRequestParams() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("type", "mobile");
		String memberCode = CurrentUser.newInstance(getActivity()).getMemberCode();
		params.put("memberCode", memberCode);
		// Same suffix that parseCustomers matches to drop the root node.
		params.put("kindCode", memberCode + "-ZSLB-QYGG");
		params.put("dataStatus", "publish");
		return params;
	}
}
