/*
 * Rows of my work requests: details, corporator, finish time and status.
 */
package com.velvenor.managesystem.adapter;

import android.content.Context;

import com.velvenor.managesystem.base.BaseStatusListAdapter;
import com.velvenor.managesystem.entity.WrokRequestList.WorkRequestDetail;
import com.velvenor.managesystem.utils.MyUtils;

import java.util.List;

public class WorkRequestListAdapter extends BaseStatusListAdapter<WorkRequestDetail> {

	public WorkRequestListAdapter(Context context, List<WorkRequestDetail> list) {
		super(context, list);
	}

	@Override
	public final void bindView(BaseStatusListAdapter.ViewHolder holder, WorkRequestDetail item) {
		holder.firstTextView.setText(item.getCooperateDetails());
		holder.secondTextView.setText(item.getCooperateManName());
		holder.thirdTextView.setText(item.getFinishTime());
		MyUtils.showDataStatus(getContext(), holder.fourthTextView, item.getDataStatus());
	}
}
