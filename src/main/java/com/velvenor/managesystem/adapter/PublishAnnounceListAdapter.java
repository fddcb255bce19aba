/*
 * Rows of my announcements: title, kind, registration date and status.
 */
package com.velvenor.managesystem.adapter;

import android.content.Context;

import com.velvenor.managesystem.base.BaseStatusListAdapter;
import com.velvenor.managesystem.entity.KnowledgeAnnounceList.KnowledgeAnnounceDetail;
import com.velvenor.managesystem.utils.MyUtils;

import java.util.List;

public class PublishAnnounceListAdapter extends BaseStatusListAdapter<KnowledgeAnnounceDetail> {

	public PublishAnnounceListAdapter(Context context, List<KnowledgeAnnounceDetail> list) {
		super(context, list);
	}

	@Override
	public final void bindView(BaseStatusListAdapter.ViewHolder holder, KnowledgeAnnounceDetail item) {
		holder.firstTextView.setText(item.getNoticeTitle());
		holder.secondTextView.setText(item.getDocKindName());
		holder.thirdTextView.setText(item.getRegDate());
		MyUtils.showDataStatus(getContext(), holder.fourthTextView, item.getDataStatus());
	}
}
