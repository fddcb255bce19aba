/*
 * Creates a new management-expense reimbursement for the certificate code passed in. The form is
 * prefilled from a server init call, the amounts are checked when a save menu item is chosen, and
 * the record is then posted to the server. If a file is attached, it is uploaded first under the
 * generated billNo, its returned server path is kept in remark, and only then does saveInfo post
 * the form. Request code 5 finishes the screen after the save. Request code 6 reaches saveInfo
 * through the confirm dialog's result or after the upload, and then starts the workflow with a
 * second call. Most widgets and the fields filePath, remark, chargeFlag and billNo are inherited
 * from ManagelReimburseFragment.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources.NotFoundException;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.base.BaseConfirmDialogFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CertificateNoContent;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.FileNetWorkUtil;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import cz.msebera.android.httpclient.Header;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class AddManageReimburseDetailFragment extends ManagelReimburseFragment {
    protected static final String TAG = AddManageReimburseDetailFragment.class.getSimpleName();
    private CurrentUser currentUser2;
    private Double amount = 0.0;
    String certificateCode;
    /**
     * First entry of the init response; saveInfo reads its certificate number and sumPrebill. Both
     * save paths first require tvTypeLabel to be non-empty, and that label is filled in the same
     * callback that sets this field.
     */
    CertificateNoContent certificateNoContent;

    /**
     * The String is stored with putSerializable under the key that onCreate reads back with
     * getString.
     */
    public static AddManageReimburseDetailFragment newInstance(String certificateCode) {
        Bundle args = new Bundle();
        args.putSerializable("com.velvenor.managesystem.ui.AddManageReimburseDetailFragment.EXTRA_CODE", certificateCode);
        AddManageReimburseDetailFragment fragment = new AddManageReimburseDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        certificateCode = getArguments().getString("com.velvenor.managesystem.ui.AddManageReimburseDetailFragment.EXTRA_CODE");
        currentUser2=CurrentUser.newInstance(getActivity());
        // A fresh random id is generated for each new fragment instance. The same value is the
        // upload's record key in uploadFile, the "id" of the saved record, and the "id" that
        // starts the workflow, so the attachment and the workflow refer to the record saved here.
        billNo = UUID.randomUUID().toString();
        super.onCreate(savedInstanceState);

    }

    @Override
    protected final void initData() {
        getActivity().getActionBar().setTitle(R.string.manageLoanTitle);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The base menu is built first and menu_add_manage_loan is inflated after it. getItem(1)
        // therefore indexes the combined menu, in menu order, and that item's title is replaced
        // with the near-reimbursement label.
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_add_manage_loan, menu);
        menu.getItem(1).setTitle(R.string.near_reimburse);
    }

    @Override
    protected final void initViews() {
        String url = ApiConst.buildUrl("/velvenorUI/oaManagement/standard/inExpManage/rExpenseInExpMain/mobileInitInfo.ht");
        HashMap<String, String> params = new HashMap<String, String>();
        // The server is asked for init info keyed by certificate code, the user's job number and
        // the current four-digit year from the "yyyy" pattern.
        params.put("certificateCode", certificateCode);
        params.put("userJobNo", currentUser.getJobNumber());
        String time = new SimpleDateFormat("yyyy").format(new Date()).toString();
        params.put("year", time);
        LogUtil.logError("params==" + params);
        MyUtils.showDialog(getActivity());
        volleyActivity.sendRequest(url, params, new VolleyResponse() {
            @Override
            public final void onSuccess(String response) {
                MyUtils.dismissDialog();
                LogUtil.logError("添加 单据编号===" + response);
                String year = new SimpleDateFormat("yyyy").format(new Date()).toString();
                LogUtil.logError("添加 时间===" + year);
                Gson gson = new Gson();
                // The response must be a JSON array, and only its first element is used. Its
                // sumBorrow goes into tvAmountLabel, which the save paths parse as the loan total.
                // With no element the form stays empty and the save paths refuse to save.
                CertificateNoContent[] list = gson.fromJson(response, CertificateNoContent[].class);
                if (list == null || list.length == 0) {
                    return;
                }
                certificateNoContent = list[0];
                tvTypeLabel.setText(certificateNoContent.getCertificateNo());
                tvAmountLabel.setText(certificateNoContent.getSumBorrow());
                etDetailOne.setText(certificateNoContent.getPayeeBank());
                etDetailTwo.setText(certificateNoContent.getPayeeAccname());
                etDetailThree.setText(certificateNoContent.getPayeeAccount());
                tvCostType.setText("公司费用");
                // tvProjectLabel and tvOffsetLabel both get the user's real name. saveInfo later
                // sends them as receiverName and as applicantName and regStaffName.
                tvCostTarget.setText(currentUser.getMemberName());
                tvProjectLabel.setText(currentUser.getRealName());
                tvOffsetLabel.setText(currentUser.getRealName());
                // This text is what saveInfo sends as applyTime.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                tvRemarkLabel.setText(format.format(new Date()));
            }

            @Override
            public final void onFailure(VolleyError volleyError) {
                MyUtils.dismissDialog();
                Toast.makeText(getActivity(), R.string.checkNetError, Toast.LENGTH_SHORT).show();
            }
        });
    }

    // Request code 6 saves and then starts the workflow, request code 5 only saves.
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().finish();
                break;
            case R.id.menuSaveLoan:
                // An empty tvTypeLabel means the init request has not filled the form, so nothing
                // is checked or sent.
                if (TextUtils.isEmpty(tvTypeLabel.getText().toString())) {
                    Toast.makeText(getActivity(), R.string.complete_fine, Toast.LENGTH_SHORT).show();
                    return true;
                }
                // All three amount fields must be non-empty before parsing. Any text in them must
                // also be a number that Double.parseDouble accepts.
                if (TextUtils.isEmpty(etOffsetAmount.getText().toString()) ||
                        TextUtils.isEmpty(etReimburseAmount.getText().toString())
                        || TextUtils.isEmpty(etPayableAmount.getText().toString())) {
                    Toast.makeText(getActivity(), R.string.money_fine, Toast.LENGTH_SHORT).show();
                    return true;
                }
                Double pinAmount = Double.parseDouble(tvAmountLabel.getText()
                        .toString());
                Double offBorrow = Double.parseDouble(etOffsetAmount
                        .getText().toString());
                // This is the loan total left after offsetting. For example, a total of 1000 with
                // an offset of 300 gives 700, while an offset of 1200 gives -200 and is rejected
                // as excessive.
                Double result = pinAmount - offBorrow;
                LogUtil.logError(offBorrow.toString());
                Double reimburseAmount = Double.parseDouble(etReimburseAmount
                        .getText().toString());
                Double poutAmount = Double.parseDouble(etPayableAmount
                        .getText().toString());
                double result1;
                // When offsetting is chosen, the offset counts toward the reimbursement. For
                // example, payable 200 plus offset 300 must equal a reimbursement of exactly 500.
                // Otherwise the payable amount alone must equal it.
                if (chargeFlagYes.equals(chargeFlag)) {
                    result1 = poutAmount + offBorrow;
                    LogUtil.logError("result1-----result1 = poutAmount+offBorrow;");
                } else {
                    result1 = poutAmount;
                    LogUtil.logError("result1-----result1 = poutAmount");
                }
                if (result < 0) {
                    Toast.makeText(getActivity(),
                            R.string.message_details_of_excessive_amount,
                            Toast.LENGTH_SHORT).show();
                } else if (result >= 0 && sameAmount(reimburseAmount, poutAmount, offBorrow)) {
                    // Without an attachment, a confirm dialog targets this fragment with request
                    // code 6. Its OK result returns through onActivityResult to saveInfo(6).
                    if (TextUtils.isEmpty(filePath)) {
                        DialogFragment dialogFragment = BaseConfirmDialogFragment.ofHintAndTitle(R.string.commit, R.string.cueSubmit);
                        FragmentManager fm = getActivity().getSupportFragmentManager();
                        dialogFragment.setTargetFragment(this, 6);
                        dialogFragment.show(fm, "");
                    } else {
                        MyUtils.showDialog(getActivity());
                        uploadFile(6);
                    }

                } else {
                    // 金额不正确
                    Toast.makeText(getActivity(), R.string.money_ok,
                            Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.menuSave:
                if (TextUtils.isEmpty(tvTypeLabel.getText().toString())) {
                    Toast.makeText(getActivity(), R.string.complete_fine, Toast.LENGTH_SHORT).show();
                    return true;
                }
                if (TextUtils.isEmpty(etOffsetAmount.getText().toString()) ||
                        TextUtils.isEmpty(etReimburseAmount.getText().toString())
                        || TextUtils.isEmpty(etPayableAmount.getText().toString())) {
                    Toast.makeText(getActivity(), R.string.money_fine, Toast.LENGTH_SHORT).show();
                    return true;
                }
                // Unlike the submit path, a plain save also requires a cost target.
                if (TextUtils.isEmpty(tvCostTarget.getText().toString())) {
                    Toast.makeText(getActivity(), R.string.message_approach_select_appobject_null, Toast.LENGTH_SHORT).show();
                    return true;
                }

                // The same amount rules as the submit path apply here, but a valid form is saved
                // at once with request code 5, without a confirm dialog.
                Double pinAmount1 = Double.parseDouble(tvAmountLabel.getText()
                        .toString());
                Double offBorrow1 = Double.parseDouble(etOffsetAmount
                        .getText().toString());
                Double result2 = pinAmount1 - offBorrow1;
                LogUtil.logError(offBorrow1.toString());
                Double reimburseAmount1 = Double.parseDouble(etReimburseAmount
                        .getText().toString());
                Double poutAmount1 = Double.parseDouble(etPayableAmount
                        .getText().toString());
                double result11;
                if (chargeFlagYes.equals(chargeFlag)) {
                    result11 = poutAmount1 + offBorrow1;
                    LogUtil.logError("result1-----result1 = poutAmount+offBorrow;");
                } else {
                    result11 = poutAmount1;
                    LogUtil.logError("result1-----result1 = poutAmount");
                }
                if (result2 < 0) {
                    Toast.makeText(getActivity(),
                            R.string.message_details_of_excessive_amount,
                            Toast.LENGTH_SHORT).show();
                } else if (result2 >= 0 && sameAmount(reimburseAmount1, poutAmount1, offBorrow1)) {
                    if (TextUtils.isEmpty(filePath)) {
                        saveInfo(5);
                    } else {
                        MyUtils.showDialog(getActivity());
                        uploadFile(5);
                    }
                } else {
                    // 金额不正确
                    Toast.makeText(getActivity(), R.string.money_ok,
                            Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        // Handled items break out of the switch, and then the item is still passed to the base
        // class.
        return super.onOptionsItemSelected(item);
    }

    private boolean sameAmount(double reimburse, double payable, double offset) {
        BigDecimal expected = BigDecimal.valueOf(payable);
        if (chargeFlagYes.equals(chargeFlag)) {
            expected = expected.add(BigDecimal.valueOf(offset));
        }
        return BigDecimal.valueOf(reimburse).compareTo(expected) == 0;
    }

    private void uploadFile(final int requestCode) {
        FileNetWorkUtil netWorkUtil = new FileNetWorkUtil(getActivity());
        // The table name and billNo tie the uploaded file to the record that saveInfo creates. The
        // handler carries requestCode on to saveInfo.
        netWorkUtil.uploadFileWithTabHandler(filePath, "/Util/FileDownUploadController/fileUpload.ht", "r_expense_inexp_main", billNo,
                new myUpLoadHandler(requestCode), false);
    }

    /**
     * 数据提交到服务器
     */
    void saveInfo(final int requestCode) {
        //save
        String url = ApiConst.buildUrl("/velvenorUI/oaManagement/standard/inExpManage/rExpenseInExpMain/saveInfo.ht");
        // Two maps are built. params carries the outer form fields, and jsonParams is serialized
        // into params' "json" entry. regStaffName and regStaffId go only to the outer map.
        HashMap<String, String> params = new HashMap<>();
        // 把数据放到map中，准备使用Volley请求
        Map<String, String> jsonParams = new HashMap<>();
        // billNo is the id of the new record, and the workflow call uses the same value.
        jsonParams.put("id", billNo);
        jsonParams.put("certificateNo", certificateNoContent.getCertificateNo());
        jsonParams.put("expenseDesc", etTotalAmount
                .getText().toString());
        jsonParams.put("toutAmount", etReimburseAmount
                .getText().toString());
        jsonParams.put("sumBorrow", tvAmountLabel.getText()
                .toString());
        jsonParams.put("offBorrow", etOffsetAmount
                .getText().toString());
        jsonParams.put("poutAmount", etPayableAmount
                .getText().toString());
        // 借款人
        jsonParams.put("receiverName", tvProjectLabel
                .getText().toString());
        jsonParams.put("receiverId", currentUser.getJobNumber());
        // 报销人
        jsonParams.put("applicantName", tvOffsetLabel
                .getText().toString());
        jsonParams.put("applicantId", currentUser.getJobNumber());

        // 申请人
        params.put("regStaffName", tvOffsetLabel
                .getText().toString());
        params.put("regStaffId", currentUser.getJobNumber().toString());
        // 申请日期
        jsonParams.put("applyTime", tvRemarkLabel
                .getText().toString());
        // chargeFlag is sent as-is. It is the same flag that decided the amount rule in
        // onOptionsItemSelected.
        jsonParams.put("ifOffBorrow", chargeFlag);
        // The record is sent as new, with no loan return and with zero for income, replenishment,
        // no-bill and deduction amounts. billAmount repeats the payable amount.
        jsonParams.put("dataStatus", "new");
        jsonParams.put("ifReturnLoan", "F");
        jsonParams.put("inAmount", "0");
        jsonParams.put("sumPrebill", certificateNoContent.getSumPrebill());
        jsonParams.put("replenishAmount", "0");
        jsonParams.put("billAmount", etPayableAmount.getText().toString());
        jsonParams.put("billNo", "");
        jsonParams.put("nobillAmount", "0");
        jsonParams.put("deductionAmount", "0");
        // 账号信息
        if (!TextUtils.isEmpty(etDetailOne.getText().toString())) {
            jsonParams.put("payeeBank", etDetailOne.getText().toString
                    ());
        } else {
            jsonParams.put("payeeBank", "");
        }
        if (!TextUtils.isEmpty(etDetailTwo.getText().toString())) {
            jsonParams.put("payeeAccname", etDetailTwo.getText().toString
                    ());
        } else {
            jsonParams.put("payeeAccname", "");
        }
        if (!TextUtils.isEmpty(etDetailThree.getText().toString())) {
            jsonParams.put("payeeAccount", etDetailThree.getText().toString
                    ());
        } else {
            jsonParams.put("payeeAccount", "");
        }

        // 费用类型
        jsonParams.put("fownerkindName", costTypeName);
        jsonParams.put("fownerkindCode", costTypeCode);
        jsonParams.put("appobjectName", costTargetName);
        jsonParams.put("appobjectId", costTargetCode);
        // 项目 合同填写
        if (!TextUtils.isEmpty(tvContractName.getText().toString())) {
            jsonParams.put("contractId", contractId);
            jsonParams.put("contractName", contractName);
            jsonParams.put("contractKind", contractJobNo);
            jsonParams.put("contractCode", contractMemberCode);
            jsonParams.put("orderId", orderId);
            jsonParams.put("orderName", orderName);
            jsonParams.put("orderType", orderType);
            jsonParams.put("contractProjectId", projectId);
            jsonParams.put("contractProjectName", projectName);
            // A missing ownerCode, whether null, empty or the text "null", is sent as a contract
            // amount of "0".
            if (ownerCode == null || TextUtils.isEmpty
                    (ownerCode) || "null".equals(ownerCode)) {
                jsonParams.put("contractAmount", "0");

            } else {
                jsonParams.put("contractAmount", ownerCode);
            }
        }
        // 文件信息
        jsonParams.put("filePath", remark);
        jsonParams.put("fileOriginalName", fileName);
        if (!TextUtils.isEmpty(remark)) {
            jsonParams.put("id", billNo);
        }
        // The map becomes one JSON object string, so every value is sent as a string.
        JSONObject jsonObject = new JSONObject(jsonParams);
        String json = jsonObject.toString();
        params.put("json", json);
        LogUtil.logError(json.toString());
        params.put("memberCode", currentUser.getMemberCode());
        params.put("certificateCode", certificateCode);
        params.put("regJobNo", currentUser.getJobNumber());
        params.put("type", "mobile");
        LogUtil.logError("添加合同参数===" + params.toString());
        MyUtils.showDialog(getActivity());
        volleyActivity.sendRequest(url,
                params, new VolleyResponse() {
                    @Override
                    public final void onSuccess(String response) {
                        MyUtils.dismissDialog();
                        Gson gson = new Gson();
                        // The save response is a JSON array, and its first element's result
                        // decides the outcome: "0" is a failure, "1" is a success.
                        SuccessMessage[] result = gson.fromJson(response,
                                SuccessMessage[].class);
                        SuccessMessage entity = result[0];
                        if (entity != null && entity.getResult() != null) {
                            String state = entity.getResult();
                            if (state.equals("0")) {
                                Toast.makeText(getActivity(),
                                        R.string.saveFormFailed,
                                        Toast.LENGTH_SHORT).show();
                            } else if (state.equals("1")) {
                                // Code 5 is a plain save, so the screen closes with RESULT_OK at
                                // once.
                                if (5 == requestCode) {

                                    Toast.makeText(getActivity(),
                                            R.string.manage_modify_success,
                                            Toast.LENGTH_SHORT).show();
                                    getActivity().setResult(Activity.RESULT_OK);
                                    getActivity().finish();
                                } else if (6 == requestCode) {
                                    // 启动流程
                                    String url = ApiConst
                                            .buildUrl("/velvenorUI/oaManagement/standard/inExpManage/rExpenseInExpMain/run.ht");
                                    // The workflow is started for the record just saved, using the
                                    // same billNo and certificate code.
                                    HashMap<String, String> params1 = new HashMap<>();
                                    params1.put("isList", "1");
                                    params1.put("id",
                                            billNo);
                                    params1.put("certificateCode",
                                            certificateCode);
                                    LogUtil.logError("启动流程params===" + params1.toString());
                                    MyUtils.showDialog(getActivity());
                                    volleyActivity.sendRequest(url,
                                            params1, new VolleyResponse() {
                                                @Override
                                                public final void onSuccess(
                                                        String response) {
                                                    LogUtil.logError("启动流程==" + response);
                                                    MyUtils.dismissDialog();
                                                    Gson gson = new Gson();
                                                    // Unlike the save response, the workflow response is
                                                    // parsed as a single object, not an array.
                                                    SuccessMessage entity = gson
                                                            .fromJson(response,
                                                                    SuccessMessage.class);
                                                    if (entity != null
                                                            && entity.getResult() != null) {
                                                        String state = entity.getResult();
                                                        if (state.equals("0")) {
                                                            MyUtils.dismissDialog();
                                                            Toast.makeText(
                                                                    getActivity(),
                                                                    R.string.mySubmitFailed,
                                                                    Toast.LENGTH_SHORT)
                                                                    .show();
                                                        } else if (state
                                                                .equals("1")) {
                                                            // The screen closes with RESULT_OK only when the
                                                            // workflow call also returns "1".
                                                            Toast.makeText(
                                                                    getActivity(),
                                                                    R.string.manage_modify_success,
                                                                    Toast.LENGTH_SHORT)
                                                                    .show();
                                                            getActivity()
                                                                    .setResult(
                                                                            Activity.RESULT_OK);
                                                            getActivity()
                                                                    .finish();

                                                        }
                                                    } else {
                                                        Toast.makeText(
                                                                getActivity(),
                                                                R.string.saveFormFailed,
                                                                Toast.LENGTH_SHORT)
                                                                .show();
                                                        if (entity != null && entity.getMessage() != null) {
                                                            LogUtil.logDebug(entity
                                                                    .getMessage()
                                                                    .toString());
                                                        }
                                                    }

                                                }

                                                @Override
                                                public final void onFailure(
                                                        VolleyError volleyError) {
                                                    MyUtils.dismissDialog();
                                                    Toast.makeText(getActivity(),
                                                            R.string.mySubmitFailed,
                                                            Toast.LENGTH_SHORT).show();
                                                }
                                            });

                                }
                            }
                        } else {
                            Toast.makeText(getActivity(),
                                    R.string.saveFormFailed, Toast.LENGTH_SHORT)
                                    .show();
                        }

                    }

                    @Override
                    public final void onFailure(VolleyError volleyError) {
                        MyUtils.dismissDialog();
                        Toast.makeText(getActivity(),
                                R.string.saveFormFailed, Toast.LENGTH_SHORT)
                                .show();
                    }
                });

    }

    /**
     * Upload callback that remembers which save path, 5 or 6, to continue with once the file is
     * stored.
     */
    class myUpLoadHandler extends AsyncHttpResponseHandler {

        private int requestCode;

        public myUpLoadHandler(int requestCode) {
            this.requestCode = requestCode;
        }

        @Override
        public final void onStart() {
            // The progress dialog is shown when the upload starts and dismissed in onSuccess or onFailure.
            MyUtils.showDialog(getActivity());
            super.onStart();
        }

        @Override
        public final void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            MyUtils.dismissDialog();
            Toast.makeText(getActivity(), R.string.upload_error,
                    Toast.LENGTH_SHORT).show();
        }

        @Override
        public final void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            MyUtils.dismissDialog();
            LogUtil.logError("arg2==" + new String(responseBody));
            try {
                Gson gson = new Gson();
                SuccessMessage result = gson.fromJson(new String(responseBody),
                        SuccessMessage.class);
                if (result == null) {
                    MyUtils.dismissDialog();
                    Toast.makeText(getActivity(), R.string.message_picUpdate_error, Toast.LENGTH_SHORT)
                            .show();
                } else if (result != null && result.getResult() != null && result
                        .getResult().equals("1")) {
                    // Only a result of "1" continues. Its message is taken as the stored file path.
                    remark = result.getMessage().toString();
                    // Backslashes become forward slashes. For example, "a\b\c.pdf" becomes
                    // "a/b/c.pdf" before it is sent as filePath.
                    remark = remark.replace("\\", "/");
                    LogUtil.logError("selcurFile==" + remark);
                    // Saving starts only after a successful upload, so the record always carries
                    // the uploaded path.
                    saveInfo(requestCode);
                } else {
                    MyUtils.dismissDialog();
                    Toast.makeText(getActivity(), R.string.upload_error,
                            Toast.LENGTH_SHORT).show();
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                Toast.makeText(getActivity(), R.string.upload_error,
                        Toast.LENGTH_SHORT).show();
            } catch (NotFoundException e) {
                e.printStackTrace();
                Toast.makeText(getActivity(), R.string.upload_error,
                        Toast.LENGTH_SHORT).show();
            }

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results reach super.onActivityResult. A cancelled confirm dialog
        // therefore neither saves nor reaches the base class.
        if (resultCode == Activity.RESULT_OK) {
            // 提交
            if (requestCode == 6) {
                saveInfo(6);
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
