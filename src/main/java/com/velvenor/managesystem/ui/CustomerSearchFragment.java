/*
 * Search-filter form for customers. It starts from the district code, district name, customer name
 * and status given to newInstance and shows them. The user can pick a new district or status
 * through dialogs. The menu action then returns all four values to the host activity as an OK
 * result and finishes it. The pickers answer through onActivityResult with request code 1 for
 * district and 2 for status, and areaCode, areaName and status hold the latest picks between those
 * calls. onCreate reads the arguments, and onCreateView later fills the views from them.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.NavUtils;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.CustomerDialog;

public class CustomerSearchFragment extends Fragment implements View.OnClickListener {
    private BaseVolleyActivity activity;
    private EditText nameEdit;
    private TextView statusView, areaNameView;
    private ImageView statusButton, areaButton;
    /**
     * These start empty, but onCreate replaces status, customerName, areaCode and areaName with
     * the argument values, which are null if newInstance received null. statusId is written only
     * by the status picker.
     */
    private String status = "", statusId = "", areaName = "", areaCode = "", customerName = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        // The Up arrow is shown only when a parent activity is declared, which matches the check
        // in onOptionsItemSelected.
        if (NavUtils.getParentActivityName(getActivity()) != null) {
            getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getActivity().getActionBar().setTitle(R.string.search);
        // The cast requires the host to be a BaseVolleyActivity; any other host throws
        // ClassCastException here.
        activity = (BaseVolleyActivity) getActivity();
        // These keys must match the ones written in newInstance, because the values are read back
        // by the same strings.
        status = getArguments().getString("com.velvenor.managesystem.entity.EXTRA_STATUS");
        customerName = getArguments().getString("com.velvenor.managesystem.entity.EXTRA_NAME");
        areaCode = getArguments().getString("com.velvenor.managesystem.entity.EXTRA_AREACODE");
        areaName = getArguments().getString("com.velvenor.managesystem.entity.EXTRA_AREANAME");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_article, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle s) {
        View view = inflater.inflate(R.layout.fragment_search, parent, false);
        nameEdit = (EditText) view.findViewById(R.id.fragment_customer);
        areaNameView = (TextView) view.findViewById(R.id.fragment_searchAreaName);
        statusView = (TextView) view.findViewById(R.id.fragmentCustomerSearch_status);
        areaButton = (ImageView) view.findViewById(R.id.fragment_customerSearchAreaName);
        statusButton = (ImageView) view.findViewById(R.id.fragmentCustomerSearch_status_r);
        areaButton.setOnClickListener(this);
        statusButton.setOnClickListener(this);
        // An empty or null name leaves the field with its layout default instead of blanking it.
        if (!TextUtils.isEmpty(customerName)) {
            nameEdit.setText(customerName);
        }
        areaNameView.setText(areaName);

        updateStatusText();
        return view;
    }

    /**
     * Maps the status code to a label, for example "submit" shows R.string.visitInfo. Any other
     * value, including empty or null, shows the label for all.
     */
    private void updateStatusText() {
        if ("new".equals(status)) {
            statusView.setText(R.string.draft);
        } else if ("submit".equals(status)) {
            statusView.setText(R.string.visitInfo);
        } else if ("publish".equals(status)) {
            statusView.setText(R.string.publishState);
        } else if ("newback".equals(status)) {
            statusView.setText(R.string.rejectState);
        } else {
            statusView.setText(R.string.all);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                if (NavUtils.getParentActivityName(getActivity()) != null) {
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                break;
            // The result extras use the keys the caller reads. dataStatus carries the name
            // returned by the status picker, not statusId.
            case R.id.menu_item_new_article:
                Intent i = new Intent();
                i.putExtra("districtCode", areaCode);
                i.putExtra("districtDesc", areaName);
                i.putExtra("dataStatus", status);
                // The placeholder text "-未指定-" is sent as an empty name, so it does not act as a
                // filter.
                if ("-未指定-".equals(nameEdit.getText().toString())) {
                    i.putExtra("customerName", "");
                } else {
                    i.putExtra("customerName", nameEdit.getText().toString());
                }
                // The result has to be set before finish so that the calling activity receives it.
                getActivity().setResult(Activity.RESULT_OK, i);
                getActivity().finish();
                break;
        }
        // Super is still called for both handled items, and its return value is what the host
        // sees.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_customerSearchAreaName:
                showSelectDialog(1);
                break;
            case R.id.fragmentCustomerSearch_status_r:
                showSelectDialog(2);
                break;
        }
    }

    /**
     * dialogType also serves as the request code, so onActivityResult can tell which picker
     * answered. Only 1 and 2 are valid values here, since any other value leaves customerDialog
     * null.
     */
    private void showSelectDialog(int dialogType) {
        DialogFragment customerDialog = null;
        switch (dialogType) {
            case 1:
                customerDialog = new DistrictDialogFragment();
                break;
            case 2:
                customerDialog = new CustomerSearchDialogFragment();
                break;
        }
        FragmentManager fm = getActivity().getSupportFragmentManager();
        customerDialog.setTargetFragment(this, dialogType);
        customerDialog.show(fm, "");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker leaves the current picks unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 1) {
            // The district pick supplies both the shown name and the code that the menu action
            // later returns as districtCode.
            CustomerDialog dialog = (CustomerDialog) data.getSerializableExtra(
                    "com.velvenor.managesystem.ui.extra_value");
            areaNameView.setText(dialog.getName());
            areaName = dialog.getName();
            areaCode = dialog.getId();
        } else if (requestCode == 2) {
            // The status picker answers under a different extra key than the district picker. Its
            // name becomes status, so it needs to be one of the codes updateStatusText knows in
            // order to show a specific label.
            CustomerDialog dialog = (CustomerDialog) data
                    .getSerializableExtra("com.velvenor.palmstudysystem.ui.extra_value");
            status = dialog.getName();
            statusId = dialog.getId();
            updateStatusText();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * All four values are stored under the EXTRA_ keys that onCreate reads. They are String
     * values, so getString can read them back even though they were stored with putSerializable.
     */
    public static CustomerSearchFragment newInstance(String districtCode, String districtDesc,
            String customerName, String dataStatus) {
        Bundle args = new Bundle();
        args.putSerializable("com.velvenor.managesystem.entity.EXTRA_AREACODE",
                districtCode);
        args.putSerializable("com.velvenor.managesystem.entity.EXTRA_AREANAME", districtDesc);
        args.putSerializable("com.velvenor.managesystem.entity.EXTRA_NAME", customerName);
        args.putSerializable("com.velvenor.managesystem.entity.EXTRA_STATUS", dataStatus);
        CustomerSearchFragment fragment = new CustomerSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
