/*
 * Shows one outgoing invoice receipt in a form. The receipt is either loaded from the fragment
 * arguments or started fresh with a client-generated UUID, and its data status sets receiptMode,
 * which picks the options menu and decides whether the fields can be edited. Pickers for customer,
 * contract, invoice type and date, the detail-row list and the confirm dialogs all report back
 * through onActivityResult, keyed by their request code, and write into the shared receipt object
 * and its views. saveReceipt copies the form into that receipt and posts it as Gson JSON through
 * the host BaseVolleyActivity. Delete, workflow start and process end are separate requests, and
 * every response counts as success only when its result is "1". Receipt and contract ids go to
 * SharedPreferences under fixed keys when the form is built and after a contract is picked.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.base.BaseConfirmDialogFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.base.BaseYMDTimeDialogFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.DataStatus;
import com.velvenor.managesystem.entity.EnterpriseList;
import com.velvenor.managesystem.entity.RProInvoiceRecd;
import com.velvenor.managesystem.entity.RProInvoiceRecdSub;
import com.velvenor.managesystem.entity.ReceiptDetailLab;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.DateUtil;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.NumberUtil;
import com.velvenor.managesystem.utils.SharedPreferencesUtil;
import com.velvenor.managesystem.utils.ToastUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.UUID;

/**
 * Shows, creates and edits a single outgoing invoice receipt.
 */
public class ReceiptInfoFragment extends Fragment {
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView, so the bound views
     * are not held after the view hierarchy is gone.
     */
    private Unbinder unbinder;
    /**
     * Key for the serialized receipt in the fragment arguments. openDetailList reuses it as the
     * intent extra key for the detail list screen.
     */
    private static final String EXTRA_RECEIPT = "com.velvenor.managesystem.ui.EXTRA_RECEIPT";

    /**
     * The receipt being shown. It is assigned in onCreateView, changed in place by picker results
     * and the tax-total listener, and filled from the form in saveReceipt before each save.
     */
    protected RProInvoiceRecd receipt;
    // 1 = new, 2 = editable, 3 = waiting for check, 4 = check passed
    protected int receiptMode;
    @BindView(R.id.fragment_receipt_info_unit_name)
    TextView mUnitNameTv;
    @BindView(R.id.fragment_receipt_info_taxpayer_no)
    EditText mTaxpayerNoEt;
    @BindView(R.id.fragment_receipt_info_opening_bank)
    EditText mOpeningBankEt;
    @BindView(R.id.fragment_receipt_info_address)
    EditText mAddressEt;
    @BindView(R.id.fragment_receipt_info_phone)
    EditText mPhoneEt;
    @BindView(R.id.fragment_receipt_info_account)
    EditText mAccountEt;
    @BindView(R.id.fragment_receipt_info_contract_bill)
    TextView mContractBillEt;
    @BindView(R.id.fragment_receipt_info_contract_account)
    EditText mContractAccountEt;
    @BindView(R.id.fragment_receipt_info_affair_content)
    EditText mAffairContentEt;
    @BindView(R.id.fragment_receipt_info_customerReponsible)
    EditText mCustomerReponsibleEt;
    @BindView(R.id.fragment_receipt_info_type)
    TextView mReceiptTypeTv;
    @BindView(R.id.fragment_receipt_info_remark)
    EditText mRemarksEt;
    @BindView(R.id.fragment_receipt_info_tax_total)
    EditText mTaxTotalEt;
    /**
     * Holds the capital-letter form of the tax total. onTextChanged rewrites it on every change to
     * the tax total field.
     */
    @BindView(R.id.fragment_receipt_info_tax_total_cap)
    EditText mTaxTotalCapEt;
    @BindView(R.id.fragment_receipt_info_receipt_number)
    EditText mReceiptNumberEt;
    @BindView(R.id.fragment_receipt_info_receipt_time)
    EditText mReceiptTimeEt;
    @BindView(R.id.fragment_receipt_info_receipt_person)
    EditText mReceiptPersonEt;
    @BindView(R.id.fragment_receipt_info_register_person)
    EditText mRegisterPersonEt;
    @BindView(R.id.fragment_receipt_info_register_time)
    EditText mRegisterTimeEt;
    /**
     * Shows the display name of the status code through DataStatus.getDataStatusName, not the raw
     * code.
     */
    @BindView(R.id.fragment_receipt_info_dataStatus)
    EditText mDataStatusEt;
    @BindView(R.id.fragment_receipt_info_sales_tax)
    EditText mSalesTaxEt;
    @BindView(R.id.fragment_receipt_info_sales_money)
    EditText mSalesMoneyEt;
    @BindView(R.id.fragment_receipt_info_out_receipt_unit)
    EditText mOutReceiptUnitEt;
    /**
     * The host activity cast in onCreate. Every network request in this fragment goes through its
     * sendRequest, so the host must be a BaseVolleyActivity or the cast throws ClassCastException.
     */
    BaseVolleyActivity volleyActivity;

