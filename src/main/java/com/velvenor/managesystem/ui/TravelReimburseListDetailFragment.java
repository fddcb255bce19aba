/*
 * Provides an abstract entry form for one travel expense line, which subclasses fill through the
 * initData hook. onCreate sets up the action bar and keeps the host as a BaseVolleyActivity.
 * onCreateView binds the views, applies dynamic titles and visibility, wires the three picker
 * icons, and attaches a recalculating TextWatcher to seven numeric inputs before calling initData.
 * Each watcher recomputes three totals from all seven inputs whenever any of them changes. Picker
 * dialogs target this fragment with a request code, and onActivityResult writes the chosen date or
 * customer into the matching view.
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
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.DynamicConfigLab;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.utils.DateUtil;

import java.util.Date;

public abstract class TravelReimburseListDetailFragment extends Fragment implements View
        .OnClickListener
{
    /**
     * The host activity, cast in onCreate. A host that is not a BaseVolleyActivity causes a
     * ClassCastException there.
     */
    protected BaseVolleyActivity activity;
    protected TextView fileNameView;

    protected EditText projectNameEdit;
    protected ImageView startDateIcon;
    protected EditText realNameEdit;
    protected EditText userNameEdit;
    protected EditText applyTimeEdit;
    protected EditText offBorrowYes;
    protected EditText offBorrowNo;
    protected EditText otherAmountEdit;
    protected EditText billAmountEdit;
    protected EditText payeeNameEdit;
    protected EditText payeeAccountEdit;
    protected ImageView offBorrowDateIcon;
    protected ImageView customerIcon;
    protected TextView startDateView;
    protected TextView offBorrowView;
    protected TextView poutAmountView;
    protected TextView ownerKindView;
    protected TextView payeeBankView;
    protected TextView totalAmountView;
    protected EditText toutAmount;
    protected EditText sumBorrow;
    /**
     * Set only when the customer picker (request code 2) returns. Before that they stay null.
     */
    protected String customerName;
    protected String customerId;
    protected CurrentUser currentUser;
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Needed so the home item reaches onOptionsItemSelected below.
        setHasOptionsMenu(true);
        getActivity().getActionBar().setTitle("差旅明细");
        if (NavUtils.getParentActivityName(getActivity()) != null)
        {
            getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
        }
        activity = (BaseVolleyActivity) getActivity();
        currentUser = CurrentUser.newInstance(getActivity());
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                if (NavUtils.getParentActivityName(getActivity()) != null)
                {
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflates this form's layout resource. Every lookup below depends on its view ids.
        View v = inflater.inflate(R.layout.fragment_travel_reimburse_list_detail, container,
                false);
        otherAmountEdit = (EditText) v.findViewById(R.id.travelReimburse_otheramount_listDetailEdit);
        billAmountEdit = (EditText) v.findViewById(R.id.travelReimburse_billamount_listDetailEdit);
        payeeAccountEdit = (EditText) v.findViewById(R.id.travelReimburse_payeeaccount_listDetail);
        payeeNameEdit = (EditText) v.findViewById(R.id.travelReimburse_payeeaccname_listDetailEdit);
        offBorrowYes = (EditText) v.findViewById(R.id.travelReimburse_offborrow_listDetailEdit);
        offBorrowNo = (EditText) v.findViewById(R.id.travelReimburse_offborrow_noListDetailEdit);
        applyTimeEdit = (EditText) v.findViewById(R.id.travelReimburse_applytime_listDetailEdit);
        userNameEdit = (EditText) v.findViewById(R.id.travelReimburse_UserName_listDetailEdit);
        realNameEdit = (EditText) v.findViewById(R.id.travelReimburse_RealName_listDetailEdit);
        fileNameView = (TextView) v.findViewById(R.id.trafreimburse_file_name_view);
        projectNameEdit = (EditText) v.findViewById(R.id.travelReimburse_ProjectName_listDetailEdit);
        startDateView = (TextView) v.findViewById(R.id.travelReimburse_BeginDate_listDetailEdit);
        startDateIcon = (ImageView) v.findViewById(R.id.travelReimburse_beginDate_listDetailButton);
        offBorrowDateIcon = (ImageView) v.findViewById(R.id
                .travelReimburse_offBorrowDate_listDetailButton);
        customerIcon = (ImageView) v.findViewById(R.id
                .travelReimburse_customer_listDetailButton);
        offBorrowView = (TextView) v.findViewById
                (R.id.travelReimburse_OffBorrowDate_listDetailEdit);
        toutAmount = (EditText) v.findViewById
                (R.id.travelReimburse_toutAmount_listDetailEdit);
        poutAmountView = (TextView) v.findViewById
                (R.id.travelReimburse_poutAmount_listDetailEdit);
        totalAmountView = (TextView) v.findViewById(R.id.travelReimburse_billTotalAmount_listDetailEdit);
        ownerKindView = (TextView) v.findViewById
                (R.id.travelReimburse_owerkindName_listDetailEdit);
        payeeBankView = (TextView) v.findViewById
                (R.id.travelReimburse_payeebank_listDetailEdit);
        sumBorrow = (EditText) v.findViewById(R.id.travelReimburse_sumBorrow_listDetailEdit);
        // Both calls use the same configuration key, read from a string resource. They run on the
        // freshly inflated tree before listeners are attached.
        DynamicConfigLab.getInstance(activity, getString(R.string.dynamic_config_travel_reimburse)).applyTitles(v);
        DynamicConfigLab.getInstance(activity, getString(R.string.dynamic_config_travel_reimburse)).applyVisibility
                (v);
        startDateIcon.setOnClickListener(this);
        offBorrowDateIcon.setOnClickListener(this);
        customerIcon.setOnClickListener(this);
        // Each input gets its own watcher instance, but every watcher reads all seven inputs.
        // Editing any one of them refreshes all three totals.
        userNameEdit.addTextChangedListener(createAmountWatcher());
        applyTimeEdit.addTextChangedListener(createAmountWatcher());
        projectNameEdit.addTextChangedListener(createAmountWatcher());
        realNameEdit.addTextChangedListener(createAmountWatcher());
        offBorrowYes.addTextChangedListener(createAmountWatcher());
        offBorrowNo.addTextChangedListener(createAmountWatcher());
        otherAmountEdit.addTextChangedListener(createAmountWatcher());
        // initData runs after the views are bound and the watchers attached, so text a subclass
        // sets here also triggers the totals.
        initData();
        return v;
    }

    private TextWatcher createAmountWatcher()
    {
        return new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // Every input starts at 0.0, so empty fields count as zero in the sums.
                double projectNameValue = 0.0;
                double realNameValue = 0.0;
                double offBorrowYesValue = 0.0;
                double offBorrowNoValue = 0.0;
                double otherAmountValue = 0.0;
                double userNameValue = 0.0;
                double applyTimeValue = 0.0;
                // All the parsing happens before any setText. If any input is not a number, none
                // of the three totals changes, and the previous text stays in place.
                try
                {
                    if (!TextUtils.isEmpty(projectNameEdit.getText().toString()))
                    {
                        projectNameValue = Double.parseDouble(projectNameEdit.getText().toString());
                    }
                    if (!TextUtils.isEmpty(realNameEdit.getText().toString()))
                    {
                        realNameValue = Double.parseDouble(realNameEdit.getText().toString());
                    }
                    if (!TextUtils.isEmpty(offBorrowYes.getText().toString()))
                    {
                        offBorrowYesValue = Double.parseDouble(offBorrowYes.getText().toString());
                    }
                    if (!TextUtils.isEmpty(offBorrowNo.getText().toString()))
                    {
                        offBorrowNoValue = Double.parseDouble(offBorrowNo.getText().toString());
                    }
                    if (!TextUtils.isEmpty(otherAmountEdit.getText().toString()))
                    {
                        otherAmountValue = Double.parseDouble(otherAmountEdit.getText().toString());
                    }
                    if (!TextUtils.isEmpty(userNameEdit.getText().toString()))
                    {
                        userNameValue = Double.parseDouble(userNameEdit.getText().toString());
                    }
                    if (!TextUtils.isEmpty(applyTimeEdit.getText().toString()))
                    {
                        applyTimeValue = Double.parseDouble(applyTimeEdit.getText().toString());
                    }

                    // Example: applyTime "2" and userName "150" give 300.0. If project, realName,
                    // offBorrowYes, offBorrowNo and other hold 10, 20, 5, 0 and 15, then money is
                    // 50.0 and ownerKindView shows "350.0".
                    double product = applyTimeValue * userNameValue;
                    totalAmountView.setText(String.valueOf(product));
                    //前五项之和
                    double money = projectNameValue + realNameValue + offBorrowYesValue
                            + offBorrowNoValue + otherAmountValue;
                    payeeBankView.setText(String.valueOf(money));
                    // The grand total is the five-field sum plus the product.
                    ownerKindView.setText(String.valueOf(money + product));


                }
                catch (NumberFormatException e)
                {
                    // A parse error is only printed. The user sees no message, and the totals keep
                    // their old values.
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s)
            {

            }
        };
    }

    /**
     * Hook for subclasses to fill the form. It runs at the end of onCreateView, once all views
     * exist.
     */
    protected void initData()
    {
    }


    /**
     * 选择按钮点击回调
     */
    @Override
    public void onClick(View v)
    {
        // The three picker icons map to request codes 0, 1 and 2. onActivityResult uses the same
        // codes to decide where the result goes.
        switch (v.getId())
        {
            case R.id.travelReimburse_beginDate_listDetailButton:
                showPickerDialog(0, new Date());
                break;
            case R.id.travelReimburse_offBorrowDate_listDetailButton:
                showPickerDialog(1, new Date());
                break;
            case R.id.travelReimburse_customer_listDetailButton:
                showPickerDialog(2, new Date());
                break;
            default:
                break;
        }
    }


    /**
     * Codes 0 and 1 open a date picker that starts at the given date with different titles, and
     * code 2 opens the tool dialog. The target fragment and request code route the choice back to
     * onActivityResult.
     */
    private void showPickerDialog(int requestid, Date date)
    {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        DialogFragment dialog = null;
        switch (requestid)
        {
            case 0:
                dialog = WorkProgressTimeDialogFragment.createInstance(date, R.string.title_pick_depart_time);
                break;
            case 1:
                dialog = WorkProgressTimeDialogFragment.createInstance(date, R.string.title_pick_arrive_time);
                break;
            case 2:
                dialog = new TrafToolDialogFragment();
                break;
            default:
                break;
        }
        dialog.setTargetFragment(this, requestid);
        dialog.show(fm, "");
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Cancelled pickers are ignored. The other branches also require non-null data.
        if (resultCode != Activity.RESULT_OK)
        {
            return;
        }
        else if (requestCode == 0 && data != null)
        {
            // Both date pickers return their date under the same extra key. The date is formatted
            // with DateUtil.format3 before being shown.
            Date date = (Date) data
                    .getSerializableExtra("com.velvenor.managesystem.ui.extra_date");
            String dateStr = DateUtil.format3(date);
            startDateView.setText(dateStr);
        }
        else if (requestCode == 1 && data != null)
        {
            Date date = (Date) data
                    .getSerializableExtra("com.velvenor.managesystem.ui.extra_date");
            String dateStr = DateUtil.format3(date);
            offBorrowView.setText(dateStr);
        }
        else if (requestCode == 2 && data != null)
        {
            // The selected customer's name and id are kept in fields, and the name is shown in
            // poutAmountView.
            CustomerDialog customerDialog = (CustomerDialog) data.getSerializableExtra
                    ("com.velvenor.managesystem.ui.extra_value");
            customerName = customerDialog.getName();
            customerId = customerDialog.getId();
            poutAmountView.setText(customerName);
        }
        else
        {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Returns true only when every listed field is blank, including the computed totals. Once any
     * watcher has run, the totals hold text such as "0.0", so the form no longer counts as empty
     * even if every input is cleared afterwards.
     */
    public final boolean isAllEmpty()
    {
        return TextUtils.isEmpty(startDateView.getText().toString()) &&
                TextUtils.isEmpty(toutAmount.getText().toString()) &&
                TextUtils.isEmpty(offBorrowView.getText().toString()) &&
                TextUtils.isEmpty(sumBorrow.getText().toString()) &&
                TextUtils.isEmpty(poutAmountView.getText().toString()) &&
                TextUtils.isEmpty(projectNameEdit.getText().toString()) &&
                TextUtils.isEmpty(totalAmountView.getText().toString()) &&
                TextUtils.isEmpty(realNameEdit.getText().toString()) &&
                TextUtils.isEmpty(userNameEdit.getText().toString()) &&
                TextUtils.isEmpty(offBorrowYes.getText().toString()) &&
                TextUtils.isEmpty(offBorrowNo.getText().toString()) &&
                TextUtils.isEmpty(otherAmountEdit.getText().toString()) &&
                TextUtils.isEmpty(billAmountEdit.getText().toString()) &&
                TextUtils.isEmpty(payeeNameEdit.getText().toString()) &&
                TextUtils.isEmpty(payeeAccountEdit.getText().toString()) &&
                TextUtils.isEmpty(ownerKindView.getText().toString()) &&
                TextUtils.isEmpty(totalAmountView.getText().toString()) &&
                TextUtils.isEmpty(payeeBankView.getText().toString());
    }



}
