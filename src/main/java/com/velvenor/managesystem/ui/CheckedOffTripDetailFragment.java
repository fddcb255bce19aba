/*
 * Shows a saved trip request as a read-only form. onCreate takes the trip id from the fragment
 * arguments and removes any single quotes from it. It then requests the saved form from the server
 * with attendType "trip". onCreateView binds the views that the response callback fills with the
 * reason, the start and end times, the type and the number of days. After filling them, the
 * callback disables the reason field and the type buttons. The home button closes the hosting
 * activity.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.NavUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.RequisitionDetail;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyUtils;

import java.util.HashMap;
import java.util.Map;

public class CheckedOffTripDetailFragment extends Fragment {

	/**
	 * Read from the arguments in onCreate, with every single quote removed before use.
	 */
	private String tripId;
	private TextView startLabel;
	private TextView endLabel;
	private BaseVolleyActivity activity;
	EditText reasonText;
	TextView startText;
	TextView endText;
	/**
	 * "1" checks typeOneButton and "0" checks typeZeroButton; any other value checks neither.
	 */
	String tripType = "";
	private RadioGroup tripTypeGroup;
	RadioButton typeZeroButton;
	RadioButton typeOneButton;
	EditText daysInput;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setHasOptionsMenu(true);
		// The up arrow is shown only when the host activity declares a parent.
		if (NavUtils.getParentActivityName(getActivity()) != null) {
			getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
		}
		getActivity().getActionBar().setTitle(R.string.title_trip_detail);
		tripId = getArguments().getString("com.velvenor.managesystem.ui.CheckedOffTripDetailFragment.EXTRA_ID");
		// Strips every single quote, so "'A12'" becomes "A12" before it is sent as the id.
		if (tripId.contains("'")) {
			tripId = tripId.replaceAll("'", "");
		}
		// The host must be a BaseVolleyActivity; any other host fails this cast with a
		// ClassCastException.
		activity = (BaseVolleyActivity) getActivity();
		String url = ApiConst.buildUrl("/platform/mobile/mobileTask/getEditFormInfo.ht");
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("attendType", "trip");
        param.put("id",tripId);
		// The dialog is dismissed in both the success and the failure callback.
		MyUtils.showProgressDialog(getActivity());
		activity.sendRequest(url, param, new VolleyResponse() {

			@Override
			public void onSuccess(String response) {
				MyUtils.dismissProgressDialog();
				try {
					Gson gson = new Gson();
					RequisitionDetail detail = gson.fromJson(response,
							RequisitionDetail.class);
					reasonText.setText(detail.getBtripReason());
					startText.setText(detail.getActSTime());
					endText.setText(detail.getActETime());
					tripType = detail.getBtripType();
					if ("1".equalsIgnoreCase(tripType)) {
						typeOneButton.setChecked(true);
					}
					if ("0".equalsIgnoreCase(tripType)) {
						typeZeroButton.setChecked(true);
					}
					daysInput.setText(detail.getNaturalDays());
					// Only after the values are filled in are the reason field and both type
					// buttons disabled.
					reasonText.setEnabled(false);
					typeZeroButton.setEnabled(false);
					typeOneButton.setEnabled(false);
				} catch (JsonSyntaxException e) {
					LogUtil.logWarn("error");
                    Toast.makeText(getActivity(),
                            R.string.toast_data_error,Toast.LENGTH_SHORT)
                            .show();
				}
			}

			@Override
			public void onFailure(VolleyError error) {
                MyUtils.dismissProgressDialog();
                Toast.makeText(
                        getActivity(),R.string.toast_load_network_error,
                        Toast.LENGTH_SHORT).show();
			}
		});
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.fragment_checked_off_trip_detail, container, false);
		reasonText = (EditText) v.findViewById(R.id.et_reason_content_trip);
		startText = (TextView) v.findViewById(R.id.tv_start_content_trip);
		endText = (TextView) v.findViewById(R.id.tv_end_content_trip);
		daysInput = (EditText) v.findViewById(R.id.et_days_content_trip);
		tripTypeGroup = (RadioGroup) v.findViewById(R.id.rg_trip_kind_trip);
		typeZeroButton = (RadioButton) v.findViewById(R.id.rb_type_zero_trip);
		typeOneButton = (RadioButton) v.findViewById(R.id.rb_type_one_trip);
		startLabel = (TextView) v.findViewById(R.id.tv_start_trip);
		endLabel = (TextView) v.findViewById(R.id.tv_end_trip);
		return v;
	}

	/**
	 * Stores the id under the same key onCreate reads back.
	 */
	public static Fragment newInstance(String tripId) {
		Bundle args = new Bundle();
		args.putString("com.velvenor.managesystem.ui.CheckedOffTripDetailFragment.EXTRA_ID", tripId);
		CheckedOffTripDetailFragment fragment = new CheckedOffTripDetailFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// Home closes the activity instead of navigating up, then still defers to the
			// superclass.
			getActivity().finish();
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}
}
