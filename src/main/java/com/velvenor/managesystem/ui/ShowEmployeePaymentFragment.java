/*
 * Shows one employee payment record, passed in as an EmployeeLoanContent argument, as a read-only
 * form and drives its delete, edit and approval-process actions from the options menu. Each menu
 * handler checks the record's dataStatus or runId and then opens a confirm dialog whose target is
 * this fragment, using a request code that says which action was chosen. onActivityResult
 * dispatches on that code and sends the matching Volley request through the inherited
 * volleyActivity. A successful action sets RESULT_OK on the host activity and finishes it.
 * Restarting a process takes two requests: the current run is deleted first, then loadDetail
 * starts a new one.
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

public class ShowEmployeePaymentFragment extends EmployeePaymentFragment {
    protected static final String logTag = EmpoyeeLoanDetailFragment.class.getName();
    /**
     * Copied from loanContent in onCreate and sent as the "id" of the delete request.
     */
    private String recordId;
    EmployeeLoanContent loanContent;
    /**
     * Status string of the record; the menu allows edit and delete only while it is "new" or
     * "abort".
     */
    private String dataStatus;
    /**
     * Fixed value sent as the "type" parameter of the delete request.
     */
    private String type = "mobile";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The key must match the one newInstance stores. A fragment built without those arguments
        // has no record here, and the next line then fails.
        loanContent = (EmployeeLoanContent) getArguments().getSerializable("com.velvenor.managesystem.ui.EXTRA_EMPLOYEELOANContent");
        recordId = loanContent.getId();
        dataStatus = loanContent.getDataStatus();
        LogUtil.logError("mrunId===" + loanContent.getRunId());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Shares its menu resource with the reimbursement detail screen; the item ids in that
        // resource are the cases handled in onOptionsItemSelected.
        inflater.inflate(R.menu.menu_manage_reimburse_list_detail, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    protected final void setupTitle() {
        getActivity().getActionBar().setTitle(R.string.employeePaymentTitle);
    }

    @Override
    protected final void bindViewData() {

        applyTimeView.setText(loanContent.getCertificateNo());
        certificateNoEdit.setText(loanContent.getExpenseDesc());
        sumBorrowView.setText(loanContent.getSumBorrow());
        poutAmountEdit.setText(loanContent.getInAmount());
        expenseDescView.setText(loanContent.getDraweeName());
        payeeBankView.setText(loanContent.getRegStaffName());
        payeeAccountView.setText(loanContent.getApplyTime());
        payeeAccnameView.setText(loanContent.getOccurDate());
        customerNameView.setText(loanContent.getPayModeName());
        certificateNoEdit.setEnabled(false);
        poutAmountEdit.setEnabled(false);
        dateButton.setVisibility(View.GONE);
        customerButton.setVisibility(View.GONE);
        extraInputOne.setText(loanContent.getPayeeBank());
        extraInputTwo.setText(loanContent.getPayeeAccname());
        extraInputThree.setText(loanContent.getPayeeAccount());
        extraInputOne.setEnabled(false);
        extraInputTwo.setEnabled(false);
        extraInputThree.setEnabled(false);
        // An attachment row appears only when the original file name is non-empty. Tapping the
        // name opens a download dialog for getFilePath(). The upload button stays hidden in both
        // branches.
        if (loanContent.getFileOriginalName() != null && !TextUtils.isEmpty(loanContent.getFileOriginalName())) {
            fileNameView.setText(loanContent.getFileOriginalName());
            fileButton.setVisibility(View.GONE);
            fileNameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ExtraDownLoadDialogFragment.newInstance("", loanContent.getFilePath()).show(getActivity().getSupportFragmentManager(), "");
                }
            });
        } else {
            fileNameView.setVisibility(View.GONE);
            fileButton.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the record under the key onCreate reads. Arguments set this way are kept when the
     * system re-creates the fragment, which a constructor parameter would not be.
     */
    public static ShowEmployeePaymentFragment newInstance(EmployeeLoanContent loanContent) {
        Bundle args = new Bundle();
        args.putSerializable("com.velvenor.managesystem.ui.EXTRA_EMPLOYEELOANContent", loanContent);
        ShowEmployeePaymentFragment fragment = new ShowEmployeePaymentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Navigates up only when the manifest declares a parent activity; otherwise this
                // case does nothing.
                if (NavUtils.getParentActivityName(getActivity()) != null) {
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                break;

            case R.id.modifyDestroy:
                // Deleting is allowed only for status "new" or "abort". Any other status, for
                // example "checkPass", only shows the disabled toast.
                if ("new".equals(dataStatus) || "abort".equals(dataStatus)) {
                    showConfirmDialog(0);
                } else {
                    Toast.makeText(getActivity(), R.string.static_disable, Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.modifyEdit:
                if ("new".equals(dataStatus) || "abort".equals(dataStatus)) {
                    // The editor receives the record under EXTRA_VALUE. When it returns RESULT_OK
                    // with request code 1, this screen finishes with RESULT_OK as well.
                    Intent intent = new Intent(getActivity(), EditEmployeePaymentActivity.class);
                    intent.putExtra("com.velvenor.managesystem.ui.EXTRA_VALUE", loanContent);
                    startActivityForResult(intent, 1);
                } else {
                    Toast.makeText(getActivity(), R.string.static_disable, Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.menu_item_apply:
                // A runId of "0" is treated as "no process run yet", so the start dialog (3) is
                // offered. A record that has a run can be restarted (2) only when its status is
                // "abort". getRunId() is expected to be non-null here.
                if (loanContent.getRunId().equals("0")) {
                    showConfirmDialog(3);

                } else if ("abort".equals(dataStatus)) {
                    showConfirmDialog(2);
                } else {
                    Toast.makeText(getActivity(), R.string.hasInAppliedProcess, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.menu_item_destroy:
                // Ending a process: a "new" record shows a no-process toast, and "abort" and the
                // three checkPass statuses show a final-status toast. Every other status opens the
                // end-process dialog (4).
                if ("new".equals(dataStatus)) {
                    Toast.makeText(getActivity(), R.string.noProcessInProcess, Toast.LENGTH_SHORT).show();
                } else if ("abort".equals(dataStatus) || "checkPass".equals(dataStatus) || "checkPass01".equals(dataStatus) || "checkPass02".equals(dataStatus)) {
                    Toast.makeText(getActivity(), R.string.statusFinal, Toast.LENGTH_SHORT).show();
                } else {
                    showConfirmDialog(4);
                }

                break;

        }
        // Reached after every case, handled or not, so the parent class also receives the selected
        // item.
        return super.onOptionsItemSelected(item);
    }

    // Request codes: 0 delete, 2 restart process, 3 start process, 4 end process
    private void showConfirmDialog(int p) {
        DialogFragment dialog = null;
        FragmentManager fm = getActivity().getSupportFragmentManager();

        switch (p) {
            case 0:
                // Delete uses the plain confirm dialog; the three process actions use the restart
                // dialog with different titles.
                dialog = BaseConfirmDialogFragment.ofHint(R.string.remove);
                break;
            case 2:
                dialog = BaseRestartDialogFragment.newInstance(R.string.restartProcess);
                break;
            case 3:
                dialog = BaseRestartDialogFragment.newInstance(R.string.startProcess);
                break;
            case 4:
                dialog = BaseRestartDialogFragment.newInstance(R.string.endProcessTitle);
                break;
            default:
                break;
        }
        dialog.setTargetFragment(this, p);
        dialog.show(fm, "");
    }

    /**
     * Posts to run.ht with isList "1", the record id, its flow key and its certificate code. It is
     * called for "start process" (3), and for "restart" (2) after the old run has been deleted.
     * The progress indicator is shown before the request is sent.
     */
    final void loadDetail() {
        String url = ApiConst.buildUrl("/velvenorUI/oaManagement/standard/inExpManage/rExpenseInExpMain/run.ht");
        HashMap<String, String> params = new HashMap<>();
        params.put("isList", "1");
        params.put("id", loanContent.getId());
        params.put("recFlowKey", loanContent.getFlowFlag());
        params.put("certificateCode", loanContent.getCertificateCode());
        MyUtils.showProgress(getActivity());
        volleyActivity.sendRequest(url, params, new VolleyResponse() {
            @Override
            public final void onSuccess(String rawResponse) {
                MyUtils.dismissProgress();
                Gson gson = new Gson();
                SuccessMessage s1 = gson.fromJson(rawResponse, SuccessMessage.class);
                if (s1 != null && s1.getResult() != null) {
                    String result = s1.getResult();
                    // A result other than "0" or "1" shows no toast and leaves the screen open.
                    if (result.equals("0")) {
                        Toast.makeText(getActivity(), R.string.status1Error, Toast.LENGTH_SHORT).show();
                    } else if (result.equals("1")) {
                        Toast.makeText(getActivity(), R.string.sucess, Toast.LENGTH_SHORT).show();
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    }
                } else {
                    Toast.makeText(getActivity(), R.string.status1Error, Toast.LENGTH_SHORT).show();
                    // The server message is logged only when no result field was parsed.
                    if (s1 != null && s1.getMessage() != null) {
                        LogUtil.logDebug(s1.getMessage().toString());
                    }
                }
            }

            @Override
            public final void onFailure(VolleyError volleyError) {
                MyUtils.dismissProgress();
                Toast.makeText(getActivity(), R.string.status1Error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 0) {
                String url = ApiConst.buildUrl("/velvenorUI/oaManagement/standard/inExpManage/rExpenseInExpMain/deleteInfo.ht");
                HashMap<String, String> borrowParams = new HashMap<>();
                borrowParams.put("type", type);
                borrowParams.put("id", recordId);
                // runId is sent only when it is not "0". For example, a record whose runId is "0"
                // sends just type and id.
                if (!"0".equals(loanContent.getRunId())) {
                    borrowParams.put("runId", loanContent.getRunId());
                }
                LogUtil.logError("borrowParams===" + borrowParams.toString());
                MyUtils.showProgress(getActivity());
                volleyActivity.sendRequest(url, borrowParams, new VolleyResponse() {
                    @Override
                    public final void onSuccess(String rawResponse) {
                        LogUtil.logNotice("response=" + rawResponse);
                        MyUtils.dismissProgress();
                        Gson gson = new Gson();
                        // The delete response is parsed as a JSON array, and only its first
                        // element is read. For example, [{"result":"1"}] gives the success path.
                        SuccessMessage[] s1 = gson.fromJson(rawResponse, SuccessMessage[].class);
                        SuccessMessage s = s1[0];
                        if (s != null && s.getResult() != null) {
                            String result = s.getResult();
                            if (result.equals("0")) {
                                Toast.makeText(getActivity(), R.string.status1Error, Toast.LENGTH_SHORT).show();
                            } else if (result.equals("1")) {
                                Toast.makeText(getActivity(), R.string.sucess, Toast.LENGTH_SHORT).show();
                                // Signals the caller that the record changed before this screen
                                // closes.
                                getActivity().setResult(Activity.RESULT_OK);
                                getActivity().finish();
                            }
                        } else {
                            Toast.makeText(getActivity(), R.string.status1Error, Toast.LENGTH_SHORT).show();
                        }
                    }


                    @Override
                    public final void onFailure(VolleyError volleyError) {
                        MyUtils.dismissProgress();
                        Toast.makeText(getActivity(), R.string.status1Error, Toast.LENGTH_SHORT).show();
                    }
                });
            } else if (requestCode == 3) {
                loadDetail();

            } else if (requestCode == 2) {
                // First step of a restart: remove the current run by its runId. Only a result of
                // "1" goes on to loadDetail, which starts the new run. A result of "0" dismisses
                // the progress indicator here and shows an error toast.
                String url = ApiConst.buildUrl("/platform/bpm/processRun/deleteByRunId.ht");
                HashMap<String, String> deleteParams = new HashMap<>();
                deleteParams.put("runId", loanContent.getRunId());
                MyUtils.showProgress(getActivity());

                volleyActivity.sendRequest(url, deleteParams, new VolleyResponse() {
                    @Override
                    public final void onSuccess(String rawResponse) {
                        Gson gson = new Gson();
                        SuccessMessage s = gson.fromJson(rawResponse, SuccessMessage.class);
                        if (s != null && s.getResult() != null) {
                            String result = s.getResult();
                            if (result.equals("0")) {
                                MyUtils.dismissProgress();
                                Toast.makeText(getActivity(), R.string.status1Error, Toast.LENGTH_SHORT).show();
                            } else if (result.equals("1")) {
                                loadDetail();
                            }

                        } else {
                            MyUtils.dismissProgress();
                            if (s != null && s.getMessage() != null) {
                                LogUtil.logError(s.getMessage().toString());
                            }
                            // An unparsed result shows the delete-error toast, not the generic
                            // status error.
                            ToastUtil.showToastById(R.string.deleteError);
                        }
                    }

                    @Override
                    public final void onFailure(VolleyError volleyError) {
                        MyUtils.dismissProgress();
                        Toast.makeText(getActivity(), R.string.status1Error, Toast.LENGTH_SHORT).show();
                    }
                });
            } else if (requestCode == 1) {
                // The editor saved the record, so that result is passed on to this screen's
                // caller.
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            } else if (requestCode == 4) {

                // Ends the running process identified by the record's runId.
                String url = ApiConst.buildUrl("/platform/bpm/task/endProcessForMobile.ht");
                HashMap<String, String> deleteParams = new HashMap<>();
                deleteParams.put("runId", loanContent.getRunId());
                LogUtil.logError("终止流程params====" + deleteParams.toString());
                MyUtils.showProgress(getActivity());

                volleyActivity.sendRequest(url, deleteParams, new VolleyResponse() {
                    @Override
                    public final void onSuccess(String rawResponse) {
                        LogUtil.logError("终止流程====" + rawResponse);

                        try {
                            // Dismissed first inside the try, so every branch below, including the
                            // parse-error catch, runs with the progress indicator already gone.
                            MyUtils.dismissProgress();
                            Gson gson = new Gson();
                            SuccessMessage s = gson.fromJson(rawResponse, SuccessMessage.class);
                            if (s != null && s.getResult() != null) {
                                String result = s.getResult();
                                if (result.equals("0")) {
                                    // A result of "0" shows the server's own message, not a fixed
                                    // string.
                                    if (s.getMessage() != null) {
                                        Toast.makeText(getActivity(), s.getMessage().toString(), Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(getActivity(), R.string.status1Error, Toast.LENGTH_SHORT).show();
                                    }
                                } else if (result.equals("1")) {
                                    Toast.makeText(getActivity(), R.string.sucess, Toast.LENGTH_SHORT).show();
                                    getActivity().setResult(Activity.RESULT_OK);
                                    getActivity().finish();
                                }

                            } else {
                                Toast.makeText(getActivity(), R.string.status1Error, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JsonSyntaxException e) {
                            // A response that is not valid JSON shows the managerDemand toast
                            // instead of propagating the exception.
                            Toast.makeText(getActivity(), R.string.managerDemand, Toast.LENGTH_SHORT).show();
                        }


                    }

                    @Override
                    public final void onFailure(VolleyError volleyError) {
                        MyUtils.dismissProgress();
                        Toast.makeText(getActivity(), R.string.status1Error, Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                // Request codes this class does not handle go to the parent, but only when the
                // result is RESULT_OK.
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
