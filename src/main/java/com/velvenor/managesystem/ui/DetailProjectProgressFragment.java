/*
 * Shows one project stage's progress record read-only and lets the current user move it through a
 * status workflow from the action bar. newInstance packs the record and the project ids into the
 * arguments, onCreate unpacks them, and onCreateView copies the record's fields into text views.
 * Each menu branch compares the user's job number with the charge man, the project manager or the
 * checker, and checks the record's status, before sending a request through the host activity. The
 * shared resultType field is set when a response listener is built, and a successful reply returns
 * it to the caller as EXTRA_TYPE and finishes the activity.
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
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.base.BaseConfirmDialogFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.base.BaseYMDTimeDialogFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.ProjectProgressOriginal;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ToastUtil;

import java.util.Date;
import java.util.HashMap;

public class DetailProjectProgressFragment extends Fragment{

    private BaseVolleyActivity activity;
    private ProjectProgressOriginal.ProjectProgressSuper content;
    private CurrentUser currentUser;
    /**
     * Holds the last status requested by a menu action; it is written just before changeDataStatus
     * and sent as realDataStatus.
     */
    private String dataStatus = "";
    private String pmId = "";
    private String projectId = "";
    private String projectName = "";
    /**
     * Package-private; createResponseListener overwrites it, and so does the editor's result, and
     * it is handed back to the parent activity under EXTRA_TYPE.
     */
    String resultType = "";
    //所有属性
    private TextView stageNameView;
    private TextView actStartTimeView;
    private TextView actEndTimeView;
    private TextView planStartTimeView;
    private TextView planEndTimeView;
    private TextView postDaysView;
    private TextView actAllDayNumView;
    private TextView endFlagDescView;
    private TextView delayReasonView;
    private TextView milepostView;
    private TextView chargeManNameView;
    private TextView remarkView;
    private TextView realCheckStaffNameView;
    private TextView realCheckDateView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Reads everything from getArguments(), so the fragment must be built through newInstance
        // or the casts below meet null arguments.
        setHasOptionsMenu(true);
        getActivity().getActionBar().setTitle(R.string.detailProJectProgress);
        getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
        content = (ProjectProgressOriginal.ProjectProgressSuper) getArguments().getSerializable(EXTRA_CONTENT);
        // The host must be a BaseVolleyActivity, because both server requests go through its
        // sendRequest.
        activity = (BaseVolleyActivity) getActivity();
        currentUser = CurrentUser.newInstance(getActivity());
        pmId = (String) getArguments().getSerializable(EXTRA_PM_ID);
        projectId = (String) getArguments().getSerializable(EXTRA_PROJECT_ID);
        projectName = (String) getArguments().getSerializable(EXTRA_PROJECT_NAME);
        super.onCreate(savedInstanceState);
    }

    public static final String EXTRA_CONTENT = "com.velvenor.managesystem.ui.DetailProjectProgressFragment.EXTRA_CONTENT";
    public static final String EXTRA_PM_ID = "com.velvenor.managesystem.ui.DetailProjectProgressFragment.EXTRA_PM_ID";
    public static final String EXTRA_PROJECT_ID = "com.velvenor.managesystem.ui.DetailProjectProgressFragment.EXTRA_PROJECT_ID";
    public static final String EXTRA_PROJECT_NAME = "com.velvenor.managesystem.ui.DetailProjectProgressFragment.EXTRA_PROJECT_NAME";
    public static final String EXTRA_TYPE = "com.velvenor.managesystem.ui.DetailProjectProgressFragment.EXTRA_TYPE";
    /**
     * These ids serve both to pick a dialog in showDialog and as the target request code, so
     * onActivityResult can tell a confirmed delay (0) from a chosen date (1); the editor uses 2 to
     * stay distinct.
     */
    private static final int DIALOG_CONFIRM_DELAY = 0;
    private static final int DIALOG_CHOSE_DATE = 1;
    /**
     * All four values are stored as Serializable under the EXTRA_ keys that onCreate reads back
     * with getSerializable.
     */
    public static DetailProjectProgressFragment newInstance(ProjectProgressOriginal.ProjectProgressSuper content,
                                                            String pmId,
                                                            String projectId,
                                                            String projectName){
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_CONTENT, content);
        args.putSerializable(EXTRA_PM_ID, pmId);
        args.putSerializable(EXTRA_PROJECT_ID, projectId);
        args.putSerializable(EXTRA_PROJECT_NAME, projectName);
        DetailProjectProgressFragment fragment = new DetailProjectProgressFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_submit_file, menu);
        // Hides the first four inflated items by position, so reordering the menu resource changes
        // which actions disappear.
        menu.getItem(0).setVisible(false).setEnabled(false);
        menu.getItem(1).setVisible(false).setEnabled(false);
        menu.getItem(2).setVisible(false).setEnabled(false);
        menu.getItem(3).setVisible(false).setEnabled(false);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every action toasts instead of acting when the permission or status test fails; only
        // submit, check and publish call changeDataStatus.
        switch (item.getItemId()){
            case android.R.id.home:
                if(NavUtils.getParentActivityName(getActivity()) != null){
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                break;
            case R.id.menu_submit:
                // Submitting is allowed to the charge man or the project manager, and only from
                // "new" or "newback". For example, the charge man on a "newback" record sends
                // "submit".
                if(!currentUser.getJobNumber().equals(content.getChargeManId())
                        && !currentUser.getJobNumber().equals(pmId)){
                    ToastUtil.showToastById(R.string.notHavePublushPermission);
                    break;
                }
                if("new".equals(content.getRealDataStatus())
                        || "newback".equals(content.getRealDataStatus())){
                    dataStatus = "submit";
                    changeDataStatus(dataStatus);
                }else{
                    ToastUtil.showToastById(R.string.notBeforeThisPublished);
                }
                break;
            case R.id.menu_edit:
                // A published record cannot be edited; otherwise the charge man or the project
                // manager opens the editor with request code 2, which onActivityResult handles.
                if("publish".equals(content.getRealDataStatus())){
                    ToastUtil.showToastById(R.string.hasBeenPublished);
                    break;
                }
                if(currentUser.getJobNumber().equals(content.getChargeManId())
                        || currentUser.getJobNumber().equals(pmId)){
                    Intent intent = new Intent(getActivity(), RegistProjectProgressActivity.class);
                    intent.putExtra(RegistProjectProgressFragment.INSTANCE_CONTENT, content);
                    intent.putExtra(RegistProjectProgressFragment.INSTANCE_PROJECT_NAME, projectName);
                    startActivityForResult(intent, 2);
                }else{
                    ToastUtil.showToastById(R.string.notHaveEditPermisson);
                }
                break;
            case R.id.menu_check:
                // Only the assigned checker may check, and checking sends a "submit" or "publish"
                // record back to "newback".
                if(!currentUser.getJobNumber().equals(content.getRealCheckStaffId())){
                    ToastUtil.showToastById(R.string.onlyCheckToBeChecked);
                    break;
                }
                if("submit".equals(content.getRealDataStatus())
                        || "publish".equals(content.getRealDataStatus())){
                    dataStatus = "newback";
                    changeDataStatus(dataStatus);
                }else{
                    ToastUtil.showToastById(R.string.onlySubmittedCanCheck);
                }
                break;
            case R.id.menu_publish:
                // Unlike submit, the status is tested before the permission, so a user without
                // permission on a "new" record sees the publish-first hint rather than the
                // permission toast.
                if("submit".equals(content.getRealDataStatus())
                        || "newback".equals(content.getRealDataStatus())){
                    if(!currentUser.getJobNumber().equals(content.getChargeManId())
                            && !currentUser.getJobNumber().equals(pmId)){
                        ToastUtil.showToastById(R.string.notHavePublushPermission);
                        break;
                    }
                    dataStatus = "publish";
                    changeDataStatus(dataStatus);
                }else{
                    ToastUtil.showToastById(R.string.pleasePublishTheItem);
                }
                    break;
            case R.id.menu_delay:
                // Only the project manager may delay; confirming the dialog leads to the date
                // picker through onActivityResult.
                if(pmId.equals(currentUser.getJobNumber())){
                    showDialog(DIALOG_CONFIRM_DELAY);
                }else{
                    ToastUtil.showToastById(R.string.notPM);
                }
                break;
            default:
                break;
        }
        // The super result is returned even for handled items, so the call never reports
        // consumption itself.
        return super.onOptionsItemSelected(item);
    }

    private void showDialog(int dialog){
        DialogFragment newFragment = null;
        switch (dialog){
            case DIALOG_CONFIRM_DELAY:
                newFragment = BaseConfirmDialogFragment.ofHintAndTitle(R.string.isReallyDelay, R.string.confirmDelay);
                break;
            case DIALOG_CHOSE_DATE:
                newFragment = new BaseYMDTimeDialogFragment();
                break;
        }
        FragmentManager fm = getActivity().getSupportFragmentManager();
        // The dialog id doubles as the request code, so the dialog's result arrives in this
        // fragment's onActivityResult under that id.
        newFragment.setTargetFragment(this, dialog);
        newFragment.show(fm, "");
    }

    /**
     * Sends the record's id as "ids" with the new status; the listener's result type is the status
     * itself, so the caller learns which transition happened.
     */
    private void changeDataStatus(String dataStatus) {
        String url = ApiConst.buildUrl("/velvenorUI/projectManagement/standard/project/ddProjectStageDefDate/changeProjectStageRealDataStatus.ht");

        HashMap<String, String> params = new HashMap<>();
        params.put("ids", content.getId());
        params.put("realDataStatus", dataStatus);
        // The progress dialog opened here is closed in the listener's onSuccess.
        MyUtils.showProgressDialog(getActivity());
        activity.sendRequest(url, params, createResponseListener(dataStatus));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_submit_file_detail, container, false);
        stageNameView = (TextView) v.findViewById(R.id.stage_name);
        actStartTimeView = (TextView) v.findViewById(R.id.act_start_time);
        actEndTimeView = (TextView) v.findViewById(R.id.act_end_time);
        planStartTimeView = (TextView) v.findViewById(R.id.plan_start_time);
        planEndTimeView = (TextView) v.findViewById(R.id.plan_end_time);
        postDaysView = (TextView) v.findViewById(R.id.post_days);
        actAllDayNumView = (TextView) v.findViewById(R.id.act_day_num);
        endFlagDescView = (TextView) v.findViewById(R.id.end_flag_desc);
        delayReasonView = (TextView) v.findViewById(R.id.delay_reason);
        milepostView = (TextView) v.findViewById(R.id.mile_post);
        chargeManNameView = (TextView) v.findViewById(R.id.charge_man_name);
        remarkView = (TextView) v.findViewById(R.id.remark);
        realCheckStaffNameView = (TextView) v.findViewById(R.id.real_check_staff_name);
        realCheckDateView = (TextView) v.findViewById(R.id.real_check_date);

        stageNameView.setText(content.getStageName());
        actStartTimeView.setText(content.getActSTime());
        actEndTimeView.setText(content.getActETime());
        planStartTimeView.setText(content.getPlanSTime());
        planEndTimeView.setText(content.getPlanETime());
        postDaysView.setText(content.getPostDays());
        actAllDayNumView.setText(content.getActAllDaynum());
        endFlagDescView.setText(content.getEndFlagDesc());
        delayReasonView.setText(content.getDelayReason());
        // The flag maps "F" to 否 (no) and "T" to 是 (yes); any other non-empty value leaves the
        // view's text unchanged.
        if(!TextUtils.isEmpty(content.getIfMilepost())) {
            if ("F".equals(content.getIfMilepost())) {
                milepostView.setText("否");
            } else if ("T".equals(content.getIfMilepost())) {
                milepostView.setText("是");
            }
        }else{
            milepostView.setText("");
        }
        chargeManNameView.setText(content.getChargeManName());
        remarkView.setText(content.getRemark());
        realCheckStaffNameView.setText(content.getRealCheckStaffName());
        realCheckDateView.setText(content.getRealCheckDate());
        return v;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled, and the super call is made only in that case.
        if(resultCode == Activity.RESULT_OK){
            // Confirming the delay opens the date picker, whose result comes back here with
            // request code 1.
            if(requestCode == DIALOG_CONFIRM_DELAY){
                showDialog(DIALOG_CHOSE_DATE);
            }
            if(requestCode == DIALOG_CHOSE_DATE){
                // the chosen date is sent as the project's finish date
                String date = MyDateUtil.formatDate((Date) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date"),
                        "yyyy-MM-dd");
                // Posts the project id and the yyyy-MM-dd date; a success reports "checked" as the
                // result type to the caller.
                String url = ApiConst.buildUrl("/velvenorUI/projectManagement/standard/project/rProjectListMain/updateIfAccept.ht");

                HashMap<String, String> params = new HashMap<>();
                params.put("projectId", projectId);
                params.put("finishDate", date);
                MyUtils.showProgressDialog(getActivity());
                activity.sendRequest(url, params, createResponseListener("checked"));
            }
            // The editor's result type is passed straight to the parent activity, and this screen
            // closes without asking the server again.
            if(requestCode == 2){
                resultType = data.getStringExtra(EXTRA_TYPE);
                Intent intent = new Intent();
                intent.putExtra(EXTRA_TYPE, resultType);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Stores the type in the shared field rather than capturing the parameter, because onSuccess
     * reads resultType; building a second listener before the first reply arrives changes the type
     * that reply reports.
     */
    private VolleyResponse createResponseListener(final String mResultType){
        resultType = mResultType;
        return new VolleyResponse(){
            @Override
            public final void onSuccess(String response) {
                MyUtils.dismissProgressDialog();
                // A reply with result "1" reports success and finishes; "0", a null or unparsable
                // body or a null result shows a failure toast; any other value only closes the
                // progress dialog.
                SuccessMessage result = null;
                try {
                    result = new Gson().fromJson(response, SuccessMessage.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if (result != null && result.getResult() != null) {
                    String msg = result.getResult();
                    if(msg.equals("0")) {
                        Toast.makeText(getActivity(), R.string.operateFailed, Toast.LENGTH_SHORT).show();
                    }else if(msg.equals("1")) {
                        Toast.makeText(getActivity(), R.string.operateSuccess, Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent();
                        intent.putExtra(EXTRA_TYPE, resultType);
                        getActivity().setResult(Activity.RESULT_OK, intent);
                        getActivity().finish();
                    }
                } else {
                    Toast.makeText(getActivity(), R.string.operateFailed, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public final void onFailure(VolleyError volleyError) {
                // Network or server errors close the progress dialog and show the submit-failed
                // toast; the activity stays open.
                MyUtils.dismissProgressDialog();
                ToastUtil.showToastById(R.string.submitFailed);
            }
        };
    }

}
