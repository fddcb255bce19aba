/*
 * Builds the form for a missed-punch attendance request, holding a reason, a time, an in or out
 * kind and a staff member chosen on another screen. onCreateView wires the time and staff pickers.
 * Their answers come back through onActivityResult, with request 2 for the time and 3 for the
 * staff member. For any record that is not new, onCreateView also loads the saved values from the
 * server into the views and into punchKind, staffName and staffId. validateForm checks those
 * values before submitAttend posts them, and requests 6 and 7 arriving with RESULT_OK delete the
 * record or submit it with "run". checkState, type, requisitionId, dataStatus and activity are
 * inherited from CheckDetailFragment.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.base.BaseTimeDialogFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.RequisitionUnPunch;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.DateUtil;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ToastUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class CheckUnpunchFragment extends CheckDetailFragment {
    /**
     * Holds "RegIn" or "RegOut" once the radio group or the loaded record sets it. It stays empty
     * until then, and validateForm rejects an empty value.
     */
    String punchKind = "";
    /**
     * staffName and staffId are always set together, either from the loaded record or from the
     * staff picker result. submitAttend sends them as demonstrateStaffName and demonstrateStaffId.
     */
    String staffName = "";
    String staffId = "";
    EditText reasonInput;
    TextView timeText;
    private RadioGroup punchKindGroup;
    RadioButton regInButton;
    RadioButton regOutButton;
    TextView staffText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        getActivity().getActionBar().setTitle(R.string.requisition_type_unpunch);
        View v = inflater.inflate(R.layout.fragment_check_unpunch, container, false);
        reasonInput = (EditText) v.findViewById(R.id.et_reason_content_unPunch);
        timeText = (TextView) v.findViewById(R.id.tv_time_content_unPunch);
        punchKindGroup = (RadioGroup) v.findViewById(R.id.rg_punch_kind_unPunch);
        regInButton = (RadioButton) v.findViewById(R.id.rb_reg_in_unPunch);
        regOutButton = (RadioButton) v.findViewById(R.id.rb_reg_out_unPunch);
        staffText = (TextView) v.findViewById(R.id.tv_staff_unPunch);
        // Opens AppointerListActivity with request code 3; the chosen staff member is read back in
        // onActivityResult.
        staffText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), AppointerListActivity.class);
                startActivityForResult(i, 3);
            }
        });
        // Keeps punchKind in step with the checked button; any other id leaves it unchanged.
        punchKindGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_reg_in_unPunch:
                        punchKind = "RegIn";
                        break;
                    case R.id.rb_reg_out_unPunch:
                        punchKind = "RegOut";
                        break;
                    default:
                        break;
                }
            }


        });
        timeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String dateString = timeText.getText().toString().trim();
                // Seeds the picker with the time already shown. An empty or unparseable text falls
                // back to the current date.
                Date date = DateUtil.parse(dateString);
                if (date == null) {
                    date = new Date();
                }
                FragmentManager fm = getActivity().getSupportFragmentManager();
                DialogFragment dialog;
                dialog = BaseTimeDialogFragment.newInstance(date, R.string.title_pick_date_time);
                // The target fragment and request code 2 are what route the picked date back to
                // this fragment's onActivityResult.
                dialog.setTargetFragment(CheckUnpunchFragment.this, 2);
                dialog.show(fm, "");
            }
        });
        // states 3 and 4 show the form read-only
        if (checkState == 3 || checkState == 4) {
            reasonInput.setEnabled(false);
            timeText.setEnabled(false);
            regOutButton.setEnabled(false);
            regInButton.setEnabled(false);
            staffText.setEnabled(false);
        }
        // anything but a new form loads its saved values
        if (checkState != 1) {
            String url = ApiConst.buildUrl("/platform/mobile/mobileTask/getEditFormInfo.ht");
            HashMap<String, String> params = new HashMap<String, String>();
            // The saved form is looked up by the inherited attendance type and requisitionId.
            params.put("attendType", type);
            params.put("id", requisitionId);
            // The progress dialog is dismissed in both the success and the failure callback.
            MyUtils.showProgressDialog(getActivity());
            activity.sendRequest(url, params, new VolleyResponse() {

                @Override
                public void onSuccess(String response) {
                    MyUtils.dismissProgressDialog();
                    try {
                        Gson gson = new Gson();
                        RequisitionUnPunch entity = gson.fromJson(response, RequisitionUnPunch.class);
                        reasonInput.setText(entity.getUnpunchReason());
                        timeText.setText(entity.getActTime());
                        staffName = entity.getDemonstrateStaffName();
                        staffId = entity.getDemonstrateStaffId();
                        staffText.setText(staffName);
                        // The kind is matched case-insensitively and punchKind is set here
                        // directly. Any other value leaves both buttons and punchKind as they
                        // were.
                        if ("RegIn".equalsIgnoreCase(entity.getPunchKind())) {
                            regInButton.setChecked(true);
                            regOutButton.setChecked(false);
                            punchKind = "RegIn";
                        }

                        if ("RegOut".equalsIgnoreCase(entity.getPunchKind())) {
                            regInButton.setChecked(false);
                            regOutButton.setChecked(true);
                            punchKind = "RegOut";
                        }
                    } catch (JsonSyntaxException e) {
                        LogUtil.logWarn("error");
                        ToastUtil.showToastById(R.string.toast_data_error);
                    }
                }

                @Override
                public void onFailure(VolleyError error) {
                    MyUtils.dismissProgressDialog();
                    ToastUtil.showToastById(R.string.toast_load_network_error);
                }
            });

        }
        return v;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A cancelled result is ignored for every request code, including the delete and submit
        // requests.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // time picked
        if (requestCode == 2) {
            Date date = (Date) intent.getSerializableExtra("com.velvenor.managesystem.ui.extra_date");
            // Formatted with format3, the same format validateForm uses when it compares the
            // entered time with now.
            String time = DateUtil.format3(date);
            timeText.setText(time);
        }

        // delete confirmed
        if (requestCode == 6) {
            String url = ApiConst.buildUrl("/platform/mobile/mobileTask/delNewAttendByIds.ht");
            HashMap<String, String> params = new HashMap<String, String>();
            // Joins type and requisitionId with "#", so type "T" and id "42" give "T#42".
            params.put("ids", type + "#" + requisitionId);
            MyUtils.showProgressDialog(getActivity(), R.string.loading_deleting_form);
            activity.sendRequest(url, params, new VolleyResponse() {

                @Override
                public void onSuccess(String response) {
                    MyUtils.dismissProgressDialog();
                    try {
                        Gson gson = new Gson();
                        SuccessMessage successMessage = gson.fromJson(response, SuccessMessage.class);
                        String result = successMessage.getResult();
                        // "1" reports RESULT_OK to the launching activity and closes it. Any other
                        // result, or a response that fails to parse, shows the same error toast.
                        if (result.equals("1")) {
                            getActivity().setResult(Activity.RESULT_OK);
                            ToastUtil.showToastById(R.string.toast_operation_success);
                            getActivity().finish();
                        } else {
                            ToastUtil.showToastById(R.string.toast_operation_failed);
                        }
                    } catch (Exception e) {
                        LogUtil.logWarn("error");
                        ToastUtil.showToastById(R.string.toast_operation_failed);
                    }
                }

                @Override
                public void onFailure(VolleyError error) {
                    MyUtils.dismissProgressDialog();
                    ToastUtil.showToastById(R.string.toast_load_network_error);
                }
            });
        }

        // submit confirmed
        if (requestCode == 7) {
            // Submitting from this request always sends saveOrRun "run".
            submitAttend("run");
        }

        // staff picked
        if (requestCode == 3 && intent != null) {
            CustomerDialog customerDialog = (CustomerDialog) intent.getSerializableExtra
                    ("com.velvenor.managesystem.ui.extra_value");
            // Name and id are taken from the same picked CustomerDialog so that they stay paired.
            staffName = customerDialog.getName();
            staffId = customerDialog.getId();
            staffText.setText(staffName);
        }
    }

    /**
     * Checks fields in a fixed order and stops at the first failure, each with its own toast:
     * reason, time, kind, the time against now, then staff.
     */
    @Override
    public final boolean validateForm() {
        // "Now" is formatted with format3 so that it matches the text the time picker writes.
        String currentTime = DateUtil.format3(new Date());
        if (TextUtils.isEmpty(reasonInput.getText().toString().trim())) {
            ToastUtil.showToastById(R.string.toast_unpunch_reason_empty);
            return false;
        } else {
            String timeString = timeText.getText().toString().trim();
            if (TextUtils.isEmpty(timeString)) {
                ToastUtil.showToastById(R.string.toast_unpunch_time_empty);
                return false;
            } else if (TextUtils.isEmpty(punchKind)) {
                ToastUtil.showToastById(R.string.toast_unpunch_kind_empty);
                return false;
            } else if (DateUtil.isBefore(currentTime, timeString)) {
                ToastUtil.showToastById(R.string.toast_unpunch_time_after_now);
                return false;
            } else if (TextUtils.isEmpty(staffText.getText().toString().trim())) {
                ToastUtil.showToastById(R.string.toast_unpunch_witness_empty);
                return false;
            }
        }
        return true;
    }

    @Override
    protected final void submitAttend(String saveOrRun) {
        String url = ApiConst.buildUrl("/platform/mobile/mobileTask/rAttendSaveAndRunDispatch" +
                ".ht");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("attendType", "unpunch");
        params.put("saveOrRun", saveOrRun);
        params.put("punchKind", punchKind);
        params.put("actTime", timeText.getText().toString().trim());
        params.put("unpunchReason", reasonInput.getText().toString().trim());
        params.put("demonstrateStaffId", staffId);
        params.put("demonstrateStaffName", staffName);
        // Only records that are not new carry their id, and only a "run" on such a record adds
        // isList "0".
        if (checkState != 1) {
            params.put("id", requisitionId);
            if ("run".equals(saveOrRun)) {
                params.put("isList", "0");
            }
        }

        // A record whose dataStatus is "abort" (any case) is sent with dataStatus "new".
        if ("abort".equalsIgnoreCase(dataStatus)) {
            params.put("dataStatus", "new");
        }

        if (checkState == 3) {
            LogUtil.logError("overParams=" + params.toString());
        }
        // The progress message depends on saveOrRun. Any other value shows no dialog, though
        // onSuccess still calls dismiss.
        if ("run".equals(saveOrRun)) {
            MyUtils.showProgressDialog(getActivity(), R.string.loading_submitting_form);
        }

        if ("save".equals(saveOrRun)) {
            MyUtils.showProgressDialog(getActivity(), R.string.loading_saving_form);
        }
        activity.sendRequest(url, params, new VolleyResponse() {

            @Override
            public void onSuccess(String response) {
                MyUtils.dismissProgressDialog();
                try {
                    Gson gson = new Gson();
                    SuccessMessage successMessage = gson.fromJson(response, SuccessMessage.class);
                    String result = successMessage.getResult();
                    // "1" returns RESULT_OK and closes the activity. "0" shows the server's
                    // message in an alert and keeps the form open. Any other value shows a toast.
                    if (result.equals("1")) {
                        getActivity().setResult(Activity.RESULT_OK);
                        ToastUtil.showToastById(R.string.toast_operation_success);
                        getActivity().finish();
                    } else if (result.equals("0")) {
                        showAlert(successMessage.getMessage());
                    } else {
                        ToastUtil.showToastById(R.string.toast_operation_failed);
                    }
                } catch (Exception e) {
                    LogUtil.logWarn("error");
                    ToastUtil.showToastById(R.string.toast_operation_failed);
                }
            }

            @Override
            public void onFailure(VolleyError error) {
                MyUtils.dismissProgressDialog();
                ToastUtil.showToastById(R.string.toast_load_network_error);
            }
        });
    }
}
