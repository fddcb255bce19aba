/*
 * Lists departments in BaseStatusListAdapter's shared row, showing only the department name.
 * bindView casts each bound object to DeptContent, hides the first and second text views and the
 * badge layout, and writes the name into the third.
 */
package com.velvenor.managesystem.adapter;

import android.content.Context;
import android.view.View;

import com.velvenor.managesystem.base.BaseStatusListAdapter;
import com.velvenor.managesystem.base.BaseStatusListAdapter.ViewHolder;
import com.velvenor.managesystem.entity.DeptContent;

public class DeptListAdapter extends BaseStatusListAdapter {

	public DeptListAdapter(Context context, DeptContent[] list) {
		super(context, list);
	}

	@Override
	public final void bindView(BaseStatusListAdapter.ViewHolder holder, Object object) {
		DeptContent deptContent = (DeptContent) object;
		holder.firstTextView.setVisibility(View.GONE);
		holder.secondTextView.setVisibility(View.GONE);
		holder.badgeLayout.setVisibility(View.GONE);
		holder.thirdTextView.setText(deptContent.getName());
	}
}
