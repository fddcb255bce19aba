/*
 * Shows one customer's name and district and links to related screens. The customer arrives as a
 * Serializable argument set by newInstance, is read in onCreate, and is bound to views in
 * onCreateView. Four tappable rows open the detail, department, demand and sign screens; only the
 * detail screen is started for a result. When it returns RESULT_OK, this fragment finishes its own
 * activity with RESULT_OK, and CustomerListFragment then reloads its list.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.NavUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.entity.CustomerMainOriginal;

public class CustomerInfoFragment extends Fragment implements View.OnClickListener
{

  /**
   * One key serves three uses: the argument Bundle, the Intent that launches CustomerInfoActivity,
   * and the Intent sent to CustomerNeedListActivity.
   */
  public static final String EXTRA_VALUE = "com.velvenor.managesystem.ui.EXTRA_VALUE";
  private String customerName;
  private String districtDesc;
  private TextView nameView;
  private TextView districtView;
  private CustomerMainOriginal.rCustomerMain customer;
  private TextView detailView;
  private TextView departmentView;
  private TextView needView;
  private TextView signView;

  @Override
  public void onCreate(final Bundle savedInstanceState)
  {
    setHasOptionsMenu(true);
    // The up arrow is enabled only when the activity declares a parent, matching the check in
    // onOptionsItemSelected.
    if (NavUtils.getParentActivityName(getActivity()) != null)
    {
      getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
    }
    getActivity().getActionBar().setTitle(R.string.title_detail_customer);
    // Requires newInstance to have supplied the customer; a null argument would throw on the next
    // line.
    customer = (CustomerMainOriginal.rCustomerMain) getArguments().getSerializable(EXTRA_VALUE);
    customerName = customer.getCustomerName();
    districtDesc = customer.getDistrictDesc();
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
  {
    View view = inflater.inflate(R.layout.fragment_customer_info, container, false);
    nameView = (TextView) view.findViewById(R.id.item_customer_name);
    districtView = (TextView) view.findViewById(R.id.item_customer_address);
    detailView = (TextView) view.findViewById(R.id.item_detail);
    departmentView = (TextView) view.findViewById(R.id.item_department);
    needView = (TextView) view.findViewById(R.id.item_demand);
    signView = (TextView) view.findViewById(R.id.item_sign);
    nameView.setText(customerName);
    districtView.setText(districtDesc);
    // All four rows route to onClick, which tells them apart by view id.
    detailView.setOnClickListener(this);
    departmentView.setOnClickListener(this);
    needView.setOnClickListener(this);
    signView.setOnClickListener(this);
    return view;
  }

  public static Fragment newInstance(final CustomerMainOriginal.rCustomerMain customer)
  {
    Bundle args = new Bundle();
    args.putSerializable(EXTRA_VALUE, customer);
    CustomerInfoFragment mCustomerInfoFragment = new CustomerInfoFragment();
    mCustomerInfoFragment.setArguments(args);
    return mCustomerInfoFragment;
  }

  @Override
  public void onClick(final View v)
  {
    Intent intent;
    switch (v.getId())
    {
      case R.id.item_detail:
        // Request code 0 is the one onActivityResult reacts to.
        intent = new Intent(getActivity(), CustomerDetailActivity.class);
        intent.putExtra("com.velvenor.managesystem.EXTRA_CUSTOMER_detail", customer);
        // Type 3 is the mode sent to the detail screen from here; CustomerListFragment's add item
        // sends 1.
        intent.putExtra("com.velvenor.managesystem.EXTRA_TYPE", 3);
        startActivityForResult(intent, 0);
        break;
      case R.id.item_department:
        // The department and sign screens are started without extras and without expecting a
        // result.
        intent = new Intent(getActivity(), CustomerRelationDepartmentListActivity.class);
        startActivity(intent);
        break;
      case R.id.item_demand:
        intent = new Intent(getActivity(), CustomerNeedListActivity.class);
        intent.putExtra(EXTRA_VALUE, customer);
        startActivity(intent);
        break;
      case R.id.item_sign:
        intent = new Intent(getActivity(), SignFieldActivity.class);
        startActivity(intent);
        break;
    }
  }

  @Override
  public boolean onOptionsItemSelected(final MenuItem item)
  {
    switch (item.getItemId())
    {
      case android.R.id.home:
        // Navigates up only when a parent activity is declared, and super is called in every case.
        if (NavUtils.getParentActivityName(getActivity()) != null)
        {
          NavUtils.navigateUpFromSameTask(getActivity());
        }
        break;
      default:

    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onActivityResult(final int requestCode, final int resultCode, final Intent data)
  {
    // Only RESULT_OK is handled, and super.onActivityResult is likewise called only then.
    if (resultCode == Activity.RESULT_OK)
    {
      switch (requestCode)
      {
        case 0:
          // Returning RESULT_OK makes CustomerListFragment, which started this activity for a
          // result, reload its list.
          getActivity().setResult(Activity.RESULT_OK);
          getActivity().finish();
          break;
      }
      super.onActivityResult(requestCode, resultCode, data);
    }
  }
}
