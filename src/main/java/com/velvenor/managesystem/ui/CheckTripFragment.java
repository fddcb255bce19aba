/*
 * Shows one business-trip requisition inside the shared detail screen and lets the user edit,
 * save, dispatch or delete it. For records whose checkState is not 1 it loads the saved form from
 * the server. It also lets the user pick start and end times in a dialog whose result returns
 * through onActivityResult, and each pick asks the server to recompute the natural-day count. The
 * trip-type radio group sets tripType and swaps labels and hints; validateForm and submitAttend
 * both read that field. On a successful save, run or delete the hosting activity finishes with
 * RESULT_OK.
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
import com.velvenor.managesystem.entity.RequisitionDetail;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.DateUtil;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ToastUtil;

import java.util.Date;
import java.util.HashMap;

public class CheckTripFragment extends CheckDetailFragment {
    EditText reasonEdit;
    TextView startTimeView;
    TextView endTimeView;
    EditText naturalDaysEdit;
    EditText fromAreaEdit;
    EditText toAreaEdit;
    /**
     * The group's listener is the only place that changes tripType from user input.
     */
    private RadioGroup tripTypeGroup;
    RadioButton typeZeroButton;
    RadioButton typeOneButton;
    TextView startLabel;
    TextView endLabel;
    /**
     * Holds "0" or "1" when set by the radio listener, but a loaded record can store any value the
     * server returns. validateForm checks times only for "0" and "1", and submitAttend sends the
     * field unchanged as btripType.
     */
    String tripType = "0";

    public CheckTripFragment() {
    }

    /**
     * Binds the views, wires the two time pickers and the trip-type listener, and locks fields for
     * states 3 and 4. For records whose checkState is not 1 it then starts an asynchronous load
     * that fills the form later, overwriting the defaults set here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = null;
        getActivity().getActionBar().setTitle(R.string.tripsMessage);
        v = inflater.inflate(R.layout.fragment_check_trip, container, false);
        reasonEdit = (EditText) v.findViewById(R.id.fragment_check_trip_reasonEdit);
        fromAreaEdit = (EditText) v.findViewById(R.id.fragment_add_trip_fromEdit);
        toAreaEdit = (EditText) v.findViewById(R.id.fragment_add_trip_toEdit);
        startTimeView = (TextView) v.findViewById(R.id.fragment_add_trip_startTimeView);
        endTimeView = (TextView) v.findViewById(R.id.fragment_add_trip_endTimeView);
        naturalDaysEdit = (EditText) v.findViewById(R.id.fragment_add_trip_naturalDaysEdit);
        tripTypeGroup = (RadioGroup) v.findViewById(R.id.fragment_add_trip_tripTypeGroup);
        typeZeroButton = (RadioButton) v.findViewById(R.id.fragment_add_trip_type0);
        typeOneButton = (RadioButton) v.findViewById(R.id.fragment_add_trip_type1);
        startLabel = (TextView) v.findViewById(R.id.fragment_add_trip_startLabel);
        endLabel = (TextView) v.findViewById(R.id.fragment_add_trip_endLabel);
        // Opens the picker on the time already shown, so re-editing starts from the current value.
        // Request code 2 tells onActivityResult that the start time was picked.
        startTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String dateString = startTimeView.getText().toString().trim();
                Date date = DateUtil.parse(dateString);
                // An empty or unparseable field yields null from DateUtil.parse, so the dialog
                // falls back to the current moment.
                if (date == null) {
                    date = new Date();
                }
                FragmentManager fm = getActivity().getSupportFragmentManager();
                DialogFragment dialog = BaseTimeDialogFragment.newInstance(date, R.string.title_pick_date_time);
                dialog.setTargetFragment(CheckTripFragment.this, 2);
                dialog.show(fm, "");
            }
        });
        // Same as the start picker, but request code 1 routes the result to the end field.
        endTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String dateString = endTimeView.getText().toString().trim();
                Date date = DateUtil.parse(dateString);
                if (date == null) {
                    date = new Date();
                }
                FragmentManager fm = getActivity().getSupportFragmentManager();
                DialogFragment dialog = BaseTimeDialogFragment.newInstance(date, R.string.title_pick_date_time);
                dialog.setTargetFragment(CheckTripFragment.this, 1);
                dialog.show(fm, "");
            }
        });
        // States 3 and 4 make these inputs read-only. Disabled views receive no clicks, so the
        // time pickers cannot open either.
        if (checkState == 4 || checkState == 3) {
            reasonEdit.setEnabled(false);
            startTimeView.setEnabled(false);
            endTimeView.setEnabled(false);
            naturalDaysEdit.setEnabled(false);
            typeZeroButton.setEnabled(false);
            typeOneButton.setEnabled(false);
        }
        // Type "0" and type "1" use different label and hint texts for the same two time views.
        // Only tripType decides which validation messages and btripType value are used.
        tripTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.fragment_add_trip_type0:
                        startLabel.setText(R.string.leaveTime);
                        endLabel.setText(R.string.returnTime);
                        startTimeView.setHint(R.string.leaveTimeHint);
                        endTimeView.setHint(R.string.returnTimeHint);
                        tripType = "0";
                        break;
                    case R.id.fragment_add_trip_type1:
                        startLabel.setText(R.string.workTimeListItem4);
                        endLabel.setText(R.string.checkEndTime);
                        startTimeView.setHint(R.string.workTimeListItem4Hint);
                        endTimeView.setHint(R.string.checkStartTime);
                        tripType = "1";
                        break;
                }
            }
        });
        // Matches the "0.0" fallback in submitAttend, so a new form shows the value that would be
        // sent.
        naturalDaysEdit.setText("0.0");
        // Existing records: load the saved form
        if (checkState != 1) {
            // The lookup uses the inherited type and requisitionId, the same pair that the delete
            // request joins with "#".
            String url = ApiConst.buildUrl("/platform/mobile/mobileTask/getEditFormInfo.ht");
            HashMap<String, String> params = new HashMap<>();
            params.put("attendType", type);
            params.put("id", requisitionId);
            MyUtils.showProgressDialog(getActivity());
            activity.sendRequest(url, params,new VolleyResponse() {
                @Override
                public final void onSuccess(String response) {
                    MyUtils.dismissProgressDialog();
                    try {
                        // Only JsonSyntaxException is caught here, so a malformed body shows the
                        // generic error toast and leaves the form untouched.
                        RequisitionDetail detail = new Gson().fromJson(response, RequisitionDetail.class);
                        fromAreaEdit.setText(detail.getFromArea());
                        toAreaEdit.setText(detail.getToArea());
                        reasonEdit.setText(detail.getBtripReason());
                        startTimeView.setText(detail.getPlanSTime());
                        endTimeView.setText(detail.getPlanETime());
                        // Calling setChecked below fires the group listener, so the labels and
                        // hints follow the loaded type. If the value is neither "0" nor "1", no
                        // button is checked and the default labels stay.
                        tripType = detail.getBtripType();
                        if ("1".equalsIgnoreCase(tripType)) {
                            typeOneButton.setChecked(true);
                        }
                        if ("0".equalsIgnoreCase(tripType)) {
                            typeZeroButton.setChecked(true);
                        }
                        // Replaces the "0.0" default with the count the server saved for this
                        // record.
                        naturalDaysEdit.setText(detail.getNaturalDays());
                    } catch (JsonSyntaxException je) {
                        LogUtil.logWarn("error");
                        ToastUtil.showToastById(R.string.error);
                    }
                }

                // On a network error the form keeps its defaults and only a toast is shown.
                @Override
                public final void onFailure(VolleyError error) {
                    MyUtils.dismissProgressDialog();
                    ToastUtil.showToastById(R.string.neterror);
                }
            });
        }
        return v;
    }

    /**
     * Any result other than RESULT_OK is ignored, so cancelling a picker or a confirmation changes
     * nothing. Codes 1 and 2 come from this fragment's pickers; codes 6 and 7 start a delete or a
     * dispatch. Every OK result is also passed on to the superclass.
     */
    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent intent) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // 2: start time picked
        if (requestCode == 2) {
            // Expects the picked Date under this extra key. format3 then turns it into the text
            // shown in the field and later sent to the server.
            Date date = (Date) intent.getSerializableExtra("com.velvenor.managesystem.ui.extra_date");
            String dateString = DateUtil.format3(date);
            startTimeView.setText(dateString);
            // Both field texts are passed, so the count is recomputed only once both ends are set
            // and in order.
            fetchNaturalDays(requestCode, startTimeView.getText().toString().trim(), endTimeView.getText().toString().trim());
        }
        // 1: end time picked
        if (requestCode == 1) {
            Date date = (Date) intent.getSerializableExtra("com.velvenor.managesystem.ui.extra_date");
            String dateString = DateUtil.format3(date);
            endTimeView.setText(dateString);
            fetchNaturalDays(requestCode, startTimeView.getText().toString().trim(), endTimeView.getText().toString().trim());
        }
        // 6: delete confirmed
        if (requestCode == 6) {
            // The ids value joins type and requisitionId with "#". For example, type "trip" and id
            // "42" give "trip#42".
            String url = ApiConst.buildUrl("/platform/mobile/mobileTask/delNewAttendByIds.ht");
            HashMap<String, String> params = new HashMap<>();
            params.put("ids", type + "#" + requisitionId);
            MyUtils.showProgressDialog(getActivity(), R.string.deleting);
            activity.sendRequest(url, params,new VolleyResponse() {
                @Override
                public final void onSuccess(String response) {
                    MyUtils.dismissProgressDialog();
                    try {
                        SuccessMessage message = new Gson().fromJson(response, SuccessMessage.class);
                        // "1" means the delete succeeded. A null result throws inside the try
                        // block and ends up in the failed-operation toast.
                        if (message.getResult().equals("1")) {
                            // The caller learns that the list changed.
                            getActivity().setResult(Activity.RESULT_OK);
                            ToastUtil.showToastById(R.string.toast_operation_success);
                            // Finishing right after setResult returns RESULT_OK to the caller.
                            getActivity().finish();
                        } else {
                            ToastUtil.showToastById(R.string.toast_operation_failed);
                        }
                    } catch (Exception je) {
                        LogUtil.logWarn("error");
                        ToastUtil.showToastById(R.string.toast_operation_failed);
                    }
                }

                @Override
                public final void onFailure(VolleyError error) {
                    MyUtils.dismissProgressDialog();
                    ToastUtil.showToastById(R.string.neterror);
                }
            });
        }
        // 7: dispatch confirmed
        if (requestCode == 7) {
            // Dispatch is sent straight away; validateForm is not called on this path.
            submitAttend("run");
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Asks the server for the natural days between two time strings and writes the answer into
     * naturalDaysEdit.
     */
    private void fetchNaturalDays(int requestCode, String start, String end) {
        // Skips the request when either end is missing or the end lies before the start, so the
        // field keeps its previous value.
        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end) || DateUtil.isBefore(end, start)) {
            return;
        }
        if (requestCode == 3 || requestCode == 0) {
            String startS = startTimeView.getText().toString().trim();
            String endS = endTimeView.getText().toString().trim();
            if (!TextUtils.isEmpty(startS) && !TextUtils.isEmpty(endS)) {
                return;
            }
        }
        String url = ApiConst.buildUrl("/platform/worktime/workTime/getNaturalDays.ht");
        HashMap<String, String> params = new HashMap<>();
        params.put("sTime", start);
        params.put("eTime", end);
        // The dialog is dismissed in both callbacks, so it never stays on screen after a reply.
        MyUtils.showProgressDialog(getActivity(), R.string.computing);
        activity.sendRequest(url, params,new VolleyResponse() {
            @Override
            public final void onSuccess(String response) {
                MyUtils.dismissProgressDialog();
                try {
                    SuccessMessage message = new Gson().fromJson(response, SuccessMessage.class);
                    // On result "1" the message text is the day count and is written as-is. Any
                    // other result leaves the field unchanged without a toast.
                    if ("1".equals(message.getResult())) {
                        String naturalDays = message.getMessage();
                        naturalDaysEdit.setText(naturalDays);
                    }
                } catch (Exception e) {
                    LogUtil.logWarn("nautralDay");
                }
            }

            // A network failure is silent here and keeps the old count.
            @Override
            public final void onFailure(VolleyError error) {
                MyUtils.dismissProgressDialog();
            }
        });
    }

    /**
     * Returns false at once when the reason is empty. After that only one time message is shown
     * per call, because each type's checks form an else-if chain. If tripType is neither "0" nor
     * "1", only the reason is checked and the method returns true.
     */
    @Override
    public final boolean validateForm() {
        String reason = reasonEdit.getText().toString().trim();
        String today = DateUtil.format3(new Date());
        String pSdate = startTimeView.getText().toString().trim();
        // pSTime and aSdate read the same start view, so both branches check the same two fields
        // and differ only in their messages.
        String pSTime = pSdate;
        String pEdate = endTimeView.getText().toString().trim();
        String pETime = pEdate;
        String aSdate = startTimeView.getText().toString().trim();
        String aETime = endTimeView.getText().toString().trim();
        boolean canUpload = true;
        if (TextUtils.isEmpty(reason)) {
            ToastUtil.showToastById(R.string.reasonCannotBeEmpty);
            return false;
        }
        if ("0".equalsIgnoreCase(tripType)) {
            if (TextUtils.isEmpty(pSTime)) {
                canUpload = false;
                ToastUtil.showToastById(R.string.leaveTimeIsNull);
            } else {
                if (TextUtils.isEmpty(pETime)) {
                    canUpload = false;
                    ToastUtil.showToastById(R.string.returnTimeIsNull);
                } else if (!DateUtil.isBefore(pSTime, pETime)) {
                    canUpload = false;
                    ToastUtil.showToastById(R.string.trueReturnTimeShouldAfterTrueLeaveTime);
                }
            }
        }
        if ("1".equalsIgnoreCase(tripType)) {
            if (TextUtils.isEmpty(aSdate)) {
                canUpload = false;
                ToastUtil.showToastById(R.string.checkStartTimeNull);
            } else if (TextUtils.isEmpty(aETime)) {
                canUpload = false;
                ToastUtil.showToastById(R.string.checkEndTimeNull);
            } else if (!DateUtil.isBefore(aSdate, aETime)) {
                canUpload = false;
                ToastUtil.showToastById(R.string.trueReturnTimeShouldAfterTrueLeaveTime);
            }
        }
        return canUpload;
    }

    /**
     * Posts the whole form as a trip; runOrSave chooses between saving and dispatching. The
     * planned and actual times are both filled from the same two views.
     */
    @Override
    final protected void submitAttend(final String runOrSave) {
        String url = ApiConst.buildUrl("/platform/mobile/mobileTask/rAttendSaveAndRunDispatch.ht");
        HashMap<String, String> params = new HashMap<>();
        params.put("attendType", "trip");
        params.put("saveOrRun", runOrSave);
        params.put("btripReason", reasonEdit.getText().toString().trim());
        params.put("fromArea", fromAreaEdit.getText().toString().trim());
        params.put("toArea", toAreaEdit.getText().toString().trim());
        params.put("planSTime", startTimeView.getText().toString().trim());
        params.put("planETime", endTimeView.getText().toString().trim());
        params.put("btripType", tripType);
        params.put("actSTime", startTimeView.getText().toString().trim());
        params.put("actETime", endTimeView.getText().toString().trim());
        String naturalDays = naturalDaysEdit.getText().toString().trim();
        // An empty field is sent as "0.0" instead of an empty string.
        naturalDays = TextUtils.isEmpty(naturalDays) ? "0.0" : naturalDays;
        params.put("naturalDays", naturalDays);
        // Only records whose checkState is not 1 send the id. A run on such a record also sends
        // isList "0" and dataStatus "waitCheck".
        if (checkState != 1) {
            params.put("id", requisitionId);
            if ("run".equals(runOrSave)) {
                params.put("isList", "0");
                params.put("dataStatus", "waitCheck");
            }
        }
        LogUtil.logError("overParams=" + params.toString());
        // The progress text depends on runOrSave. Any value other than "run" or "save" shows no
        // dialog, although both callbacks still call dismiss.
        if ("run".equals(runOrSave)) {
            MyUtils.showProgressDialog(getActivity(), R.string.dispatching);
        }
        if ("save".equals(runOrSave)) {
            MyUtils.showProgressDialog(getActivity(), R.string.saving);
        }
        activity.sendRequest(url, params,new VolleyResponse() {
            @Override
            public final void onSuccess(String response) {
                MyUtils.dismissProgressDialog();
                try {
                    SuccessMessage message = new Gson().fromJson(response, SuccessMessage.class);
                    String result = message.getResult();
                    // "1" finishes the activity with RESULT_OK. "0" shows the server's message
                    // through showAlert and keeps the form open. Any other value gives the generic
                    // failure toast, and a null result throws and lands in the catch block.
                    if (result.equals("1")) {
                        getActivity().setResult(Activity.RESULT_OK);
                        ToastUtil.showToastById(R.string.toast_operation_success);
                        getActivity().finish();
                    } else if (result.equals("0")) {
                        showAlert(message.getMessage());
                    } else {
                        ToastUtil.showToastById(R.string.toast_operation_failed);
                    }
                } catch (Exception je) {
                    LogUtil.logWarn("error");
                    ToastUtil.showToastById(R.string.toast_operation_failed);
                }
            }

            @Override
            public final void onFailure(VolleyError error) {
                MyUtils.dismissProgressDialog();
                ToastUtil.showToastById(R.string.neterror);
            }
        });
    }
}
