/*
 * Lets the user edit a product-sales filter and hands it back to the caller. The filter is a start
 * and end month, a salesperson, a customer and a product. newInstance stores the incoming
 * ProductSalesSearchContent in the arguments; onCreate copies it into plain string fields, and
 * onCreateView shows those fields in text views. Each picker button opens either a month dialog or
 * a list activity, and onActivityResult writes the result into both the field and its text view.
 * The save menu item packs the fields into a new content object, returns it with RESULT_OK under
 * EXTRA_SEARCH and finishes; up only finishes, so the caller gets no OK result.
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
import com.velvenor.managesystem.base.BaseMonthTimeDialogFragment;
import com.velvenor.managesystem.entity.ProductSalesSearchContent;
import com.velvenor.managesystem.utils.MyDateUtil;

import java.util.Date;

public class ProductSaleSearchFragment extends Fragment implements View.OnClickListener {

	private TextView startDateText;
	private ImageView startDateButton;
	private TextView endDateText;
	private ImageView endDateButton;


	/**
	 * Month strings in yyyy-MM form once a picker sets them; until then they hold whatever the
	 * incoming search content carried.
	 */
	private String startDate = "";
	private String endDate = "";
	private ImageView salePersonButton;
	private TextView salePersonText;
	private TextView customerText;
	private ImageView customerButton;
	private TextView productText;
	private ImageView productButton;
	/**
	 * Each selection is kept as a display name plus an id; the name fills the text view, and both
	 * go back in the saved content.
	 */
	private String salePersonName = "";
	private String salePersonId = "";
	private String customerName = "";
	private String customerId = "";
	private String productName = "";
	private String productId = "";
	private ProductSalesSearchContent searchContent;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setHasOptionsMenu(true);
		if (NavUtils.getParentActivityName(getActivity()) != null) {
			getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
		}
		getActivity().getActionBar().setTitle(R.string.productSaleSearch);
		// Requires arguments built by newInstance with a non-null content, otherwise the getters
		// below throw; the fields must be filled here, before onCreateView copies them into the
		// views.
		searchContent = (ProductSalesSearchContent) getArguments()
				.getSerializable(EXTRA_SEARCH);
		ProductSalesSearchContent dto = searchContent;
		startDate = dto.getStartDate();
		endDate = dto.getEndDate();
		salePersonName = dto.getSalePersonName();
		salePersonId = dto.getSalePersonId();
		customerName = dto.getCustomerName();
		customerId = dto.getCustomerId();
		productName = dto.getProductName();
		productId = dto.getProductId();
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Inflate the menu; this adds items to the action bar if it is present.
		inflater.inflate(R.menu.menu_search_report_manage, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater
				.inflate(R.layout.fragment_saleproduct_search, container, false);
		startDateText = (TextView) v.findViewById(R.id.salesProductSearch_startDate);
		startDateButton = (ImageView) v.findViewById(R.id.salesProductSearch_dlgStartDate);
		endDateText = (TextView) v.findViewById(R.id.salesProductSearch_endDate);
		endDateButton = (ImageView) v.findViewById(R.id.salesProductSearch_dlgEndDate);
		salePersonText = (TextView) v.findViewById(R.id.salesProductSearch_salePerson);
		salePersonButton = (ImageView) v.findViewById(R.id.salesProductSearch_dlgSalePerson);
		customerText = (TextView) v.findViewById(R.id.salesProductSearch_crmCustom);
		customerButton = (ImageView) v.findViewById(R.id.salesProductSearch_dlgCrmCustom);
		productText = (TextView) v.findViewById(R.id.salesProductSearch_product);
		productButton = (ImageView) v.findViewById(R.id.salesProductSearch_dlgProduct);
		startDateButton.setOnClickListener(this);
		endDateButton.setOnClickListener(this);
		salePersonButton.setOnClickListener(this);
		customerButton.setOnClickListener(this);
		productButton.setOnClickListener(this);
		startDateText.setText(startDate);
		endDateText.setText(endDate);
		salePersonText.setText(salePersonName);
		customerText.setText(customerName);
		productText.setText(productName);
		return v;
	}

	@Override
	public void onClick(View v) {

		// Request codes are 1 for the start month and 2 for the end month (RESULT_FIRST_USER is
		// 1), so they cannot clash with 3, 4 and 5 used for the list screens; onActivityResult
		// branches on the same numbers.
		switch (v.getId()) {
		case R.id.salesProductSearch_dlgStartDate:
			showDatePicker(Activity.RESULT_FIRST_USER, startDate);
			break;
		case R.id.salesProductSearch_dlgEndDate:
			showDatePicker(Activity.RESULT_FIRST_USER + 1, endDate);
			break;
			case R.id.salesProductSearch_dlgSalePerson:
				Intent intent = new Intent(getActivity(), SearchPersonMultipleActicity.class);
				// Opens the person search screen in COMMON mode; the chosen person comes back
				// under its EXTRA_NAME and EXTRA_JOB keys.
				intent.putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_FORM",
						"com.velvenor.managesystem.ui.SearchPersonListFragment.COMMON");
				startActivityForResult(intent, 3);
				//个人列表
				break;
			case R.id.salesProductSearch_dlgCrmCustom:
				Intent i = new Intent(getActivity(), CustomerMultipleListActivity.class);
				startActivityForResult(i, 4);
				//客户列表
				break;
			case R.id.salesProductSearch_dlgProduct:
				Intent intent1 = new Intent(getActivity(), ProductMultipleListActivity.class);
				startActivityForResult(intent1, 5);
				//产品列表
				break;
		}
	}
	/**
	 * Opens the month dialog seeded with the current value and targets this fragment with
	 * requestCode, so the chosen Date arrives in this fragment's onActivityResult rather than in
	 * the host activity.
	 */
	private void showDatePicker(int requestCode, String date) {
		DialogFragment dialog = BaseMonthTimeDialogFragment.newInstance(MyDateUtil.stringToDate(date));
		FragmentManager fm = getActivity().getSupportFragmentManager();
		dialog.setTargetFragment(this, requestCode);
		dialog.show(fm, "");
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.menu_action_report_save:
				// Builds the result from the fields rather than from searchContent, so every pick
				// made on this screen is included and untouched values pass through unchanged.
				ProductSalesSearchContent dto = new ProductSalesSearchContent(
						startDate, endDate, salePersonName, salePersonId, customerName, customerId, productName, productId
				);
				Intent i = new Intent();
				i.putExtra(EXTRA_SEARCH, dto);
				getActivity().setResult(Activity.RESULT_OK, i);
				getActivity().finish();
				break;
			case android.R.id.home:

				getActivity().finish();

				break;

		}
		return super.onOptionsItemSelected(item);
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled picker leaves the fields and views as they were.
		if (resultCode != Activity.RESULT_OK)
			return;
		if (requestCode == Activity.RESULT_FIRST_USER) {

			// The dialog returns a Date that is cut down to year and month, so any day in the
			// third month of a year becomes that year followed by -03.
			startDate = MyDateUtil.dateToString(
					(Date) data.getSerializableExtra(
							"com.velvenor.managesystem.ui.extra_date"), "yyyy-MM");
			startDateText.setText(startDate);
		}
		if (requestCode == Activity.RESULT_FIRST_USER + 1) {

			endDate = MyDateUtil.dateToString(
					(Date) data.getSerializableExtra(
							"com.velvenor.managesystem.ui.extra_date"), "yyyy-MM");
			endDateText.setText(endDate);
		}
		if(requestCode == 3){
			// The person id is read from the EXTRA_JOB key.
			salePersonName = data.getStringExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_NAME");
			salePersonId = data.getStringExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_JOB");
			salePersonText.setText(salePersonName);
		}
		if(requestCode == 4){
			customerName = data.getStringExtra("com.velvenor.managesystem.ui.CustomerMultipleListFragment.EXTRA_NAME");
			customerId = data.getStringExtra("com.velvenor.managesystem.ui.CustomerMultipleListFragment.EXTRA_ID");
			customerText.setText(customerName);
		}
		if(requestCode == 5){
			// Product names and codes come back as single strings under the plural-named keys and
			// are stored as they are.
			productName = data.getStringExtra("com.velvenor.managesystem.ui.ProductListFragment.EXTRA_PRODUCT_NAMES");
			productId = data.getStringExtra("com.velvenor.managesystem.ui.ProductListFragment.EXTRA_PRODUCT_CODES");
			productText.setText(productName);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	public static final String EXTRA_SEARCH = "com.velvenor.managesystem.ui.ProductSaleSearchFragment.EXTRA_SEARCH";

	/**
	 * Factory callers should use; onCreate reads the content back from these arguments under
	 * EXTRA_SEARCH.
	 */
	public static ProductSaleSearchFragment newInstance(ProductSalesSearchContent searchContent) {
		Bundle args = new Bundle();
		args.putSerializable(EXTRA_SEARCH, searchContent);
		ProductSaleSearchFragment fragment = new ProductSaleSearchFragment();
		fragment.setArguments(args);
		return fragment;
	}
}
