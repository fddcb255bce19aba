/*
 * Drives an overtime request form: it inflates the form, fills it from the server when checkState
 * is not 1, and sends every request through the parent's activity.sendRequest. Picking a start or
 * end time opens a BaseTimeDialogFragment targeted at this fragment. The picked date comes back to
 * onActivityResult under request code 2 or 1, updates the matching text view and calls
 * queryOverTime, which writes the server's overtime length into workNumEdit. Request codes 6 and 7
 * delete the record or submit it with "run". validateForm checks the reason and the time order,
 * and submitAttend posts all fields in one request.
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
import android.widget.Toast;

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
import java.util.Map;

/**
 * Overtime form built on CheckDetailFragment; it reads checkState, requisitionId, type and
 * activity from the parent and sends fields with attendType "over".
 */
public class CheckOverFragment extends CheckDetailFragment{
    /**
     * Reason and hours inputs; workNumEdit holds the server's overtime figure, and submitAttend
     * sends it as both actWorkNum and panWorkNum.
     */
    EditText overtimeReasonEdit,// 加班原因
            workNumEdit;//  加班时长

    /**
     * Start and end times are stored as text from DateUtil.format3 and read back through
     * DateUtil.parse and DateUtil.isBefore, so the text in these views is the only copy of the
     * chosen times.
     */
    TextView startTimeView,//       计划开始时间
            endTimeView;//     计划结束时间

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        getActivity().getActionBar().setTitle(R.string.title_activity_add_over);
        View v = inflater.inflate(R.layout.fragment_add_over,container,false);
        overtimeReasonEdit = (EditText) v.findViewById(R.id.et_overtime_reason);
        startTimeView = (TextView) v.findViewById(R.id.tv_start_time);
        endTimeView = (TextView) v.findViewById(R.id.tv_end_time);
        workNumEdit = (EditText) v.findViewById(R.id.et_work_time);
        //加班时常不需手动输入时，通过加班起止时间进行效验用
        startTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty or unparsable text gives null, so the picker then opens at the current
                // moment.
                Date date = DateUtil.parse(startTimeView.getText().toString().trim());
                if (date == null) {
                    date = new Date();
                }
                FragmentManager fm = getActivity().getSupportFragmentManager();
                DialogFragment dialog = BaseTimeDialogFragment.newInstance(date,R.string.title_startTime);
                // Request code 2 tells onActivityResult that the picked date belongs to the start
                // view.
                dialog.setTargetFragment(CheckOverFragment.this,2);
                dialog.show(fm,"");
            }
        });
        endTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Date date = DateUtil.parse(endTimeView.getText().toString().trim());
                if (date == null) {
                    date = new Date();
                }
                FragmentManager fm = getActivity().getSupportFragmentManager();
                DialogFragment dialog = BaseTimeDialogFragment.newInstance(date,R.string.title_startTime);
                // Request code 1 routes the picked date to the end view.
                dialog.setTargetFragment(CheckOverFragment.this,1);
                dialog.show(fm,"");
            }
        });

        // States 3 and 4 make the form read-only; the listeners stay attached, but disabled views
        // do not fire clicks.
        if (checkState == 4 || checkState == 3) {
            overtimeReasonEdit.setEnabled(false);
            startTimeView.setEnabled(false);
            endTimeView.setEnabled(false);
            workNumEdit.setEnabled(false);
        }
        // Default hours: a loaded record overwrites this when its response arrives, and a new form
        // keeps it until both times are picked.
        workNumEdit.setText("0.0");

        //如果不是新增，从网络刷新data
        if(checkState != 1){
            String url = ApiConst.buildUrl("/platform/mobile/mobileTask/getEditFormInfo.ht");
            HashMap<String,String> params = new HashMap<>();
            params.put("attendType",type);
            params.put("id",requisitionId);
            MyUtils.showLoading(getActivity());
            activity.sendRequest(url, params, new VolleyResponse() {
                @Override
                public void onSuccess(String respose) {
                    // The loading dialog is dismissed before parsing so it closes whether or not
                    // the JSON is valid; only JSON syntax errors are caught here.
                    MyUtils.dismissLoading();
                    try{
                        RequisitionDetail requisitionDetail = new Gson().fromJson(respose, RequisitionDetail.class);
                        overtimeReasonEdit.setText(requisitionDetail.getOvertimeReason());
                        startTimeView.setText(requisitionDetail.getActSTime());
                        endTimeView.setText(requisitionDetail.getActETime());
                        workNumEdit.setText(requisitionDetail.getActWorkNum());

                    }catch (JsonSyntaxException e){
                        LogUtil.logWarn("error");
                        ToastUtil.showToastById(R.string.result_jsonSyntaxError);
                    }
                }

                @Override
                public void onFailure(VolleyError error) {
                    MyUtils.dismissLoading();
                    ToastUtil.showToastById(R.string.result_networkError);
                }
            });
        }
        return v;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored entirely, including the call to super.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 2) {//开始时间
                Date date = (Date) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date");
                String dateStr = DateUtil.format3(date);
                startTimeView.setText(dateStr);
                // Both views are read after the update, so the query uses the new start together
                // with the current end.
                queryOverTime(requestCode, startTimeView.getText().toString().trim(), endTimeView.getText().toString().trim());
            }
            if (requestCode == 1) {
                Date date = (Date) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date");
                String dateStr = DateUtil.format3(date);
                endTimeView.setText(dateStr);
                // Same as the start case, with the new end and the current start.
                queryOverTime(requestCode, startTimeView.getText().toString().trim(), endTimeView.getText().toString().trim());
            }
            if(requestCode == 6) {
                //删除
                String url = ApiConst.buildUrl("/platform/mobile/mobileTask/delNewAttendByIds.ht");
                HashMap<String,String> params = new HashMap<>();
                // The server identifies the record by type and id joined with "#", for example
                // type T and id 42 give "T#42".
                String ids = type+"#"+requisitionId;
                params.put("ids",ids);
                MyUtils.showLoading(getActivity(),R.string.loading_delete);
                activity.sendRequest(url, params,
                        new VolleyResponse() {
                    @Override
                    public void onSuccess(String response) {
                        MyUtils.dismissLoading();
                        try {
                            SuccessMessage msg = new Gson().fromJson(response, SuccessMessage.class);
                            // On "1" the activity finishes with RESULT_OK so its caller learns of
                            // the deletion; a null result throws and is reported by the catch
                            // below.
                            if (msg.getResult().equals("1")) {
                                getActivity().setResult(Activity.RESULT_OK);
                                ToastUtil.showToastById(R.string.deleteSuccess);
                                getActivity().finish();
                            } else {
                                ToastUtil.showToastById(R.string.message_error);
                            }
                        } catch (Exception e) {
                            LogUtil.logWarn("error");
                            ToastUtil.showToastById(R.string.message_error);
                        }
                    }

                    @Override
                    public void onFailure(VolleyError error) {
                        // A network failure only closes the loading dialog and shows no message.
                        MyUtils.dismissLoading();
                    }
                });
            }
            if(requestCode == 7)
            {
                // Code 7 submits with "run" straight away; validateForm is not called on this
                // path.
                submitAttend("run");
            }
            // The parent sees every RESULT_OK result after the codes above are handled.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 根据起止时间查询加班时长
     *
     * @param requestCode 请求码
     * @param startTime 加班开始时间
     * @param endTime 加班结束时间
     */
    private void queryOverTime(final int requestCode, String startTime, String endTime){
        // Nothing is queried until both times are set, so the first pick only fills its own view.
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            // The query is skipped when DateUtil.isBefore says end precedes start; for example
            // start 10:00 and end 09:00 send nothing, and the hours field keeps its old value.
            if (!DateUtil.isBefore(endTime, startTime)) {
                String url = ApiConst.buildUrl("/platform/worktime/workTime/getOverTime.ht");
                HashMap<String,String> params = new HashMap<>();
                params.put("sTime", startTime);
                params.put("eTime",endTime);
                MyUtils.showLoading(getActivity(),R.string.loading_checkOverTime);
                activity.sendRequest(url, params, new VolleyResponse() {
                    @Override
                    public void onSuccess(String response) {
                        MyUtils.dismissLoading();
                        try{
                            SuccessMessage msg = new Gson().fromJson(response,SuccessMessage.class);
                            // On result "1" the server returns the hours as the message text; any
                            // other result or a parse error leaves the field unchanged.
                            if (msg.getResult().equals("1")) {
                                String workTime = msg.getMessage();
                                if (requestCode == 2 || requestCode == 1) {
                                    workNumEdit.setText(workTime);
                                }
                            }
                        }catch (Exception e){
                            LogUtil.logWarn("workTimeOverError=" + e);
                        }
                    }

                    @Override
                    public void onFailure(VolleyError error) {
                        // Failure only closes the dialog, so the hours field keeps its previous
                        // value.
                        MyUtils.dismissLoading();

                    }
                });
            }
        }
    }

    @Override
    public final boolean validateForm() {
        // Checks run in this order: reason, start, end, then time order; the first failure shows
        // its toast and returns false.
        String overTime = overtimeReasonEdit.getText().toString().trim();
        String nowDate = DateUtil.format3(new Date());
        String startTime = startTimeView.getText().toString().trim();
        String endTime = endTimeView.getText().toString().trim();
        String workTime = workNumEdit.getText().toString().trim();


        if(TextUtils.isEmpty(overTime)){
            Toast.makeText(
                    getActivity(),
                    R.string.input_overtimeReason,
                    Toast.LENGTH_SHORT
            ).show();
            return false;
        }
        if(TextUtils.isEmpty(startTime)){
            Toast.makeText(getActivity(), R.string.please_start_time, Toast.LENGTH_SHORT).show();
            return false;
        }
        if(TextUtils.isEmpty(endTime)){
            Toast.makeText(getActivity(), R.string.please_end_time, Toast.LENGTH_SHORT).show();
            return false;
        }

        // The form passes only when DateUtil.isBefore(startTime, endTime) holds; start 10:00 with
        // end 09:00 fails and shows times_error.
        if(!DateUtil.isBefore(startTime,endTime))
        {
            //如果endTime早于startTime
            ToastUtil.showToastById(R.string.times_error);
            return false;
        }

        return true;
    }

    /**
     * 提交加班
     *  @param saveOrRun 保存"save"  发送"run"
     */
    @Override
    protected final void submitAttend(final String saveOrRun){

        String url = ApiConst.buildUrl("/platform/mobile/mobileTask/rAttendSaveAndRunDispatch.ht");
        HashMap<String,String> params = new HashMap<>();
        // attendType is fixed to "over" here, while the load request sends the parent's type.
        params.put("attendType","over");
        params.put("saveOrRun", saveOrRun);
        params.put("overtimeReason",overtimeReasonEdit.getText().toString().trim());
        // The picked times are sent both as planned times and, below, as actual times.
        params.put("planSTime",startTimeView.getText().toString().trim());
        params.put("planETime",endTimeView.getText().toString().trim());
        params.put("overtimeType","1");
        params.put("actSTime",startTimeView.getText().toString().trim());
        params.put("actETime",endTimeView.getText().toString().trim());
        String workTime = workNumEdit.getText().toString().trim();
        // An empty hours field is sent as "0.0", so the server always gets a value.
        if(TextUtils.isEmpty(workTime))
        {
            workTime = "0.0";
        }
        params.put("actWorkNum",workTime);
        params.put("panWorkNum",workTime);

        // Records other than state 1 carry their id; only a "run" also adds isList "0" and
        // dataStatus "waitCheck".
        if (checkState != 1) {
            params.put("id",requisitionId);
            if("run".equals(saveOrRun)) {
                params.put("isList", "0");
                params.put("dataStatus","waitCheck");
            }
        }
        LogUtil.logError("overParams=" + params.toString());

        // A saveOrRun value other than "save" or "run" shows no loading dialog, but the request is
        // still sent.
        if("run".equals(saveOrRun))
        {
            MyUtils.showLoading(getActivity(), R.string.loading_dispatch);
        }
        if("save".equals(saveOrRun))
        {
            MyUtils.showLoading(getActivity(), R.string.loading_save);
        }
        activity.sendRequest(url, params, new VolleyResponse() {
            @Override
            public void onSuccess(String response) {
                MyUtils.dismissLoading();
                try{
                    SuccessMessage successMessage = new Gson().fromJson(response, SuccessMessage.class);
                    String result = successMessage.getResult();
                    // Result "1" finishes the activity with RESULT_OK, "0" shows the server's
                    // message in showAlert, and any other value shows a generic error.
                    if(result.equals("1")){
                        getActivity().setResult(Activity.RESULT_OK);
                        ToastUtil.showToastById(R.string.deleteSuccess);
                        getActivity().finish();
                    }else if(result.equals("0")){
                        showAlert(successMessage.getMessage());
                    }else{
                        ToastUtil.showToastById(R.string.message_error);
                    }
                }catch (Exception e){
                    LogUtil.logWarn("error");
                    ToastUtil.showToastById(R.string.message_error);
                }
            }

            @Override
            public void onFailure(VolleyError error) {
                // Failure only closes the loading dialog and leaves the form open for another
                // attempt.
                MyUtils.dismissLoading();
            }
        });
    }

}
