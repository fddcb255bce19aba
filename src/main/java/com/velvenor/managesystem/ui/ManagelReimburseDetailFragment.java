/*
 * Shows one saved reimbursement record as a read-only form and lets the user delete it, edit it,
 * start or restart its approval workflow, or end it, depending on its data status and run id. The
 * record comes in as a serializable argument set by newInstance and is read in onCreate, and
 * initViews copies it into the inherited form widgets and disables them. Each menu action checks
 * the record's status, then opens a confirm dialog whose request code names the action.
 * onActivityResult maps that code back to a POST through the inherited volleyActivity helper, and
 * a successful reply sets RESULT_OK and finishes the host activity so the caller can reload.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.NavUtils;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.base.BaseConfirmDialogFragment;
import com.velvenor.managesystem.base.BaseRestartDialogFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.EmployeeLoanContent;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ToastUtil;

import java.util.HashMap;

/**
 * The form widgets, currentUser, chargeFlag and volleyActivity used below are all inherited from
 * ManagelReimburseFragment.
 */
public class ManagelReimburseDetailFragment extends ManagelReimburseFragment {

    /**
     * Set once in onCreate and read by every handler and by initViews, so it must be non-null
     * before any of them runs.
     */
    EmployeeLoanContent loanContent;
    @Override
    protected final void initData(){};
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // This key must match the one written in newInstance and in the edit Intent; if it does
        // not, loanContent is null and the log call on the next line throws.
        loanContent= (EmployeeLoanContent) getArguments().getSerializable(
                "com.velvenor.managesystem.ui.EXTRA_EXTRA_TRAVELREIMBURSE_CONTENT");
        LogUtil.logError("mrunId==="+loanContent.getRunId());
    }
    @Override
    public void onCreateOptionsMenu(Menu menu,MenuInflater inflater){
        // Inflates this screen's items first, then lets the parent add its own.
        inflater.inflate(R.menu.menu_manage_reimburse,menu);
        super.onCreateOptionsMenu(menu,inflater);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        switch (item.getItemId()){
            case android.R.id.home:
                // Navigates up only when the manifest declares a parent activity for the host;
                // otherwise the tap does nothing here.
                if (NavUtils.getParentActivityName(getActivity()) != null) {
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                break;
            case R.id.action_manage_workflowProgress:
                // Deletion is allowed only for records whose status is "new" or "abort"; any other
                // status shows a toast instead.
                if("new".equals(loanContent.getDataStatus())||"abort".equals(loanContent.getDataStatus())){
                    // delete
                    showConfirmDialog(0);
                } else {
                    Toast.makeText(getActivity(), R.string.manage_travelExpenses_afterCommit, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.action_manage_beginWorkflow:
                //判断是否已经开始工作流程
                if ("0".equals(loanContent.getRunId())) {
                    showConfirmDialog(3);
                } else if ("abort".equals(loanContent.getDataStatus())) {
                    //通过退回到编辑界面的判断来确定再次提交
                    showConfirmDialog(2);
                } else {
                    Toast.makeText(getActivity(), R.string.manage_travelExpenses_hasBegun, Toast.LENGTH_SHORT).show();
                }
                break;
            //编辑
            case R.id.action_manage_edit:
                if("new".equals(loanContent.getDataStatus())||"abort".equals(loanContent.getDataStatus())){
                    // Opens the editor with EXTRA_TYPE 1 and request code 1; when it returns
                    // RESULT_OK, onActivityResult finishes this screen as well.
                    Intent intent=new Intent(getActivity(),ManageReimburseDetailActivity.class);
                    intent.putExtra("com.velvenor.managesystem.ui.EXTRA_EXTRA_TRAVELREIMBURSE_CONTENT",loanContent);
                    intent.putExtra("com.velvenor.managesystem.ui.ManageReimburseDetailActivity.EXTRA_TYPE",1);
                    startActivityForResult(intent,1);
                }else {
                    Toast.makeText(getActivity(), R.string.manage_travelExpenses_afterCommit, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.action_manage_end:
                // Ending is refused for "new" and for the aborted or check-pass statuses, each
                // with its own toast; any other status, such as a record still in approval, goes
                // to confirm code 4.
                if ("new".equals(loanContent.getDataStatus())){
                    Toast.makeText(getActivity(), R.string.toast_flow_not_started, Toast.LENGTH_SHORT).show();
                } else if ("abort".equals(loanContent.getDataStatus())||"checkPass".equals(loanContent.getDataStatus())||"checkPass01".equals(loanContent.getDataStatus())||"checkPass02".equals(loanContent.getDataStatus())){
                    Toast.makeText(getActivity(), R.string.toast_flow_already_final, Toast.LENGTH_SHORT).show();
                } else {
                    showConfirmDialog(4);
                }
                break;
            default:break;
        }
        // Every selection, handled or not, still reaches the parent, and its return value is
        // passed back.
        return super.onOptionsItemSelected(item);
    }
    // requestCode: 0 delete, 2 restart workflow, 3 begin workflow, 4 end workflow
    private void showConfirmDialog(int resultCode){
        // The int is passed to setTargetFragment as the request code, so the dialog's answer comes
        // back to onActivityResult with the same number. Only 0, 2, 3 and 4 build a dialog.
        FragmentManager fm=getActivity().getSupportFragmentManager();
        DialogFragment fragment = null;
        switch (resultCode){
            case 0:
                // Deletion uses the plain confirm dialog; the workflow actions use the restart
                // dialog, each with its own message.
                fragment=BaseConfirmDialogFragment.ofHint(R.string.confirmDelete);
                break;
            case 3:
                fragment=BaseRestartDialogFragment.newInstance(R.string.manage_travelExpenses_beginWorkflowMsg);
                break;
            case 2:
                fragment=BaseRestartDialogFragment.newInstance(R.string.reBeginMsg);
                break;
            case 4:
                fragment=BaseRestartDialogFragment.newInstance(R.string.endRunMsg);
                break;
            default:break;
        }
        fragment.setTargetFragment(this,resultCode);
        fragment.show(fm,"");
    }
    @Override
    public void onActivityResult(int requestCode,int resultCode,Intent data){
        // Results other than RESULT_OK, such as a cancelled dialog or an editor closed without
        // saving, are dropped here and never reach the parent.
        if(resultCode==Activity.RESULT_OK){
            if(requestCode==0) {
                String url= ApiConst.buildUrl("/velvenorUI/oaManagement/standard/inExpManage/rExpenseInExpMain/deleteInfo.ht");
                HashMap<String, String> params = new HashMap<>();
                // The record id is always sent, and "runId" only when a workflow run exists, for
                // example when deleting an aborted record.
                params.put("id", loanContent.getId());
                if (!loanContent.getRunId().equals("0")) {
                    params.put("runId", loanContent.getRunId());
                }
                params.put("type", "mobile");
                MyUtils.showProgressDialog(getActivity());
                volleyActivity.sendRequest(url, params, new VolleyResponse() {
                    @Override
                    public void onSuccess(String jsonObject) {
                        // The delete reply is parsed as a JSON array and its first element is
                        // used, while the other calls expect a single object. A result of "1"
                        // means deleted, and "0" shows a failure toast and logs the server
                        // message.
                        MyUtils.dismissProgressDialog();
                        SuccessMessage message=new Gson().fromJson(jsonObject,SuccessMessage[].class)[0];
                        if(message!=null&& message.getResult() !=null){
                            String content=message.getResult();
                            if(content.equals("0")){
                                ToastUtil.showToastById(R.string.requestData_fail);
                                LogUtil.logError(message.getMessage());
                            }else if(content.equals("1")){
                                ToastUtil.showToastById(R.string.toast_operation_success);
                                getActivity().setResult(Activity.RESULT_OK);
                                getActivity().finish();
                            }
                        }else {
                            ToastUtil.showToastById(R.string.requestData_fail);
                            if (message != null) {
                                LogUtil.logDebug(message.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(VolleyError volleyError) {
                        MyUtils.dismissProgressDialog();
                        ToastUtil.showToastById(R.string.requestData_fail);
                    }

                });
            }else if(requestCode==3){
                startRun();
            }else if(requestCode==2) {
                // Restarting takes two steps: delete the existing run by its run id, then, when
                // the result is "1", call startRun so the record is submitted as a fresh run. A
                // result of "0" dismisses the progress dialog and shows the restart-failed toast.
                String url = ApiConst.buildUrl("/platform/bpm/processRun/deleteByRunId.ht");
                HashMap<String, String> params = new HashMap<>();
                params.put("runId", loanContent.getRunId());
                LogUtil.logError(loanContent.getRunId());
                MyUtils.showProgressDialog(getActivity());
                volleyActivity.sendRequest(url,params,new VolleyResponse(){
                    @Override
                    public void onSuccess(String jsonObject) {
                        SuccessMessage message=new Gson().fromJson(jsonObject,SuccessMessage.class);
                        if(message!=null&&message.getResult()!=null){
                            String content=message.getResult();
                            if(content.equals("0")){
                                MyUtils.dismissProgressDialog();
                                Toast.makeText(getActivity(), R.string.reBeginMsgFalied, Toast.LENGTH_SHORT).show();
                            }else if(content.equals("1")){
                                startRun();
                            }
                        } else {
                            MyUtils.dismissProgressDialog();
                            if (message != null) {
                                LogUtil.logError(message.getMessage());
                            }
                            ToastUtil.showToastById(R.string.reBeginMsgFalied);
                        }
                    }

                    @Override
                    public void onFailure(VolleyError volleyError) {
                        MyUtils.dismissProgressDialog();
                        ToastUtil.showToastById(R.string.reBeginMsgFalied);
                    }
                });
            }else if(requestCode==1){
                // Code 1 comes back from the editor started in onOptionsItemSelected; a saved edit
                // finishes this screen too, so the caller shows fresh data.
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            } else if (requestCode == 4) {
                // Ending posts only the run id. Unlike the other replies, this one is parsed
                // inside a try that catches JsonSyntaxException, and on "0" the server's own
                // message is shown.
                String url = ApiConst.buildUrl("/platform/bpm/task/endProcessForMobile.ht");
                HashMap<String, String> params = new HashMap<>();
                params.put("runId", loanContent.getRunId());
                LogUtil.logError("终止流程params====" + params);
                MyUtils.showProgressDialog(getActivity());
                volleyActivity.sendRequest(url, params, new VolleyResponse() {
                    @Override
                    public void onSuccess(String jsonObject) {
                        LogUtil.logError("终止流程====" + jsonObject);
                        try {
                            // Dismissing the progress dialog first means every branch below,
                            // including the parse error, closes it.
                            MyUtils.dismissProgressDialog();
                            Gson gson = new Gson();
                            SuccessMessage message = gson.fromJson(jsonObject, SuccessMessage.class);
                            if (message != null && message.getResult() != null) {
                                String result = message.getResult();
                                if (result.equals("0")) {
                                    Toast.makeText(getActivity(), message.getMessage(), Toast.LENGTH_SHORT).show();
                                } else if (result.equals("1")) {
                                    Toast.makeText(getActivity(), R.string.toast_operation_success, Toast.LENGTH_SHORT).show();
                                    getActivity().setResult(Activity.RESULT_OK);
                                    getActivity().finish();
                                }
                            } else {
                                Toast.makeText(getActivity(), R.string.requestData_fail, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JsonSyntaxException e) {
                            Toast.makeText(getActivity(), R.string.reflectionFailed, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(VolleyError volleyError) {
                        MyUtils.dismissProgressDialog();
                        Toast.makeText(getActivity(), R.string.requestData_fail, Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                // Any other OK result is passed to the parent.
                super.onActivityResult(requestCode,resultCode,data);
            }
        }
    }
    /**
     * Shared by begin (code 3) and restart (code 2, after the old run is deleted). It posts the
     * record id, the flow key taken from getFlowFlag, the certificate code and isList "1"; a
     * result of "1" sets RESULT_OK and finishes the host.
     */
    void startRun(){
        String url=ApiConst.buildUrl("/velvenorUI/oaManagement/standard/inExpManage/rExpenseInExpMain/run.ht");
        HashMap<String,String>params=new HashMap<>();
        params.put("isList","1");
        params.put("id",loanContent.getId());
        params.put("recFlowKey",loanContent.getFlowFlag());
        params.put("certificateCode", loanContent.getCertificateCode());
        MyUtils.showProgressDialog(getActivity());
        volleyActivity.sendRequest(url,params,new VolleyResponse() {
            @Override
            public void onSuccess(String jsonObject) {
                MyUtils.dismissProgressDialog();
                Gson gson=new Gson();
                SuccessMessage message=gson.fromJson(jsonObject,SuccessMessage.class);
                if(message!=null&&message.getResult()!=null) {
                    String messageResult = message.getResult();
                    if (messageResult.equals("0")) {
                        ToastUtil.showToastById(R.string.requestData_fail);
                        LogUtil.logError(message.getMessage());
                    } else if (messageResult.equals("1")) {
                        ToastUtil.showToastById(R.string.toast_operation_success);
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    }
                }else {
                    ToastUtil.showToastById(R.string.requestData_fail);
                    if (message != null) {
                        LogUtil.logDebug(message.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(VolleyError error) {
                MyUtils.dismissProgressDialog();
                ToastUtil.showToastById(R.string.requestData_fail);
            }
        });
    }
    @Override
    protected final void initViews(){
        // The parent's labels are reused for this record: the type label shows the certificate
        // number, the amount label shows sumBorrow, both the project and offset labels show the
        // current user's real name, and the remark label shows the apply time.
        tvTypeLabel.setText(loanContent.getCertificateNo());
        tvAmountLabel.setText(loanContent.getSumBorrow());
        tvProjectLabel.setText(currentUser.getRealName());
        tvOffsetLabel.setText(currentUser.getRealName());
        tvRemarkLabel.setText(loanContent.getApplyTime());
        // Each of the three checks overwrites the one before when its value is non-empty, so the
        // contract name wins over the order name, which wins over the contract project name. For
        // example, order "A" with contract "B" shows "B".
        if (!TextUtils.isEmpty(loanContent.getContractProjectName())) {
            tvContractName.setText(loanContent.getContractProjectName());
        }
        if (!TextUtils.isEmpty(loanContent.getOrderName())) {
            tvContractName.setText(loanContent.getOrderName());
        }
        if (!TextUtils.isEmpty(loanContent.getContractName())) {
            tvContractName.setText(loanContent.getContractName());
        }
        ivContract.setVisibility(View.GONE);
        etTotalAmount.setText(loanContent.getExpenseDesc());
        etReimburseAmount.setText(loanContent.getToutAmount());
        etOffsetAmount.setText(loanContent.getOffBorrow());
        etPayableAmount.setText(loanContent.getPoutAmount());
        // Amount fields are disabled so the screen stays read-only; changes go through the edit
        // menu action instead.
        etTotalAmount.setEnabled(false);
        etReimburseAmount.setEnabled(false);
        etPayableAmount.setEnabled(false);
        // The flag "T" checks the charge button and disables the no-charge one; any other value,
        // including null, checks no-charge and disables charge. Only the unchecked button is
        // disabled.
        chargeFlag=loanContent.getIfOffBorrow();
        if("T".equals(chargeFlag)){
            rbCharge.setChecked(true);
            rbNoCharge.setChecked(false);
            rbNoCharge.setEnabled(false);
        }else {
            rbCharge.setChecked(false);
            rbNoCharge.setChecked(true);
            rbCharge.setEnabled(false);
        }
        etOffsetAmount.setEnabled(false);
        etDetailOne.setText(loanContent.getPayeeBank());
        etDetailTwo.setText(loanContent.getPayeeAccname());
        etDetailThree.setText(loanContent.getPayeeAccount());
        tvCostType.setText(loanContent.getFownerkindName());
        tvCostTarget.setText(loanContent.getAppobjectName());
        ivCostType.setVisibility(View.GONE);
        ivCostTarget.setVisibility(View.GONE);
        etDetailOne.setEnabled(false);
        etDetailTwo.setEnabled(false);
        etDetailThree.setEnabled(false);
        // The attachment text is shown only when the original file name is non-empty, and tapping
        // it opens the download dialog for the record's file path with an empty first argument.
        // With no file, both attachment views are hidden.
        if((loanContent.getFileOriginalName()!=null)&&(!TextUtils.isEmpty(loanContent.getFileOriginalName()))) {
            tvAttachment.setText(loanContent.getFileOriginalName());
            ivAttachment.setVisibility(View.GONE);
            tvAttachment.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v){
                    ExtraDownLoadDialogFragment fragment= ExtraDownLoadDialogFragment.newInstance("",loanContent.getFilePath());
                    FragmentManager fm=getActivity().getSupportFragmentManager();
                    fragment.show(fm,"");
                }
            });
        }else{
            tvAttachment.setVisibility(View.GONE);
            ivAttachment.setVisibility(View.GONE);
        }
    }
    /**
     * Stores the record under the same key onCreate reads back, so the fragment survives
     * re-creation with its argument intact.
     */
    public static ManagelReimburseDetailFragment newInstance(EmployeeLoanContent content){
        Bundle args=new Bundle();
        args.putSerializable("com.velvenor.managesystem.ui.EXTRA_EXTRA_TRAVELREIMBURSE_CONTENT",content);
        ManagelReimburseDetailFragment fragment=new ManagelReimburseDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
