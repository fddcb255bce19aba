/*
 * Lets the user choose which fields the statistics are grouped by, using three check boxes, and
 * returns that choice to the caller. The arguments carry the mode and the current
 * ShouldGgatherPay. onCreateView labels the boxes for the mode and checks each one whose field is
 * non-empty. onCheckedChanged writes a fixed grouping string, or an empty one, into that same
 * object. The finish action returns the object under EXTRA_COUNT_VALUE with RESULT_OK, but only
 * when at least one field is set.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.NavUtils;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.entity.ShouldGgatherPay;
import com.velvenor.managesystem.utils.ToastUtil;

public class ShouldCountSearchFragment extends Fragment implements CheckBox.OnCheckedChangeListener {
    /**
     * EXTRA_COUNT_TYPE and EXTRA_VALUE are input keys. EXTRA_COUNT_VALUE is the result key that
     * ShouldCountListFragment.onActivityResult reads.
     */
    public static final String EXTRA_COUNT_TYPE = "com.velvenor.managesystem.ui.ShouldCountSearchFragment.EXTRA_COUNT_TYPE";
    public static final String EXTRA_VALUE = "com.velvenor.managesystem.ui.ShouldCountSearchFragment.EXTRA_VALUE";
    public static final String EXTRA_COUNT_VALUE = "com.velvenor.managesystem.ui.ShouldCountSearchFragment.EXTRA_COUNT_VALUE";

    private String countType;
    /**
     * Replaced in onCreate by the argument object, which is then edited in place. It must be
     * non-null because onCreateView reads it.
     */
    private ShouldGgatherPay searchValue = new ShouldGgatherPay();
    private CheckBox deliveryTimeBox;
    private CheckBox customerBox;
    private CheckBox countTypeBox;

    public static Fragment newInstance(String type, ShouldGgatherPay value) {
        Bundle args = new Bundle();
        args.putString(EXTRA_COUNT_TYPE, type);
        args.putSerializable(EXTRA_VALUE, value);
        Fragment fragment = new ShouldCountSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        if (NavUtils.getParentActivityName(getActivity()) != null) {
            getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
        }
        searchValue = (ShouldGgatherPay) getArguments().getSerializable(EXTRA_VALUE);
        countType = getArguments().getString(EXTRA_COUNT_TYPE);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gather_search_content, container, false);
        deliveryTimeBox = (CheckBox) view.findViewById(R.id.checkBox_delivery_time);
        customerBox = (CheckBox) view.findViewById(R.id.checkBox_customer);
        countTypeBox = (CheckBox) view.findViewById(R.id.checkBox_contract_type);
        // Listeners are attached before the boxes are set, so each setChecked below that changes a
        // box's state also runs onCheckedChanged. That call rewrites the field with its fixed
        // string or with empty.
        deliveryTimeBox.setOnCheckedChangeListener(this);
        customerBox.setOnCheckedChangeListener(this);
        countTypeBox.setOnCheckedChangeListener(this);
        // Gather and pay share the delivery-time and contract-type labels and differ in the
        // customer label and the title.
        if (ShouldCountListFragment.VALUE_GATHER.equalsIgnoreCase(countType)) {
            customerBox.setText(R.string.customer);
            getActivity().getActionBar().setTitle(R.string.search_should_gather);
            deliveryTimeBox.setText(R.string.delivery_time);
            customerBox.setText(R.string.customer);
            countTypeBox.setText(R.string.gather_type_contract);
        } else if (ShouldCountListFragment.VALUE_PAY.equalsIgnoreCase(countType)) {
            getActivity().getActionBar().setTitle(R.string.search_should_pay);
            customerBox.setText(R.string.customer_other);
            deliveryTimeBox.setText(R.string.delivery_time);
            customerBox.setText(R.string.customer_other);
            countTypeBox.setText(R.string.gather_type_contract);
        }

        // Each box mirrors whether its grouping field is non-empty.
        if (!TextUtils.isEmpty(searchValue.getContractDeliveryTime())) {
            deliveryTimeBox.setChecked(true);
        } else {
            deliveryTimeBox.setChecked(false);
        }

        if (!TextUtils.isEmpty(searchValue.getCustomer())) {
            customerBox.setChecked(true);
        } else {
            customerBox.setChecked(false);
        }

        if (!TextUtils.isEmpty(searchValue.getCountType())) {
            countTypeBox.setChecked(true);
        } else {
            countTypeBox.setChecked(false);
        }
        return view;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            // These strings are the same defaults that ShouldCountListFragment.onCreate sets, so
            // checking a box restores its default grouping. Unchecking stores "", which the list
            // fragment leaves out of gropbystr.
            case R.id.checkBox_delivery_time:
                if (isChecked) {
                    searchValue.setContractDeliveryTime("OTHER_HELP");
                } else {
                    searchValue.setContractDeliveryTime("");
                }
                break;
            case R.id.checkBox_customer:
                if (isChecked) {
                    searchValue.setCustomer("PART_ID,PART_NAME");
                } else {
                    searchValue.setCustomer("");
                }
                break;
            case R.id.checkBox_contract_type:
                if (isChecked) {
                    searchValue.setConutType("CONTRACT_KIND,CONTRACT_KIND_NAME");
                } else {
                    searchValue.setConutType("");
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.get_gathering_finish, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            case android.R.id.home:
                if (NavUtils.getParentActivityName(getActivity()) != null) {
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                handled = true;
                break;
            case R.id.action_finish:
                Intent intent = new Intent();
                String timer = searchValue.getContractDeliveryTime();
                String countType = searchValue.getCountType();
                String customer = searchValue.getCustomer();
                // At least one grouping field is required. With none, a toast shows, handled is
                // false and the screen stays open.
                if (TextUtils.isEmpty(timer) && TextUtils.isEmpty(countType)
                        && TextUtils.isEmpty(customer)) {
                    ToastUtil.show(R.string.least_one_choose);
                    handled = false;
                    break;
                }
                // After setting the result and finishing, control falls into default, so the
                // return value comes from super.
                intent.putExtra(EXTRA_COUNT_VALUE, searchValue);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }
}
