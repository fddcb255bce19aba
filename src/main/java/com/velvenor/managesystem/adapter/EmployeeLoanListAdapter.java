/*
 * Lists employee loan records in BaseStatusListAdapter's shared row: certificate name, expense
 * description, an amount and a status label. bindView casts each object to EmployeeLoanContent and
 * picks the amount by comparing its certificate code with the current user's member code followed
 * by a fixed suffix.
 */
package com.velvenor.managesystem.adapter;

import android.content.Context;

import com.velvenor.managesystem.base.BaseStatusListAdapter;
import com.velvenor.managesystem.base.BaseStatusListAdapter.ViewHolder;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.EmployeeLoanContent;
import com.velvenor.managesystem.utils.MyUtils;

import java.util.List;

public class EmployeeLoanListAdapter extends BaseStatusListAdapter {

	public EmployeeLoanListAdapter(Context context, List list) {
		super(context, list);
	}

	@Override
	public final void bindView(BaseStatusListAdapter.ViewHolder holder, Object object) {
		EmployeeLoanContent employeeLoanContent = (EmployeeLoanContent) object;
		holder.firstTextView.setText(employeeLoanContent.getCertificateName());
		holder.secondTextView.setText(employeeLoanContent.getExpenseDesc());
		String certificateCode = employeeLoanContent.getCertificateCode();

		StringBuilder appendContext = new StringBuilder();
		appendContext.append(CurrentUser.newInstance(getContext())
				.getMemberCode());
		appendContext.append("-DJLB-CWSR-HKSR");
		// A match shows the in amount, and any other code shows the out amount; for member code
		// M01, only the code M01-DJLB-CWSR-HKSR selects the in amount.
		if (certificateCode.equals(appendContext.toString())) {
			holder.thirdTextView.setText(employeeLoanContent.getInAmount());
		} else {
			holder.thirdTextView.setText(employeeLoanContent.getPoutAmount());
		}
		String dataStatus = employeeLoanContent.getDataStatus();
		MyUtils.showDataStatus(getContext(),holder.fourthTextView, dataStatus);
	}
}
