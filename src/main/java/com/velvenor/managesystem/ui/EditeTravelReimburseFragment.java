/*
 * Edits an existing travel reimbursement record on top of TravelReimburselFragment, reusing its
 * views and inherited fields. onCreate takes the record from the arguments, and setupExtraViews
 * copies its values into the views and into the inherited selection fields. The save menu item
 * checks the three amounts. If a local file has been chosen, the save first uploads it and calls
 * saveTravelReimburse with the returned path only on a "1" upload result; otherwise it saves at
 * once. saveTravelReimburse writes the form back into the same record object, posts it as JSON and
 * closes the screen with RESULT_OK when the server reports success.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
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
import com.velvenor.managesystem.base.BaseSingleButtonDialogFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CertificateNoContent;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.EmployeeLoanContent;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.FileNetWorkUtil;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import cz.msebera.android.httpclient.Header;

import java.util.HashMap;
import java.util.UUID;

/**
 * 差旅费报销
 */
public class EditeTravelReimburseFragment extends TravelReimburselFragment {
    /**
     * The record being edited. saveTravelReimburse writes the form back into this same object
     * before serializing it, so it also serves as the request body.
     */
    private EmployeeLoanContent loanContent;
    private StringBuilder textBuilder = new StringBuilder();
    private String originalFileName = "";
    /**
     * Copied from the record only when the record is non-null.
     */
    private String certificateCode;
    private CurrentUser currentUser;
    private Double amount = 0D;

