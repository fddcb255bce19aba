/*
 * Shows one customer need as a form in one of three modes, chosen by the EXTRA_TYPE argument:
 * read-only details, adding a need for a given customer, or editing an existing need. onCreate
 * copies the passed CustomerNeed into local fields, and onCreateView fills the inputs and either
 * locks them or makes them editable. Picker, upload and download dialogs report back through
 * onActivityResult, keyed by request code, into those same fields. The options menu either sends a
 * save or delete request through the host BaseVolleyActivity or starts an edit screen. On success
 * the host activity is finished with RESULT_OK, so the screen that opened it can reload.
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
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.CustomerNeed;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.FileNetWorkUtil;
import com.velvenor.managesystem.utils.FileUtil;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyUtils;

import java.util.HashMap;

public class CustomerNeedFragment extends Fragment implements View.OnClickListener {
    /**
     * Record passed in the arguments. It may be null, and then nothing is copied into the fields
     * below and neither detail nor edit mode fills the inputs.
     */
    private CustomerNeed customerNeed;
    /**
     * Which picker was opened last: 1 is need description, 2 is customer status, 4 is information
     * source. Every picker returns with request code 0, so this field alone tells onActivityResult
     * where the chosen value goes.
     */
    private int dialogType;
    // 0: view details, 1: add, 2: edit
    private int type;
    /**
     * Code of the chosen customer status, sent on save. The view shows the matching text, not this
     * value.
     */
    private String customerStatus = "";
    /**
     * Code of the chosen information source, kept apart from its displayed text in the same way as
     * customerStatus.
     */
    private String customerInfoFrom = "";
    private String customerId = "";
    private String customerName = "";
    /**
     * Id of the existing need, sent as "id" in save and delete requests. It stays empty when no
     * CustomerNeed was passed.
     */
    private String customerNeedId = "";
    /**
     * Local attachment paths uploaded after a successful save. The upload dialog's result replaces
     * or clears them.
     */
    String uploadPaths = "";
    /**
     * Host activity, cast in onCreate. Every network call in this fragment goes through its
     * sendRequest.
     */
    private BaseVolleyActivity volleyActivity;
    /**
     * Paths of attachments already saved with the record. Detail mode opens the download dialog
     * only when this is non-empty.
     */
    private String savePaths = "";
    /**
     * Display names derived from savePaths by FileUtil.getFileNames, and shown in the attachment
     * row by fillFields.
     */
    private String fileName = "";

    private EditText customerNameEdit;
    private EditText needProductDescEdit;
    private TextView customerStatusView;
    private TextView customerInfoFromView;
    private TextView attachmentView;
    private EditText nearCustomerPhoneEdit;
    private EditText nearCustomerNameEdit;
    private EditText fundEstimateEdit;
    private EditText nearCommDescEdit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        // The cast throws ClassCastException unless the host extends BaseVolleyActivity.
        volleyActivity = (BaseVolleyActivity) getActivity();
        // The up arrow is shown only when the manifest declares a parent activity, the same check
        // the home menu item makes.
        if (NavUtils.getParentActivityName(getActivity()) != null) {
            getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Values are copied into fields, so picker and upload results later overwrite the fields
        // rather than the CustomerNeed object.
        customerNeed = (CustomerNeed) getArguments().getSerializable("com.velvenor.managesystem.EXTRA_CUSTOMER_NEED");
        if (customerNeed != null) {
            customerNeedId = customerNeed.getId();
            customerInfoFrom = customerNeed.getCustomerInfoFrom();
            customerStatus = customerNeed.getCustomerStatus();
            customerId = customerNeed.getCustomerId();
            uploadPaths = customerNeed.getAppFileUploadPaths();
            savePaths = customerNeed.getAppFileSavePaths();
            LogUtil.logNotice("mId=" + customerNeedId + ",mCustomerId=" + customerId);
            fileName = FileUtil.getFileNames(savePaths);
        }
        // newInstance stores the mode with putSerializable as a boxed Integer, which getInt reads
        // back. A missing value gives 0, which is detail mode.
        type = getArguments().getInt("com.velvenor.managesystem.EXTRA_TYPE");
        if (type == 1) {
            getActivity().getActionBar().setTitle(R.string.addCustomerNeed);
            // In add mode the customer name and id come from the arguments instead of a record, so
            // the form is tied to the customer the list was opened for.
            customerName = getArguments().getString("com.velvenor.managesystem.CUSTOMER_NAME");
            customerId = getArguments().getString("com.velvenor.managesystem.CUSTOMER_ID");
        } else if (type == 2) {
            getActivity().getActionBar().setTitle(R.string.changeCustomerNeed);
        } else {
            getActivity().getActionBar().setTitle(R.string.needDetail);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_customer_need, parent, false);
        customerNameEdit = (EditText) view.findViewById(R.id.customer_name);
        // customerName is set only in add mode. In the other modes it is empty here, and
        // fillFields replaces it.
        customerNameEdit.setText(customerName);
        needProductDescEdit = (EditText) view.findViewById(R.id.need_product_desc);
        customerStatusView = (TextView) view.findViewById(R.id.customer_status);
        customerInfoFromView = (TextView) view.findViewById(R.id.customer_info_from);
        attachmentView = (TextView) view.findViewById(R.id.attatchment);
        // The attachment row gets its listener in every mode, detail included. bindClickListeners
        // sets it again in add and edit mode.
        attachmentView.setOnClickListener(this);
        nearCustomerPhoneEdit = (EditText) view.findViewById(R.id.near_customer_phone);
        nearCustomerNameEdit = (EditText) view.findViewById(R.id.near_customer_name);
        fundEstimateEdit = (EditText) view.findViewById(R.id.fund_estimate);
        nearCommDescEdit = (EditText) view.findViewById(R.id.near_comm_desc);
        // Detail mode fills the form and disables every input. The attachment row stays visible,
        // so its click handler can open the download dialog in this mode.
        if (type == 0 && customerNeed != null) {
            fillFields();
            customerNameEdit.setEnabled(false);
            needProductDescEdit.setEnabled(false);
            attachmentView.setVisibility(View.VISIBLE);
            nearCustomerPhoneEdit.setEnabled(false);
            nearCustomerNameEdit.setEnabled(false);
            fundEstimateEdit.setEnabled(false);
            nearCommDescEdit.setEnabled(false);
        } else if (type == 2 && customerNeed != null) {
            fillFields();
            bindClickListeners();
        } else if (type == 1) {
            bindClickListeners();
        }
        return view;
    }

    /**
     * Wires the three picker rows and the attachment row to onClick. It is not called in detail
     * mode, so there the status and source rows open nothing.
     */
    private void bindClickListeners() {
        needProductDescEdit.setOnClickListener(this);
        customerStatusView.setOnClickListener(this);
        customerInfoFromView.setOnClickListener(this);
        attachmentView.setOnClickListener(this);
    }

    /**
     * Copies text from the record into the form. Status and source show their text variants, while
     * their codes stay in customerStatus and customerInfoFrom.
     */
    private void fillFields() {
        customerNameEdit.setEnabled(false);
        customerNameEdit.setText(customerNeed.getCustomerName());
        needProductDescEdit.setText(customerNeed.getNeedProductDesc());
        customerStatusView.setText(customerNeed.getCustomerStatusText());
        customerInfoFromView.setText(customerNeed.getCustomerInfoFromText());
        nearCustomerPhoneEdit.setText(customerNeed.getNearCustomerPhone());
        nearCustomerNameEdit.setText(customerNeed.getNearCustomerName());
        fundEstimateEdit.setText(customerNeed.getFundEstimate());
        nearCommDescEdit.setText(customerNeed.getNearCommDesc());
        attachmentView.setText(fileName);
    }

    /**
     * Opens the shared picker for the given list type, with this fragment as target and request
     * code 0. dialogType is recorded first so onActivityResult knows which field the returned
     * value belongs to.
     */
    private void showCustomerDialog(int type) {
        dialogType = type;
        FragmentManager fm = getActivity().getSupportFragmentManager();
        CustomerDialogFragment customerDialogFragment = CustomerDialogFragment.newInstance(type);
        customerDialogFragment.setTargetFragment(CustomerNeedFragment.this, 0);
        customerDialogFragment.show(fm, "");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Add and edit modes get the save item; detail mode gets the update and delete items.
        if (type == 1 || type == 2) {
            inflater.inflate(R.menu.menu_save, menu);
        } else {
            inflater.inflate(R.menu.menu_detail_with_update, menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Built on each call. Update and delete use it to compare the signed-in user's job number
        // with the staff id that registered the record.
        CurrentUser currentUser = CurrentUser.newInstance(getActivity());
        switch (menuItem.getItemId()) {
        case android.R.id.home:
            if (NavUtils.getParentActivityName(getActivity()) != null) {
                NavUtils.navigateUpFromSameTask(getActivity());
            }
            break;
        case R.id.menu_item_update:
            LogUtil.logNotice("jobNumber=" + currentUser.getJobNumber());
            LogUtil.logNotice("RegStaffId=" + customerNeed.getRegStaffId());
            // Only the staff member who registered the need may edit it. Anyone else gets a toast
            // and no screen opens.
            if (!currentUser.getJobNumber().equals(customerNeed.getRegStaffId())) {
                Toast.makeText(getActivity(), R.string.dateTips2, Toast.LENGTH_SHORT).show();
            } else {
                // Opens the edit screen in mode 2 with request code 1. When that screen returns
                // RESULT_OK, onActivityResult finishes this host with RESULT_OK as well.
                Intent intent = new Intent(getActivity(), CustomerNeedActivity.class);
                intent.putExtra("com.velvenor.managesystem.EXTRA_CUSTOMER_NEED", customerNeed);
                intent.putExtra("com.velvenor.managesystem.EXTRA_TYPE", 2);
                startActivityForResult(intent, 1);
            }
            break;
        case R.id.menu_item_delete:
            // Delete makes the same owner check as update.
            if (!currentUser.getJobNumber().equals(customerNeed.getRegStaffId())) {
                Toast.makeText(getActivity(), R.string.dateTips2, Toast.LENGTH_SHORT).show();
            } else {
                boolean isNetworkConnected = MyUtils.isNetworkConnected();
                // When offline, a toast is shown and no request is sent.
                if (!isNetworkConnected) {
                    Toast.makeText(getActivity(), R.string.netWorkError, Toast.LENGTH_SHORT).show();
                    break;
                }
                // This progress dialog is dismissed first thing in both callbacks.
                MyUtils.showDialog(getActivity());
                String url = ApiConst.buildUrl("/velvenorUI/customerRelationship/standard/customer" +
                        "/rCustomerNeedListMain/del.ht");
                HashMap<String, String> params = new HashMap<>();
                params.put("id", customerNeedId);
                LogUtil.logNotice("url=" + ApiConst.buildUrl("/velvenorUI/customerRelationship" +
                        "/standard/customer/rCustomerNeedListMain/del.ht"));
                LogUtil.logNotice("params=" + params.toString());
                volleyActivity.sendRequest(url, params, new VolleyResponse() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            // Dismissed before parsing, so a malformed reply still closes the
                            // progress dialog.
                            MyUtils.dismissDialog();
                            LogUtil.logNotice("response=" + response);
                            Gson gson = new Gson();
                            SuccessMessage successMessage = gson.fromJson(response, SuccessMessage.class);
                            // Result "1" finishes the host with RESULT_OK. Result "0", a null
                            // parse or a missing result shows a failure toast. Any other string
                            // does nothing, and malformed JSON is only logged.
                            if (successMessage != null && successMessage.getResult() != null) {
                                String result = successMessage.getResult();
                                if (result.equals("0")) {
                                    Toast.makeText(getActivity(), R.string.operationFailed,
                                            Toast.LENGTH_SHORT).show();
                                } else if (result.equals("1")) {
                                    Toast.makeText(getActivity(), R.string.securedyChange, Toast
                                            .LENGTH_SHORT).show();
                                    getActivity().setResult(Activity.RESULT_OK);
                                    getActivity().finish();
                                }
                            } else {
                                Toast.makeText(getActivity(), R.string.operationFailed, Toast.LENGTH_SHORT)
                                        .show();
                            }
                        } catch (JsonSyntaxException e) {
                            LogUtil.logTrace("error=" + e);
                        }
                    }

                    @Override
                    public void onFailure(VolleyError error) {
                        MyUtils.dismissDialog();
                        Toast.makeText(getActivity(), R.string.operationFailed, Toast.LENGTH_SHORT).show();
                    }

                });
            }
            break;
        case R.id.menu_item_new_event_save:
            boolean isNetworkConnected1 = MyUtils.isNetworkConnected();
            if (!isNetworkConnected1) {
                Toast.makeText(getActivity(), R.string.netWorkError, Toast.LENGTH_SHORT).show();
                break;
            }
            // Customer name, need description, status, information source and fund estimate are
            // required. Contact name, phone, communication notes and attachments may be empty.
            boolean isnull = MyUtils.isEmpty(customerNameEdit) || MyUtils.isEmpty(needProductDescEdit)
                    || MyUtils.isEmpty(customerStatusView) || MyUtils.isEmpty(customerInfoFromView) || MyUtils
                    .isEmpty(fundEstimateEdit);
            if (isnull) {
                Toast.makeText(getActivity(), R.string.conditionsComplete, Toast.LENGTH_SHORT).show();
            } else {
                MyUtils.showDialog(getActivity());
                String url = ApiConst.buildUrl("/velvenorUI/customerRelationship/standard/customer" +
                            "/rCustomerNeedListMain/save_andriod.ht");
                // id is the existing need's id in edit mode and empty when no record was passed.
                // Status and source are sent as their codes, not the shown text.
                HashMap<String, String> params = new HashMap<>();
                params.put("customerName", customerNameEdit.getText().toString().trim());
                params.put("nearCustomerName", nearCustomerNameEdit.getText().toString().trim());
                params.put("id", customerNeedId);
                params.put("customerId", customerId);
                params.put("customerStatus", customerStatus);
                params.put("customerInfoFrom", customerInfoFrom);
                params.put("needProductDesc", needProductDescEdit.getText().toString().trim());
                params.put("nearCommDesc", nearCommDescEdit.getText().toString().trim());
                params.put("nearCustomerPhone", nearCustomerPhoneEdit.getText().toString().trim());
                params.put("fundEstimate", fundEstimateEdit.getText().toString().trim());
                params.put("appFileUploadPaths", uploadPaths);
                LogUtil.logNotice("url=" + ApiConst.buildUrl("/velvenorUI/customerRelationship" +
                        "/standard/customer/rCustomerNeedListMain/save_andriod.ht"));
                LogUtil.logNotice("params=" + params.toString());
                volleyActivity.sendRequest(url, params, new VolleyResponse() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            MyUtils.dismissDialog();
                            LogUtil.logNotice("response=" + response);
                            Gson gson = new Gson();
                            SuccessMessage successMessage = gson.fromJson(response, SuccessMessage.class);
                            // Result handling matches delete, except that result "1" also uploads
                            // attachments before finishing.
                            if (successMessage != null && successMessage.getResult() != null) {
                                String result = successMessage.getResult();
                                if (result.equals("0")) {
                                    Toast.makeText(getActivity(), R.string.operationFailed,
                                            Toast.LENGTH_SHORT).show();
                                } else if (result.equals("1")) {
                                    Toast.makeText(getActivity(), R.string.securedyChange, Toast
                                            .LENGTH_SHORT).show();
                                    // Attachments are uploaded only after the record is saved,
                                    // tagged with the table name and the message returned by the
                                    // server. The host is then finished with RESULT_OK.
                                    FileNetWorkUtil fileNetWorkUtil = new FileNetWorkUtil
                                            (getActivity());
                                    String urlFile = "/Util/FileDownUploadController/fileUpload.ht";
                                    fileNetWorkUtil.uploadFileWithTab(uploadPaths, urlFile,
                                            "r_customerneed_list_main", successMessage
                                                    .getMessage());
                                    getActivity().setResult(Activity.RESULT_OK);
                                    getActivity().finish();
                                }
                            } else {
                                Toast.makeText(getActivity(), R.string.operationFailed, Toast
                                        .LENGTH_SHORT).show();
                            }
                        } catch (JsonSyntaxException e) {
                            LogUtil.logTrace("error=" + e);
                        }
                    }

                    @Override
                    public void onFailure(VolleyError error) {
                        MyUtils.dismissDialog();
                        Toast.makeText(getActivity(), R.string.operationFailed, Toast.LENGTH_SHORT).show();
                    }

                });
            }
            break;
        default:
            // Unhandled items go to the superclass; every handled one returns true below.
            return super.onOptionsItemSelected(menuItem);
        }
        return true;
    }

    /**
     * Stores no customer id. In add mode, onCreate reads a customer id only when the fragment came
     * from newInstanceForCustomer.
     */
    public static CustomerNeedFragment newInstance(CustomerNeed customerNeed, int type, String
            customerName) {
        Bundle args = new Bundle();
        args.putSerializable("com.velvenor.managesystem.EXTRA_CUSTOMER_NEED", customerNeed);
        args.putSerializable("com.velvenor.managesystem.EXTRA_TYPE", type);
        args.putSerializable("com.velvenor.managesystem.CUSTOMER_NAME", customerName);
        CustomerNeedFragment fragment = new CustomerNeedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Nothing is handled, and super is not called, unless the result is RESULT_OK.
        if (resultCode == Activity.RESULT_OK) {
            // Picker result: the CustomerDialog value carries an id and a display name, and
            // dialogType picks the field they go to.
            if (requestCode == 0 && data != null) {
                CustomerDialog value = (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
                switch (dialogType) {
                case 1:
                    // The need description takes only the name text; no code is kept for it.
                    needProductDescEdit.setText(value.getName());
                    break;
                case 2:
                    customerStatus = value.getId();
                    customerStatusView.setText(value.getName());
                    break;
                case 4:
                    customerInfoFrom = value.getId();
                    customerInfoFromView.setText(value.getName());
                    break;
                default:
                    break;
                }
            }
            // The edit screen saved or deleted the record, so this detail host closes and passes
            // RESULT_OK on to the list.
            if (requestCode == 1) {
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
            // Upload dialog result: the clear marker empties both the attachment row and the
            // paths. Any other string becomes the new upload paths, shown as file names.
            if (requestCode == 2) {
                String result = data.getStringExtra("com.velvenor.managesystem.ui.EXTRA_RESULT");
                if ("com.velvenor.managesystem.ui.VALUE_CLEAR".equalsIgnoreCase(result)) {
                    attachmentView.setText("");
                    uploadPaths = "";
                } else {
                    uploadPaths = result;
                    if (uploadPaths != null) {
                        String fileName = FileUtil.getFileNames(uploadPaths);
                        attachmentView.setText(fileName);
                    }
                }
            }
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.need_product_desc:
            // Codes 1, 2 and 4 select both the list the picker shows and the field
            // onActivityResult fills.
            showCustomerDialog(1);
            break;
        case R.id.customer_status:
            showCustomerDialog(2);
            break;
        case R.id.customer_info_from:
            showCustomerDialog(4);
            break;
        case R.id.attatchment:
            FragmentManager fm = getActivity().getSupportFragmentManager();
            // Detail mode opens the download dialog, with request code 3, only when saved
            // attachments exist. Add and edit modes open the upload dialog seeded with the current
            // paths, which answers with request code 2.
            if (type == 0) {
                if (!TextUtils.isEmpty(savePaths)) {
                    DialogFragment dialog = ExtraDownLoadDialogFragment.newInstance
                            (uploadPaths, savePaths);
                    dialog.setTargetFragment(CustomerNeedFragment.this, 3);
                    dialog.show(fm, "");
                }
            } else {
                DialogFragment dialog = ExtraUpLoadDialogFragment.newInstance(uploadPaths);
                dialog.setTargetFragment(CustomerNeedFragment.this, 2);
                dialog.show(fm, "");
            }
            break;
        default:
            break;
        }

    }

    /**
     * Like newInstance, but it also stores the customer id, which add mode reads in onCreate
     * together with the name.
     */
    public static Fragment newInstanceForCustomer(CustomerNeed customerNeed, int type, String
            customerName, String customerId) {
        Bundle args = new Bundle();
        args.putSerializable("com.velvenor.managesystem.EXTRA_CUSTOMER_NEED", customerNeed);
        args.putSerializable("com.velvenor.managesystem.EXTRA_TYPE", type);
        args.putSerializable("com.velvenor.managesystem.CUSTOMER_ID", customerId);
        args.putSerializable("com.velvenor.managesystem.CUSTOMER_NAME", customerName);
        CustomerNeedFragment fragment = new CustomerNeedFragment();
        fragment.setArguments(args);
        return fragment;
    }

}