    /**
     * A null receipt is allowed. onCreateView reads a null argument as a request to create a new
     * receipt (mode 1). The Bundle keeps the value when the fragment is recreated.
     */
    public static ReceiptInfoFragment newInstance(RProInvoiceRecd receipt) {
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_RECEIPT, receipt);

        ReceiptInfoFragment fragment = new ReceiptInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the framework would never call onCreateOptionsMenu or
        // onOptionsItemSelected for this fragment.
        setHasOptionsMenu(true);
        volleyActivity=(BaseVolleyActivity)getActivity();
        // The action bar API is used only on API level 11 and up, and the Up arrow only when the
        // manifest gives the activity a parent.
        if (Build.VERSION.SDK_INT >= 11) {
            // Show the Up button in the action bar.
            if (NavUtils.getParentActivityName(getActivity()) != null) {
                getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View v=inflater.inflate(R.layout.fragment_receipt_info, container, false);
        unbinder = ButterKnife.bind(this, v);
        getActivity().getActionBar().setTitle(R.string.fragment_title_receipt_info);
        // The current user supplies the register person, member code and issuing unit when a new
        // receipt is created.
        CurrentUser user = CurrentUser.newInstance(getActivity());
        // The receipt must be assigned before any setText on the tax total field. That field's
        // text listener writes into receipt.
        receipt = (RProInvoiceRecd) getArguments().getSerializable(EXTRA_RECEIPT);

                    // Status "waitCheck" gives mode 3, "checkPass" mode 4, and "abort" or "new"
                    // mode 2. Any other status leaves receiptMode at the int default 0. Mode 0
                    // still fills the form like an existing receipt, keeps every field enabled,
                    // and makes the menu switch inflate nothing.
                    if(receipt==null){
                        receiptMode = 1;
                    }else{
                        String dataStatus=receipt.getDataStatus();
                        if(dataStatus.equals("waitCheck")){receiptMode = 3;}
                        if(dataStatus.equals("checkPass")){receiptMode = 4;}
                        if(dataStatus.equals("abort") || dataStatus.equals("new")){receiptMode = 2;}
                    }
        if (receiptMode != 1) {
            // Existing receipts publish their id, contract bill id and order type under fixed
            // SharedPreferences keys, replacing whatever an earlier receipt left there.
            SharedPreferencesUtil.putString(getActivity(), "RECEIPT_ID", receipt.getId());
            SharedPreferencesUtil.putString(getActivity(), "RECEIPT_CONTRACT_ID", receipt.getContractBillId());
            SharedPreferencesUtil.putString(getActivity(), "RECEIPT_CONTRACT_TYPE", receipt.getOrderType());
            mUnitNameTv.setText(receipt.getCustomerName());
            mTaxpayerNoEt.setText(receipt.getTaxAccount());
            mOpeningBankEt.setText(receipt.getBank());
            mAddressEt.setText(receipt.getAddress());
            mPhoneEt.setText(receipt.getPhone());
            mAccountEt.setText(receipt.getBankAccount());
            mContractBillEt.setText(receipt.getContractBillName());
            mAffairContentEt.setText(receipt.getContent());
            mCustomerReponsibleEt.setText(receipt.getCustomerHandleName());
            mReceiptTypeTv.setText(receipt.getInvoiceName());
            mRemarksEt.setText(receipt.getRemark());
            // String concatenation prints Java's own number text, such as 1500.0, rather than the
            // normalizeNumber format used for the other amounts.
            mContractAccountEt.setText(receipt.getContractAmount() + "");
            // setText here fires the bound text-changed listener, which parses the shown text back
            // into makedInvoiceAmount and fills the capital field once before the next line sets
            // it again.
            mTaxTotalEt.setText(NumberUtil.normalizeNumber(receipt.getMakedInvoiceAmount()));
            mTaxTotalCapEt.setText(com.velvenor.managesystem.utils.NumberUtil.toChineseCapital(receipt.getMakedInvoiceAmount()));
            mReceiptNumberEt.setText(receipt.getInvoiceNumber());
            mReceiptTimeEt.setText(receipt.getOccurDate());
            mReceiptPersonEt.setText(receipt.getInvoiceMaker());
            mRegisterPersonEt.setText(receipt.getRegStaffName());
            mRegisterTimeEt.setText(receipt.getRegDate());
            mDataStatusEt.setText(DataStatus.getDataStatusName(receipt.getDataStatus()));
            mSalesTaxEt.setText(NumberUtil.normalizeNumber(receipt.getOutputTax()));
            mSalesMoneyEt.setText(NumberUtil.normalizeNumber(receipt.getMtsumPrice()));
            mOutReceiptUnitEt.setText(receipt.getInvoiceDeptName());
        } else {
            // New mode: the id is generated on the client, so it exists for RECEIPT_ID and the
            // first save before the server has seen the record. RECEIPT_CONTRACT_ID is cleared so
            // a previous receipt's contract does not carry over.
            receipt = new RProInvoiceRecd();
            String id = UUID.randomUUID().toString();
            receipt.setId(id);
            SharedPreferencesUtil.putString(getActivity(), "RECEIPT_ID", receipt.getId());
            SharedPreferencesUtil.putString(getActivity(), "RECEIPT_CONTRACT_ID", "");
            mDataStatusEt.setText(DataStatus.getDataStatusName("new"));
            // The status "new" is also the one that maps to mode 2 when this receipt is opened
            // again.
            receipt.setDataStatus("new");
            mRegisterPersonEt.setText(user.getRealName());
            receipt.setRegDate(MyDateUtil.format(new Date()));
            mRegisterTimeEt.setText(MyDateUtil.format(new Date()));
            receipt.setMemberCode(user.getMemberCode());
            // The kind "out" is fixed here for new receipts and is sent again as a literal when
            // the workflow is started.
            receipt.setInvoiceKind("out");
            receipt.setInvoiceDeptName(user.getMemberName());
            mOutReceiptUnitEt.setText(receipt.getInvoiceDeptName());
        }
        // Runs after the fields are filled, since it reads the contract bill name. A new receipt
        // has no bill name yet, so its tax total starts disabled.
        refreshTaxTotalState();
        // Modes 3 and 4 lock the form. The sales tax, sales money and issuing-unit fields are not
        // in this list and keep whatever state the layout gives them.
        if(receiptMode==4 ||receiptMode==3){
            mUnitNameTv.setEnabled(false);
            mTaxpayerNoEt.setEnabled(false);
            mOpeningBankEt.setEnabled(false);
            mAddressEt.setEnabled(false);
            mPhoneEt.setEnabled(false);
            mAccountEt.setEnabled(false);
            mContractBillEt.setEnabled(false);
            mContractAccountEt.setEnabled(false);
            mAffairContentEt.setEnabled(false);
            mCustomerReponsibleEt.setEnabled(false);
            mReceiptTypeTv.setEnabled(false);
            mRemarksEt.setEnabled(false);
            mTaxTotalEt.setEnabled(false);
            mTaxTotalCapEt.setEnabled(false);
            mReceiptNumberEt.setEnabled(false);
            mReceiptTimeEt.setEnabled(false);
            mReceiptPersonEt.setEnabled(false);
            mRegisterPersonEt.setEnabled(false);
            mRegisterTimeEt.setEnabled(false);
            mDataStatusEt.setEnabled(false);
        }
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings so the fields stop pointing at the destroyed views.
        unbinder.unbind();
    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Menu items are hidden by position, so reordering items in the menu resources changes
        // which item gets hidden. Modes 1 and 2 share the editing menu, and modes 3 and 4 share
        // the submit menu.
        switch (receiptMode) {
            case 1:
                inflater.inflate(R.menu.menu_new_reimbursement_detail, menu);
                menu.getItem(3).setVisible(false);//输入状态下，隐藏删除
                break;
            case 2:
                inflater.inflate(R.menu.menu_new_reimbursement_detail, menu);
                break;
            case 3:
                inflater.inflate(R.menu.menu_submit_reimbursement, menu);
                break;
            case 4:
                inflater.inflate(R.menu.menu_submit_reimbursement, menu);
                menu.getItem(1).setVisible(false);//非输入状态下 隐藏编辑
                break;
            default:
                break;
        }
        // Called after the mode-specific inflation so any menu items added by the superclass come
        // after these.
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            // Up is pressed while detail rows are still unsaved: OK saves the rows first, and
            // Cancel finishes the activity without saving them. With no unsaved rows the activity
            // goes up directly.
            case android.R.id.home:
                if (ReceiptDetailLab.get(getActivity()).isUnsaved()) {
                    new AlertDialog.Builder(getActivity())
                            .setTitle(R.string.prompt)
                            .setMessage(R.string.prompt_unsaved)
                            .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    MyUtils.showProgressDialog(getActivity(), R.string.progress_saving);
                                    // Every row held by ReceiptDetailLab is sent in one request,
                                    // serialized as a single JSON array under the "json"
                                    // parameter.
                                    String url = ApiConst.buildUrl("/velvenorUI/projectManagement/standard/project/rProInvoiceRecdSub/saveBatchForAndroid.ht");
                                    HashMap<String, String> params = new HashMap<>();
                                    params.put("json", new Gson().toJson(ReceiptDetailLab.get(getActivity()).getList()));
                                    volleyActivity.sendRequest(url, params, new VolleyResponse() {
                                        @Override
                                        public void onSuccess(String returnString) {
                                            MyUtils.dismissProgressDialog();
                                            try {
                                                // As in every response handler here, success means
                                                // the parsed result is "1". Any parse error or
                                                // missing result lands in the catch and shows the
                                                // failure toast.
                                                SuccessMessage successMessage = new Gson().fromJson(returnString, SuccessMessage.class);
                                                if (successMessage.getResult().equals("1")) {
                                                    // The unsaved flag is cleared only on success, so a
                                                    // failed save keeps the prompt for the next Up
                                                    // press. The screen stays open either way.
                                                    ReceiptDetailLab.get(getActivity()).setUnsaved(false);
                                                    ToastUtil.showToastById(R.string.prompt_save_ok);
                                                    // The totals are rebuilt from the rows. Rows (tax
                                                    // 17, net 100) and (tax 3, net 20) give salesTax
                                                    // 20.0 and salesMoney 120.0. updateAmounts then
                                                    // writes these into the receipt and saves it.
                                                    Double salesTax=0.0,salesMoney=0.0,sumMoney=0.0;
                                                    for (RProInvoiceRecdSub recdSub : ReceiptDetailLab.get(getActivity()).getList()) {
                                                        salesTax = salesTax + recdSub.getOutputTax();
                                                        salesMoney = salesMoney + recdSub.getMtsumPrice();
                                                        sumMoney = sumMoney + recdSub.getMsumPrice();
                                                    }
                                                    updateAmounts(salesTax, salesMoney, sumMoney);
                                                } else {
                                                    ToastUtil.showToastById(R.string.prompt_save_fail);
                                                }
                                            } catch (Exception e) {
                                                LogUtil.logWarn("error");
                                                ToastUtil.showToastById(R.string.prompt_save_fail);
                                            }
                                        }

                                        @Override
                                        public void onFailure(VolleyError volleyError) {
                                            MyUtils.dismissProgressDialog();
                                            LogUtil.logWarn("VolleyError");
                                            ToastUtil.showToastById(R.string.prompt_save_fail);
                                        }
                                    });
                                }
                            })
                            .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    getActivity().finish();
                                }
                            })
                            .create()
                            .show();
                } else {
                    // Without a declared parent activity, Up does nothing here.
                    if (NavUtils.getParentActivityName(getActivity()) != null) {
                        NavUtils.navigateUpFromSameTask(getActivity());
                    }
                }
                // Returns true directly, so Up skips the superclass call that every other item
                // reaches at the end.
                return result;
            case R.id.menu_item_detailList:
                openDetailList();
                break;

            case R.id.menu_item_save:
                // Affair content, customer responsible and receipt type are checked in that order,
                // each after trimming. Only the first blank one is reported, and nothing is saved
                // until all three are filled.
                if (TextUtils.isEmpty(mAffairContentEt.getText().toString().trim())) {
                    ToastUtil.showToastWithSuffix(R.string.enter_affairContent);
                } else if (TextUtils.isEmpty(mCustomerReponsibleEt.getText().toString().trim())) {
                    ToastUtil.showToastWithSuffix(R.string.enter_customerReponsible);
                } else if (TextUtils.isEmpty(mReceiptTypeTv.getText().toString().trim())) {
                    ToastUtil.showToastWithSuffix(R.string.choose_receiptType);
                } else {
                    // Action 1 makes a successful save go on to the workflow prompt.
                    saveReceipt(1);
                }
                break;
            case R.id.menu_item_deleteReceipt:
                // Only asks for confirmation. The dialog targets this fragment with code 2, and
                // onActivityResult sends the delete when it gets code 2 with RESULT_OK.
                showDialog(2);
                break;
            case R.id.menu_item_submitReceipt:
                MyUtils.showProgressDialog(getActivity());
                // Ends the receipt's process by its runId. The string concatenation turns the run
                // id into text for the form parameters.
                String url2 = ApiConst.buildUrl("/platform/bpm/task/endProcessForMobile.ht");
                HashMap<String, String> params = new HashMap<>();
                params.put("runId", receipt.getRunId()+"");
                volleyActivity.sendRequest(url2, params, new VolleyResponse() {
                    @Override
                    public void onSuccess(String returnString) {
                        MyUtils.dismissProgressDialog();
                        try {
                            SuccessMessage successMessage = new Gson().fromJson(returnString, SuccessMessage.class);
                            if (successMessage.getResult().equals("1")) {
                                ToastUtil.showToastById(R.string.prompt_drop_ok);
                                // On success the host reports RESULT_OK and closes, so the opening
                                // screen can refresh.
                                getActivity().setResult(Activity.RESULT_OK);
                                getActivity().finish();
                            } else {
                                ToastUtil.showToastById(R.string.prompt_drop_fail);
                            }
                        } catch (Exception e) {
                            LogUtil.logWarn("error");
                            ToastUtil.showToastById(R.string.prompt_drop_fail);
                        }
                    }
                    @Override
                    public void onFailure(VolleyError volleyError) {
                        MyUtils.dismissProgressDialog();
                        LogUtil.logWarn("VolleyError");
                        ToastUtil.showToastById(R.string.prompt_async_error);
                    }
                });
                break;
            case R.id.menu_item_saveReceipt:
                // Action 0 saves without the workflow prompt.
                saveReceipt(0);
                break;
            default:
                break;
        }
        // The superclass result is returned for every item except Up, which returned earlier.
        result = super.onOptionsItemSelected(item);
        return result;
    }

    /**
     * Opens the detail rows with the current receipt attached. Request code 8 makes
     * onActivityResult read the returned totals and pass them to updateAmounts.
     */
    private void openDetailList() {
        Intent i = new Intent(getActivity(), ReceiptDetailListActivity.class);
        i.putExtra(EXTRA_RECEIPT, receipt);
        startActivityForResult(i, 8);
    }

    // action 1 asks to start the workflow after a successful save
    private void saveReceipt(final int action) {
        // The progress dialog opened here is dismissed in both the success and the failure
        // callback.
        MyUtils.showProgressDialog(getActivity(), R.string.progress_saving);
        String url = ApiConst.buildUrl("/velvenorUI/projectManagement/standard/project/rProInvoiceRecd/save.ht");
        HashMap<String, String> params = new HashMap<>();
        // Copies the form into receipt. Fields that only pickers set, such as the customer id,
        // contract ids and invoice type, are already on receipt and are not read back from views.
        receipt.setCustomerName(mUnitNameTv.getText().toString().trim());
        receipt.setTaxAccount(mTaxpayerNoEt.getText().toString().trim());
        receipt.setBank(mOpeningBankEt.getText().toString().trim());
        receipt.setAddress(mAddressEt.getText().toString().trim());
        receipt.setPhone(mPhoneEt.getText().toString().trim());
        receipt.setBankAccount(mAccountEt.getText().toString().trim());
        receipt.setContractBillName(mContractBillEt.getText().toString().trim());
        // A blank or non-numeric amount is saved as 0.0. For example, "" or "1,200" both throw
        // NumberFormatException and become 0.0, while "1200.5" is kept.
        Double contractAccount,taxTotal;
        try {
            contractAccount = Double.parseDouble(mContractAccountEt.getText().toString().trim());
        } catch (NumberFormatException e) {
            contractAccount=0.0;
            e.printStackTrace();
        }
        try {
            taxTotal = Double.parseDouble(mTaxTotalEt.getText().toString().trim());
        } catch (NumberFormatException e) {
            taxTotal=0.0;
            e.printStackTrace();
        }
        receipt.setContractAmount(contractAccount);
        receipt.setMakedInvoiceAmount(taxTotal);
        receipt.setContent(mAffairContentEt.getText().toString().trim());
        receipt.setCustomerHandleName(mCustomerReponsibleEt.getText().toString().trim());
        receipt.setRemark(mRemarksEt.getText().toString().trim());
        receipt.setInvoiceNumber(mReceiptNumberEt.getText().toString().trim());
        receipt.setOccurDate(mReceiptTimeEt.getText().toString());
        receipt.setInvoiceMaker(mReceiptPersonEt.getText().toString().trim());
        receipt.setRegStaffName(mRegisterPersonEt.getText().toString().trim());
        receipt.setRegDate(mRegisterTimeEt.getText().toString().trim());
        // The whole receipt, including picker-set fields, is serialized with Gson and sent as the
        // "json" parameter.
        params.put("json", new Gson().toJson(receipt));
        volleyActivity.sendRequest(url, params, new VolleyResponse() {
            @Override
            public void onSuccess(String returnString) {
                MyUtils.dismissProgressDialog();
                try {
                    SuccessMessage successMessage = new Gson().fromJson(returnString, SuccessMessage.class);
                    if (successMessage.getResult().equals("1")) {
                        // Marks the host's result OK as soon as a save succeeds, so a later finish
                        // still reports the change.
                        getActivity().setResult(Activity.RESULT_OK);
                        ToastUtil.showToastById(R.string.prompt_save_ok);
                        // Action 1 opens the workflow confirm dialog with code 6, and its
                        // confirmation leads to the run request in onActivityResult. Action 0
                        // stops after the toast.
                        if (action == 1) {
                            showDialog(6);
                        }
                        if (action == 0) {
                        }
                    } else {
                        ToastUtil.showToastById(R.string.prompt_save_fail);
                    }
                } catch (Exception e) {
                    LogUtil.logWarn("error");
                    ToastUtil.showToastById(R.string.prompt_save_fail);
                }
            }
            @Override
            public void onFailure(VolleyError volleyError) {
                MyUtils.dismissProgressDialog();
                LogUtil.logWarn("VolleyError");
                ToastUtil.showToastById(R.string.prompt_save_fail);
            }
        });
    }

    /**
     * Runs on every change to the tax total field, including the setText calls made in code. It
     * keeps makedInvoiceAmount and the capital field in step with the typed text.
     */
    @OnTextChanged(value = R.id.fragment_receipt_info_tax_total, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onTextChanged(CharSequence text) {
        String text1 = text.toString();
        // Empty text gives 0.0 and clears the capital field. "12.5" gives 12.5 and its capital
        // form. Unparseable text such as "abc" is treated like empty.
        if(TextUtils.isEmpty(text1)){
            receipt.setMakedInvoiceAmount(0.0);
            mTaxTotalCapEt.setText("");
        }else{
            try {
                Double d = Double.parseDouble(text1);
                receipt.setMakedInvoiceAmount(d);
                mTaxTotalCapEt.setText(NumberUtil.toChineseCapital(d));
            } catch (NumberFormatException e) {
                e.printStackTrace();
                receipt.setMakedInvoiceAmount(0.0);
                mTaxTotalCapEt.setText("");
            }
        }
    }

    /**
     * One handler for the picker icons and the detail-list button, dispatched by view id.
     */
    @OnClick({
            R.id.fragment_receipt_info_iv_choose_unit,
            R.id.fragment_receipt_info_iv_chooose_contract,
            R.id.fragment_receipt_info_iv_choose_receipt_type,
            R.id.fragment_receipt_info_iv_choose_receipt_time,
            R.id.fragment_receipt_info_btn_toDetailList,
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_receipt_info_iv_choose_unit:
                // Request code 3 routes the chosen enterprise to the customer branch of
                // onActivityResult.
                startActivityForResult(new Intent(getActivity(), EnterprisePagerActivity.class), 3);
                break;
            case R.id.fragment_receipt_info_iv_chooose_contract:
                // A contract can only be picked once a customer id is set, either from a loaded
                // receipt or from the enterprise picker. The contract list is opened for that
                // customer.
                if(TextUtils.isEmpty(receipt.getCustomerId())){
                    ToastUtil.showToastById(R.string.choose_customer_first);
                }else {
                    Intent i = new Intent(getActivity(), ContractPagerActivity.class);
                    i.putExtra("com.velvenor.managesystem.ui.EXTRA_CUSTOMER_ID", receipt.getCustomerId());
                    startActivityForResult(i, 5);
                }
                break;
            case R.id.fragment_receipt_info_iv_choose_receipt_type:
                // Code 4 opens the data-dictionary dialog for the key "InvocieType", and its
                // result sets the invoice type.
                showDialog(4);
                break;
            case R.id.fragment_receipt_info_iv_choose_receipt_time:
                // Code 7 opens the year-month-day picker, and its result fills the receipt time
                // field.
                showDialog(7);
                break;
            case R.id.fragment_receipt_info_btn_toDetailList:
                openDetailList();
                break;
        }
    }

    /**
     * The argument serves as both the dialog choice and its target request code, so
     * onActivityResult can route the dialog's answer by the same number. Codes without a case
     * leave dialog null and nothing is shown.
     */
    final void showDialog(int result) {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        DialogFragment dialog=null;
        switch (result) {
            case 1:
                dialog = BaseConfirmDialogFragment.ofHint(R.string.prompt_begin_workflow);
                break;
            case 2:
                dialog = BaseConfirmDialogFragment.ofHint(R.string.prompt_sure_to_delete);
                break;
            case 4:
                dialog = DataDictDialogFragment.newInstance("InvocieType");;
                break;
            case 6:
                dialog = BaseConfirmDialogFragment.ofHint(R.string.prompt_begin_workflow);
                break;
            case 7:
                dialog = new BaseYMDTimeDialogFragment();
                break;
        }
        if (dialog == null) {
            return;
        } else {
            dialog.setTargetFragment(ReceiptInfoFragment.this, result);
            // Every dialog is shown with the empty tag "", so none of them can be told apart by
            // tag.
            dialog.show(fm, "");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every branch needs RESULT_OK. A cancelled picker or dialog changes nothing, and super is
        // called only inside this branch.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 8) {
                // Missing extras default to 0.0, so a result without totals zeroes the amounts and
                // saves that.
                double salesTax=data.getDoubleExtra("com.velvenor.managesystem.ui.ReceiptInfoFragment.SALES_TAX", 0.0);
                double salesMoney=data.getDoubleExtra("com.velvenor.managesystem.ui.ReceiptInfoFragment.SALES_MONEY", 0.0);
                double sumMoney=data.getDoubleExtra("com.velvenor.managesystem.ui.ReceiptInfoFragment.SUM_MONEY", 0.0);
                updateAmounts((double)salesTax, salesMoney, sumMoney);
            }
            if (requestCode == 2) {
                // Sent after the delete confirmation (code 2). It removes the receipt by id, and
                // on success closes the host with RESULT_OK.
                String url = ApiConst.buildUrl("/velvenorUI/projectManagement/standard/project/rProInvoiceRecd/delById.ht");
                HashMap<String, String> params = new HashMap<>();
                params.put("id", receipt.getId());
                MyUtils.showProgressDialog(getActivity(), R.string.progress_deleting);
                volleyActivity.sendRequest(url, params, new VolleyResponse() {
                    @Override
                    public void onSuccess(String returnString) {
                        MyUtils.dismissProgressDialog();
                        try {
                            SuccessMessage successMessage = new Gson().fromJson(returnString, SuccessMessage.class);
                            if (successMessage.getResult().equals("1")) {
                                getActivity().setResult(Activity.RESULT_OK);
                                ToastUtil.showToastById(R.string.drop_ok);
                                getActivity().finish();
                            } else {
                                ToastUtil.showToastById(R.string.prompt_async_error);
                            }
                        } catch (Exception e) {
                            LogUtil.logWarn("error");
                            ToastUtil.showToastById(R.string.prompt_async_error);
                        }
                    }

                    // A failed delete request hides the progress dialog and shows an error message.
                    @Override
                    public void onFailure(VolleyError volleyError) {
                        MyUtils.dismissProgressDialog();
                        LogUtil.logWarn("VolleyError");
                        ToastUtil.showToastById(R.string.prompt_async_error);
                    }
                });
            }
            // Sent after the workflow confirmation (code 6). It starts the process for this
            // receipt with its id, current status and the fixed kind "out", and closes the host on
            // success.
            if (requestCode == 6) {
                MyUtils.showProgressDialog(getActivity(), R.string.progress_drop);
                String url = ApiConst.buildUrl("/velvenorUI/projectManagement/standard/project/rProInvoiceRecd/run.ht");
                HashMap<String, String> params = new HashMap<>();
                params.put("id", receipt.getId());
                params.put("dataStatus", receipt.getDataStatus());
                params.put("invoiceKind", "out");
                volleyActivity.sendRequest(url, params, new VolleyResponse() {
                    @Override
                    public void onSuccess(String returnString) {
                        MyUtils.dismissProgressDialog();
                        try {
                            SuccessMessage successMessage = new Gson().fromJson(returnString, SuccessMessage.class);
                            if (successMessage.getResult().equals("1")) {
                                ToastUtil.showToastById(R.string.prompt_save_ok);
                                getActivity().setResult(Activity.RESULT_OK);
                                getActivity().finish();
                            } else {
                                ToastUtil.showToastById(R.string.prompt_save_fail);
                            }
                        } catch (Exception e) {
                            LogUtil.logWarn("error");
                            ToastUtil.showToastById(R.string.prompt_save_fail);
                        }
                    }

                    @Override
                    public void onFailure(VolleyError volleyError) {
                        MyUtils.dismissProgressDialog();
                        LogUtil.logWarn("VolleyError");
                        ToastUtil.showToastById(R.string.prompt_save_fail);
                    }
                });
            }
            if (requestCode == 7) {
                // The picked date is shown as yyyy-MM-dd. Only the view is updated here, and
                // saveReceipt copies it into occurDate.
                Date date = (Date) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date");
                String dateSelected = DateUtil.format2(date, "yyyy-MM-dd");
                mReceiptTimeEt.setText(dateSelected);
            }
            if (requestCode == 4) {
                // The dictionary entry's id is stored as the invoice type, and its name is what
                // the view shows.
                CustomerDialog customerDialog = (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
                receipt.setInvoiceType(customerDialog.getId());
                mReceiptTypeTv.setText(customerDialog.getName());
            }
            if (requestCode == 3) {
                EnterpriseList enterprise = (EnterpriseList) data.getSerializableExtra("com.velvenor.managesystem.ui.EXTRA_ENTERPRISE");
                // The enterprise's id, name and customer type go into receipt right away. The name
                // is also shown because saveReceipt reads the customer name back from this view.
                receipt.setCustomerId(enterprise.getId());
                receipt.setCustomerName(enterprise.getEnterpriseName());
                receipt.setCustomerType(enterprise.getCustomerType());
                mUnitNameTv.setText(enterprise.getEnterpriseName());
                // The customer's bank info is one comma-separated string read by position: 0 is
                // the bank, 2 the account, 3 the taxpayer number, 4 the address and 5 the phone;
                // index 1 is not used. Missing parts are taken as empty.
                String bankAccount=enterprise.getAccBankInfo();
                // A customer with no bank info clears all five bank-related views and receipt
                // fields, so values from a previously chosen customer do not remain.
                if(bankAccount==null || bankAccount.equals("")){
                    //判断是否有银行信息
                    mOpeningBankEt.setText("");
                    receipt.setBank("");
                    mAccountEt.setText("");
                    receipt.setBankAccount("");
                    mTaxpayerNoEt.setText("");
                    receipt.setTaxAccount("");
                    mAddressEt.setText("");
                    receipt.setAddress("");
                    mPhoneEt.setText("");
                    receipt.setPhone("");
                }else{
                    try {
                        // Padding with five commas and using limit -1 keeps empty parts and
                        // guarantees at least six elements. For example, "BankX,,123" becomes
                        // "BankX,,123,,,,,", giving bank "BankX", account "123" and an empty
                        // taxpayer number, address and phone. Parts beyond index 5 are ignored.
                        String[] accBankInfo = (bankAccount + ",,,,,").split(",", -1);
                        mOpeningBankEt.setText(accBankInfo[0]);
                        receipt.setBank(accBankInfo[0]);
                        mAccountEt.setText(accBankInfo[2]);
                        receipt.setBankAccount(accBankInfo[2]);
                        mTaxpayerNoEt.setText(accBankInfo[3]);
                        receipt.setTaxAccount(accBankInfo[3]);
                        mAddressEt.setText(accBankInfo[4]);
                        receipt.setAddress(accBankInfo[4]);
                        mPhoneEt.setText(accBankInfo[5]);
                        receipt.setPhone(accBankInfo[5]);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
            if (requestCode == 5) {
                // The picked contract's order, contract and project fields are copied into receipt
                // together with its amounts. The views are then refreshed from receipt.
                RProInvoiceRecd updateReceipt = (RProInvoiceRecd) data.getSerializableExtra("com.velvenor.managesystem.ui.EXTRA_UPDATE_CONTRACT");//返回合同
                receipt.setOrderType(updateReceipt.getOrderType());//订单类型
                receipt.setContractId(updateReceipt.getContractId());//合同表id
                receipt.setContractName(updateReceipt.getContractName());//合同名称
                receipt.setContractCode(updateReceipt.getContractCode());//合同编号
                receipt.setContractAmount(updateReceipt.getContractAmount());//合同金额
                receipt.setMakedInvoiceAmount(updateReceipt.getMakedInvoiceAmount());
                receipt.setOrderId(updateReceipt.getOrderId());//收费表id
                receipt.setOrderName(updateReceipt.getOrderName());//收费标题
                receipt.setProjectId(updateReceipt.getProjectId());//项目id
                receipt.setProjectName(updateReceipt.getProjectName());//项目名称
                mContractBillEt.setText(receipt.getContractBillName());
                mContractAccountEt.setText(receipt.getContractAmount() + "");
                // This setText fires the tax-total listener, which reparses the normalized text
                // into makedInvoiceAmount.
                mTaxTotalEt.setText(NumberUtil.normalizeNumber(receipt.getMakedInvoiceAmount()));
                mTaxTotalCapEt.setText(com.velvenor.managesystem.utils.NumberUtil.toChineseCapital(receipt.getMakedInvoiceAmount()));
                // Rechecked because the new contract changes the bill name that decides whether
                // the tax total can be typed.
                refreshTaxTotalState();
                // Republishes the contract keys so SharedPreferences matches the contract just
                // picked.
                SharedPreferencesUtil.putString(getActivity(), "RECEIPT_CONTRACT_ID", receipt.getContractBillId());
                SharedPreferencesUtil.putString(getActivity(), "RECEIPT_CONTRACT_TYPE", receipt.getOrderType());
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The tax total can be typed only when there is a contract bill name without a comma. A null
     * receipt or null name disables it, as does a name like "A,B", while a name like "A" enables
     * it.
     */
    private void refreshTaxTotalState() {
        if (receipt == null || receipt.getContractBillName() == null || receipt.getContractBillName().contains(",")) {
            mTaxTotalEt.setEnabled(false);
        } else {
            mTaxTotalEt.setEnabled(true);
        }
    }

    /**
     * Called with totals from the detail list or the batch save. It sets the net amount and tax,
     * recomputes the tax total, and saves with action 0 so no workflow prompt follows.
     */
    public final void updateAmounts(Double salesTax, Double salesMoney, Double sumMoney){
        receipt.setMtsumPrice(salesMoney);
        receipt.setOutputTax(salesTax);
        mSalesTaxEt.setText(NumberUtil.normalizeNumber(salesTax));
        mSalesMoneyEt.setText(NumberUtil.normalizeNumber(salesMoney));
        // The tax total is the net amount plus the tax, which equals the rows' tax-inclusive
        // sumMoney: salesMoney 100.0 with salesTax 17.0 gives 117.0.
        Double i=salesMoney+salesTax;
        receipt.setMakedInvoiceAmount(i);
        // setText fires the tax-total listener, which parses this normalized text back into
        // makedInvoiceAmount and refreshes the capital field.
        mTaxTotalEt.setText(NumberUtil.normalizeNumber(i));
        // The new totals are persisted right away, so every update reaches the server without a
        // separate save from the user.
        saveReceipt(0);
    }
}
