/*
 * Drives the form for an outing request: it fills the reason, start, end and count fields, loads a
 * saved request from the server when the inherited checkState is not 1, and locks the fields for
 * states 3 and 4. Picking either time opens a date-time dialog whose result comes back through
 * onActivityResult. There the formatted time is stored and the server is asked how much work time
 * lies between the two times; the returned days are kept for submission and, after a pick, the
 * hours fill the count field. validateForm checks the inputs and submitAttend posts them, while
 * result codes 6 and 7 delete the record or submit it.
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
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.base.BaseTimeDialogFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.RequisitionDetail;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.entity.WorkHour;
import com.velvenor.managesystem.utils.DateUtil;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ToastUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**外出申请
 */
public class CheckOutFragment extends CheckDetailFragment{


    EditText mOutworkReasonView;//外出事由

    TextView mStartTimeView;//开始时间
    TextView mEndTimeView;//结束时间
    /**
     * Holds the hour count: filled from the work-time query after a time pick, or from actOutNum
     * when a record loads, and sent as both panOutNum and actOutNum.
     */
    EditText mOutNumView;

    /**
     * Days from the latest successful work-time query, as text; stays empty until one succeeds and
     * is sent as both planOutDays and actOutDays.
     */
    String mPlanOutDays="";


    /**
     * Binds the views, wires both time fields to the picker, then, depending on checkState,
     * disables editing and loads saved data.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	getActivity().getActionBar().setTitle(R.string.chekOutAddPage);
        View view = inflater.inflate(R.layout.fragment_check_out, container, false);
        mOutworkReasonView = (EditText) view.findViewById(R.id.check_et_outworkReason);
        mStartTimeView = (TextView) view.findViewById(R.id.checkAddOut_tv_startTime);
        mEndTimeView = (TextView) view.findViewById(R.id.checkAddOut_tv_endTime);
        mOutNumView = (EditText) view.findViewById(R.id.check_et_externalCheckCerNumber);
        mStartTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the picker at the time already shown; if the text is empty or
                // DateUtil.parse returns null, the current time is used instead.
                String beginTime = mStartTimeView.getText().toString().trim();
                Date date = DateUtil.parse(beginTime);
                if(date == null){
                    date = new Date();
                }
                FragmentManager fm = getActivity().getSupportFragmentManager();
                DialogFragment dialog = BaseTimeDialogFragment.newInstance(date,R.string.title_pick_date_time);
                // 2: start time picked
                dialog.setTargetFragment(CheckOutFragment.this, 2);
                dialog.show(fm, "");
            }
        });

        mEndTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same fallback as the start field: an empty or unreadable end time starts the
                // picker at now.
                String endTime = mEndTimeView.getText().toString().trim();
                Date date = DateUtil.parse(endTime);
                if(date == null){
                    date = new Date();
                }
                FragmentManager fm = getActivity().getSupportFragmentManager();
                DialogFragment dialog = BaseTimeDialogFragment.newInstance(date,R.string.title_pick_date_time);
                // 1: end time picked
                dialog.setTargetFragment(CheckOutFragment.this, 1);
                dialog.show(fm, "");
            }
        });
        // States 3 and 4 leave the form read-only; a disabled view does not deliver clicks, so the
        // pickers cannot open either.
        if(checkState == 3||checkState ==4){
            mOutworkReasonView.setEnabled(false);
            mStartTimeView.setEnabled(false);
            mStartTimeView.setEnabled(false);
            mEndTimeView.setEnabled(false);
            mOutNumView.setEnabled(false);
        }
        // Any state other than 1 loads an existing request, identified by type and id, into the
        // form.
        if(checkState != 1){
            String url = ApiConst.buildUrl("/platform/mobile/mobileTask/getEditFormInfo.ht");
            //请求
            final HashMap<String,String> params = new HashMap<String,String>();
            params.put("attendType", type);
            params.put("id", requisitionId);
            // The progress dialog opened here is dismissed first in both callbacks, so it closes
            // even when parsing then fails.
            MyUtils.showProgressDialog(getActivity());
            activity.sendRequest(url, params, new VolleyResponse() {
                @Override
                public void onSuccess(String response) {
                    LogUtil.logError("initTripResponse=" + response);
                    MyUtils.dismissProgressDialog();
                    try {
                        Gson gson = new Gson();
                        RequisitionDetail requisitionDetail = gson.fromJson(response, RequisitionDetail.class);
                        mOutworkReasonView.setText(requisitionDetail.getOutworkReason());
                        mStartTimeView.setText(requisitionDetail.getActSTime());
                        mEndTimeView.setText(requisitionDetail.getActETime());
                        mOutNumView.setText(requisitionDetail.getActOutNum());
                        // Passing 0 as the request type refreshes mPlanOutDays without replacing
                        // the count just loaded from actOutNum.
                        queryWorkTime(0, mStartTimeView.getText().toString().trim(), mEndTimeView.getText().toString().trim());
                    } catch (JsonSyntaxException e) {
                        LogUtil.logWarn("error");
                        ToastUtil.showToastById(R.string.errorData);
                    }

                }

                @Override
                public void onFailure(VolleyError error) {
                    MyUtils.dismissProgressDialog();
                    ToastUtil.showToastById(R.string.errorNetwork);
                }
            });

        }

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK returns before the super call, so the parent class never
        // sees cancelled results.
        if(resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode==2)
        {
            // The picker returns its choice as a Serializable Date under this extra key; format3
            // gives the text that the query, validateForm and submitAttend later read back from
            // the view.
            Date date = (Date) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date");
            String dateFormat = DateUtil.format3(date);
            mStartTimeView.setText(dateFormat);
            // Both times are read from the views, so after the first pick the query returns early
            // until the other field is also filled.
            queryWorkTime(requestCode,mStartTimeView.getText().toString().trim(),mEndTimeView.getText().toString().trim());
        }
        if (requestCode==1)
        {
            Date date = (Date) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date");
            String dateFormat = DateUtil.format3(date);
            mEndTimeView.setText(dateFormat);
            queryWorkTime(requestCode,mStartTimeView.getText().toString().trim(),mEndTimeView.getText().toString().trim());
        }
        // Request code 6 deletes the loaded record; on result "1" the activity reports RESULT_OK
        // and finishes.
        if (requestCode==6)
        {
            String url = ApiConst.buildUrl("/platform/mobile/mobileTask/delNewAttendByIds.ht");
            //请求
            final HashMap<String,String> params = new HashMap<String,String>();
            // The delete endpoint takes ids in the form type#id, built from type and id of the
            // loaded record.
            params.put("ids", type +"#"+ requisitionId);
            MyUtils.showProgressDialog(getActivity(),R.string.isDeleting);
            activity.sendRequest(url, params, new VolleyResponse() {
                @Override
                public void onSuccess(String response) {
                    MyUtils.dismissProgressDialog();
                    try {
                        Gson gson = new Gson();
                        SuccessMessage messageObj = gson.fromJson(response, SuccessMessage.class);
                        String result = messageObj.getResult();
                        // A null parsed object or result throws inside the try and ends in the
                        // generic error toast.
                        if(result.equals("1"))
                        {
                            getActivity().setResult(Activity.RESULT_OK);
                            ToastUtil.showToastById(R.string.chekAddSubmitS);
                            getActivity().finish();
                        }else{
                            ToastUtil.showToastById(R.string.chekAddError);
                        }
                    } catch (Exception e) {
                        LogUtil.logWarn("error");
                        ToastUtil.showToastById(R.string.chekAddError);
                    }

                }

                @Override
                public void onFailure(VolleyError error) {
                    MyUtils.dismissProgressDialog();
                    ToastUtil.showToastById(R.string.errorNetwork);
                }
            });

        }
        if (requestCode==7)
        {
            // Request code 7 submits the form with "run" rather than "save".
            submitAttend("run");
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Asks the server how much work time falls between two times for the current user's job
     * number; requestType tells the caller apart: 1 or 2 for a fresh pick, which also overwrites
     * the count field, 0 for a loaded record.
     */
    private void queryWorkTime(final int requestType, String startTime, String endTime){
        if(TextUtils.isEmpty(startTime)||TextUtils.isEmpty(endTime)) {
            return;
        }
        // Equal start and end times pass this check and are still queried; validateForm rejects
        // them at submit time.
        if(DateUtil.isBefore(endTime,startTime)){
            return;
        }
        String url = ApiConst.buildUrl("/platform/worktime/workTime/getByJobno_BeginDate_EndDate.ht");
        HashMap<String,String> params = new HashMap<String,String>();
        // The job number comes from the stored current user, and the two times are sent as the
        // same text the views show.
        params.put("jobno", CurrentUser.newInstance(getActivity()).getJobNumber());
        params.put("startDate", startTime);
        params.put("endDate",endTime);
        params.put("ifSimpleDivide","true");
        MyUtils.showProgressDialog(getActivity(),R.string.loading);

        activity.sendRequest(url, params, new VolleyResponse() {
            @Override
            public void onSuccess(String response) {
                MyUtils.dismissProgressDialog();
                try {
                    Gson gson = new Gson();
                    WorkHour workHourObj = gson.fromJson(response, WorkHour.class);
                    // Result 1 carries days and hours, both turned into text by string
                    // concatenation; result 0 and any parse failure show the same message that no
                    // attendance group was found for the user.
                    if(workHourObj.getResult()==1){
                        String days = workHourObj.getMessage().getDays()+"";
                        String hours = workHourObj.getMessage().getHours()+"";
                        mPlanOutDays = days;
                        if(requestType==1||requestType==2){
                            mOutNumView.setText(hours);
                        }
                    } else if(workHourObj.getResult()==0){
                        ToastUtil.showToast("未找到当前人员所属考勤分组,请联系管理员核实!");
                    }
                } catch (Exception e) {
                    LogUtil.logWarn("workTimeOverError=" + e);
                    ToastUtil.showToast("未找到当前人员所属考勤分组,请联系管理员核实!");
                }
            }

            @Override
            public void onFailure(VolleyError error) {
                // A network failure only closes the progress dialog; the earlier days and count
                // stay as they were.
                MyUtils.dismissProgressDialog();
            }
        });
    }

