/*
 * Shows one saved travel reimbursement read-only and runs its workflow actions from the options
 * menu. The record arrives as a serialized argument from newInstance, is kept in loanContent, and
 * every menu action and server request reads it. Each menu action first checks the record's
 * dataStatus or runId, then either shows a toast or opens a dialog whose target is this fragment,
 * with a request code. onActivityResult matches that code to a server request sent through the
 * host activity's sendRequest. A server result of "1" shows a toast, sets RESULT_OK on the host
 * activity and finishes it.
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

public class TravelReimburseDetailFragment extends TravelReimburselFragment
{
    /**
     * The record on display. onCreate sets it from the arguments, and every later menu action,
     * request and view binding reads it without a null check.
     */
    EmployeeLoanContent loanContent;


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The key must match the one newInstance writes. If the fragment is built without
        // newInstance, getArguments() returns null and this line throws.
        loanContent = (EmployeeLoanContent) getArguments().getSerializable
                ("com.velvenor.managesystem.ui.EXTRA_EXTRA_TRAVELREIMBURSE_CONTENT");
        LogUtil.logError("mrunId===" + loanContent.getRunId());

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        // Inflates this screen's menu resource, which supplies the modify, delete, submit and
        // stop-process items handled below, then delegates to the superclass.
        inflater.inflate(R.menu.menu_travel_reimburse_detail, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                if (NavUtils.getParentActivityName(getActivity()) != null)
                {
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                break;
            // Only records with status "new" or "abort" may be edited. Any other status shows a
            // toast and opens nothing.
            case R.id.action_modify:
                if ("new".equals(loanContent.getDataStatus())
                        || "abort".equals(loanContent.getDataStatus()))
                {
                    // Opens the edit screen with the same record and EXTRA_TYPE 1, using request
                    // code 1. When that screen returns RESULT_OK, onActivityResult closes this
                    // screen as well.
                    Intent intent = new Intent(getActivity(), TravelReimburseDetailActivity
                            .class);
                    intent.putExtra("com.velvenor.managesystem.ui.EXTRA_EXTRA_TRAVELREIMBURSE_CONTENT",
                            loanContent);
                    intent.putExtra("com.velvenor.managesystem.ui.EXTRA_TYPE", 1);
                    startActivityForResult(intent, 1);
                }
                else
                {
                    Toast.makeText(getActivity(), R.string.toast_only_new_or_abort_can_modify, Toast.LENGTH_SHORT)
                            .show();
                }
                break;
            case R.id.action_delete:
                // Delete has the same status gate as modify. Confirming dialog 0 leads to the
                // deleteInfo request in onActivityResult.
                if ("new".equals(loanContent.getDataStatus())
                        || "abort".equals(loanContent.getDataStatus()))
                {
                    showDialog(0);
                }
                else
                {
                    Toast.makeText(getActivity(), R.string.toast_only_new_or_abort_can_modify, Toast.LENGTH_SHORT)
                            .show();
                }


                break;
            case R.id.action_submit:
                // The runId check comes first, so a record whose runId is "0" always goes to
                // direct submission (dialog 3), even when its status is "abort". An aborted record
                // with a real runId goes to dialog 2, which deletes the old run before
                // resubmitting. Every other record gets a toast.
                if ("0".equals(loanContent.getRunId()))
                {
                    showDialog(3);
                }
                else if ("abort".equals(loanContent.getDataStatus()))
                {
                    showDialog(2);
                }
                else
                {
                    Toast.makeText(getActivity(), R.string.toast_only_creator_submit_new_or_abort, Toast.LENGTH_SHORT)
                            .show();
                }
                break;
            case R.id.action_stop_process:
                // Stopping is refused with one toast for "new" records and with another toast for
                // aborted or checkPass-family records. Only the remaining statuses reach the
                // confirmation dialog 4.
                if ("new".equals(loanContent.getDataStatus()))
                {
                    Toast.makeText(getActivity(), R.string.toast_flow_not_started, Toast.LENGTH_SHORT)
                            .show();
                }
                else if ("abort".equals(loanContent.getDataStatus()) ||
                        "checkPass".equals(loanContent.getDataStatus()) ||
                        "checkPass01".equals(loanContent.getDataStatus()) ||
                        "checkPass02".equals(loanContent.getDataStatus()))
                {
                    Toast.makeText(getActivity(), R.string.toast_flow_already_final, Toast.LENGTH_SHORT).show();
                }
                else
                {
                    showDialog(4);
                }

                break;
            default:
                break;
        }
        // The superclass still sees every item, including home and the actions handled above.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds the confirmation dialog for a request code and sets this fragment as its target with
     * that same code. The user's answer therefore returns to onActivityResult under that code.
     * Only codes 0, 2, 3 and 4 create a dialog.
     */
    private void showDialog(int requestid)
    {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        DialogFragment dialog = null;
        switch (requestid)
        {
            case 0:
                // Delete uses the plain confirmation dialog with a hint. Codes 2, 3 and 4 use the
                // restart dialog, each with its own message.
                dialog = BaseConfirmDialogFragment.ofHint(R.string.hint_confirm_delete);
                dialog.setTargetFragment(this, requestid);
                break;
            case 2:
                dialog = BaseRestartDialogFragment.newInstance(R.string.hint_confirm_restart_flow);
                dialog.setTargetFragment(this, requestid);
                break;
            case 3:
                dialog = BaseRestartDialogFragment.newInstance(R.string.hint_confirm_start_flow);
                dialog.setTargetFragment(this, requestid);
                break;
            case 4:
                dialog = BaseRestartDialogFragment.newInstance(R.string.hint_confirm_end_flow);
                dialog.setTargetFragment(this, requestid);
                break;
            default:
                dialog.setTargetFragment(this, requestid);
                break;
        }
        dialog.show(fm, "");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Any result other than RESULT_OK is dropped for every request code, including codes that
        // would otherwise go to the superclass.
        if (resultCode != Activity.RESULT_OK)
        {
            return;
        }
        else if (requestCode == 0)
        {
            // Delete request. It always sends the record id and "type"="mobile", and sends runId
            // only when the record has a process run, meaning runId is not "0".
            String url = ApiConst.buildUrl(
                    "/velvenorUI/oaManagement/standard/inExpManage/rExpenseInExpMain/deleteInfo.ht");
            HashMap<String, String> params = new HashMap();
            params.put("id", loanContent.getId());

            // getRunId() must not be null here, because equals is called on it directly.
            if (!loanContent.getRunId().equals("0"))
            {
                params.put("runId", loanContent.getRunId());
            }
            params.put("type", "mobile");
            MyUtils.showProgressDialog(getActivity());
            activity.sendRequest(url, params,
                    new VolleyResponse()
                    {
                        @Override
                        public void onSuccess(String resultJson)
                        {
                            // Unlike the other requests, this response is parsed as a JSON array,
                            // and only its first element is used. Result "1" closes the screen
                            // with RESULT_OK, "0" shows an error toast and logs the message, and
                            // any other value does nothing.
                            MyUtils.dismissProgressDialog();
                            SuccessMessage result = new Gson().fromJson(resultJson,
                                    SuccessMessage[]
                                            .class)[0];
                            if (result != null && result.getResult() != null)
                            {
                                String resultFlag = result.getResult();
                                if (resultFlag.equals("0"))
                                {
                                    ToastUtil.showToastById(R.string.toast_operation_failed);
                                    LogUtil.logError(result.getMessage());
                                }
                                else if (resultFlag.equals("1"))
                                {
                                    ToastUtil.showToastById(R.string.toast_operation_success);
                                    getActivity().setResult(Activity.RESULT_OK);
                                    getActivity().finish();

                                }

                            }
                            else
                            {
                                ToastUtil.showToastById(R.string.toast_operation_failed);
                                if (result != null)
                                {
                                    LogUtil.logDebug(result.getMessage());
                                }
                            }
                        }

                        @Override
                        public void onFailure(VolleyError error)
                        {
                            MyUtils.dismissProgressDialog();
                            ToastUtil.showToastById(R.string.toast_operation_failed);
                        }
                    });
        }
        else if (requestCode == 3)
        {
            // Dialog 3 confirmed: submit the record right away.
            createAmountWatcher();
        }
        else if (requestCode == 2)
        {
            // Dialog 2 confirmed for an aborted record: the existing process run is deleted first.
            // Only if the server answers "1" does createAmountWatcher resubmit the record, so a
            // failed delete never leads to a new submission.
            String url = ApiConst.buildUrl("/platform/bpm/processRun/deleteByRunId.ht");
            HashMap<String, String> params = new HashMap();
            params.put("runId", loanContent.getRunId());
            LogUtil.logError(loanContent.getRunId());
            MyUtils.showProgressDialog(getActivity());
            activity.sendRequest(url, params,
                    new VolleyResponse()
                    {
                        @Override
                        public void onSuccess(String resultJson)
                        {
                            SuccessMessage result = new Gson().fromJson(resultJson,
                                    SuccessMessage.class);
                            if (result != null && result.getResult() != null)
                            {
                                String resultFlag = result.getResult();
                                if (resultFlag.equals("0"))
                                {
                                    // On a "0" answer the progress dialog is dismissed here,
                                    // before the error toast.
                                    MyUtils.dismissProgressDialog();
                                    Toast.makeText(getActivity(), R.string.toast_restart_flow_failed, Toast
                                            .LENGTH_SHORT).show();
                                }
                                else if (resultFlag.equals("1"))
                                {
                                    createAmountWatcher();
                                }

                            }
                            else
                            {
                                MyUtils.dismissProgressDialog();
                                if (result != null)
                                {
                                    LogUtil.logError(result.getMessage());
                                }
                                ToastUtil.showToastById(R.string.toast_restart_flow_failed);
                            }
                        }

                        @Override
                        public void onFailure(VolleyError error)
                        {
                            MyUtils.dismissProgressDialog();
                            ToastUtil.showToastById(R.string.toast_restart_flow_failed);
                        }
                    });
        }
        else if (requestCode == 1)
        {
            // The edit screen (request code 1) returned RESULT_OK. That result is passed on to
            // this activity's caller, and this screen closes.
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
        else if (requestCode == 4)
        {
            // Stop-process request. Its only parameter is the record's runId.
            String url = ApiConst.buildUrl("/platform/bpm/task/endProcessForMobile.ht");
            HashMap params = new HashMap();
            params.put("runId", loanContent.getRunId());
            LogUtil.logError("终止流程params====" + params);
            MyUtils.showProgressDialog(getActivity());
            activity.sendRequest(url, params,
                    new VolleyResponse()
                    {
                        @Override
                        public void onSuccess(String resultJson)
                        {
                            LogUtil.logError("终止流程====" + resultJson);
                            try
                            {
                                // The progress dialog is dismissed before parsing starts, so it
                                // closes on success, on an error flag and on malformed JSON alike.
                                MyUtils.dismissProgressDialog();
                                SuccessMessage result = new Gson().fromJson(resultJson,
                                        SuccessMessage.class);
                                if (result != null && result.getResult() != null)
                                {
                                    String resultFlag = result.getResult();
                                    if (resultFlag.equals("0"))
                                    {
                                        // On failure the server's own message is shown, not a
                                        // fixed string resource.
                                        Toast.makeText(getActivity(), result.getMessage(), Toast
                                                .LENGTH_SHORT).show();
                                    }
                                    else if (resultFlag.equals("1"))
                                    {
                                        Toast.makeText(getActivity(), R.string.toast_operation_success,
                                                Toast.LENGTH_SHORT).show();
                                        getActivity().setResult(Activity.RESULT_OK);
                                        getActivity().finish();
                                    }
                                }
                                else
                                {
                                    Toast.makeText(getActivity(), R.string.toast_operation_failed, Toast
                                            .LENGTH_SHORT).show();
                                }
                            }
                            catch (JsonSyntaxException e)
                            {
                                Toast.makeText(getActivity(), R.string.toast_data_error, Toast
                                        .LENGTH_SHORT)
                                        .show();
                            }


                        }

                        @Override
                        public void onFailure(VolleyError error)
                        {
                            MyUtils.dismissProgressDialog();
                            Toast.makeText(getActivity(), R.string.toast_operation_failed, Toast
                                    .LENGTH_SHORT).show();
                        }
                    });
        }
        else
        {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


    /**
     * Submits the record by posting to run.ht with isList "1", the record id, its flowFlag as
     * recFlowKey, and its certificateCode. It is reached from dialog 3 directly, or from dialog 2
     * after the old run has been deleted. A "1" answer closes the screen with RESULT_OK.
     */
    final void createAmountWatcher()
    {
        String url = ApiConst.buildUrl(
                "/velvenorUI/oaManagement/standard/inExpManage/rExpenseInExpMain/run.ht");
        HashMap<String, String> params = new HashMap<>();
        params.put("isList", "1");
        params.put("id", loanContent.getId());
        params.put("recFlowKey", loanContent.getFlowFlag());
        params.put("certificateCode", loanContent.getCertificateCode());
        MyUtils.showProgressDialog(getActivity());
        activity.sendRequest(url, params,
                new VolleyResponse()
                {
                    @Override
                    public void onSuccess(String resultJson)
                    {
                        MyUtils.dismissProgressDialog();
                        SuccessMessage result = new Gson().fromJson(resultJson,
                                SuccessMessage.class);
                        if (result != null && result.getResult() != null)
                        {
                            String resultFlag = result.getResult();
                            if (resultFlag.equals("0"))
                            {
                                ToastUtil.showToastById(R.string.toast_operation_failed);
                                LogUtil.logError(result.getMessage());
                            }
                            else if (resultFlag.equals("1"))
                            {
                                ToastUtil.showToastById(R.string.toast_operation_success);
                                getActivity().setResult(Activity.RESULT_OK);
                                getActivity().finish();
                            }
                        }
                        else
                        {
                            // Reached when the response has no result flag or parses to null. A
                            // message is logged only if a parsed object exists.
                            ToastUtil.showToastById(R.string.toast_operation_failed);
                            if (result != null)
                            {
                                LogUtil.logDebug(result.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(VolleyError error)
                    {
                        MyUtils.dismissProgressDialog();
                        ToastUtil.showToastById(R.string.toast_operation_failed);
                    }
                });
    }

    @Override
    protected final void setupExtraViews()
    {
        reasonView.setText(loanContent.getCertificateNo());
        dateView.setText(loanContent.getSumBorrow());
        // typeView and costTypeView both show the current user's real name, not values from the
        // record.
        typeView.setText(currentUser.getRealName());
        costTypeView.setText(currentUser.getRealName());
        deptView.setText(loanContent.getApplyTime());
        // The three checks can overwrite one another, and the last non-empty value wins. For
        // example, if both an order name and a contract name are set, contractView ends up showing
        // the contract name.
        if (!TextUtils.isEmpty(loanContent.getContractProjectName()))
        {
            contractView.setText(loanContent.getContractProjectName());
        }
        if (!TextUtils.isEmpty(loanContent.getOrderName()))
        {
            contractView.setText(loanContent.getOrderName());
        }
        if (!TextUtils.isEmpty(loanContent.getContractName()))
        {
            contractView.setText(loanContent.getContractName());
        }
        chooseContractButton.setVisibility(View.GONE);
        remarkEdit.setText(loanContent.getExpenseDesc());
        claimAmountEdit.setText(loanContent.getToutAmount());
        offsetAmountEdit.setText(loanContent.getOffBorrow());
        actualAmountEdit.setText(loanContent.getPoutAmount());
        remarkEdit.setEnabled(false);
        claimAmountEdit.setEnabled(false);
        actualAmountEdit.setEnabled(false);
        // Only "T" selects the yes button. Any other value, including null, selects no. The button
        // that is not selected is disabled, so the stored choice cannot be flipped.
        offsetFlag = loanContent.getIfOffBorrow();
        if ("T".equals(offsetFlag))
        {
            offsetYesButton.setChecked(true);
            offsetNoButton.setChecked(false);
            offsetNoButton.setEnabled(false);
        }
        else
        {
            offsetYesButton.setChecked(false);
            offsetNoButton.setChecked(true);
            offsetYesButton.setEnabled(false);
        }
        offsetAmountEdit.setEnabled(false);

        claimAmountView.setText(loanContent.getBillAmount());
        placeEdit.setText(loanContent.getPayeeBank());
        purposeEdit.setText(loanContent.getPayeeAccname());
        noteEdit.setText(loanContent.getPayeeAccount());
        categoryView.setText(loanContent.getFownerkindName());
        recipientView.setText(loanContent.getAppobjectName());
        categoryButton.setVisibility(View.GONE);
        recipientButton.setVisibility(View.GONE);

        placeEdit.setEnabled(false);
        purposeEdit.setEnabled(false);
        noteEdit.setEnabled(false);

        //附件判断

        if (loanContent.getFileOriginalName() == null || TextUtils.isEmpty(loanContent
                .getFileOriginalName()))
        {
            // With no attachment name, both the file name and the upload button are hidden.
            fileNameView.setVisibility(View.GONE);
            uploadButton.setVisibility(View.GONE);
        }
        else
        {
            // With an attachment, its name is shown and tapping it opens the download dialog for
            // the record's filePath. Uploading is never offered on this screen.
            fileNameView.setText(loanContent.getFileOriginalName());
            uploadButton.setVisibility(View.GONE);
            fileNameView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    ExtraDownLoadDialogFragment.newInstance("", loanContent.getFilePath()).show
                            (getActivity()
                                    .getSupportFragmentManager(), "");
                }
            });
        }


    }

    public static TravelReimburseDetailFragment newInstance(EmployeeLoanContent loanContent)
    {
        Bundle args = new Bundle();
        args.putSerializable("com.velvenor.managesystem.ui.EXTRA_EXTRA_TRAVELREIMBURSE_CONTENT",
                loanContent);
        TravelReimburseDetailFragment fragment = new TravelReimburseDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected final void initData()
    {

    }

}
