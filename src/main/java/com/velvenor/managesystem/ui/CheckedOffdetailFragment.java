/*
 * Shows one ListContent record that arrives as a serializable argument. onCreate reads the record
 * from the arguments. onCreateView copies its fields into text views, turns its kind code into a
 * name through CheckListFragment.dictionaryNames and formats its registration date as yyyy-MM-dd.
 * Tapping the linked trip list opens CheckedOffTripDetailActivity for a single trip code, or the
 * trip list in view mode for several. Tapping the attachment name opens a download dialog for the
 * file path.
 */
package com.velvenor.managesystem.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.NavUtils;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.entity.CheckedOffList.ListContent;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.ToastUtil;

import java.text.ParseException;

public class CheckedOffdetailFragment extends Fragment implements View.OnClickListener{

	/**
	 * Set in onCreate from the arguments; onCreateView and onClick read from it.
	 */
	private ListContent listContent;
	private TextView descText;
	private TextView daysText;
	private TextView tripListText;
	private TextView kindText;
	private TextView staffText;
	private TextView regDateText;
	private TextView fileText;//请假附件

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setHasOptionsMenu(true);
		if (NavUtils.getParentActivityName(getActivity()) != null) {
			getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
		}
		getActivity().getActionBar().setTitle(R.string.title_checked_off_detail);
		listContent = (ListContent) getArguments().getSerializable("com.velvenor.managesystem.ui.CheckedOffdetailFragment.EXTRA_VALUE");
		super.onCreate(savedInstanceState);
	}
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_checked_off_detail, container, false);
		descText = (TextView) v.findViewById(R.id.tv_with_detail_fg_checked_off);
		daysText = (TextView) v.findViewById(R.id.tv_setOffTime_detail_fg_checked_off);
		tripListText = (TextView) v.findViewById(R.id.tv_trip_list_detail_fg_checked_off);
		kindText = (TextView) v.findViewById(R.id.tv_setoff_kind_detail_fg_checked_off);
		staffText = (TextView) v.findViewById(R.id.tv_staff_detail_fg_checked_off);
		fileText = (TextView) v.findViewById(R.id.tv_trip_file_name_detail_fg_ckeck_off);
		regDateText = (TextView) v.findViewById(R.id.tv_setoff_date_detail_fg_checked_off);
		descText.setText(listContent.getHolyDesc());
		daysText.setText(listContent.getHolyDays());
		tripListText.setText(listContent.getBtripListName());
		// The code is looked up in a static map held by CheckListFragment, so a code missing from
		// the map gives null.
		String kind = CheckListFragment.dictionaryNames.get(listContent.getHolyKindCode());
		kindText.setText(kind);
		staffText.setText(listContent.getStaffName());
		fileText.setText(listContent.getFileOriginalName());
		// If the date fails to parse, the stack trace is printed and the date view keeps its
		// inflated text.
		try {
			regDateText.setText(MyDateUtil.formatDate(listContent.getRegDate(),"yyyy-MM-dd"));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Only these two views are routed to onClick.
		tripListText.setOnClickListener(this);
		fileText.setOnClickListener(this);
		return v;
	}
	
	/**
	 * putSerializable stores the record under the key that onCreate reads back.
	 */
	public static Fragment newInstance(ListContent value) {
		Bundle args = new Bundle();
		args.putSerializable("com.velvenor.managesystem.ui.CheckedOffdetailFragment.EXTRA_VALUE", value);
		CheckedOffdetailFragment fragment  = new CheckedOffdetailFragment();
		fragment.setArguments(args);
		return fragment;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			getActivity().finish();
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_trip_list_detail_fg_checked_off:
			String listCode = listContent.getBtripListCode();
			// An empty trip code shows a toast instead of opening the trip detail.
			if (TextUtils.isEmpty(listCode)) {
                ToastUtil.showToastById(R.string.toast_no_linked_trip);
			}else if (listCode.contains(",")) {
				// Several linked trips: the trip list shows them in view mode, as CheckOffFragment does.
				Intent trips = new Intent(getActivity(), TripMultipleListActivity.class);
				trips.putExtra("com.velvenor.managesystem.ui.TripMultipleListFragment.EXTRA_TRIP_IDS", "'" + listCode.replaceAll(",", "','") + "'");
				startActivity(trips);
			}else{
				Intent i = new Intent(getActivity(), CheckedOffTripDetailActivity.class);
				// Uses the extra key that CheckedOffTripDetailActivity reads.
				i.putExtra("com.velvenor.managesystem.ui.CheckedOffTripDetailFragment.EXTRA_ID", listCode);
				startActivity(i);
			}
			break;
		case R.id.tv_trip_file_name_detail_fg_ckeck_off:
			String fileURL = listContent.getFilePath();
			// Without a file path the tap does nothing.
			if (!TextUtils.isEmpty(fileURL)) {
				ExtraDownLoadDialogFragment downFileDialogFragment = ExtraDownLoadDialogFragment.newInstance("", fileURL);
				downFileDialogFragment.show(getActivity().getSupportFragmentManager(),"");
			}
			break;
		default:
			break;
		}
	}
}
