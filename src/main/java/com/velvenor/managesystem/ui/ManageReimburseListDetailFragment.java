/*
 * Shows one fee line form: a date and a fee kind chosen through picker dialogs, five free-text
 * fields and an extra label. Each button opens a dialog aimed back at this fragment, using the
 * picker type as the request code. onActivityResult then reads the dialog's result and writes the
 * formatted date, or the chosen kind's name and id. The views exist only after onCreateView, so
 * isFormEmpty and the result handling depend on it having run. setActionBarTitle is an empty hook
 * that a subclass may override.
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.base.BaseYMDTimeDialogFragment;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.utils.DateUtil;

import java.util.Date;

/**
 * 费用明细详情页
 *
 * @package com.velvenor.managesystem.ui
 */
public class ManageReimburseListDetailFragment extends Fragment implements View.OnClickListener {
    protected TextView dateText;
    protected TextView kindText;
    protected EditText firstEdit;
    protected EditText secondEdit;
    protected EditText thirdEdit;
    protected EditText fourthEdit;
    protected EditText fifthEdit;
    protected TextView extraView;
    protected ImageButton dateButton;
    protected ImageButton kindButton;
    /**
     * Id of the fee kind picked in the kind dialog, set together with customerName from the same
     * CustomerDialog result; it stays null until a kind is picked.
     */
    protected String customerId;
    protected CurrentUser currentUser;
    protected BaseVolleyActivity activity;
    protected String customerName;

    public ManageReimburseListDetailFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        getActivity().getActionBar().setTitle(R.string.fees_details);
        // The up arrow is shown only when the manifest names a parent activity for the host.
        if (NavUtils.getParentActivityName(getActivity()) != null)
            getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
        // The host activity must be a BaseVolleyActivity, or this cast throws ClassCastException.
        activity = (BaseVolleyActivity) getActivity();
        currentUser = CurrentUser.newInstance(getActivity());
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // All views are bound here, so before onCreateView runs the view fields are null and
        // isFormEmpty cannot be called.
        View v = inflater.inflate(R.layout.fragment_manage_reimburse_list_detail, container, false);
        dateText = (TextView) v.findViewById(R.id.text_managereimburse_date);
        kindText = (TextView) v.findViewById(R.id.text_managereimburse_kind);
        firstEdit = (EditText) v.findViewById(R.id.edit_managereimburselist_first);
        secondEdit = (EditText) v.findViewById(R.id.edit_managereimburselist_second);
        thirdEdit = (EditText) v.findViewById(R.id.edit_managereimburselist_third);
        fourthEdit = (EditText) v.findViewById(R.id.edit_managereimburselist_fourth);
        fifthEdit = (EditText) v.findViewById(R.id.edit_managereimburselist_fifth);
        extraView = (TextView) v.findViewById(R.id.text_managereimburselist_extra);
        dateButton = (ImageButton) v.findViewById(R.id.button_date);
        kindButton = (ImageButton) v.findViewById(R.id.button_kind);
        dateButton.setOnClickListener(this);
        kindButton.setOnClickListener(this);
        // Called last so that an override can use any of the views bound above.
        setActionBarTitle();
        return v;
    }

    /**
     * Empty by default; an override can replace the fees_details title set in onCreate.
     */
    protected void setActionBarTitle() {

    }

    @Override
    public void onClick(View v) {
        // Each button passes its picker type, which showPicker also uses as the request code for
        // the dialog's result.
        switch (v.getId()) {
            case R.id.button_date: {
                Date date = new Date();
                showPicker(0);
                break;
            }
            case R.id.button_kind: {
                Date date = new Date();
                showPicker(1);
                break;
            }
            default:
                break;
        }
    }

    // type 0: date picker, type 1: fee kind picker; also used as the request code
    private void showPicker(int type) {
        DialogFragment dialog = null;
        FragmentManager fm = getActivity().getSupportFragmentManager();
        switch (type) {
            case 0: {
                dialog = new BaseYMDTimeDialogFragment();
                break;
            }
            case 1: {
                dialog = new FeeKindDialogFragment();
                break;
            }

            default:
                break;
        }
        // Making this fragment the target, with the type as request code, routes the picker's
        // result to onActivityResult here: 0 for the date, 1 for the fee kind.
        dialog.setTargetFragment(ManageReimburseListDetailFragment.this, type);
        dialog.show(fm, "");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result code, such as a cancelled picker, is ignored and leaves the fields as
        // they were.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 0 && data != null) {
                // The key must be exactly the one the date dialog stores its Date under, because
                // getSerializableExtra matches keys exactly.
                Date date = (Date) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date");
                String ymd = DateUtil.format2(date, "yyyy-MM-dd");
                dateText.setText(ymd);
            } else if (requestCode == 1 && data != null) {
                CustomerDialog customerDialog = (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
                // Name and id come from the same object, so the shown kind and the stored id stay
                // paired; only the name is displayed.
                customerName = customerDialog.getName();
                customerId = customerDialog.getId();
                kindText.setText(customerName);

            } else {
                // The base class sees only results with RESULT_OK whose request code is neither 0
                // nor 1, or which arrive with null data.
                super.onActivityResult(requestCode, resultCode, data);
            }

        }
    }

    /**
     * True only when all seven fields are blank, so one typed character in any of them makes it
     * false. extraView is not checked and never affects the result.
     */
    public final boolean isFormEmpty() {
        return TextUtils.isEmpty(dateText.getText().toString()) &&
                TextUtils.isEmpty(kindText.getText().toString()) &&
                TextUtils.isEmpty(firstEdit.getText().toString()) &&
                TextUtils.isEmpty(secondEdit.getText().toString()) &&
                TextUtils.isEmpty(thirdEdit.getText().toString()) &&
                TextUtils.isEmpty(fourthEdit.getText().toString()) &&
                TextUtils.isEmpty(fifthEdit.getText().toString());
    }


}
