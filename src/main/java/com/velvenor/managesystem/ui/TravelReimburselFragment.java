/*
 * Base form for entering a travel reimbursement. It inflates the layout, applies the configured
 * titles and visibility, and keeps the payable amount equal to the claimed amount minus the
 * offset. It also lets the user pick a contract, order or project, a cost category, a recipient
 * and an attachment. Each picker is a dialog or activity started for a result under its own
 * request code: 0 for contract, 1 for attachment, 3 for cost category and 4 for recipient.
 * onActivityResult copies the returned choice into the protected fields that subclasses read.
 * Subclasses supply initData and may add views in setupExtraViews.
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.math.BigDecimal;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.DynamicConfigLab;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.ProjectCollectOriginal.ProjectCollectContent;
import com.velvenor.managesystem.utils.FileUtil;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.ToastUtil;

public abstract class TravelReimburselFragment extends Fragment {
    protected TextView reasonView, dateView, contractView, typeView, costTypeView,
            deptView, claimAmountView, categoryView, recipientView, fileNameView;
    protected EditText remarkEdit, claimAmountEdit, offsetAmountEdit,
            actualAmountEdit, placeEdit, purposeEdit, noteEdit;
    /**
     * Set from the contract picker's result. It is compared with ORDER, CONTRACT and PROJECT to
     * decide which group of ids is kept.
     */
    private String contractType = "";
    protected String remark = "";
    protected String filePath = "";
    protected String extraNote = "";
    protected String fileName = "";
    protected ImageView uploadButton, chooseContractButton, categoryButton, recipientButton;
    protected RadioGroup offsetRadioGroup;
    protected RadioButton offsetYesButton, offsetNoButton;
    /**
     * This class assigns offsetFlag only in the radio listener, to yesFlag "T" or noFlag "F", so
     * it stays null until a button is checked. onActivityResult keeps the order, contract and
     * project ids mutually exclusive.
     */
    protected String offsetFlag, yesFlag = "T", noFlag = "F", contractId = "",
            contractName = "", contractJobNo = "", contractMemberCode = "",
            staffCode = "", orderId = "", orderName = "", jobType = "", projectId = "",
            projectName = "", costCategoryName = "", costCategoryCode = "", recipientName = "",
            recipientCode = "";
    protected BaseVolleyActivity activity;
    protected CurrentUser currentUser;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        // The up arrow is shown only when the activity declares a parent.
        if (NavUtils.getParentActivityName(getActivity()) != null) {
            getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
        }
        activity = (BaseVolleyActivity) getActivity();
        currentUser = CurrentUser.newInstance(getActivity());
        // The default is cost category "01" with the current member as recipient, which matches
        // the first branch of the recipient picker.
        costCategoryName = "公司费用";
        costCategoryCode = "01";
        recipientName = currentUser.getMemberName();
        recipientCode = currentUser.getMemberCode();
        // initData runs after these defaults and before super.onCreate, so a subclass can
        // overwrite them.
        initData();
        super.onCreate(savedInstanceState);
    }

    /**
     * Called from onCreate before onCreateView, so the view fields are still null when it runs.
     */
    protected abstract void initData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_travel_reimburse, container, false);
        reasonView = (TextView) view.findViewById(R.id.loan_add_text_view_loanReason);
        dateView = (TextView) view.findViewById(R.id.loan_add_text_view_applyDate);
        contractView = (TextView) view.findViewById(R.id.loan_add_text_view_contracts_project);
        typeView = (TextView) view.findViewById(R.id.loan_add_text_view_costtype);
        costTypeView = (TextView) view.findViewById(R.id.loan_add_text_view_costcategoryName);
        deptView = (TextView) view.findViewById(R.id.applicationForm_travel_textView_departName);

        remarkEdit = (EditText) view.findViewById(R.id.text_edit_view_remark);
        claimAmountEdit = (EditText) view.findViewById(R.id.loan_add_edit_text_reimburseAmount);
        offsetAmountEdit = (EditText) view.findViewById(R.id.text_edit_view_offsetAmount);
        actualAmountEdit = (EditText) view.findViewById(R.id.text_edit_view_loanAmount);
        chooseContractButton = (ImageView) view.findViewById(R.id.text_edit_view_contracts);
        claimAmountView = (TextView) view.findViewById(R.id.text_edit_view_zwc_loanAmount);
        placeEdit = (EditText) view.findViewById(R.id.edit_text_travel_place_from);
        purposeEdit = (EditText) view.findViewById(R.id.edit_text_travel_place_to);
        noteEdit = (EditText) view.findViewById(R.id.edit_text_form_remark);
        categoryView = (TextView) view.findViewById(R.id.text_edit_view_costCategory);
        categoryButton = (ImageView) view.findViewById(R.id.text_edit_view_chosecostcategory);
        recipientView = (TextView) view.findViewById(R.id.text_edit_view_applyer);
        recipientButton = (ImageView) view.findViewById(R.id.text_edit_view_chosenapplyer);
        offsetRadioGroup = (RadioGroup) view.findViewById(R.id.text_edit_view_radioGroup);
        offsetNoButton = (RadioButton) view.findViewById(R.id.text_edit_view_offsetNo);
        offsetYesButton = (RadioButton) view.findViewById(R.id.text_edit_view_offsetYes);
        // Both calls use the same configuration key from resources: first titles, then visibility,
        // are applied to the inflated view.
        DynamicConfigLab.getInstance(activity, getString(R.string.dynamic_config_travel_reimburse)).applyTitles(view);
        DynamicConfigLab.getInstance(activity, getString(R.string.dynamic_config_travel_reimburse)).applyVisibility(view);
        // Offset entry starts disabled. Only checking the yes option enables it.
        offsetAmountEdit.setEnabled(false);
        // Both amount fields share the same watcher logic, so editing either one recomputes the
        // payable amount.
        claimAmountEdit.addTextChangedListener(createAmountWatcher());
        offsetAmountEdit.addTextChangedListener(createAmountWatcher());
        offsetRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                switch (id) {
                    case R.id.text_edit_view_offsetYes:
                        offsetFlag = yesFlag;
                        offsetAmountEdit.setEnabled(true);
                        break;
                    case R.id.text_edit_view_offsetNo:
                        offsetFlag = noFlag;
                        // Choosing no resets the offset to "0.0". This fires the amount watcher,
                        // which sets the payable amount equal to the claimed amount.
                        offsetAmountEdit.setText("0.0");
                        offsetAmountEdit.setEnabled(false);
                        break;
                    default:
                }
            }
        });
        fileNameView = (TextView) view.findViewById(R.id.loan_add_textView_fileName);
        uploadButton = (ImageView) view.findViewById(R.id.loan_add_imageView_uploadFile);
        uploadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog receives the current path and returns its choice to onActivityResult
                // with request code 1.
                DialogFragment dialog = ExtraUpLoadDialogFragment.newInstance(filePath);
                FragmentManager fm = getActivity().getSupportFragmentManager();
                dialog.setTargetFragment(TravelReimburselFragment.this, 1);
                dialog.show(fm, "");
            }
        });
        chooseContractButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ContractChoosePagerActivity.class);
                startActivityForResult(intent, 0);
            }
        });
        categoryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cost category choice comes back through request code 3.
                DialogFragment dialog = new FownerKindDialogFrament();
                FragmentManager fm = getActivity().getSupportFragmentManager();
                dialog.setTargetFragment(TravelReimburselFragment.this, 3);
                dialog.show(fm, "");
            }
        });
        recipientButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker depends on the cost category. "01" and "02" open the object dialog in
                // company or department mode, and "03" opens the project list activity. "04" fills
                // the recipient directly from the current user's real name and job number, with no
                // result involved. Any other code does nothing.
                if ("01".equals(costCategoryCode)) {
                    DialogFragment dialog = AppObjectDialogFragment.newInstance(AppObjectDialogFragment.companyType);
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    dialog.setTargetFragment(TravelReimburselFragment.this, 4);
                    dialog.show(fm, "");
                }
                if ("02".equals(costCategoryCode)) {
                    DialogFragment dialog = AppObjectDialogFragment.newInstance(AppObjectDialogFragment.deptType);
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    dialog.setTargetFragment(TravelReimburselFragment.this, 4);
                    dialog.show(fm, "");
                }
                if ("03".equals(costCategoryCode)) {
                    Intent intent = new Intent(getActivity(), ProjectChooseListActivity.class);
                    // Unlike the dialogs, this result arrives with code 4 under a project extra
                    // key, not a CustomerDialog.
                    startActivityForResult(intent, 4);
                }
                if ("04".equals(costCategoryCode)) {
                    recipientName = currentUser.getRealName();
                    recipientCode = currentUser.getJobNumber();
                    recipientView.setText(recipientName);
                }
            }
        });
        setupExtraViews();
        return view;
    }

    /**
     * Called last in onCreateView, after every listener is attached. The default does nothing.
     */
    protected void setupExtraViews() {
    }

    // Recomputes the payable amount as the claimed amount minus the offset amount.
    private TextWatcher createAmountWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads both fields on every change and treats an empty field as 0. Example: a
                // claim of 500 and an offset of 200 give a payable of 300.0. An offset of 600
                // shows a toast and leaves the payable field unchanged, while claimAmountView is
                // still set to 500.0. Text that does not parse as a number throws, is caught, and
                // leaves every field as it was.
                try {
                    double claimAmount = 0;
                    if (TextUtils.isEmpty(claimAmountEdit.getText().toString())) {
                        claimAmount = 0;
                    } else {
                        claimAmount = Double.parseDouble(claimAmountEdit.getText().toString());
                    }
                    double clearAmount = 0;
                    if (TextUtils.isEmpty(offsetAmountEdit.getText().toString())) {
                        clearAmount = 0;
                    } else {
                        clearAmount = Double.parseDouble(offsetAmountEdit.getText().toString());
                    }
                    if (clearAmount > claimAmount) {
                        ToastUtil.showToast("冲抵金额不能大于应报销！");
                    } else {
                        actualAmountEdit.setText(String.valueOf(BigDecimal.valueOf(claimAmount).subtract(BigDecimal.valueOf(clearAmount)).doubleValue()));
                    }
                    claimAmountView.setText(String.valueOf(claimAmount));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // A new cost category clears the recipient, because both the recipient picker and its
            // result handling depend on the category code.
            if (requestCode == 3 && data != null) {
                CustomerDialog customerDialog = (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
                costCategoryName = customerDialog.getName();
                costCategoryCode = customerDialog.getId();
                categoryView.setText(costCategoryName);
                recipientView.setText("");
                recipientCode = "";
                recipientName = "";
            }
            if (requestCode == 4 && data != null) {
                // Categories "01" and "02" return a CustomerDialog, and "03" returns a project
                // whose name and id become the recipient. The view is set again after the
                // branches, so the project case also shows the new name.
                if ("01".equals(costCategoryCode) || "02".equals(costCategoryCode)) {
                    CustomerDialog customerDialog = (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
                    recipientName = customerDialog.getName();
                    recipientCode = customerDialog.getId();
                    recipientView.setText(recipientName);
                }
                if ("03".equals(costCategoryCode)) {
                    ProjectCollectContent projectCollectContent = (ProjectCollectContent) data.getSerializableExtra("com.velvenor.managesystem.ui.ProjectChooseListFragment.EXTRA_CONTENT");
                    recipientName = projectCollectContent.getProjectName();
                    recipientCode = projectCollectContent.getId();
                }
                recipientView.setText(recipientName);
            }
            // The three contract types blank each other's fields, so only the latest selection's
            // ids stay filled. staffCode comes from the member code for an order, the department
            // for a contract and the job number for a project.
            if (requestCode == 0 && data != null) {
                CustomerDialog contractDialog = (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.ContractChoosePagerActivity.EXTRA_CONTRACT");
                contractType = data.getStringExtra("com.velvenor.managesystem.ui.ContractChoosePagerActivity.EXTRA_TYPE");
                if (contractType.equals("ORDER")) {
                    orderName = contractDialog.getName();
                    orderId = contractDialog.getId();
                    String contractNature = contractDialog.getJobNo();
                    // Nature "1" maps to "out" and "2" maps to "in". Any other value leaves
                    // jobType as it was.
                    if ("1".equals(contractNature)) {
                        jobType = "out";
                    } else if ("2".equals(contractNature)) {
                        jobType = "in";
                    }
                    staffCode = contractDialog.getMemberCode();
                    contractName = "";
                    contractId = "";
                    contractJobNo = "";
                    contractMemberCode = "";
                    projectName = "";
                    projectId = "";
                    contractView.setText(orderName);
                }
                if (contractType.equals("CONTRACT")) {
                    orderName = "";
                    orderId = "";
                    jobType = "";
                    contractName = contractDialog.getName();
                    contractId = contractDialog.getId();
                    contractJobNo = contractDialog.getJobNo();
                    contractMemberCode = contractDialog.getMemberCode();
                    staffCode = contractDialog.getDept();
                    projectName = "";
                    projectId = "";
                    contractView.setText(contractName);
                }
                if (contractType.equals("PROJECT")) {
                    orderName = "";
                    orderId = "";
                    jobType = "";
                    contractName = "";
                    contractId = "";
                    contractJobNo = "";
                    contractMemberCode = "";
                    projectName = contractDialog.getName();
                    projectId = contractDialog.getId();
                    staffCode = contractDialog.getJobNo();
                    contractView.setText(projectName);
                }
            } else {
                // The attachment result is handled in the branch that every code except a contract
                // result with data reaches. The clear marker empties both path and name. Any other
                // returned string is taken as the path, and its file name is shown.
                if (requestCode == 1) {
                    String returnData = data.getStringExtra("com.velvenor.managesystem.ui.EXTRA_RESULT");
                    if ("com.velvenor.managesystem.ui.VALUE_CLEAR".equalsIgnoreCase(returnData)) {
                        filePath = "";
                        fileName = "";
                        fileNameView.setText("");
                    } else {
                        filePath = returnData;
                        LogUtil.e("mFilePath===" + filePath);
                        if (filePath != null) {
                            fileName = FileUtil.getFileName(filePath);
                            fileNameView.setText(fileName);
                        }
                    }
                }
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