    @Override
    protected final void initData() {
        getActivity().getActionBar().setTitle(R.string.editeTravelReimburse);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The key must match the one newInstance writes; the list screen also puts the record into
        // its intent under the same string.
        loanContent = (EmployeeLoanContent) getArguments().getSerializable("com.velvenor.managesystem.ui.EXTRA_EXTRA_TRAVELREIMBURSE_CONTENT");
        currentUser = CurrentUser.newInstance(getActivity());
        if (loanContent != null) {
            certificateCode = loanContent.getCertificateCode();
        }
        // fileName starts as the record's original file name and remark as its stored server path.
        // The attachment dialog opens remark when no new file is chosen, and saveTravelReimburse
        // sends remark as the file path.
        originalFileName = loanContent.getFileOriginalName();
        fileName = originalFileName;
        remark = loanContent.getFilePath();
        // All three fields are assigned before super.onCreate runs.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_edite_employee_loan, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    protected final void setupExtraViews() {
        // For a record whose data status is "new", the stored borrow sum is shown at once. It is
        // then replaced by the sum from the server's init info, read from the first element of the
        // returned array; an empty array keeps the stored sum. Other statuses only show the stored
        // sum.
        if(loanContent.getDataStatus().equals("new")){
            dateView.setText(loanContent.getSumBorrow());
            String apiName = ApiConst.getUrl("/velvenorUI/oaManagement/standard/inExpManage/rExpenseInExpMain/mobileInitInfo.ht");
            HashMap<String, String> params = new HashMap<>();
            params.put("certificateCode", loanContent.getCertificateCode());
            params.put("userJobNo", currentUser.getJobNumber());
            MyUtils.showProgressDialog(getActivity());
            activity.sendRequest(apiName, params, new VolleyResponse() {
                @Override
                public void onSuccess(String result) {
                    MyUtils.dismissProgressDialog();
                    Gson gson = new Gson();
                    // Gson returns null for an empty body, so a null result and an empty array
                    // both count as no init info and leave the stored sum shown.
                    CertificateNoContent[] users = gson.fromJson(result, CertificateNoContent[].class);
                    if (users == null || users.length == 0) {
                        return;
                    }
                    CertificateNoContent cn = users[0];
                    dateView.setText(cn.getSumBorrow());
                }

                @Override
                public void onFailure(VolleyError error) {
                    MyUtils.dismissProgressDialog();
                    Toast.makeText(getActivity(), R.string.connectFailed, Toast.LENGTH_SHORT).show();
                }
            });

        }else {
            dateView.setText(loanContent.getSumBorrow());
        }

        // The view names do not match what they show: reasonView holds the certificate number and
        // deptView the apply time, and saveTravelReimburse reads them back into those same record
        // fields.
        reasonView.setText(loanContent.getCertificateNo());
        typeView.setText(currentUser.getRealName());
        costTypeView.setText(currentUser.getRealName());
        deptView.setText(loanContent.getApplyTime());
        // Each later check overwrites the earlier one, so the contract name beats the order name,
        // which beats the project name. For example, with project "P", no order and contract "C",
        // the view shows "C".
        if(!TextUtils.isEmpty(loanContent.getContractProjectName())){
            contractView.setText(loanContent.getContractProjectName());
        }
        if(!TextUtils.isEmpty(loanContent.getOrderName())){
            contractView.setText(loanContent.getOrderName());
        }
        if(!TextUtils.isEmpty(loanContent.getContractName())){
            contractView.setText(loanContent.getContractName());
        }
        remarkEdit.setText(loanContent.getExpenseDesc());
        claimAmountEdit.setText(loanContent.getToutAmount());
        offsetAmountEdit.setText(loanContent.getOffBorrow());
        actualAmountEdit.setText(loanContent.getPoutAmount());
        // Only "T" checks the yes button; null or any other value checks no. The save check later
        // compares offsetFlag with the inherited yesFlag.
        offsetFlag = loanContent.getIfOffBorrow();
        if ("T".equals(offsetFlag)) {
            offsetYesButton.setChecked(true);
            offsetNoButton.setChecked(false);
        } else {
            offsetNoButton.setChecked(true);
            offsetYesButton.setChecked(false);
        }
        claimAmountView.setText(loanContent.getBillAmount());
        this.placeEdit.setText(loanContent.getPayeeBank());
        purposeEdit.setText(loanContent.getPayeeAccname());
        noteEdit.setText(loanContent.getPayeeAccount());
        // Copying the record into the inherited selection fields lets saveTravelReimburse write
        // back the same values unless the user picks new ones. Note that staffCode takes the
        // contract amount.
        costCategoryName = loanContent.getFownerkindName();
        costCategoryCode= loanContent.getFownerkindCode();
        recipientName = loanContent.getAppobjectName();
        recipientCode= loanContent.getAppobjectId();
        categoryView.setText(loanContent.getFownerkindName());
        recipientView.setText(loanContent.getAppobjectName());
        contractId = loanContent.getContractId();
        contractName = loanContent.getContractName();
        contractJobNo = loanContent.getContractKind();
        contractMemberCode = loanContent.getContractCode();
        orderId= loanContent.getOrderId();
        orderName = loanContent.getOrderName();
        jobType = loanContent.getOrderType();
        projectId = loanContent.getContractProjectId();
        projectName = loanContent.getContractProjectName();
        staffCode = loanContent.getContractAmount();
        // The click listener is attached only when the record already has an original file name.
        if (!TextUtils.isEmpty(loanContent.getFileOriginalName())) {
            fileNameView.setText(loanContent.getFileOriginalName());
            fileNameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogFragment dialogFragment;
                    // With no newly chosen local file the dialog gets the stored server path in
                    // remark; once a file is picked it gets the local filePath instead.
                    if (TextUtils.isEmpty(filePath)) {
                        dialogFragment = ExtraDownLoadDialogFragment.newInstance("", remark);
                    } else {
                        //点击选中的附件，弹窗
                        dialogFragment = ExtraDownLoadDialogFragment.newInstance(filePath, "");
                    }
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "");
                }
            });
        }


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            // Closes the host screen and also passes the item on to super.
            case android.R.id.home:
                getActivity().finish();
                result = super.onOptionsItemSelected(item);
                break;
            case R.id.menu_item_save:
                // The checks run in order, and the first empty field shows its toast and returns
                // true, so super is not reached for an incomplete form.
                if(TextUtils.isEmpty(reasonView.getText().toString())) {
                    Toast.makeText(getActivity(),R.string.financing_need_id, Toast.LENGTH_SHORT).show();
                    return result;
                } else if(TextUtils.isEmpty( offsetAmountEdit.getText().toString())||TextUtils.isEmpty(claimAmountEdit.getText().toString())||TextUtils.isEmpty(actualAmountEdit.getText().toString())) {
                    Toast.makeText(getActivity(),R.string.financing_price_id, Toast.LENGTH_SHORT).show();
                    return result;
                } else if(TextUtils.isEmpty(recipientView.getText().toString())) {
                    Toast.makeText(getActivity(),R.string.financing_object_id, Toast.LENGTH_SHORT).show();
                    return result;
                } else {
                    // Only the three amount fields are checked for emptiness above. An empty
                    // borrow sum means nothing was borrowed and counts as 0; other text must be a
                    // number, or Double.parseDouble throws NumberFormatException.
                    Double sumBorrow=Double.parseDouble(TextUtils.isEmpty(dateView.getText()) ? "0" : dateView.getText().toString());
                    Double offBorrow=Double.parseDouble(offsetAmountEdit.getText().toString());
                    // result1 is what remains of the borrowed sum after offsetting, and result2 is
                    // the total the claim must cover. Example: borrow 1000, offset 300 and actual
                    // payment 600 with offsetting on give result1 700 and result2 900, so a claim
                    // of 900 saves and a claim of 850 shows the amount toast. With offsetting off,
                    // result2 is just 600.
                    final double result1= sumBorrow - offBorrow;
                    LogUtil.e(String.valueOf(offBorrow));
                    final Double toutAmount=Double.parseDouble(claimAmountEdit.getText().toString());
                    final Double poutAmount=Double.parseDouble(actualAmountEdit.getText().toString());
                    double result2;
                    if(yesFlag.equals(offsetFlag)){
                        result2= poutAmount+offBorrow;
                        LogUtil.e("result1-----result1 = poutAmount+offBorrow;");
                    }else {
                        result2=poutAmount;
                        LogUtil.e("result1-----result1 = poutAmount");
                    }
                    /**
                     借款金额-冲销金额   不小于0 可以保存，小于0，不能保存
                     **/
                    if(result1 <0) {
                        Toast.makeText(getActivity(),R.string.financially_toast_id1, Toast.LENGTH_SHORT).show();
                    } else if(result1 >=0 && toutAmount >= result2){
                        // Without a newly chosen file the record is saved with the path already in
                        // remark and no upload happens.
                        if (TextUtils.isEmpty(filePath)) {
                            saveTravelReimburse();
                        } else {
                            // Each upload attempt stores a new random UUID in the inherited
                            // extraNote.
                            extraNote = UUID.randomUUID().toString();
                            MyUtils.showProgressDialog(getActivity());
                            FileNetWorkUtil fileNetWorkUtil = new FileNetWorkUtil(getActivity());
                            String apiName = "/Util/FileDownUploadController/fileUpload.ht";
                            String tableName = "r_expense_inexp_main";
                            AsyncHttpResponseHandler fileUpLoadHandler = new AsyncHttpResponseHandler() {
                                @Override
                                public void onStart() {
                                    MyUtils.showProgressDialog(getActivity());
                                    super.onStart();
                                }
                                @Override
                                public void onFailure(int paramInt, Header[] headers, byte[] paramArrayOfByte, Throwable paramThrowable) {
                                    MyUtils.dismissProgressDialog();
                                    Toast.makeText(getActivity(), R.string.connectFailed, Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onSuccess(int statusCode, Header[] headers, byte[] arg2) {
                                    // The progress dialog is not dismissed on the "1" path;
                                    // saveTravelReimburse dismisses one when its own request
                                    // answers.
                                    LogUtil.e("arg2==" + new String(arg2));
                                    try {
                                        Gson gson = new Gson();
                                        String json = new String(arg2);
                                        SuccessMessage message = gson.fromJson(json, SuccessMessage.class);
                                        // A null message only shows this toast.
                                        if (message == null) {
                                            MyUtils.dismissProgressDialog();
                                            Toast.makeText(getActivity(), R.string.errorReturnFromServer, Toast.LENGTH_SHORT).show();
                                        } else if (message.getResult() != null && message.getResult().equals("1")) {
                                            // The returned message is the server path of the
                                            // upload. Backslashes become forward slashes, so
                                            // "a\b\c.pdf" becomes "a/b/c.pdf", and
                                            // saveTravelReimburse then posts it as the file path.
                                            remark = message.getMessage().toString();
                                            remark = remark.replace("\\", "/");
                                            LogUtil.e("selcurFile==" + remark);
                                            saveTravelReimburse();
                                        } else {
                                            MyUtils.dismissProgressDialog();
                                            FragmentManager fm = getActivity().getSupportFragmentManager();
                                            DialogFragment dialog = BaseSingleButtonDialogFragment.newInstance();
                                            // Request code 2 is consumed by onActivityResult
                                            // without further action.
                                            dialog.setTargetFragment(EditeTravelReimburseFragment.this, 2);
                                            dialog.show(fm, "");
                                        }
                                    } catch (JsonSyntaxException e) {
                                        e.printStackTrace();
                                        MyUtils.dismissProgressDialog();
                                        Toast.makeText(getActivity(), R.string.connectFailed, Toast.LENGTH_SHORT).show();
                                    } catch (Resources.NotFoundException e) {
                                        e.printStackTrace();
                                        MyUtils.dismissProgressDialog();
                                        Toast.makeText(getActivity(), R.string.connectFailed, Toast.LENGTH_SHORT).show();
                                    }
                                }
                            };
                            // The upload is tied to the table name above and to the record's id;
                            // the handler above decides whether the save goes ahead.
                            fileNetWorkUtil.uploadFileWithTabHandler(filePath, apiName, tableName, loanContent.getId(), fileUpLoadHandler, false);

                        }
                    } else {
                        /**
                         报销金额不能小于付款、冲销金额
                         **/
                        Toast.makeText(getActivity(),R.string.financially_toast_id, Toast.LENGTH_SHORT).show();
                    }


                }
                // 之后仍交给父类处理
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }
    /**
     * Copies the form into loanContent and posts it together with the member code, certificate
     * code and job number. A "1" result closes the screen with RESULT_OK so the caller
     * reloads. "0" or a missing result shows a failure toast, and any other value shows nothing.
     */
    final void saveTravelReimburse() {
        String apiName = ApiConst.getUrl("/velvenorUI/oaManagement/standard/inExpManage/rExpenseInExpMain/saveInfo.ht");
        HashMap<String, String> params = new HashMap<>();
        loanContent.setCertificateNo(reasonView.getText().toString());
        loanContent.setSumBorrow(dateView.getText().toString());
        loanContent.setApplyTime(deptView.getText().toString());
        loanContent.setExpenseDesc(remarkEdit.getText().toString());
        loanContent.setPoutAmount(actualAmountEdit.getText().toString());
        loanContent.setOffBorrow(offsetAmountEdit.getText().toString());
        loanContent.setToutAmount(claimAmountEdit.getText().toString());
        loanContent.setIfOffBorrow(offsetFlag);
        loanContent.setBillAmount(claimAmountView.getText().toString());
        loanContent.setPayeeBank(this.placeEdit.getText().toString());
        loanContent.setPayeeAccname(purposeEdit.getText().toString());
        loanContent.setPayeeAccount(noteEdit.getText().toString());
        // The contract, order and project fields are written only when contractView shows text;
        // otherwise the record keeps what it already held.
        if(!TextUtils.isEmpty(contractView.getText().toString())){
            loanContent.setContractId(contractId);
            loanContent.setContractName(contractName);
            loanContent.setContractKind(contractJobNo);
            loanContent.setContractCode( contractMemberCode);
            loanContent.setOrderId(orderId);
            loanContent.setOrderName(orderName);
            loanContent.setOrderType(jobType);
            loanContent.setContractProjectId(projectId);
            loanContent.setContractProjectName(projectName);
            // A null, empty or literal "null" contract amount is sent as "0".
            if(staffCode==null|| TextUtils.isEmpty(staffCode)|| "null".equals(staffCode)){
                loanContent.setContractAmount("0");
            } else {
                loanContent.setContractAmount(staffCode);
            }
        }
        loanContent.setFileOriginalName(fileName);
        // remark holds the loaded path unless an upload during this save replaced it.
        loanContent.setFilePath(remark);
        loanContent.setFownerkindName(costCategoryName);
        loanContent.setFownerkindCode(costCategoryCode);
        loanContent.setAppobjectName(recipientName);
        loanContent.setAppobjectId(recipientCode);
        Gson gson = new Gson();
        // The whole record goes as one JSON string, and the other params add the member code,
        // certificate code and job number.
        String json = gson.toJson(loanContent);
        params.put("json", json);
        params.put("memberCode", currentUser.getMemberCode());
        params.put("certificateCode", loanContent.getCertificateCode());
        params.put("regJobNo", currentUser.getJobNumber());
        params.put("type", "mobile");
        LogUtil.e("修改合同参数===" + params.toString());
        MyUtils.showProgressDialog(getActivity());
        activity.sendRequest(apiName, params, new VolleyResponse() {
            @Override
            public void onSuccess(String result) {
                MyUtils.dismissProgressDialog();
                Gson gson = new Gson();
                SuccessMessage[] successMessages = gson.fromJson(result, SuccessMessage[].class);
                // Only the first element of the returned array is read.
                SuccessMessage message = successMessages[0];
                if (message != null && message.getResult() != null) {
                    String resultText = message.getResult();
                    if (resultText.equals("0")) {
                        Toast.makeText(getActivity(), R.string.fail, Toast.LENGTH_SHORT).show();
                    } else if (resultText.equals("1")) {
                        Toast.makeText(getActivity(), R.string.success, Toast.LENGTH_SHORT).show();
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    }
                } else {
                    Toast.makeText(getActivity(), R.string.fail, Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(VolleyError error) {
                MyUtils.dismissProgressDialog();
                Toast.makeText(getActivity(), R.string.connectFailed, Toast.LENGTH_SHORT).show();
            }
        });
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are dropped. Code 2 comes from the dialog shown after a
        // failed upload and stops here; any other code goes to super.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 2:
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        }
    }

    /**
     * Stores the record under the key that onCreate reads. onCreate dereferences getArguments(),
     * so the fragment should be built through this method.
     */
    public static EditeTravelReimburseFragment newInstance(EmployeeLoanContent loanContent) {
        Bundle args = new Bundle();
        args.putSerializable("com.velvenor.managesystem.ui.EXTRA_EXTRA_TRAVELREIMBURSE_CONTENT", loanContent);
        EditeTravelReimburseFragment fragment = new EditeTravelReimburseFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
