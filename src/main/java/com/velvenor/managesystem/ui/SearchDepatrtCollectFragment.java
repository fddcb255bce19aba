/*
 * Lets the user edit the filters of a department collection search and returns them to the caller.
 * newInstance wraps a DeptSearchContent in the arguments. onCreate copies its values into fields,
 * and onCreateView shows them. Each button opens a dialog or activity; its choice comes back
 * through onActivityResult, keyed by request code, and updates both a field and its TextView. The
 * accept item builds a new DeptSearchContent from the current fields, sets it as an OK result and
 * finishes the activity.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.NavUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.base.BaseYMDTimeDialogFragment;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.DeptSearchContent;
import com.velvenor.managesystem.entity.EnterpriseList;
import com.velvenor.managesystem.utils.MyDateUtil;

import java.util.Date;

public class SearchDepatrtCollectFragment extends Fragment implements View.OnClickListener{
	/**
	 * These defaults are replaced in onCreate by whatever the DeptSearchContent getters return,
	 * null included.
	 */
	protected String customerName = "";
	protected String customerId = "";
	protected String contractId;
	protected String contractName;
	protected String certificateCodes = "";
	protected String certificateNames = "";
	protected String jobNo;
	protected String memberCode;
	
	private DeptSearchContent deptSearchContent;
	private String deptCode = "";
	private String deptName = "";
	private String startDate = "";
	private String endDate = "";
	private ImageView deptButton;
	private ImageView startDateButton;
	private ImageView endDateButton;
	private ImageView contractButton;
	private ImageView customerButton;
	private ImageView enterpriseButton;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Without this the framework would not call onCreateOptionsMenu or route item clicks to
		// onOptionsItemSelected.
		setHasOptionsMenu(true);
		// The up arrow appears only when the manifest declares a parent activity, the same test
		// the home handler uses before navigating.
		if (NavUtils.getParentActivityName(getActivity())!=null) {
			getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
		}
		// The hosting activity must have an action bar; a null one would throw here.
		getActivity().getActionBar().setTitle(R.string.title_search);
		// When the arguments come from newInstance, these four keys are absent and yield null; the
		// lines after the content lookup overwrite all four either way.
		deptCode = (String) getArguments().getSerializable("com.velvenor.managesystem.ui.SearchDepatrtCollectFragment.EXTRA_DEPTCODE");
		deptName = (String) getArguments().getSerializable("com.velvenor.managesystem.ui.SearchDepatrtCollectFragment.EXTRA_DEPTNAME");
		startDate = (String) getArguments().getSerializable("com.velvenor.managesystem.ui.SearchDepatrtCollectFragment.EXTRA_STARTDATE");
		endDate = (String) getArguments().getSerializable("com.velvenor.managesystem.ui.SearchDepatrtCollectFragment.EXTRA_ENDDATE");
		// The content must be non-null, because its getters are called unconditionally; every
		// filter field takes its value from it.
		deptSearchContent = (DeptSearchContent) getArguments().getSerializable("com.velvenor.managesystem.ui.SearchDepatrtCollectFragment.EXTRA_VLAUE");
		deptCode = deptSearchContent.getAppDeptCode();
		deptName = deptSearchContent.getAppDeptName();
		startDate = deptSearchContent.getStartDate();
		endDate = deptSearchContent.getEndDate();
		contractId = deptSearchContent.getContractId();
		contractName = deptSearchContent.getContractName();
		customerName = deptSearchContent.getCustomerName();
		customerId = deptSearchContent.getCustomerId();
		certificateCodes = deptSearchContent.getCertificateCodes();
		certificateNames = deptSearchContent.getCertificateNames();
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// The menu resource is shared with the other search screens; only menu_item_accept and
		// home are handled below.
		inflater.inflate(R.menu.fragment_order_search, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Intent intent;
		switch (item.getItemId()) {
		case R.id.menu_item_accept:
			// Constructor order is department code and name, start and end dates, certificate
			// codes and names, contract id and name, then customer id before customer name.
			// Swapping two String arguments would still compile but would mislabel the filters.
			intent =new Intent();
			// The result key is the one the list screen reads, not this fragment's argument key.
			intent.putExtra("com.velvenor.managesystem.ui.DepartmentCollectListFragment.EXTRA_VLAUE", new DeptSearchContent(deptCode, deptName, startDate, endDate, certificateCodes, certificateNames, contractId, contractName, customerId, customerName));
			// setResult must come before finish so the extra is delivered with the finished
			// activity.
			getActivity().setResult(Activity.RESULT_OK, intent);
			getActivity().finish();
			break;
		case android.R.id.home:
			// Without a declared parent, the home item does nothing here.
			if (NavUtils.getParentActivityName(getActivity())!=null) {
				NavUtils.navigateUpFromSameTask(getActivity());
			}
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}
	
	private TextView deptNameView;
	private TextView startDateView;
	private TextView endDateView;
	private TextView certificateNamesView;
	private TextView contractNameView;
	private TextView customerNameView;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Views are filled from the fields set in onCreate, so the screen opens showing the
		// filters that were passed in.
		View v = inflater.inflate(R.layout.fragment_search_caiyong, container, false);
		deptNameView = (TextView) v.findViewById(R.id.order_searchCaiyong_deptName);
		startDateView = (TextView) v.findViewById(R.id.order_searchDate_startDate);
		endDateView = (TextView) v.findViewById(R.id.order_searchDate_endDate);
		contractNameView = (TextView) v.findViewById(R.id.order_searchCaiyong_contractName);
		customerNameView = (TextView) v.findViewById(R.id.order_sale_search_customerName);
		certificateNamesView = (TextView) v.findViewById(R.id.order_searchCaiyong_certificateCode);
		deptButton = (ImageView) v.findViewById(R.id.order_searchCaiyong_deptName_button);
		startDateButton = (ImageView) v.findViewById(R.id.order_searchDate_startDate_button);
		endDateButton = (ImageView) v.findViewById(R.id.order_searchDate_endDate_button);
		contractButton = (ImageView) v.findViewById(R.id.order_searchCaiyong_contractName_button);
		customerButton = (ImageView) v.findViewById(R.id.order_sale_customerName_button);
		enterpriseButton = (ImageView) v.findViewById(R.id.order_sale_customerName_color_button);
		// All six buttons share onClick, which dispatches on the view id.
		deptButton.setOnClickListener(this);
		startDateButton.setOnClickListener(this);
		endDateButton.setOnClickListener(this);
		contractButton.setOnClickListener(this);
		customerButton.setOnClickListener(this);
		enterpriseButton.setOnClickListener(this);
		deptNameView.setText(deptName);
		startDateView.setText(startDate);
		endDateView.setText(endDate);
		certificateNamesView.setText(certificateNames);
		contractNameView.setText(contractName);
		customerNameView.setText(customerName);
		return v;
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		// Dialogs go through showPicker; two buttons start activities instead, with request codes
		// 3 and 5 that match the branches in onActivityResult.
		case R.id.order_searchCaiyong_deptName_button:
			showPicker(0);
			break;
		case R.id.order_searchDate_startDate_button:
			showPicker(1);
			break;
		case R.id.order_searchDate_endDate_button:
			showPicker(2);
			break;
		case R.id.order_searchCaiyong_contractName_button:
			// The contract-name button starts TypeListActivity; its result, code 3, sets the
			// certificate codes and names.
			intent = new Intent(getActivity(), TypeListActivity.class);
			startActivityForResult(intent, 3);
			break;
		case R.id.order_sale_customerName_button:
			// This button opens NewContractDialogFragment; its result, code 4, sets contractId,
			// contractName, jobNo and memberCode.
			showPicker(4);
			break;
		case R.id.order_sale_customerName_color_button:
			// The customer is picked from EnterprisePagerActivity, and code 5 reads an
			// EnterpriseList back.
			intent = new Intent(getActivity(), EnterprisePagerActivity.class);
			startActivityForResult(intent, 5);
			break;
		default:
			break;
		}
	}
	
	// The picker index doubles as the request code of the result.
	private void showPicker(int num) {
		// num must be 0, 1, 2, 4 or 5; dialog starts null and is used after the switch without a
		// check.
		DialogFragment dialog = null;
		switch (num) {
		case 0:
			dialog = new DeptChooseDialogFragment();
			break;
		case 1:
			// Both date pickers use the same dialog class with different titles; only the request
			// code, 1 or 2, tells start from end in onActivityResult.
			dialog = BaseYMDTimeDialogFragment.newInstance(null, R.string.order_date_startDate);
			break;
		case 2:
			dialog = BaseYMDTimeDialogFragment.newInstance(null, R.string.order_date_endDate);
			break;
		case 4:
			dialog = new NewContractDialogFragment();
			break;
		case 5:
			dialog = new CustomerNameDialogFragment();
			break;
		default:
			break;
		}
		FragmentManager fm = getActivity().getSupportFragmentManager();
		// Registering this fragment as the target with num lets the dialog return its choice
		// through onActivityResult with num as the request code.
		dialog.setTargetFragment(this, num);
		dialog.show(fm, "");
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled results are ignored, leaving earlier choices in place.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 0) {
				// The department dialog returns a CustomerDialog; its name is shown and its id
				// becomes deptCode.
				CustomerDialog dept = (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
				deptName = dept.getName();
				deptCode = dept.getId();
				deptNameView.setText(deptName);
			}
			// This starts a new if chain, so code 0, after its own branch above, also falls into
			// the else below and reaches super.onActivityResult.
			if (requestCode == 1) {
				// The picked Date is kept as text in yyyy-MM-dd form: a four-digit year, then a
				// two-digit month and day.
				startDate = MyDateUtil.formatDate((Date)data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date"), "yyyy-MM-dd");;
				startDateView.setText(startDate);
			}else if (requestCode == 2) {
				endDate = MyDateUtil.formatDate((Date)data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date"), "yyyy-MM-dd");;
				endDateView.setText(endDate);
			}else {
				if (requestCode == 3) {
					// TypeListActivity returns codes and names as two separate strings; only the
					// names are shown.
					certificateCodes = data.getStringExtra("com.velvenor.managesystem.ui.SearchDepatrtCollectFragment.EXTRA_CERTIFICATE_CODES");
					certificateNames = data.getStringExtra("com.velvenor.managesystem.ui.SearchDepatrtCollectFragment.EXTRA_CERTIFICATE_NAMES");
					certificateNamesView.setText(certificateNames);
				}
				if (requestCode == 4) {
					CustomerDialog mContract = (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
					contractName = mContract.getName();
					contractId = mContract.getId();
					jobNo = mContract.getJobNo();
					memberCode = mContract.getMemberCode();
					contractNameView.setText(contractName);
				}
				if (requestCode == 5) {
					EnterpriseList mCustomer = (EnterpriseList) data.getSerializableExtra("com.velvenor.managesystem.ui.EXTRA_ENTERPRISE");
					customerName = mCustomer.getEnterpriseName();
					customerId = mCustomer.getId();
					customerNameView.setText(customerName);
				}
				// Every code except 1 and 2 is also passed to the superclass.
				super.onActivityResult(requestCode, resultCode, data);
			}
		}
	}
	
	/**
	 * The content is the only argument, and onCreate reads every filter from it.
	 */
	public static SearchDepatrtCollectFragment newInstance(DeptSearchContent mContent) {
		Bundle args = new Bundle();
		args.putSerializable("com.velvenor.managesystem.ui.SearchDepatrtCollectFragment.EXTRA_VLAUE",mContent);
		SearchDepatrtCollectFragment fragment = new SearchDepatrtCollectFragment();
		fragment.setArguments(args);
		return fragment;
	}
}
