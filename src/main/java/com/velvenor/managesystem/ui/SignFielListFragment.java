/*
 * Supplies a list-fragment base with an endpoint, request parameters and a response handler for
 * attendance records of check type "keep". The response JSON is parsed with Gson into an
 * AttendanceListOriginal and its list is copied into a field list. One AttendanceListAdapter is
 * created on the first response and reused for later ones. A refresh menu item calls requestData
 * again, and SignFieldActivity calls the same method after a sign-in is saved.
 */
package com.velvenor.managesystem.ui;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.google.gson.Gson;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.adapter.AttendanceListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.AttendanceDetail;
import com.velvenor.managesystem.entity.AttendanceListOriginal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SignFielListFragment extends BaseListFragment implements AttendanceListAdapter.Callback {
	@Override
    public final String getApiName() {
        return "/velvenorUI/hrManagement/standard/attendanceManage/attendanceCheck/getList_andriod.ht";
    }

	@Override
	public final HashMap<String, String> getRequestParams() {
		HashMap<String, String> params = new HashMap<String, String>();
        // Asks for page 1 with up to 1000 rows, so a single request covers the list. "keep" is the
        // same checkType that SignFieldFragment saves with.
        params.put("page", "1");
        params.put("rows", "1000");
        params.put("checkType", "keep");
        return params;
	}

	private AttendanceListAdapter adapter;

	@Override
	public final void onDataReceived(String response) {
        Gson gson = new Gson();
        AttendanceListOriginal attendanceOriginal = gson.fromJson(response, AttendanceListOriginal.class);
        List<AttendanceDetail> mAttendanceDetails = attendanceOriginal.getList();
        // The field list is created once, then cleared and refilled in place rather than replaced.
        // The same list object handed to the adapter on the first response is the one updated on
        // later responses.
        if (attendanceDetails == null) {
            attendanceDetails = new ArrayList<AttendanceDetail>();
        }
        attendanceDetails.clear();
        attendanceDetails.addAll(mAttendanceDetails);
        if (adapter == null) {
            adapter = new AttendanceListAdapter(getActivity(), attendanceDetails, this);
            setListAdapter(adapter);
        }
        ((AttendanceListAdapter) getListAdapter()).notifyDataSetChanged();
	}

	private List<AttendanceDetail> attendanceDetails;

	@Override
	public final void onFooterBound(View footer) {

	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.fragment_list_refresh, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result;
        switch (item.getItemId()) {
            case R.id.menu_item_refresh:
                // The refresh item reruns requestData and returns true to consume the event. Every
                // other item goes to the superclass.
                requestData();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
	}
}
