/*
 * Base form of the employee repayment screens (add, show, edit). onCreate turns on the options
 * menu, keeps the host activity and the current user and lets the subclass set the title;
 * onCreateView finds the form's views, wires the three buttons to this fragment's onClick and
 * calls bindViewData last so a subclass fills the form. The buttons open the occur-date picker
 * (request 0), the pay-mode picker (request 1) and the attachment dialog (request 2);
 * onActivityResult writes their answers into the form and the fields subclasses save.
 * The view names follow the record fields the subclasses bind to them: applyTimeView shows the
 * certificate number, certificateNoEdit the description, poutAmountEdit the repaid amount,
 * expenseDescView the drawee, payeeBankView the registrant, payeeAccountView the apply time,
 * payeeAccnameView the occur date and customerNameView the pay mode.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.NavUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.base.BaseYMDTimeDialogFragment;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.utils.FileUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class EmployeePaymentFragment extends Fragment implements View.OnClickListener {
    protected BaseVolleyActivity volleyActivity;
    protected CurrentUser currentUser;
    protected TextView applyTimeView, sumBorrowView, expenseDescView, payeeBankView,
            payeeAccountView, payeeAccnameView, customerNameView, fileNameView;
    protected EditText certificateNoEdit, poutAmountEdit, extraInputOne, extraInputTwo, extraInputThree;
    protected ImageView dateButton, customerButton, fileButton;
    /** Record id of a new repayment (a UUID set by the add screen). */
    protected String pendingText = "";
    /** Server path of the attachment: the stored one, or the one an upload returned. */
    protected String pendingValue = "";
    /** Local path and name of a newly picked attachment. */
    protected String filePath = "";
    protected String fileName = "";
    /** Code and name of the chosen pay mode. */
    protected String customerId = "";
    protected String customerName = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        if (NavUtils.getParentActivityName(getActivity()) != null) {
            getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
        }
        volleyActivity = (BaseVolleyActivity) getActivity();
        currentUser = CurrentUser.newInstance(getActivity());
        setupTitle();
        super.onCreate(savedInstanceState);
    }

    protected abstract void setupTitle();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_employee_payment, container, false);
        applyTimeView = (TextView) v.findViewById(R.id.payment_certificate_no);
        certificateNoEdit = (EditText) v.findViewById(R.id.payment_expense_desc);
        sumBorrowView = (TextView) v.findViewById(R.id.payment_sum_borrow);
        poutAmountEdit = (EditText) v.findViewById(R.id.payment_in_amount);
        expenseDescView = (TextView) v.findViewById(R.id.payment_drawee_name);
        payeeBankView = (TextView) v.findViewById(R.id.payment_reg_staff_name);
        payeeAccountView = (TextView) v.findViewById(R.id.payment_apply_time);
        payeeAccnameView = (TextView) v.findViewById(R.id.payment_occur_date);
        customerNameView = (TextView) v.findViewById(R.id.payment_pay_mode);
        extraInputOne = (EditText) v.findViewById(R.id.payment_payee_bank);
        extraInputTwo = (EditText) v.findViewById(R.id.payment_payee_accname);
        extraInputThree = (EditText) v.findViewById(R.id.payment_payee_account);
        fileNameView = (TextView) v.findViewById(R.id.payment_file_name);
        dateButton = (ImageView) v.findViewById(R.id.payment_choose_date);
        customerButton = (ImageView) v.findViewById(R.id.payment_choose_pay_mode);
        fileButton = (ImageView) v.findViewById(R.id.payment_upload_file);
        dateButton.setOnClickListener(this);
        customerButton.setOnClickListener(this);
        fileButton.setOnClickListener(this);
        bindViewData();
        return v;
    }

    /** Hook for subclasses to fill the form; called last in onCreateView. */
    protected void bindViewData() {
    }

    /** Forgets the picked attachment and the uploaded path. */
    public void clearFile() {
        filePath = "";
        fileName = "";
        pendingValue = "";
        fileNameView.setText("");
    }

    @Override
    public void onClick(View v) {
        DialogFragment dialog = null;
        int requestCode = 0;
        if (v == dateButton) {
            dialog = BaseYMDTimeDialogFragment.newInstance(new Date(), R.string.fin_label_occur_date);
            requestCode = 0;
        } else if (v == customerButton) {
            dialog = new RepayTypeDialogFragment();
            requestCode = 1;
        } else if (v == fileButton) {
            dialog = ExtraUpLoadDialogFragment.newInstance(filePath);
            requestCode = 2;
        }
        if (dialog != null) {
            dialog.setTargetFragment(this, requestCode);
            dialog.show(getActivity().getSupportFragmentManager(), "");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == 0) {
                Date date = (Date) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date");
                payeeAccnameView.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
            } else if (requestCode == 1) {
                CustomerDialog payMode = (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
                customerId = payMode.getId();
                customerName = payMode.getName();
                customerNameView.setText(customerName);
            } else if (requestCode == 2) {
                String result = data.getStringExtra("com.velvenor.managesystem.ui.EXTRA_RESULT");
                if ("com.velvenor.managesystem.ui.VALUE_CLEAR".equalsIgnoreCase(result)) {
                    clearFile();
                } else if (result != null) {
                    filePath = result;
                    fileName = FileUtil.getFileName(filePath);
                    fileNameView.setText(fileName);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