    @Override
    public final boolean validateForm() {
        String outworkReasonStr = mOutworkReasonView.getText().toString().trim();
        String nowTime = DateUtil.format3(new Date());
        String startTimeStr = mStartTimeView.getText().toString().trim();
        String endTimeStr = mEndTimeView.getText().toString().trim();
        boolean isValid = false;
        if (TextUtils.isEmpty(outworkReasonStr)) {
            ToastUtil.showToastById(R.string.chekReasondOutError);
        } else if (TextUtils.isEmpty(endTimeStr)) {
            ToastUtil.showToastById(R.string.chekTimeOutError);
        } else if(TextUtils.isEmpty(startTimeStr)) {
            ToastUtil.showToastById(R.string.chekTimeOutStartError);
        }
        else if(!DateUtil.isBefore(startTimeStr,endTimeStr)){
            ToastUtil.showToastById(R.string.chekTimeStartVSEndError);
        }
        else {
            isValid = true;
        }
        return isValid;
    }

    @Override
    public final void submitAttend(String saveOrRun) {
        String url = ApiConst.buildUrl("/platform/mobile/mobileTask/rAttendSaveAndRunDispatch.ht");
        //请求
        HashMap<String,String> params = new HashMap<String,String>();
        params.put("attendType", "out");
        params.put("saveOrRun", saveOrRun);
        params.put("outworkReason", mOutworkReasonView.getText().toString().trim());
        params.put("planSTime",mStartTimeView.getText().toString().trim());
        params.put("planETime",mEndTimeView.getText().toString().trim());
        params.put("panOutNum",mOutNumView.getText().toString().trim());

        params.put("planOutDays",mPlanOutDays);
        // ifLaterWrite is always sent as "T" here.
        params.put("ifLaterWrite","T");
        //实际
        params.put("actSTime",  mStartTimeView.getText().toString().trim());
        params.put("actETime",  mEndTimeView.getText().toString().trim());
        params.put("actOutNum", mOutNumView.getText().toString().trim());
        params.put("actOutDays", mPlanOutDays);
        // A saved record (checkState other than 1) is sent with its id so the server updates it;
        // isList "0" is added only when it is run.
        if(checkState != 1) {
            params.put("id", requisitionId);
            if("run".equals(saveOrRun)) {
                params.put("isList", "0");
            }
        }
        // A record whose dataStatus is abort, compared without regard to case, is sent back with
        // dataStatus new.
        if("abort".equalsIgnoreCase(dataStatus)) {
            params.put("dataStatus", "new");
        }
        LogUtil.logError("outParams=" + params.toString());
        // A saveOrRun value other than "run" or "save" shows no progress dialog, though the
        // callbacks still call dismiss.
        if("run".equals(saveOrRun)) {
            MyUtils.showProgressDialog(getActivity(),R.string.leaveAddSubmitting);
        }
        if("save".equals(saveOrRun)) {
            MyUtils.showProgressDialog(getActivity(),R.string.leaveAddSaving);
        }
        activity.sendRequest(url, params, new VolleyResponse() {
            @Override
            public void onSuccess(String response) {
                MyUtils.dismissProgressDialog();
                try {
                    Gson gson = new Gson();
                    SuccessMessage messageObj = gson.fromJson(response, SuccessMessage.class);
                    String result = messageObj.getResult();
                    // Result 1 finishes the activity with RESULT_OK, result 0 shows the server's
                    // message in an alert, and any other value or a parse failure gives the
                    // generic error toast.
                    if(result.equals("1")) {
                        getActivity().setResult(Activity.RESULT_OK);
                        ToastUtil.showToastById(R.string.chekAddSubmitS);
                        getActivity().finish();
                    } else if(result.equals("0")){
                        showAlert(messageObj.getMessage());
                    } else {
                        ToastUtil.showToastById(R.string.chekAddError);
                    }
                } catch (Exception e) {
                    LogUtil.logWarn("error");
                    ToastUtil.showToastById(R.string.chekAddError);
                }
            }

            @Override
            public void onFailure(VolleyError error) {
                MyUtils.dismissProgressDialog();
                ToastUtil.showToastById(R.string.errorNetwork);
            }
        });
    }
}
