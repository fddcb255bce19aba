/*
 * Shows one employee loan record as a read-only form and runs its edit, delete and workflow
 * actions from the options menu. The record arrives as a serializable argument and is unpacked in
 * onCreate. bindData, which the base class calls at the end of onCreateView, writes it into the
 * inherited views. Menu actions check the record's data status and run id, then either show a
 * toast or open a dialog whose request code is the dialog type. When that dialog returns OK,
 * onActivityResult sends the matching server request, and on success the host activity finishes
 * with RESULT_OK.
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

public class EmpoyeeLoanDetailFragment extends EmpoyeeLoanFragment{
    protected static final String TAG = EmpoyeeLoanDetailFragment.class.getName();
    /**
     * Loan record passed in through newInstance; every request and every bound view reads from it.
     */
    EmployeeLoanContent mContent;
    /**
     * Sent as the type parameter of the delete request.
     */
    private String mType="mobile";
    private String mId;//id
    private String mDataStatus;//状态
    /**
     * Run id of the record's workflow; the value "0" is treated here as no run started, which
     * picks the invalid-menu branch and decides whether delete sends runId.
     */
    private String mRunId;//流程ID

    /**
     * Stores the record in the argument bundle under the same key that onCreate reads back.
     */
    public static EmpoyeeLoanDetailFragment newInstance(EmployeeLoanContent item) {
        Bundle args = new Bundle();
        args.putSerializable("com.velvenor.managesystem.ui.EXTRA_EMPLOYEELOANContent", item);
        EmpoyeeLoanDetailFragment fragment = new EmpoyeeLoanDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first and calls setActionBarTitle, so the title code must not rely
        // on mContent, which is only set after this line.
        super.onCreate(savedInstanceState);
        // Requires the argument set by newInstance; id, status and run id are copied from it once
        // here and never refreshed.
        mContent=(EmployeeLoanContent) getArguments().getSerializable("com.velvenor.managesystem.ui.EXTRA_EMPLOYEELOANContent");
        mId=mContent.getId();
        mDataStatus=mContent.getDataStatus();
        mRunId=mContent.getRunId();
        LogUtil.logError("mrunId==="+mRunId);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_borrow_detail, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    protected final void bindData() {
        // Fills the shared form from the record and disables the editable fields, so this screen
        // is read-only; editing happens in a separate activity.
        mNumber.setText(mContent.getCertificateNo());
        mReason.setText(mContent.getExpenseDesc());
        mAmount.setText(mContent.getPoutAmount());
        mTotalBorrow.setText(mContent.getSumBorrow());
        mApplicant.setText(mContent.getRegStaffName());
        mLoanApplicant.setText(mContent.getApplicantName());
        mDate.setText(mContent.getApplyTime());
        mReason.setEnabled(false);
        mAmount.setEnabled(false);

        mBankName.setText(mContent.getPayeeBank());
        mPayeeName.setText(mContent.getPayeeAccname());
        mAccount.setText(mContent.getPayeeAccount());
        mBankName.setEnabled(false);
        mPayeeName.setEnabled(false);
        mAccount.setEnabled(false);

        // With an attachment name, the name becomes a link that opens the download dialog for the
        // file path and the upload button is hidden; with no name both views are hidden, so the
        // base class's upload dialog cannot be opened here.
        if(mContent.getFileOriginalName()!=null&&!TextUtils.isEmpty(mContent.getFileOriginalName())){
            mUploadText.setText(mContent.getFileOriginalName());
            mUploadImage.setVisibility(View.GONE);
            mUploadText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogFragment dialog=ExtraDownLoadDialogFragment.newInstance("",mContent.getFilePath());
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    dialog.show(fm, "");
                }
            });
        }
        else{
            mUploadText.setVisibility(View.GONE);
            mUploadImage.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each branch only shows a toast or a dialog; the real work runs in onActivityResult when
        // the dialog returns with its type as request code. Every case then falls through to the
        // superclass call.
        switch (item.getItemId()) {
            case android.R.id.home:
                if (NavUtils.getParentActivityName(getActivity()) != null) {
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                break;
            case R.id.menu_item_delete:
                // Delete and edit are allowed only while the status is "new" or "abort"; other
                // statuses get a toast.
                if ("new".equals(mDataStatus)||"abort".equals(mDataStatus)) {
                    showDialog(0);
                }else {
                    Toast.makeText(getActivity(),R.string.message_delete_latered,Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.menu_item_edit:
                if ("new".equals(mDataStatus)||"abort".equals(mDataStatus)) {
                    Intent intent = new Intent(getActivity(), EmpoyeeLoanDetailEditActivity.class);
                    intent.putExtra("com.velvenor.managesystem.ui.EXTRA_VALUE", mContent);
                    // Request code 1 returns to onActivityResult, which closes this screen with
                    // RESULT_OK after a successful edit.
                    startActivityForResult(intent, 1);
                } else {
                    Toast.makeText(getActivity(),R.string.message_delete_latered, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.menu_item_invalid://作废
                // A run id of "0" leads to dialog 3, which calls startProcess directly; an "abort"
                // status leads to dialog 2, which deletes the existing run first and then starts
                // again. The run id is checked first, so "0" wins even when the status is "abort".
                if("0".equals(mRunId)){
                    showDialog(3);
                }else if("abort".equals(mDataStatus)){
                    showDialog(2);
                }else{
                    Toast.makeText(getActivity(), R.string.message_submited, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.menu_item_finish:
                // Ending a flow is offered, through dialog 4, only when the status is not "new",
                // not "abort" and not one of the checkPass values.
                if ("new".equals(mDataStatus)) {
                    Toast.makeText(getActivity(),R.string.messageInvalidStart, Toast.LENGTH_SHORT).show();
                }else{
                    if("abort".equals(mDataStatus)||"checkPass".equals(mDataStatus)||"checkPass01".equals(mDataStatus)||"checkPass02".equals(mDataStatus)){
                        Toast.makeText(getActivity(),R.string.messageInvalidStartSubmited, Toast.LENGTH_SHORT).show();
                    }
                    else{
                        showDialog(4);
                    }
                }
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * type is also the request code passed to setTargetFragment, so each value must match a branch
     * of onActivityResult: 0 delete, 2 delete run then start, 3 start, 4 end flow.
     */
    private void showDialog(int type) {
        DialogFragment dialog = null;
        FragmentManager fm = getActivity().getSupportFragmentManager();
        switch (type){
            case 0:
                dialog = BaseConfirmDialogFragment.ofHint(R.string.confirm_delete);
                break;
            case 2:
                dialog = BaseRestartDialogFragment.newInstance(R.string.abortFlow);
                break;
            case 3:
                dialog = BaseRestartDialogFragment.newInstance(R.string.restartFlow);
                break;
            case 4:
                dialog = BaseRestartDialogFragment.newInstance(R.string.finishFlow);
                break;
            default:
                break;
        }
        dialog.setTargetFragment(EmpoyeeLoanDetailFragment.this, type);
        dialog.show(fm, "");
    }

    /**
     * 启动流程
     */
    final void startProcess() {
        // 启动流程
        String url = ApiConst.buildUrl("/velvenorUI/oaManagement/standard/inExpManage/rExpenseInExpMain/run.ht");
        // Starts the record's workflow by sending its id, flow key and certificate code; isList is
        // always "1".
        HashMap<String, String> params = new HashMap<>();
        params.put("isList", "1");
        params.put("id", mContent.getId());
        params.put("recFlowKey", mContent.getFlowFlag());
        params.put("certificateCode", mContent.getCertificateCode());
        LogUtil.logError("启动流程params===" + params.toString());
        // The progress indicator shown here is dismissed in onSuccess before the reply is parsed.
        MyUtils.showProgress(getActivity());
        mActivity.sendRequest(url, params,
                new VolleyResponse() {
                    @Override
                    public void onSuccess(String response) {
                        LogUtil.logError("启动流程==" + response);
                        MyUtils.dismissProgress();
                        Gson gson = new Gson();
                        SuccessMessage message = gson.fromJson(response, SuccessMessage.class);
                        if (message != null && message.getResult() != null) {
                            String result = message.getResult();
                            // Result "1" closes the host activity with RESULT_OK, and "0" only
                            // shows a toast; any other non-null value has no visible effect.
                            if (result.equals("0")) {
                                MyUtils.dismissProgress();
                                Toast.makeText(getActivity(), R.string.message_launch_fault, Toast.LENGTH_SHORT).show();
                            } else if (result.equals("1")) {
                                Toast.makeText(getActivity(), R.string.message_launch_success, Toast.LENGTH_SHORT).show();
                                getActivity().setResult(Activity.RESULT_OK);
                                getActivity().finish();
                            }
                        } else {
                            Toast.makeText(getActivity(), R.string.message_fault, Toast.LENGTH_SHORT).show();
                            if (message != null && message.getMessage() != null) {
                                LogUtil.logDebug(message.getMessage().toString());
                            }
                        }
                    }

                    @Override
                    public void onFailure(VolleyError error) {
                        MyUtils.dismissProgress();
                        Toast.makeText(getActivity(), R.string.message_fault, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled, so a cancelled dialog or edit reaches neither these branches
        // nor the superclass. Request codes 0, 2, 3 and 4 come from showDialog, and 1 comes from
        // the edit activity.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 0) {

                String url = ApiConst.buildUrl("/velvenorUI/oaManagement/standard/inExpManage/rExpenseInExpMain/deleteInfo.ht");
                HashMap<String, String> borrowParams = new HashMap<>();
                borrowParams.put("type", mType);
                borrowParams.put("id", mId);
                // runId is sent only when a workflow run exists, that is when mRunId is not "0".
                if (!"0".equals(mRunId)) {
                    borrowParams.put("runId", mRunId);
                }
                LogUtil.logError("borrowParams===" + borrowParams.toString());
                MyUtils.showProgress(getActivity());
                mActivity.sendRequest(url, borrowParams,
                        new VolleyResponse() {
                            @Override
                            public void onSuccess(String response) {
                                MyUtils.dismissProgress();
                                Gson gson = new Gson();
                                // This endpoint's reply is parsed as a JSON array and only its
                                // first element is read, unlike the single-object replies of the
                                // other requests.
                                SuccessMessage message = gson.fromJson(response, SuccessMessage[].class)[0];
                                if (message != null && message.getResult() != null) {
                                    String result = message.getResult();
                                    if (result.equals("0")) {
                                        Toast.makeText(getActivity(), R.string.message_fault, Toast.LENGTH_SHORT).show();
                                    } else if (result.equals("1")) {
                                        Toast.makeText(getActivity(), R.string.message_launch_success, Toast.LENGTH_SHORT).show();
                                        getActivity().setResult(Activity.RESULT_OK);
                                        getActivity().finish();
                                    }
                                } else {
                                    Toast.makeText(getActivity(), R.string.message_fault, Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onFailure(VolleyError error) {
                                MyUtils.dismissProgress();
                                Toast.makeText(getActivity(), R.string.message_fault, Toast.LENGTH_SHORT).show();
                            }
                        });
            }
            else if(requestCode==3){
                startProcess();
            }
            else if (requestCode == 2) {
                String url = ApiConst.buildUrl("/platform/bpm/processRun/deleteByRunId.ht");
                HashMap<String, String> endParams = new HashMap<>();
                endParams.put("runId", mContent.getRunId().toString());
                MyUtils.showProgress(getActivity());
                mActivity.sendRequest(url, endParams,
                        new VolleyResponse() {
                            @Override
                            public void onSuccess(String response) {
                                Gson gson = new Gson();
                                SuccessMessage message = gson.fromJson(response, SuccessMessage.class);
                                if (message != null && message.getResult() != null) {
                                    String result = message.getResult();
                                    if (result.equals("0")) {
                                        MyUtils.dismissProgress();
                                        Toast.makeText(getActivity(), R.string.message_launch_fault, Toast.LENGTH_SHORT).show();
                                    } else if (result.equals("1")) {
                                        // The process is started again only after the old run has
                                        // been deleted with result "1", so the two requests always
                                        // run in this order.
                                        startProcess();
                                    }
                                } else {
                                    MyUtils.dismissProgress();
                                    if (message != null && message.getMessage() != null) {
                                        LogUtil.logError(message.getMessage().toString());
                                    }
                                    ToastUtil.showToastById(R.string.message_launch_fault);
                                }
                            }

                            @Override
                            public void onFailure(VolleyError error) {
                                MyUtils.dismissProgress();
                                Toast.makeText(getActivity(), R.string.message_fault, Toast.LENGTH_SHORT).show();
                            }
                        });
            }
            else if (requestCode == 1) {
                // After a successful edit this detail screen closes with RESULT_OK instead of
                // rebinding, which passes the result up to the activity that opened it.
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
            else if(requestCode==4){

                String url = ApiConst.buildUrl("/platform/bpm/task/endProcessForMobile.ht");
                HashMap<String, String> endProcessParams = new HashMap<>();
                endProcessParams.put("runId", mContent.getRunId().toString());
                LogUtil.logError("终止流程params====" + endProcessParams.toString());
                MyUtils.showProgress(getActivity());
                mActivity.sendRequest(url, endProcessParams,
                        new VolleyResponse() {
                            @Override
                            public void onSuccess(String response) {
                                LogUtil.logError("终止流程====" + response);
                                // Parsing runs inside a try block here, so a reply that is not
                                // valid JSON shows the relogin message instead of throwing.
                                try {
                                    MyUtils.dismissProgress();
                                    Gson gson = new Gson();
                                    SuccessMessage message = gson.fromJson(response, SuccessMessage.class);
                                    if (message != null && message.getResult() != null) {
                                        String result = message.getResult();
                                        if (result.equals("0")) {
                                            // On result "0" the server's own message text is
                                            // shown.
                                            if (message.getMessage() != null) {
                                                Toast.makeText(getActivity(), message.getMessage().toString(), Toast.LENGTH_SHORT).show();
                                            } else {
                                                Toast.makeText(getActivity(), R.string.message_fault, Toast.LENGTH_SHORT).show();
                                            }
                                        } else if (result.equals("1")) {
                                            Toast.makeText(getActivity(), R.string.message_launch_success, Toast.LENGTH_SHORT).show();
                                            getActivity().setResult(Activity.RESULT_OK);
                                            getActivity().finish();
                                        }
                                    } else {
                                        Toast.makeText(getActivity(), R.string.message_fault, Toast.LENGTH_SHORT).show();
                                    }
                                }catch (JsonSyntaxException e){
                                    Toast.makeText(getActivity(),R.string.errorMessageRelogin, Toast.LENGTH_SHORT).show();
                                }

                            }

                            @Override
                            public void onFailure(VolleyError error) {
                                MyUtils.dismissProgress();
                                Toast.makeText(getActivity(), R.string.message_fault, Toast.LENGTH_SHORT).show();
                            }
                        });

            }
            else {
                // Any other request code is passed to the base class, which handles its own upload
                // request code there.
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    protected final void setActionBarTitle() {
        // Called from the base class's onCreate before mContent is set, so only a fixed title is
        // used.
        getActivity().getActionBar().setTitle(R.string.title_activity_employeeLoanDetail);
    }
}
