/*
 * Edits a receipt filter (data status, registration date, receipt start and end dates) and returns
 * it to the caller. onClick maps each row to a request code. showPicker opens the matching dialog
 * with this fragment as its target, and onActivityResult writes the chosen value into both the
 * shared query and the row's label. The finish menu item puts the edited query into the result
 * with code -1. Request codes 0 to 3 must mean the same thing in showPicker and in
 * onActivityResult.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.base.BaseTimeDialogFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.Query;
import com.velvenor.managesystem.utils.DateUtil;
import com.velvenor.managesystem.utils.ToastUtil;

import java.util.Date;

public class ReceiptQueryFragment extends Fragment implements View.OnClickListener {
    private BaseVolleyActivity activity;
    private LinearLayout dataStatusLayout;
    private TextView dataStatusText;
    private LinearLayout receiptEndLayout;
    private TextView receiptEndText;
    private LinearLayout receiptStartLayout;
    private TextView receiptStartText;
    private LinearLayout regDateLayout;
    private TextView regDateText;
    /**
     * The filter being edited is read from the arguments in onCreateView, changed in place by each
     * picker result, and returned by finish.
     */
    private Query query;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        if (NavUtils.getParentActivityName(getActivity()) != null) {
            getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getActivity().getActionBar().setTitle(R.string.query_query);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_receipt_query, container, false);
        this.activity = (BaseVolleyActivity) getActivity();
        // newInstance always sets arguments, so only the Query itself can be missing; when it is
        // null, an empty Query takes its place.
        this.query = (Query) getArguments().getSerializable("com.velvenor.managesystem.ui.EXTRA_QUERY");
        if (this.query == null) {
            this.query = new Query();
        }
        this.dataStatusLayout = (LinearLayout) v.findViewById(R.id.dataStatusLayout);
        this.receiptStartLayout = (LinearLayout) v.findViewById(R.id.receiptStartLayout);
        this.receiptEndLayout = (LinearLayout) v.findViewById(R.id.receiptEndLayout);
        this.regDateLayout = (LinearLayout) v.findViewById(R.id.regDateLayout);
        this.dataStatusText = (TextView) v.findViewById(R.id.dataStatusText);
        this.regDateText = (TextView) v.findViewById(R.id.regDateText);
        this.receiptStartText = (TextView) v.findViewById(R.id.receiptStartText);
        this.receiptEndText = (TextView) v.findViewById(R.id.receiptEndText);
        // The labels show display values: data status and registration date show their names,
        // while the two receipt dates show their stored strings.
        this.dataStatusText.setText(this.query.getDataStatusValue());
        this.regDateText.setText(this.query.getRegisterTimeValue());
        this.receiptStartText.setText(this.query.getReceiptStartTime());
        this.receiptEndText.setText(this.query.getReceiptEndTime());
        this.dataStatusLayout.setOnClickListener(this);
        this.regDateLayout.setOnClickListener(this);
        this.receiptStartLayout.setOnClickListener(this);
        this.receiptEndLayout.setOnClickListener(this);
        return v;
    }

    @Override
    public void onClick(View v) {
        // The codes are 0 for start date, 1 for end date, 2 for data status and 3 for registration
        // date; onActivityResult uses the same numbers.
        switch (v.getId()) {
            case R.id.dataStatusLayout:
                showPicker(2);
                break;
            case R.id.receiptStartLayout:
                showPicker(0);
                break;
            case R.id.regDateLayout:
                showPicker(3);
                break;
            case R.id.receiptEndLayout:
                showPicker(1);
                break;
        }
    }

    private void showPicker(int requestCode) {
        DialogFragment fragment = null;
        switch (requestCode) {
            case 0:
                // The date pickers open on the date currently stored, parsed from its string by
                // DateUtil.
                fragment = BaseTimeDialogFragment.newInstance(DateUtil.parse(this.query.getReceiptStartTime()));
                break;
            case 1:
                fragment = BaseTimeDialogFragment.newInstance(DateUtil.parse(this.query.getReceiptEndTime()));
                break;
            case 2:
                // The dictionary dialogs are each given a dictionary key string.
                fragment = DataDictDialogFragment.newInstance("flow_form_dataStatus");
                break;
            case 3:
                fragment = DataDictDialogFragment.newInstance("regDate");
                break;
            // onClick passes only 0 to 3, so this case is never reached from it; it shows an error
            // toast and opens no dialog.
            default:
                ToastUtil.showToast("显示对话框错误");
                return;
        }
        FragmentManager fm = getActivity().getSupportFragmentManager();
        // setTargetFragment records this fragment and the requestCode, so the dialog's result can
        // be matched to the picker that opened it.
        fragment.setTargetFragment(this, requestCode);
        fragment.show(fm, "");
    }

    /**
     * Stores the query under the same extra key that onCreateView reads.
     */
    public static Fragment newInstance(Query query) {
        Bundle args = new Bundle();
        args.putSerializable("com.velvenor.managesystem.ui.EXTRA_QUERY", query);
        Fragment f = new ReceiptQueryFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_receipt_info, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Up finishes without setting a result, so the list screen, which acts only on -1,
            // keeps its old filter.
            case 16908332:
                getActivity().finish();
                break;
            case R.id.action_finish:
                // Returns the edited query under the key the list screen reads for request 1.
                Intent intent = new Intent();
                intent.putExtra("com.velvenor.managesystem.ui.EXTRA_QUERY", this.query);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result other than -1 leaves the query and the labels unchanged.
        if (resultCode == Activity.RESULT_OK) {
            CustomerDialog customerDialog;
            String date;
            switch (requestCode) {
                case 0:
                    // The date is stored in the query and shown in the label as the same formatted
                    // string.
                    date = readDate(data);
                    this.query.setReceiptStartTime(date);
                    this.receiptStartText.setText(date);
                    break;
                case 1:
                    date = readDate(data);
                    this.query.setReceiptEndTime(date);
                    this.receiptEndText.setText(date);
                    break;
                case 2:
                    // For data status, the id is stored as the key and the name as the value, and
                    // the label shows the name.
                    customerDialog = (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
                    this.query.setDataStatusKey(customerDialog.getId());
                    this.query.setDataStatusValue(customerDialog.getName());
                    this.dataStatusText.setText(customerDialog.getName());
                    break;
                case 3:
                    customerDialog = (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
                    // Registration date uses the same split: the id key goes into the request and
                    // the name goes into the label.
                    this.query.setRegisterTimeValue(customerDialog.getName());
                    this.query.setRegisterTimeKey(customerDialog.getId());
                    this.regDateText.setText(customerDialog.getName());
                    break;
                default:
                    ToastUtil.showToast("显示对话框错误");
                    break;
            }
        }
    }

    /**
     * Formats the date extra with the pattern yyyy-MM-dd, so stored dates are a four-digit year,
     * two-digit month and two-digit day joined by hyphens.
     */
    private static String readDate(Intent data) {
        return DateUtil.format2((Date) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date"), "yyyy-MM-dd");
    }
}
