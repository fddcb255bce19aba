/*
 * Lets the user edit the filters of an order collection search and returns them to the caller.
 * newInstance wraps an OrderCollectContent, and onCreate copies its ten values into fields.
 * onCreateView shows them and sets the statistic labels by type. Each button opens a dialog or
 * activity whose result, keyed by request code, updates a field and its view in onActivityResult.
 * The accept item builds a new OrderCollectContent from the fields, sets it as an OK result and
 * finishes. statisticDirection carries the chosen type over to the customer picker.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.NavUtils;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.velvenor.managesystem.entity.EnterpriseList;
import com.velvenor.managesystem.entity.OrderCollectContent;
import com.velvenor.managesystem.utils.MyDateUtil;

import java.util.Date;

public class SearchOrderSaleCollectFragment extends Fragment implements View.OnClickListener{
	private OrderCollectContent collectContent;
	private String startDate = "";
	private String endDate = "";
	private String statisticType = "";
	private String statisticTypeName = "";
	private String manNameId = "";
	private String manName = "";
	protected String customerName = "";
	protected String customerId = "";
	private String ifBillAll = "";
	/**
	 * This default label is replaced in onCreate by the content's ifBillAllName.
	 */
	private String ifBillAllName = "全部";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setHasOptionsMenu(true);
		if (NavUtils.getParentActivityName(getActivity())!=null) {
			getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
		}
		getActivity().getActionBar().setTitle(R.string.title_search);
		// The content must be non-null; every filter, including any that are null in it, is taken
		// from its getters.
		collectContent = (OrderCollectContent) getArguments().getSerializable("com.velvenor.managesystem.ui.SearchOrderSaleCollectFragment.EXTRA_VLAUE");
		startDate = collectContent.getStartDate();
		endDate = collectContent.getEndDate();
		statisticType = collectContent.getStatisticType();
		if ("02".equals(statisticType)) {
			statisticDirection = "in";
		}
		statisticTypeName = collectContent.getStatisticTypeName();
		manNameId = collectContent.getManNameId();
		manName = collectContent.getManName();
		customerName = collectContent.getCustomerName();
		customerId = collectContent.getCustomerId();
		ifBillAll = collectContent.getIfBillAll();
		ifBillAllName = collectContent.getIfBillAllName();
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.fragment_order_search, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Intent intent;
		switch (item.getItemId()) {
		case R.id.menu_item_accept:
			intent =new Intent();
			// Constructor order is start, end, type id, type name, man id, man name, then customer
			// id before customer name, then the bill flag before its label. Swapped String
			// arguments would still compile.
			intent.putExtra("com.velvenor.managesystem.ui.OrderSaleCollectFragment.EXTRA_VLAUE", new OrderCollectContent(startDate, endDate, statisticType, statisticTypeName, manNameId, manName, customerId, customerName, ifBillAll, ifBillAllName));
			getActivity().setResult(Activity.RESULT_OK, intent);
			getActivity().finish();
			break;
		case android.R.id.home:
			if (NavUtils.getParentActivityName(getActivity())!=null) {
				NavUtils.navigateUpFromSameTask(getActivity());
			}
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}
	
	private TextView manNameView;
	private TextView startDateView;
	private TextView endDateView;
	private TextView ifBillAllView;
	TextView customerNameView;
	TextView statisticTypeView;
	TextView statisticHintView;
	TextView statisticTextView;
	
	private ImageView startDateButton;
	private ImageView endDateButton;
	private ImageView typeButton;
	private ImageView appointerButton;
	private ImageView customerButton;
	private ImageView ifAllButton;
	/**
	 * Sent to CustomerChoosePagerActivity. It starts as out, becomes in when the type loaded in
	 * onCreate is 02, and changes when the type dialog returns 01 or 02.
	 */
	private String statisticDirection = "out";
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_search_sale, container, false);
		manNameView = (TextView) v.findViewById(R.id.order_searchSale_manName);
		startDateView = (TextView) v.findViewById(R.id.order_searchDate_startDate);
		endDateView = (TextView) v.findViewById(R.id.order_searchDate_endDate);
		ifBillAllView = (TextView) v.findViewById(R.id.order_sale_ifBillAll);
		customerNameView = (TextView) v.findViewById(R.id.order_sale_search_customerName);
		statisticTypeView = (TextView) v.findViewById(R.id.order_searchCaiyong_certificateCode);
		statisticHintView = (TextView) v.findViewById(R.id.order_statisticHint);
		statisticTextView = (TextView) v.findViewById(R.id.order_statistic_mainTextView_text);
		appointerButton = (ImageView) v.findViewById(R.id.order_searchSale_appointer_button);
		startDateButton = (ImageView) v.findViewById(R.id.order_searchDate_startDate_button);
		endDateButton = (ImageView) v.findViewById(R.id.order_searchDate_endDate_button);
		typeButton = (ImageView) v.findViewById(R.id.order_searchCaiyong_contractName_button);
		ifAllButton = (ImageView) v.findViewById(R.id.order_sale_ifAllBill_button);
		customerButton = (ImageView) v.findViewById(R.id.order_sale_customerName_color_button);
		appointerButton.setOnClickListener(this);
		startDateButton.setOnClickListener(this);
		endDateButton.setOnClickListener(this);
		typeButton.setOnClickListener(this);
		ifAllButton.setOnClickListener(this);
		customerButton.setOnClickListener(this);
		startDateView.setText(startDate);
		endDateView.setText(endDate);
		// The type name is set before the TextWatcher below is added, so filling the views here
		// does not clear the customer.
		statisticTypeView.setText(statisticTypeName);
		manNameView.setText(manName);
		// 01 gives the outbound labels and 02 the inbound ones; any other type keeps the layout's
		// text.
		if ("01".equals(statisticType)) {
			statisticTextView.setText(R.string.order_statisticName);
			statisticHintView.setText(R.string.order_statisticName_hint_out);
		}else if ("02".equals(statisticType)) {
			statisticTextView.setText(R.string.order_statisticName_in);
			statisticHintView.setText(R.string.order_statisticName_hint_in);
		}
		customerNameView.setText(customerName);
		ifBillAllView.setText(ifBillAllName);
		// Switching between inbound and outbound relabels the fields and clears the chosen customer.
		statisticTypeView.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The watcher compares the displayed type name with the two label strings, not the
				// type id, so the labels follow the name the type dialog returns.
				if ("入库".equals(statisticTypeView.getText().toString())) {
					statisticTextView.setText(R.string.order_statisticName_in);
					statisticHintView.setText(R.string.order_statisticName_hint_in);
				}else if ("出库".equals(statisticTypeView.getText().toString())) {
					statisticTextView.setText(R.string.order_statisticName);
					statisticHintView.setText(R.string.order_statisticName_hint_out);
				}
				// A new type lists other partners (customers or suppliers), so the picked one is
				// cleared together with its name.
				customerNameView.setText("");
				customerName = "";
				customerId = "";
				
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		return v;
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		// Request codes are 3 for the appointer list, 0 and 1 for the dates, 2 for the statistic
		// type, 4 for the customer list and 5 for the bill filter. onActivityResult dispatches on
		// the same numbers.
		case R.id.order_searchSale_appointer_button:
			intent = new Intent(getActivity(), AppointerListActivity.class);
			startActivityForResult(intent, 3);
			break;
		case R.id.order_searchDate_startDate_button:
			showPicker(0);
			break;
		case R.id.order_searchDate_endDate_button:
			showPicker(1);
			break;
		case R.id.order_searchCaiyong_contractName_button:
			showPicker(2);
			break;
		case R.id.order_sale_customerName_color_button:
			intent = new Intent(getActivity(), CustomerChoosePagerActivity.class);
			// The direction extra tells the customer list which type is current; for example,
			// after type 02 is chosen it receives in.
			intent.putExtra("com.velvenor.managesystem.ui.CustomerChoosePagerActivity.EXTRA_TYPE",statisticDirection);
			startActivityForResult(intent, 4);
			break;
		case R.id.order_sale_ifAllBill_button:
			showPicker(5);
			break;

		default:
			break;
		}
	}
	
	// The picker index doubles as the request code of the result.
	private void showPicker(int num) {
		DialogFragment dialog = null;
		switch (num) {
		case 0:
			// Start and end use the same untitled date dialog; only the request code, 0 or 1,
			// tells them apart.
			dialog = new BaseYMDTimeDialogFragment();
			break;
		case 1:
			dialog = new BaseYMDTimeDialogFragment();
			break;
		case 2:
			dialog = new ChooseTypeDialogFragment();
			break;
		case 4:
			dialog = new CustomerNameDialogFragment();
			break;
		case 5:
			dialog = new ChooseIfAllDialogFragment();
			break;
		default:
			break;
		}
		FragmentManager fm = getActivity().getSupportFragmentManager();
		// Registered as the target with num, this fragment receives the dialog's choice in
		// onActivityResult with num as the request code.
		dialog.setTargetFragment(this, num);
		dialog.show(fm, "");
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results other than OK are dropped, keeping the previous filters.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 0) {
				// The Date is stored as yyyy-MM-dd text, the form shown in the date views.
				startDate = MyDateUtil.formatDate((Date)data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date"), "yyyy-MM-dd");;
				startDateView.setText(startDate);
			}else if (requestCode == 1) {
				endDate = MyDateUtil.formatDate((Date)data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date"), "yyyy-MM-dd");;
				endDateView.setText(endDate);
			}else {
				// Codes 3, 4, 2 and 5 are tested in independent ifs, so their order does not
				// matter; each reads its own extra type and key.
				if (requestCode == 3) {
					CustomerDialog mManAppoint = (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
					manName = mManAppoint.getName();
					manNameId = mManAppoint.getId();
					manNameView.setText(manName);
				}
				if (requestCode == 4) {
					EnterpriseList mCustomer = (EnterpriseList) data.getSerializableExtra("com.velvenor.managesystem.ui.EXTRA_ENTERPRISE");
					customerName = mCustomer.getEnterpriseName();
					customerId = mCustomer.getId();
					customerNameView.setText(customerName);
				}
				if (requestCode == 2) {
					CustomerDialog mStatisticType = (CustomerDialog) data.getSerializableExtra("com.velvenor.palmstudysystem.ui.ChooseTypeDialogFragment.extra_value");
					statisticTypeName = mStatisticType.getName();
					statisticType = mStatisticType.getId();
					// Setting this text fires the TextWatcher, which relabels the fields and
					// clears the shown customer. The direction for the customer picker is then
					// updated: 01 gives out, 02 gives in, and anything else keeps the previous
					// direction.
					statisticTypeView.setText(statisticTypeName);
					if ("01".equals(statisticType)) {
						statisticDirection = "out";
					}else if ("02".equals(statisticType)) {
						statisticDirection = "in";
					}
				}
				if (requestCode == 5) {
					CustomerDialog mIfBillAll = (CustomerDialog) data.getSerializableExtra("com.velvenor.palmstudysystem.ui.ChooseIfAllDialogFragment.extra_value");
					ifBillAllName = mIfBillAll.getName();
					// The bill filter keeps its id for the query and its name for display.
					ifBillAll = mIfBillAll.getId();
					ifBillAllView.setText(ifBillAllName);
				}
				// Only codes other than 0 and 1 are passed to the superclass.
				super.onActivityResult(requestCode, resultCode, data);
			}
		}
	}
	
	/**
	 * Stores the content as the sole argument, which onCreate reads back.
	 */
	public static SearchOrderSaleCollectFragment newInstance(OrderCollectContent content) {
		Bundle args = new Bundle();
		args.putSerializable("com.velvenor.managesystem.ui.SearchOrderSaleCollectFragment.EXTRA_VLAUE",content);
		SearchOrderSaleCollectFragment fragment = new SearchOrderSaleCollectFragment();
		fragment.setArguments(args);
		return fragment;
	}
}
