/*
 * Shows one customer contact record in one of three modes chosen by type. Mode 0 displays an
 * existing record read-only with an edit menu, 1 edits an existing record, and 2 creates a new one
 * under a customer need. onCreate copies the record's ids and attachment paths into fields; the
 * views show display names, while customerStatus and contactMode keep the ids sent to the server.
 * Pickers and attachment dialogs report back through onActivityResult by request code. The done
 * action posts the fields to the save endpoint and then uploads attachments against the key the
 * server returns.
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
import com.velvenor.managesystem.entity.CustomerContact;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.FileNetWorkUtil;
import com.velvenor.managesystem.utils.FileUtil;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyUtils;

import java.util.HashMap;

public class CustomerContactFragment extends Fragment implements View.OnClickListener {
    private String contactId = "";
    private String contactMode = "";
    private BaseVolleyActivity activity;

    private String customerNeedId = "";
    private String customerStatus = "";
    private EditText descEdit;
    private CustomerContact contact;
    private TextView modeView;
    private EditText namesPhoneEdit;
    private EditText phoneEdit;
    /**
     * Tells which picker is open, 2 for status and 3 for contact mode; it is set before the dialog
     * shows because both pickers reply with the same request code 0.
     */
    private int pendingField;
    private TextView statusView;
    /**
     * Attachment paths given to the upload dialog and, after a save, to the file upload; savePaths
     * hold the stored paths used for download in detail mode.
     */
    String uploadPaths = "";
    private int type;
    private TextView attachmentView;
    private String savePaths = "";
    private String fileName = "";

    /**
     * The type is stored with putSerializable as a boxed Integer, which onCreate still reads back
     * with getInt.
     */
    public static Fragment newInstance(CustomerContact customerContact, int type, String customerNeedId) {
        Bundle args = new Bundle();
        args.putSerializable("com.velvenor.managesystem.ui.EXTRA_CONSTOMER_CONTACT", customerContact);
        args.putSerializable("com.velvenor.managesystem.ui.EXTRA_TYPE", type);
        args.putSerializable("com.velvenor.managesystem.ui.EXTRA_NEED_ID", customerNeedId);
        CustomerContactFragment fragment = new CustomerContactFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cust_comm_sub, container, false);
        statusView = ((TextView) view.findViewById(R.id.tv_cust_status));
        modeView = ((TextView) view.findViewById(R.id.tv_contact_way));
        namesPhoneEdit = ((EditText) view.findViewById(R.id.et_comm_personName));
        phoneEdit = ((EditText) view.findViewById(R.id.et_phone_no));
        descEdit = ((EditText) view.findViewById(R.id.et_cust_comm_desc));
        attachmentView = ((TextView) view.findViewById(R.id.tv_attachment));
        // onCreate has already set type and contact. Detail mode disables the text fields and
        // leaves only the attachment clickable; edit mode fills and binds everything; create mode
        // binds with blank fields. Modes 0 and 1 with no contact bind nothing.
        if ((type == 0) && (contact != null)) {
            namesPhoneEdit.setEnabled(false);
            phoneEdit.setEnabled(false);
            descEdit.setEnabled(false);
            statusView.setTextColor(getResources().getColor(R.color.OrderDetailRefuse));
            modeView.setTextColor(getResources().getColor(R.color.OrderDetailRefuse));
            attachmentView.setOnClickListener(this);
            fillViews();
        } else if ((type == 1) && (contact != null)) {
            fillViews();
            bindClickListeners();
        } else if (type == 2) {
            bindClickListeners();
        }
        return view;
    }

    /**
     * Lets the status, mode and attachment views open their dialogs; detail mode skips this so
     * status and mode cannot change there.
     */
    private void bindClickListeners() {
        statusView.setOnClickListener(this);
        modeView.setOnClickListener(this);
        attachmentView.setOnClickListener(this);
    }

    /**
     * Null text values show as empty strings; fileName was derived from savePaths in onCreate.
     */
    private void fillViews() {
        namesPhoneEdit.setText(contact.getCustomerNamesPhone() == null ? "" : contact
                .getCustomerNamesPhone().toString());
        phoneEdit.setText(contact.getCustomerPhone() == null ? "" : contact.getCustomerPhone().toString());
        descEdit.setText(contact.getCommDesc() == null ? "" : contact.getCommDesc().toString());
        statusView.setText(contact.getCustomerStatusText());
        modeView.setText(contact.getContactModeText());
        attachmentView.setText(fileName);
    }

    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        activity = ((BaseVolleyActivity) getActivity());
        // The Up arrow is shown only when a parent activity is declared, since
        // getParentActivityName returns null otherwise.
        if (NavUtils.getParentActivityName(getActivity()) != null) {
            getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
        }
        contact = ((CustomerContact) getArguments().getSerializable("com.velvenor.managesystem.ui.EXTRA_CONSTOMER_CONTACT"));
        // Copying the record's ids lets an edit resend the stored status and mode unchanged unless
        // a picker replaces them; without a contact the fields keep their empty defaults, so a new
        // record is saved with an empty id.
        if (contact != null) {
            contactId = contact.getId();
            customerNeedId = contact.getCustomerNeedId();
            contactMode = contact.getContactMode();
            customerStatus = contact.getCustomerStatus();
            uploadPaths = contact.getAppFileUploadPaths();
            savePaths = contact.getAppFileSavePaths();
            fileName = FileUtil.getFileNames(savePaths);
        }
        type = getArguments().getInt("com.velvenor.managesystem.ui.EXTRA_TYPE");
        if (type == 2) {
            // Create mode has no record to take the need id from, so it comes from the arguments
            // instead.
            customerNeedId = getArguments().getString("com.velvenor.managesystem.ui.EXTRA_NEED_ID");
            getActivity().getActionBar().setTitle(R.string.cust_comm);
        } else if (type == 1) {
            getActivity().getActionBar().setTitle(R.string.cust_comm_sub_edit);
        } else {
            getActivity().getActionBar().setTitle(R.string.cust_comm_sub_detail);
        }
        super.onCreate(savedInstanceState);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_contact_way:
                showCustomerDialog(3);
                return;

            case R.id.tv_cust_status:
                showCustomerDialog(2);
                return;

            case R.id.tv_attachment:
            case R.id.cust_comm_attachment_icon:
                FragmentManager fm = getActivity().getSupportFragmentManager();
                DialogFragment dialog;
                // In detail mode the download dialog opens only when saved files exist; other
                // modes open the upload dialog, whose reply arrives with request code 2.
                if (type == 0) {
                    if (!TextUtils.isEmpty(savePaths)) {
                        dialog = ExtraDownLoadDialogFragment.newInstance(uploadPaths, savePaths);
                        dialog.setTargetFragment(this, 3);
                        dialog.show(fm, "");
                    }
                } else {
                    dialog = ExtraUpLoadDialogFragment.newInstance(uploadPaths);
                    dialog.setTargetFragment(this, 2);
                    dialog.show(fm, "");
                }
                return;

            default:
                break;
        }
    }

    /**
     * The parameter shadows the mode field: here it is the picker kind passed to
     * CustomerDialogFragment, not the screen mode.
     */
    private void showCustomerDialog(int type) {
        pendingField = type;
        FragmentManager fm = getActivity().getSupportFragmentManager();
        CustomerDialogFragment dialog = CustomerDialogFragment.newInstance(type);
        dialog.setTargetFragment(this, 0);
        dialog.show(fm, "");
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Create and edit modes get a done action; detail mode inflates menu_edit_right instead.
        if ((type == 2) || (type == 1)) {
            inflater.inflate(R.menu.menu_done_right, menu);
        } else {
            inflater.inflate(R.menu.menu_edit_right, menu);
        }
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnResult = true;
        CurrentUser currentUser = CurrentUser.newInstance(getActivity());

        switch (item.getItemId()) {
            case R.id.menu_done:
                getActivity();
                // Saving stops with a toast when no network is available, before any progress
                // dialog is shown.
                if (!MyUtils.isNetworkAvailable()) {
                    Toast.makeText(getActivity(), R.string.toast_network_unavailable, Toast.LENGTH_SHORT).show();
                    break;
                }
                // Status and contact mode are required, and whitespace-only text counts as empty;
                // names, phone and description may be blank.
                boolean isRequiredEmpty = isTextEmpty(statusView) || isTextEmpty(modeView);
                if (isRequiredEmpty) {
                    Toast.makeText(getActivity(), R.string.required_can_not_be_empty, Toast.LENGTH_SHORT).show();
                    break;
                }

                // onSuccess dismisses this progress dialog first, whatever the reply contains.
                MyUtils.showProgressDialog(getActivity());
                String saveUrl = ApiConst.buildUrl("/velvenorUI/customerRelationship/standard/customer/rCustomerContactSub/save_andriod.ht");
                HashMap<String, String> saveParams = new HashMap<String, String>();

                // Values come from the fields rather than the views for status and mode, which
                // send the picked ids; the other three send the trimmed edit text.
                saveParams.put("id", contactId);
                saveParams.put("customerNeedId", customerNeedId);
                saveParams.put("customerStatus", customerStatus);
                saveParams.put("contactMode", contactMode);
                saveParams.put("customerNamesPhone", namesPhoneEdit.getText().toString().trim());
                saveParams.put("customerPhone", phoneEdit.getText().toString().trim());
                saveParams.put("commDesc", descEdit.getText().toString().trim());
                saveParams.put("appFileUploadPaths", uploadPaths);
                LogUtil.logNotice("url=" + ApiConst.buildUrl("/velvenorUI/customerRelationship/standard/customer/rCustomerContactSub/save_andriod.ht"));
                LogUtil.logNotice("params=" + saveParams.toString());
                activity.sendRequest(saveUrl, saveParams, new VolleyResponse() {
                    public final void onSuccess(String response) {
                        try {
                            MyUtils.dismissProgressDialog();
                            LogUtil.logNotice("response=" + response);
                            SuccessMessage successMessage = new Gson().fromJson(response, SuccessMessage.class);
                            // Result "0", or a reply without a result, shows the failure toast.
                            // Result "1" means saved: the message then carries the record key used
                            // to attach the uploaded files under r_customer_contact_sub before the
                            // screen closes with OK.
                            if ((successMessage != null) && (successMessage.getResult() != null)) {
                                String result = successMessage.getResult();
                                if (result.equals("0")) {
                                    Toast.makeText(getActivity(), R.string.toast_operation_failed, Toast.LENGTH_SHORT).show();
                                } else if (result.equals("1")) {
                                    Toast.makeText(getActivity(), R.string.toast_operation_success, Toast.LENGTH_SHORT).show();
                                    String key = successMessage.getMessage();
                                    new FileNetWorkUtil(getActivity()).uploadFileWithTab
                                            (uploadPaths, "/Util/FileDownUploadController/fileUpload.ht", "r_customer_contact_sub", key);

                                    getActivity().setResult(Activity.RESULT_OK);
                                    getActivity().finish();
                                }
                            } else {
                                Toast.makeText(getActivity(), R.string.toast_operation_failed, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JsonSyntaxException e) {
                            LogUtil.logTrace("error=" + e);
                            Toast.makeText(getActivity(), R.string.toast_operation_failed, Toast.LENGTH_SHORT).show();
                        }
                    }

                    public final void onFailure(VolleyError volleyError) {
                        MyUtils.dismissProgressDialog();
                        Toast.makeText(getActivity(), R.string.toast_operation_failed, Toast.LENGTH_SHORT).show();
                    }
                });
                break;
            case R.id.menu_edit:
                // Only the staff member who registered the record, matched by job number, may edit
                // or delete it.
                if (!currentUser.getJobNumber().equals(contact.getRegStaffId())) {
                    Toast.makeText(getActivity(), R.string.not_have_these_privilige, Toast.LENGTH_SHORT).show();
                    break;
                }
                Intent i = new Intent(getActivity(), CustomerContactActivity.class);
                i.putExtra("com.velvenor.managesystem.ui.EXTRA_CONSTOMER_CONTACT", contact);
                i.putExtra("com.velvenor.managesystem.ui.EXTRA_TYPE", 1);
                // The editor is this same screen opened in mode 1, tagged with request code 1.
                startActivityForResult(i, 1);
                break;
            case R.id.menu_delete:
                if (!currentUser.getJobNumber().equals(contact.getRegStaffId())) {
                    Toast.makeText(getActivity(), R.string.not_have_these_privilige, Toast.LENGTH_SHORT).show();
                    break;
                }
                getActivity();
                if (!MyUtils.isNetworkAvailable())  {
                    Toast.makeText(getActivity(), R.string.toast_network_unavailable, Toast.LENGTH_SHORT).show();
                    break;
                }
                String url = ApiConst.buildUrl("/velvenorUI/customerRelationship/standard/customer/rCustomerContactSub/del.ht");
                HashMap<String, String> params = new HashMap<String, String>();
                // Deletion needs only the record id; result "1" closes the screen with OK, and any
                // other result shows the failure toast.
                params.put("id", contactId);
                MyUtils.showProgressDialog(getActivity());
                activity.sendRequest(url, params, new VolleyResponse() {
                    public final void onSuccess(String response) {
                        try {
                            MyUtils.dismissProgressDialog();
                            SuccessMessage successMessage = new Gson().fromJson(response, SuccessMessage.class);
                            if ((successMessage != null) && "1".equals(successMessage.getResult())) {
                                Toast.makeText(getActivity(), R.string.toast_operation_success, Toast.LENGTH_SHORT).show();
                                getActivity().setResult(Activity.RESULT_OK);
                                getActivity().finish();
                            } else {
                                Toast.makeText(getActivity(), R.string.toast_operation_failed, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JsonSyntaxException e) {
                            // A body that is not valid JSON also shows the failure toast.
                            LogUtil.logTrace("error=" + e);
                            Toast.makeText(getActivity(), R.string.toast_operation_failed, Toast.LENGTH_SHORT).show();
                        }
                    }

                    public final void onFailure(VolleyError volleyError) {
                        MyUtils.dismissProgressDialog();
                    }
                });
                break;
            case android.R.id.home:
                getActivity().finish();
                break;
            default:
                returnResult = super.onOptionsItemSelected(item);
                break;
        }
        return returnResult;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Replies are handled only when the dialog or screen returned OK; a cancelled picker
        // changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            if ((requestCode == 0) && (data != null)) {
                // The picked entry's id goes into the field sent on save and its name into the
                // view; pendingField decides which pair is updated.
                CustomerDialog customerDialog = (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
                switch (pendingField) {
                    case 2:
                        customerStatus = customerDialog.getId();
                        statusView.setText(customerDialog.getName());
                        break;
                    case 3:
                        contactMode = customerDialog.getId();
                        modeView.setText(customerDialog.getName());
                        break;
                    default:
                        break;
                }
            }
            // Request code 1 is the edit screen; once it saves, this detail screen also returns OK
            // to its own caller and closes.
            if (requestCode == 1) {
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
            if (requestCode == 2) {
                // The upload dialog returns either the clear marker, which empties both the view
                // and uploadPaths, or the new path string, which is shown as file names.
                String result = data.getStringExtra("com.velvenor.managesystem.ui.EXTRA_RESULT");
                if ("com.velvenor.managesystem.ui.VALUE_CLEAR".equalsIgnoreCase(result)) {
                    attachmentView.setText("");
                    uploadPaths = "";
                } else {
                    uploadPaths = result;
                    if (uploadPaths != null) {
                        result = FileUtil.getFileNames(uploadPaths);
                        attachmentView.setText(result);
                    }
                }
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Trims before testing, so text such as three spaces counts as empty.
     */
    private static boolean isTextEmpty(TextView textView) {
        return textView.getText().toString().trim().isEmpty();
    }
}
