/*
 * Runs the leave requisition form inside the check-detail screen. It binds the form views, and
 * when checkState is not 1 it loads an existing requisition from the server into them. Date,
 * leave-type and attachment pickers are dialog fragments whose results come back to
 * onActivityResult by request code. Picking either date calls queryWorkTime, which asks the server
 * for the working days and hours between the two dates and fills the count fields. The string
 * flags laterWrite, ifUserCheck and holidayKindCode are shared state: listeners and the loaded
 * detail write them, and validateForm and submitAttend read them. submitAttend posts the whole
 * form, with an optional file stream, and finishes the activity when the server returns result
 * "1".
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.base.BaseTimeDialogFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.DefaultAsyncHttpClient;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.RequisitionDetail;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.entity.WorkHour;
import com.velvenor.managesystem.utils.DateUtil;
import com.velvenor.managesystem.utils.FileUtil;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ToastUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.Date;
import java.util.HashMap;

public class CheckHolyFragment extends CheckDetailFragment {
    TextView holidayTypeView;
    CheckBox userCheckBox;
    EditText overtimeReasonEdit;

    /**
     * Radio group choosing whether the leave is filed after the fact; its listener rewrites
     * laterWrite and relabels the four date and count views.
     */
    private RadioGroup laterWriteGroup;
    RadioButton laterWriteNoButton;
    RadioButton laterWriteYesButton;

    /**
     * The same two time views and two count fields hold either planned or actual values, depending
     * on laterWrite; only their labels and hints change.
     */
    TextView planStartTimeView;
    TextView planEndTimeView;
    EditText holyNumEdit;
    EditText planHolyDaysEdit;

    /**
     * 附件
     */
    private TextView accessoryNameView;
    private LinearLayout accessoryLayout;
    /**
     * Local path returned by the attachment dialog (request 8). While it is null, submitAttend
     * sends no file, and when editing it resends accessoryName instead.
     */
    private String filePath;
    /**
     * Used only to show the picked file's name in accessoryNameView.
     */
    private String fileName;

    TextView labelFirst, labelSecond, labelThird, labelFourth;
    /**
     * Holds "T" or "F". With "T", submitAttend also sends the four time and count values as act
     * fields.
     */
    String laterWrite = "F";//是否后续补办
    /**
     * Stays empty until a type is picked (request 5) or loaded; validateForm rejects an empty
     * code.
     */
    String holidayKindCode = "";//请假种类
    /**
     * Mirrors the check box as "T" or "F", but the loaded detail may replace it with whatever the
     * server sent.
     */
    String ifUserCheck = "F";//用户核对
    /**
     * Attachment name of the existing requisition; submitAttend resends it when editing without a
     * readable new file.
     */
    String accessoryName = "";//附件

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The action bar title is set on every view creation, so it also holds after the view is
        // recreated.
        getActivity().getActionBar().setTitle(R.string.label_leaveCheck);
        View view = inflater.inflate(R.layout.fragment_check_holy, container, false);
        holidayTypeView = (TextView) view.findViewById(R.id.tv_holyType);
        userCheckBox = (CheckBox) view.findViewById(R.id.checkBox_ifUserCheck);
        overtimeReasonEdit = (EditText) view.findViewById(R.id.et_checkHoly_overtimeReason);
        labelFirst = (TextView) view.findViewById(R.id.tv_label_first);
        labelSecond = (TextView) view.findViewById(R.id.tv_label_second);
        labelThird = (TextView) view.findViewById(R.id.tv_label_third);
        labelFourth = (TextView) view.findViewById(R.id.tv_label_fourth);
        laterWriteGroup = (RadioGroup) view.findViewById(R.id.rb_dayiAdd_group);
        laterWriteNoButton = (RadioButton) view.findViewById(R.id.rb_dayiAdd_no);
        laterWriteYesButton = (RadioButton) view.findViewById(R.id.rb_dayiAdd_yes);
        planStartTimeView = (TextView) view.findViewById(R.id.tv_checkHoly_startTime);
        planEndTimeView = (TextView) view.findViewById(R.id.tv_checkHoly_endTime);
        holyNumEdit = (EditText) view.findViewById(R.id.et_checkHoly_holyNum);
        planHolyDaysEdit = (EditText) view.findViewById(R.id.et_checkHoly_holyDay);


        accessoryLayout = (LinearLayout) view
                .findViewById(R.id.ll_baoxiaoxinxi_accessory);
        accessoryNameView = (TextView) view
                .findViewById(R.id.tv_baoxiaoxinxi_accessoryName);

        // Shows only the last path segment of the existing attachment; e.g. "/a/b/report.pdf"
        // gives lastIndexOf 4 and the substring "report.pdf". A value with no "/" gives -1, so the
        // whole string is shown.
        if (file != null) {
            int position = file.lastIndexOf("/");
            String theLastName = file.substring(position + 1, file.length());
            accessoryNameView.setText(theLastName);
        }

        LogUtil.logError("mFileUrl==" + file);

        //后续补办
        laterWriteGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Both branches rewrite the same labels and hints but leave the views' contents
                // alone, so values entered before switching are kept under the new labels.
                switch (checkedId) {
                    case R.id.rb_dayiAdd_yes:
                        laterWrite = "T";
                        labelFirst.setText(R.string.label_jiaban_actStartTime);
                        labelSecond.setText(R.string.label_jiaban_actEndTime);
                        labelThird.setText(R.string.label_holiday_Num);
                        labelFourth.setText(R.string.label_holiday_Days);
                        planStartTimeView.setHint(R.string.hint_SelectStartTime);
                        planEndTimeView.setHint(R.string.hint_SelectEndTime);
                        holyNumEdit.setHint(R.string.label_holiday_Num);
                        planHolyDaysEdit.setHint(R.string.label_holiday_Days);
                        break;
                    case R.id.rb_dayiAdd_no:
                        laterWrite = "F";
                        labelFirst.setText(R.string.label_jiaban_PlanStartTime);
                        labelSecond.setText(R.string.label_jiaban_PlanEndTime);
                        labelThird.setText(R.string.label_PlanHoly_Num);
                        labelFourth.setText(R.string.label_PlanHoly_Days);
                        planStartTimeView.setHint(R.string.hint_planStartTime);
                        planEndTimeView.setHint(R.string.hint_planEndTime);
                        holyNumEdit.setHint(R.string.label_PlanHoly_Num);
                        planHolyDaysEdit.setHint(R.string.label_PlanHoly_Days);
                        break;
                    default:
                        break;
                }
            }
        });
        /*起始时间*/
        planStartTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current text seeds the dialog. An empty or unparsable value makes
                // DateUtil.parse return null, so the dialog falls back to the current time.
                String startTimeText = planStartTimeView.getText().toString().trim();
                Date startDate = DateUtil.parse(startTimeText);
                if (startDate == null) {
                    startDate = new Date();
                }
                FragmentManager fm = getActivity().getSupportFragmentManager();
                DialogFragment dialog = BaseTimeDialogFragment
                        .newInstance(startDate, R.string.title_dateDialog);
                // Request code 2 routes the chosen date back to onActivityResult as the start
                // time.
                dialog.setTargetFragment(CheckHolyFragment.this, 2);
                dialog.show(fm, "");
            }
        });
          /*结束时间*/
        planEndTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String endTimeText = planEndTimeView.getText().toString().trim();
                Date endDate = DateUtil.parse(endTimeText);
                if (endDate == null) {
                    endDate = new Date();
                }
                FragmentManager fm = getActivity().getSupportFragmentManager();
                DialogFragment dialog = BaseTimeDialogFragment
                        .newInstance(endDate, R.string.title_dateDialog);
                // Request code 1 marks the returned date as the end time.
                dialog.setTargetFragment(CheckHolyFragment.this, 1);
                dialog.show(fm, "");
            }
        });
      /*请假种类*/
        holidayTypeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager fm = getActivity().getSupportFragmentManager();
                DialogFragment dialog = new HolyTypeDialogFragment();
                // Request code 5 returns a CustomerDialog whose name is shown and whose id becomes
                // holidayKindCode.
                dialog.setTargetFragment(CheckHolyFragment.this, 5);
                dialog.show(fm, "");
            }
        });
       /*用户核对*/
        userCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Keeps ifUserCheck in step with the box so submitAttend can send it without
                // reading the view.
                if (isChecked) {
                    ifUserCheck = "T";
                } else {
                    ifUserCheck = "F";
                }
            }
        });

       /*附件*/
        accessoryLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                FragmentManager fm = getActivity().getSupportFragmentManager();
                DialogFragment dialog = new CompanyForumTopicFileDialogFragment();
                // Request code 8 returns the picked file path, which is stored in filePath.
                dialog.setTargetFragment(CheckHolyFragment.this, 8);
                dialog.show(fm, "");
            }
        });
        accessoryNameView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Downloads only the remote attachment held in file; a newly picked local filePath
                // is never opened here.
                if (!TextUtils.isEmpty(file)) {
                    ExtraDownLoadDialogFragment.newInstance("", file).show(getActivity().getSupportFragmentManager(), "");
                }
            }
        });
        // States 3 and 4 make the form read-only. accessoryNameView stays enabled, so the existing
        // attachment can still be downloaded.
        if (checkState == 3 || checkState == 4) {
            holidayTypeView.setEnabled(false);
            userCheckBox.setEnabled(false);
            overtimeReasonEdit.setEnabled(false);
            laterWriteNoButton.setEnabled(false);
            laterWriteYesButton.setEnabled(false);
            planStartTimeView.setEnabled(false);
            planEndTimeView.setEnabled(false);
            holyNumEdit.setEnabled(false);
            planHolyDaysEdit.setEnabled(false);
            accessoryLayout.setEnabled(false);
        }
        // Any state other than 1 loads an existing requisition, keyed by type and requisitionId.
        // The progress dialog stays up until one of the two callbacks dismisses it.
        if (checkState != 1) {
            String jsonRequest = ApiConst.buildUrl("/platform/mobile/mobileTask/getEditFormInfo.ht");
            HashMap<String, String> params = new HashMap<>();
            params.put("attendType", type);
            params.put("id", requisitionId);
            MyUtils.showProgress(getActivity());
            activity.sendRequest(jsonRequest, params, new VolleyResponse() {
                @Override
                public void onSuccess(String response) {
                    LogUtil.logError("initTripResponse=" + response);
                    MyUtils.dismissProgress();
                    try {
                        Gson gson = new Gson();
                        RequisitionDetail detail = gson.fromJson(response, RequisitionDetail.class);
                        // Server values overwrite the shared flags, so later validation and
                        // submission use the loaded state until the user changes it.
                        accessoryName = detail.getAccessoryName();
                        laterWrite = detail.getIfLaterWrite();
                        holidayTypeView.setText(detail.getRemark());
                        holidayKindCode = detail.getHolidayKindCode();
                        overtimeReasonEdit.setText(detail.getOvertimeReason());
                        planStartTimeView.setText(detail.getPlanSTime());
                        planEndTimeView.setText(detail.getPlanETime());
                        // The hours value is turned into text by string concatenation, whatever
                        // numeric or object type the getter returns.
                        holyNumEdit.setText(detail.getPanHolyNum() + "");/*设置请假时数*/
                        planHolyDaysEdit.setText(detail.getPlanHolyDays());/*设置请假天数*/

                        /*后续补办*/
                        if ("T".equals(detail.getIfLaterWrite())) {
                            laterWriteNoButton.setChecked(false);
                            laterWriteYesButton.setChecked(true);
                            labelFirst.setText(R.string.label_jiaban_actStartTime);
                            labelSecond.setText(R.string.label_jiaban_actEndTime);
                            labelThird.setText(R.string.label_holiday_Num);
                            labelFourth.setText(R.string.label_holiday_Days);
                        } else if ("F".equals(detail.getIfLaterWrite())) {
                            laterWriteNoButton.setChecked(true);
                            laterWriteYesButton.setChecked(false);
                            labelFirst.setText(R.string.label_jiaban_PlanStartTime);
                            labelSecond.setText(R.string.label_jiaban_PlanEndTime);
                            labelThird.setText(R.string.label_PlanHoly_Num);
                            labelFourth.setText(R.string.label_PlanHoly_Days);
                        }
                        holidayTypeView.setText(detail.getRemark());
                        // Unlike laterWrite, this flag is compared without regard to case when
                        // setting the box.
                        ifUserCheck = detail.getIfUserCheck();
                        if ("T".equalsIgnoreCase(ifUserCheck)) {
                            userCheckBox.setChecked(true);
                        }
                        if ("F".equalsIgnoreCase(ifUserCheck)) {
                            userCheckBox.setChecked(false);
                        }
                    } catch (Exception e) {
                        LogUtil.logWarn("error");
                        ToastUtil.showToastById(R.string.toast_data_error);
                    }
                }

                @Override
                public void onFailure(VolleyError error) {
                    // A network failure only hides the progress dialog and shows a toast; the form
                    // stays empty and editable.
                    MyUtils.dismissProgress();
                    ToastUtil.showToastById(R.string.toast_networkError);
                }
            });
        }

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled dialogs return here before any handling, so super.onActivityResult is also
        // skipped for them.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // The default of now is always overwritten by the branches that use it.
        String nowDate = DateUtil.format3(new Date());
        if (requestCode == 2) {
            Date startDate = (Date) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date");
            nowDate = DateUtil.format3(startDate);
            planStartTimeView.setText(nowDate);
            // Both current texts are passed after each pick; queryWorkTime does nothing until both
            // dates exist.
            queryWorkTime(requestCode, planStartTimeView.getText().toString().trim(), planEndTimeView.getText().toString().trim());

        }
        if (requestCode == 1) {
            Date endDate = (Date) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date");
            nowDate = DateUtil.format3(endDate);
            planEndTimeView.setText(nowDate);
            queryWorkTime(requestCode, planStartTimeView.getText().toString().trim(), planEndTimeView.getText().toString().trim());
        }
        // Request code 6 deletes the requisition. ids joins type and requisitionId with "#"; e.g.
        // "holy" and "42" give "holy#42".
        if (requestCode == 6) {
            String jsonRequest = ApiConst.buildUrl("/platform/mobile/mobileTask/delNewAttendByIds.ht");
            HashMap<String, String> params = new HashMap<>();
            params.put("ids", type + "#" + requisitionId);
            MyUtils.showProgress(getActivity(), R.string.toast_deleteForm);
            activity.sendRequest(jsonRequest, params, new VolleyResponse() {
                @Override
                public void onSuccess(String response) {
                    MyUtils.dismissProgress();
                    try {
                        Gson gson = new Gson();
                        SuccessMessage success = gson.fromJson(response, SuccessMessage.class);
                        // Only result "1" counts as deleted. It hands RESULT_OK to the caller and
                        // closes the screen.
                        if (success.getResult().equals("1")) {
                            getActivity().setResult(Activity.RESULT_OK);
                            ToastUtil.showToastById(R.string.toast_operation_success);
                            getActivity().finish();
                        } else {
                            ToastUtil.showToastById(R.string.server_returnNullData);
                        }
                    } catch (Exception e) {
                        LogUtil.logWarn("error");
                        ToastUtil.showToastById(R.string.server_returnNullData);
                    }
                }

                @Override
                public void onFailure(VolleyError error) {
                    MyUtils.dismissProgress();
                }
            });
        }
        // Request code 7 submits the form in "run" mode.
        if (requestCode == 7) {
            submitAttend("run");
        }
        // A null data skips the update, so the previous type and code remain.
        if (requestCode == 5 && data != null) {
            CustomerDialog customer = (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
            holidayTypeView.setText(customer.getName());
            holidayKindCode = customer.getId();
        }
        if (requestCode == 8 && data != null) {
            filePath = data.getStringExtra("com.velvenor.managesystem.ui.EXTRA_RESULT");
            LogUtil.logError("mPath=====" + filePath);
            // A null path leaves the shown name and filePath unchanged.
            if (filePath != null) {
                fileName = FileUtil.getFileName(filePath);
                accessoryNameView.setText(fileName);
            }
        }
        // The superclass receives every OK result after the local handling, including the codes
        // handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Fetches working days and hours for the current user between two date strings and fills the
     * count fields. It skips the request when either date is empty or DateUtil.isBefore reports
     * the end before the start, so equal dates are still queried.
     */
    private void queryWorkTime(final int requestCode, String startTime, String endTime) {
        if (!TextUtils.isEmpty(startTime)) {
            if (!TextUtils.isEmpty(endTime)) {
                if (!DateUtil.isBefore(endTime, startTime)) {
                    String jsonRequest = ApiConst.buildUrl("/platform/worktime/workTime/getByJobno_BeginDate_EndDate.ht");
                    HashMap<String, String> params = new HashMap<>();
                    // The server looks up the work schedule by the logged-in user's job number.
                    params.put("jobno", CurrentUser.newInstance(getActivity()).getJobNumber());/*当前登录用户的jobNumber*/
                    params.put("startDate", startTime);/*planStartTime*/
                    params.put("endDate", endTime);/*planEndTime*/
                    MyUtils.showProgress(getActivity(), R.string.updataMessage);
                    activity.sendRequest(jsonRequest, params, new VolleyResponse() {
                        @Override
                        public void onSuccess(String response) {
                            MyUtils.dismissProgress();
                            try {
                                Gson gson = new Gson();
                                WorkHour workHour = gson.fromJson(response, WorkHour.class);
                                // Result 1 fills the fields. Result 0 means no attendance group
                                // was found. Any other result is ignored without a message.
                                if (workHour.getResult() == 1) {
                                    String panHolyDay = "" + workHour.getMessage().getDays();
                                    String panHolyNum = "" + workHour.getMessage().getHours();
                                    // Both current callers pass 1 or 2, so the fields are always
                                    // filled on success.
                                    if (requestCode == 2 || requestCode == 1) {
                                        holyNumEdit.setText(panHolyNum);
                                        planHolyDaysEdit.setText(panHolyDay);
                                    }
                                } else if (workHour.getResult() == 0) {
                                    ToastUtil.showToast("未找到当前人员所属考勤分组,请联系管理员核实!");
                                }
                            } catch (Exception e) {
                                // A malformed response shows the same missing-group message as
                                // result 0.
                                LogUtil.logWarn("workTimeOverError=" + e);
                                ToastUtil.showToast("未找到当前人员所属考勤分组,请联系管理员核实!");
                            }
                        }

                        @Override
                        public void onFailure(VolleyError error) {
                            // A failed request only hides the progress dialog; the count fields
                            // keep their old values.
                            MyUtils.dismissProgress();
                        }
                    });
                }
            }
        }
    }

    @Override
    public final boolean validateForm() {
        boolean isValide = false;
        String overtimeReason = overtimeReasonEdit.getText().toString().trim();
        String nowDate = DateUtil.format3(new Date());
        String planStartTime = planStartTimeView.getText().toString().trim();
        String planEndTime = planEndTimeView.getText().toString().trim();
        // The actual times come from the same views as the planned ones, because "T" only relabels
        // those views.
        String actStartTime = planStartTimeView.getText().toString().trim();
        String actEndTime = planEndTimeView.getText().toString().trim();
        String holyNum = holyNumEdit.getText().toString().trim();
        if (TextUtils.isEmpty(overtimeReason)) {
            ToastUtil.showToastById(R.string.label_overtimeReasonPrompt);
        } else {
            if (TextUtils.isEmpty(holidayKindCode)) {
                ToastUtil.showToastById(R.string.label_rate);
            } else {
                if ("F".equals(laterWrite)) {
                    if (TextUtils.isEmpty(planStartTime)) {
                        ToastUtil.showToastById(R.string.toast_startTime);
                        return isValide;
                    } else if (TextUtils.isEmpty(planEndTime)) {
                        ToastUtil.showToastById(R.string.toast_endTime);
                        return isValide;
                    } else if (TextUtils.isEmpty(holyNum)) {
                        ToastUtil.showToastById(R.string.toast_holyNum);
                        return isValide;
                    } else if (!DateUtil.isBefore(planStartTime, planEndTime)) {
                        ToastUtil.showToastById(R.string.label_timeError);
                        return isValide;
                    }
                } else if ("T".equals(laterWrite)) {
                    // The end time is checked before the start time here, the reverse of the "F"
                    // branch. With both empty, the end-time toast is shown.
                    if (TextUtils.isEmpty(actEndTime)) {
                        ToastUtil.showToastById(R.string.toast_selectActEndTime);
                        return isValide;
                    } else if (TextUtils.isEmpty(actStartTime)) {
                        ToastUtil.showToastById(R.string.toast_selectActStartTime);
                        return isValide;
                    } else if (!DateUtil.isBefore(actStartTime, actEndTime)) {
                        ToastUtil.showToastById(R.string.label_timeError);
                        return isValide;
                    }
                }
                // sick leave filed afterwards needs an attachment
                if (holidayKindCode != null && holidayKindCode.equalsIgnoreCase("Sick")
                        && laterWriteYesButton.isChecked()
                        && TextUtils.isEmpty(accessoryNameView.getText().toString().trim())) {
                    Toast.makeText(activity, "病假请上传附件", Toast.LENGTH_SHORT).show();
                } else {
                    isValide = true;
                }
            }
        }
        return isValide;
    }

    @Override
    protected final void submitAttend(final String saveOrRun) {
        java.io.FileInputStream stream = null;
        RequestParams params = new RequestParams();
        // The attendance type is always "holy" here, whatever type holds.
        params.put("attendType", "holy");
        params.put("saveOrRun", saveOrRun);
        params.put("holidayKindCode", holidayKindCode);
        params.put("ifUserCheck", ifUserCheck);
        params.put("overtimeReason", overtimeReasonEdit.getText().toString().trim());
        params.put("ifLaterWrite", laterWrite);
        params.put("planSTime", planStartTimeView.getText().toString().trim());
        params.put("planETime", planEndTimeView.getText().toString().trim());
        params.put("panHolyNum", holyNumEdit.getText().toString().trim());
        params.put("planHolyDays", planHolyDaysEdit.getText().toString().trim());

        // When filed after the fact, the same four view values are sent twice, as plan and as act
        // fields.
        if ("T".equals(laterWrite)) {
            params.put("actSTime", planStartTimeView.getText().toString().trim());
            params.put("actETime", planEndTimeView.getText().toString().trim());
            params.put("actHolyNum", holyNumEdit.getText().toString().trim());
            params.put("actHolyDays", planHolyDaysEdit.getText().toString().trim());
        }
        // Editing includes the requisition id. isList "0" is added only when running, not when
        // saving.
        if (checkState != 1) {
            params.put("id", requisitionId);
            if ("run".equals(saveOrRun)) {
                params.put("isList", "0");
            }
        }

        // An aborted requisition is resubmitted with dataStatus "new".
        if ("abort".equalsIgnoreCase(dataStatus)) {
            params.put("dataStatus", "new");
        }

        // A readable new file is sent as a stream. If it cannot be opened, a toast is shown and,
        // when editing, the existing accessoryName is sent instead. A new form (state 1) with no
        // file sends no attachment field.
        if (filePath != null) {
            try {
                stream = new FileInputStream(filePath);
            } catch (FileNotFoundException e) {
                LogUtil.logWarn("errorLog==");
                ToastUtil.showToastById(R.string.label_noFileDownLoad);
            }

            if (stream != null) {
                // The file name is what follows the last slash; e.g. "/a/b/report.pdf" gives
                // "report.pdf".
                params.put("myfiles", stream, filePath.substring(filePath.lastIndexOf("/") + 1, filePath.length()));
            } else {
                if (checkState != 1) {
                    params.put("accessoryName", accessoryName);
                }
            }
        } else {
            if (checkState != 1) {
                params.put("accessoryName", accessoryName);
            }
        }
        LogUtil.logError("mPath===" + filePath);
        LogUtil.logError("overParams=" + params.toString());
        // Only "run" and "save" show a progress message; other modes show none, but the handlers
        // still call dismissProgress.
        if ("run".equals(saveOrRun)) {
            MyUtils.showProgress(getActivity(), R.string.toast_submitStart);
        }
        if ("save".equals(saveOrRun)) {
            MyUtils.showProgress(getActivity(), R.string.toast_save);
        }
        // The path is passed to DefaultAsyncHttpClient.postRequest as is, unlike the Volley calls
        // that first go through ApiConst.buildUrl.
        DefaultAsyncHttpClient.postRequest("/platform/mobile/mobileTask/rAttendSaveAndRunDispatch.ht", params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                MyUtils.dismissProgress();
                try {
                    Gson gson = new Gson();
                    String str = new String(responseBody);
                    SuccessMessage success = gson.fromJson(str, SuccessMessage.class);
                    String result = success.getResult();
                    LogUtil.logError("result=" + success.getResult() + ",message=" + success.getMessage()
                            + ",cause=" + success.getCause());
                    if (result.equals("1")) {
                        getActivity().setResult(Activity.RESULT_OK);
                        ToastUtil.showToastById(R.string.toast_operation_success);
                        getActivity().finish();
                    } else if (result.equals("0")) {
                        showAlert(success.getMessage());
                    } else {
                        ToastUtil.showToastById(R.string.server_returnNullData);
                    }
                } catch (Exception e) {
                    LogUtil.logWarn("error");
                    ToastUtil.showToastById(R.string.server_returnNullData);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                LogUtil.logWarn("VolleyError");
                MyUtils.dismissProgress();
                ToastUtil.showToastById(R.string.server_returnNullData);
            }
        });
        // postRequest has already copied the file into the multipart body, so the stream can close.
        if (stream != null) {
            try {
                stream.close();
            } catch (java.io.IOException e) {
                LogUtil.logWarn("errorLog==");
            }
        }
    }
}
