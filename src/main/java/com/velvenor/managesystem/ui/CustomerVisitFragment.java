/*
 * Form for recording a new customer contact. The user picks a customer, one of that customer's
 * needs, a customer status, a contact mode and optionally a file, and types phone numbers and a
 * description. The menu action then posts the record to the server. Each picker is a dialog that
 * answers in onActivityResult, which stores the chosen id in a field and the name in a view.
 * Status and contact mode share request code 0 and are told apart by the dialogType field. A
 * customer must be chosen before its needs can be listed, and choosing another customer clears the
 * shown need. When the server returns result "1", the chosen file is uploaded against the keys it
 * returns and the contact list for that need is opened.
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
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.FileNetWorkUtil;
import com.velvenor.managesystem.utils.FileUtil;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyUtils;

import java.util.HashMap;

public class CustomerVisitFragment extends Fragment implements View.OnClickListener {
    private BaseVolleyActivity activity;
    private EditText customerNamesPhoneEdit, customerPhoneEdit, commDescEdit;
    private TextView customerStatusView, contactModeView, customerNeedView,
            customerView, fileNameView;
    private ImageButton customerNeedButton, contactModeButton, customerButton,
            statusButton, uploadButton;
    /**
     * These ids are what gets sent to the server, while the views show the matching names.
     * Validation checks the views, not these ids.
     */
    private String customerStatusId = "", contactModeId = "";
    private String customerId = "", customerName = "",customerNeedName="";
    String customerNeedId = "", filePath = "";
    /**
     * Records which list the shared CustomerDialogFragment was opened for, because status and
     * contact mode both answer with request code 0.
     */
    private int dialogType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        if (NavUtils.getParentActivityName(getActivity()) != null) {
            getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getActivity().getActionBar().setTitle(R.string.newEdit);
        // The cast requires the host to be a BaseVolleyActivity, because activity.sendRequest is
        // used for the save.
        activity = (BaseVolleyActivity) getActivity();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_article, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater li, ViewGroup parent, Bundle s) {
        View view = li.inflate(R.layout.fragment_customervisit, parent, false);
        customerView = (TextView) view.findViewById(R.id.fragment_customerVisit_name);
        customerNeedView = (TextView) view.findViewById(R.id.fragment_contactRecord_customerNeed);
        customerStatusView = (TextView) view.findViewById(R.id.fragment_customerVisit_status);
        contactModeView = (TextView) view.findViewById(R.id.fragment_customerVisit_mode);
        customerNamesPhoneEdit = (EditText) view.findViewById(R.id.fragment_customerVisit_phone);
        customerPhoneEdit = (EditText) view.findViewById(R.id.fragment_customerVisit_customPhone);
        commDescEdit = (EditText) view.findViewById(R.id.fragment_customerVisit_content);
        fileNameView = (TextView) view.findViewById(R.id.fragment_customerVisit_fileName);
        statusButton = (ImageButton) view
                .findViewById(R.id.fragment_customerVisit_status_r);
        contactModeButton = (ImageButton) view.findViewById(R.id.fragment_customerVisit_mode_r);
        uploadButton = (ImageButton) view.findViewById(R.id.fragment_customerVisit_fileUpload_r);
        customerButton = (ImageButton) view.findViewById(R.id.fragment_customervisit_name_r);
        customerNeedButton = (ImageButton) view.findViewById(R.id.fragment_contactRecord_customerNeed_r);

        statusButton.setOnClickListener(this);
        contactModeButton.setOnClickListener(this);
        uploadButton.setOnClickListener(this);
        customerButton.setOnClickListener(this);
        customerNeedButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        DialogFragment customerDialog = null;
        FragmentManager fm = null;
        Bundle args = null;
        switch (v.getId()) {
            case R.id.fragment_customerVisit_status_r:
                showSelectDialog(2);
                break;
            case R.id.fragment_customerVisit_mode_r:
                showSelectDialog(3);
                break;
            case R.id.fragment_customervisit_name_r:
                customerDialog = new CustomerNameDialogFragment();
                fm = getActivity().getSupportFragmentManager();
                customerDialog.setTargetFragment(this, 1);
                customerDialog.show(fm, "");
                break;
            case R.id.fragment_contactRecord_customerNeed_r:
                // The need list is filtered by customerId, so without a chosen customer the user
                // is asked to pick one first.
                if (TextUtils.isEmpty(customerView.getText().toString())) {
                    Toast.makeText(getActivity(), "请先选择客户！", Toast.LENGTH_SHORT).show();
                } else {
                    args = new Bundle();
                    // customerId is passed under EXTRA_CODE so the need dialog can list only that
                    // customer's needs, and the dialog answers with request code 2.
                    args.putSerializable("com.velvenor.managesystem.ui.EXTRA_CODE", customerId);
                    customerDialog = new CustomerNeedDialogFragment();
                    fm = getActivity().getSupportFragmentManager();
                    customerDialog.setTargetFragment(this, 2);
                    customerDialog.setArguments(args);
                    customerDialog.show(fm, "");
                }
                break;
            case R.id.fragment_customerVisit_fileUpload_r:
                // The current filePath is passed in so the upload dialog starts from the existing
                // pick, and it answers with request code 6.
                customerDialog = ExtraUpLoadDialogFragment.newInstance(filePath);
                fm = getActivity().getSupportFragmentManager();
                customerDialog.setTargetFragment(this, 6);
                customerDialog.show(fm, "");
                break;
        }
    }

    /**
     * dialogType 2 opens the status list and 3 opens the contact mode list. The field is set
     * before the dialog is shown because the answer comes back with request code 0, and only this
     * field tells the two apart.
     */
    private void showSelectDialog(int dialogType) {
        this.dialogType = dialogType;
        CustomerDialogFragment customerDialog = null;
        FragmentManager fm = getActivity().getSupportFragmentManager();
        customerDialog = CustomerDialogFragment.newInstance(dialogType);
        customerDialog.setTargetFragment(this, 0);
        customerDialog.show(fm, "");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // handled stays true for home and for the save action even when validation stops the save,
        // so only other items reach super.
        boolean handled = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                if (NavUtils.getParentActivityName(getActivity()) != null) {
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                break;
            case R.id.menu_item_new_article:
                // Each required pick is checked through the text of its view. The first empty one
                // shows a toast and breaks out of the switch without sending anything.
                if (TextUtils.isEmpty(customerView.getText().toString())) {
                    Toast.makeText(getActivity(), R.string.notEmpty, Toast.LENGTH_SHORT).show();
                    break;
                }
                if (TextUtils.isEmpty(customerNeedView.getText().toString())) {
                    Toast.makeText(getActivity(), R.string.notEmpty, Toast.LENGTH_SHORT).show();
                    break;
                }
                if (TextUtils.isEmpty(customerStatusView.getText().toString())) {
                    Toast.makeText(getActivity(), R.string.notEmpty, Toast.LENGTH_SHORT).show();
                    break;
                }
                if (TextUtils.isEmpty(contactModeView.getText().toString())) {
                    Toast.makeText(getActivity(), R.string.notEmpty, Toast.LENGTH_SHORT).show();
                    break;
                }
                String url = ApiConst.buildUrl("/velvenorUI/customerRelationship/standard/customer/rCustomerContactSub/save_andriod.ht");
                final HashMap<String, String> params = new HashMap<String, String>();
                // id is always sent empty. The customer is not sent directly; it is reached only
                // through customerNeedId, which the need picker fills.
                params.put("id", "");
                params.put("customerNeedId", customerNeedId);
                params.put("customerStatus", customerStatusId);
                params.put("contactMode", contactModeId);
                params.put("customerNamesPhone", customerNamesPhoneEdit.getText().toString().trim());
                params.put("customerPhone", customerPhoneEdit.getText().toString().trim());
                params.put("commDesc", commDescEdit.getText().toString().trim());
                // filePath is empty when no file was picked or the pick was cleared.
                params.put("appFileUploadPaths", filePath);
                LogUtil.logError("params====" + params.toString());
                // The loading indicator is hidden at the start of onSuccess, before the response
                // is parsed.
                MyUtils.showLoading(getActivity());
                activity.sendRequest(url, params, new VolleyResponse() {
                    @Override
                    public void onFailure(VolleyError error) {
                        MyUtils.hideLoading();
                        Toast.makeText(getActivity(), R.string.errorData, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(String str) {
                        try {
                            MyUtils.hideLoading();
                            SuccessMessage message = new Gson().fromJson(str, SuccessMessage.class);
                            // A missing body or result and a result of "0" both show the error
                            // toast. "1" means success, and any other value only hides the loading
                            // indicator.
                            if (message == null || message.getResult() == null) {
                                Toast.makeText(getActivity(), R.string.errorData, Toast.LENGTH_SHORT)
                                        .show();
                            } else if (message.getResult().equals("0")) {
                                Toast.makeText(getActivity(), R.string.errorData, Toast.LENGTH_SHORT)
                                        .show();
                            } else if (message.getResult().equals("1")) {
                                Toast.makeText(getActivity(), R.string.successData,
                                        Toast.LENGTH_SHORT).show();
                                FileNetWorkUtil fileUtil = new FileNetWorkUtil(getActivity());
                                // On success the message field carries the keys the upload links
                                // the file to, under the table tag r_customer_contact_sub.
                                String fileKeys = message.getMessage();
                                fileUtil.uploadFileWithTab(filePath,
                                        "/Util/FileDownUploadController/fileUpload.ht", "r_customer_contact_sub",
                                        fileKeys);
                                // The contact list opens filtered by the saved need id, and this
                                // form stays below it on the back stack.
                                Intent i = new Intent(getActivity(), CustomerVistListActivity.class);
                                i.putExtra("com.velvenor.managesystem.EXTRA_NEED_ID", customerNeedId);
                                startActivity(i);
                            }
                        } catch (JsonSyntaxException e) {
                            // A malformed response is logged and shows the error toast; the
                            // loading indicator was already hidden.
                            LogUtil.logWarn("error=" + e);
                            Toast.makeText(getActivity(), R.string.errorData, Toast.LENGTH_SHORT)
                                    .show();
                        }
                    }
                });
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled dialog leaves every pick unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Status and contact mode answers arrive here, and dialogType decides which id and view
        // the pick fills.
        if (requestCode == 0) {
            if (data != null) {
                CustomerDialog dialog = (CustomerDialog) data.getSerializableExtra(
                        "com.velvenor.managesystem.ui.extra_value");
                switch (dialogType) {
                    case 2:
                        customerStatusId = dialog.getId();
                        customerStatusView.setText(dialog.getName());
                        break;
                    case 3:
                        contactModeId = dialog.getId();
                        contactModeView.setText(dialog.getName());
                        break;
                }
            }
        }
        // Request code 5 closes the form with an OK result for the caller.
        if (requestCode == 5) {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
        if (requestCode == 6) {
            // The upload dialog returns either VALUE_CLEAR, which empties the file, or the chosen
            // path. A null result stores null in filePath and leaves the shown name as it was.
            String result = data.getStringExtra("com.velvenor.managesystem.ui.EXTRA_RESULT");
            if ("com.velvenor.managesystem.ui.VALUE_CLEAR".equalsIgnoreCase(result)) {
                fileNameView.setText("");
                filePath = "";
            } else {
                filePath = result;
                if (filePath != null) {
                    String fileName = FileUtil.getFileName(filePath);
                    LogUtil.logError("fileName===" + fileName);
                    fileNameView.setText(fileName);
                }
            }
        }
        // A new customer empties the need view because needs belong to a customer. customerNeedId
        // keeps its old value, but the empty view blocks saving until a new need is picked and
        // overwrites it.
        if (requestCode == 1) {
            CustomerDialog dialog = (CustomerDialog) data.getSerializableExtra(
                    "com.velvenor.managesystem.ui.extra_value");
            customerName = dialog.getName();
            customerId = dialog.getId();
            customerView.setText(customerName);
            LogUtil.logError("nameId===" + customerId);
            customerNeedView.setText("");
        }
        if (requestCode == 2) {
            CustomerDialog dialog = (CustomerDialog) data.getSerializableExtra(
                    "com.velvenor.managesystem.ui.extra_value");
            customerNeedName = dialog.getName();
            customerNeedId = dialog.getId();
            customerNeedView.setText(customerNeedName);
        }
        // super runs for every request code, after this class has handled it.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
