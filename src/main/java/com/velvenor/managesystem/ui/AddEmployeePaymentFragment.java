/*
 * Builds and submits a new expense record for one certificate code, optionally with one attached
 * file, and can start the approval flow right after saving. When the view is bound, the name
 * fields get the user's real name and the current time, and a request loads the certificate
 * number, borrowed sum and payee bank details. The menu handler validates the inputs, uploads the
 * attachment if one was chosen, then calls saveInfo, which posts the whole record as one JSON
 * string. The next-action code travels from the menu through the upload handler to saveInfo: 4
 * closes the screen after saving, and 5 first calls the run endpoint. pendingText is a random UUID
 * that serves as the upload key, the record id and the run id, and pendingValue holds the stored
 * file path returned by the upload.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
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
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CertificateNoContent;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.FileNetWorkUtil;
import com.velvenor.managesystem.utils.FileUtil;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import cz.msebera.android.httpclient.Header;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.UUID;

import org.json.JSONObject;

public class AddEmployeePaymentFragment extends EmployeePaymentFragment
        implements View.OnClickListener {
    /**
     * Host activity, cast in onCreate. Every network request here goes through its sendRequest, so
     * the host must be a BaseVolleyActivity or the cast throws ClassCastException.
     */
    BaseVolleyActivity volleyActivity3;
    /**
     * The first element of the init-info response; it stays null until that request succeeds.
     */
    CertificateNoContent certificateContent;
    private String certificateNo;
    private String expenseDesc;
    private String sumBorrow;
    private String inAmount;
    private String draweeName;
    private String applicantName;
    private String applyTime;
    private String occurDate;
    private String payModeName;
    private CurrentUser currentUser4;
    String certificateCode;
    /**
     * Certificate number from the init response, the same value shown in applyTimeView.
     */
    String loadedCertificateNo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The arguments must have been set through newInstance; without them getArguments()
        // returns null and this line throws.
        certificateCode = getArguments().getString(
                "com.velvenor.managesystem.ui.EXTRA_CODE");
        volleyActivity3 = (BaseVolleyActivity) getActivity();
        currentUser4 = CurrentUser.newInstance(getActivity());
        // A fresh UUID for each fragment creation links the uploaded file, the saved record ("id")
        // and the flow-run request. It is assigned before super.onCreate runs.
        pendingText = UUID.randomUUID().toString();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected final void setupTitle() {
        getActivity().getActionBar().setTitle(R.string.rExpenseInExpMain);
    }

    @Override
    protected final void bindViewData() {
        // Both views show the user's real name; saveInfo reads them back as draweeName and as
        // applicantName/regStaffName.
        expenseDescView.setText(currentUser4.getRealName());
        payeeBankView.setText(currentUser4.getRealName());
        // saveInfo sends this value as applyTime.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        payeeAccountView.setText(sdf.format(new Date()));

        // 点击申领（添加）时，获取该编号的借款话登信息
        String url = ApiConst
                .buildUrl("/velvenorUI/oaManagement/standard/inExpManage/rExpenseInExpMain/mobileInitInfo.ht");
        HashMap<String, String> map = new HashMap<>();
        // The init request is keyed by the certificate code from the arguments and the user's job
        // number.
        map.put("certificateCode", certificateCode);
        map.put("userJobNo", currentUser4.getJobNumber());
        MyUtils.showLoading(getActivity());
        volleyActivity3.sendRequest(url, map, new VolleyResponse() {

            @Override
            public void onSuccess(String arg0) {
                MyUtils.dismissLoading();
                // The response must be a JSON array; only the first element is read. With none the
                // form stays empty and the menu handler refuses to save.
                CertificateNoContent[] certificateCode2 = new Gson().fromJson(arg0,
                        CertificateNoContent[].class);
                if (certificateCode2 == null || certificateCode2.length == 0) {
                    return;
                }
                certificateContent = certificateCode2[0];
                loadedCertificateNo = certificateContent.getCertificateNo();
                // The certificate number goes into applyTimeView. The menu handler requires it to
                // be non-empty, and saveInfo sends it as certificateNo.
                applyTimeView.setText(loadedCertificateNo);
                // This value becomes the upper limit for the entered amount in the menu
                // validation.
                sumBorrowView.setText(certificateContent.getSumBorrow());
                // 请款：收款银行 收款人 收款账号
                extraInputOne.setText(certificateContent.getPayeeBank());
                extraInputTwo.setText(certificateContent.getPayeeAccname());
                extraInputThree.setText(certificateContent.getPayeeAccount());

            }

            @Override
            public void onFailure(VolleyError arg0) {
                MyUtils.dismissLoading();
                Toast.makeText(getActivity(), R.string.checkNetError,
                        Toast.LENGTH_SHORT).show();
            }
        });
        // The request above only gets queued here; its callback fills the fields later and
        // asynchronously, possibly after super's binding has run.
        super.bindViewData();

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_payee_detail, menu);
        // This depends on the menu resource having at least two items.
        menu.getItem(1).setTitle(R.string.finish);
    }

    // 保存请领单详细信息
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The two menu branches differ only in the next action: the first saves and then starts
        // the flow (5), the second only saves (4).
        switch (item.getItemId()) {
            case R.id.menu_item_payee_save_run:
                // Checks run in order: payee account name, amount, then certificate number. The
                // first empty one shows its toast and nothing is sent.
                if (TextUtils.isEmpty(payeeAccnameView.getText().toString())) {
                    Toast.makeText(getActivity(),
                            R.string.message_inputValidPayeeAccname,
                            Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(poutAmountEdit.getText()
                        .toString())) {
                    Toast.makeText(getActivity(),
                            R.string.message_inputValidPoutAmount,
                            Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(applyTimeView.getText()
                        .toString())) {
                    Toast.makeText(getActivity(),
                            R.string.message_inputValidCertificateNo,
                            Toast.LENGTH_SHORT).show();
                } else {

                    // Both texts must parse as numbers, or parseDouble throws
                    // NumberFormatException. Example: borrowed 500 and amount 600 give -100, so
                    // the toast is shown; an amount of 500 gives 0 and is accepted.
                    Double pout_d = Double.parseDouble(poutAmountEdit.getText()
                            .toString());
                    double score_sum = Double.valueOf(Double
                            .parseDouble(sumBorrowView.getText().toString()))
                            - pout_d;
                    if (score_sum < 0) {
                        Toast.makeText(getActivity(), R.string.msgInfo_sumBorrow,
                                Toast.LENGTH_SHORT).show();

                    } else {
                        // This is always true here, because negative values were handled above.
                        if (score_sum >= 0) {
                            if (TextUtils.isEmpty(filePath)) {
                                // 未选择附件时先确认，确认后在 onActivityResult 中保存并启动流程
                                DialogFragment baseConfirmDialog = BaseConfirmDialogFragment.ofHintAndTitle(R.string.message_wetherNotSelectFileThenPush, R.string.dialog_title_hint);
                                FragmentManager fm = getActivity().getSupportFragmentManager();
                                baseConfirmDialog.setTargetFragment(this, 5);
                                baseConfirmDialog.show(fm, "");
                                // break leaves the switch, so super.onOptionsItemSelected still
                                // runs.
                                break;
                            }
                            MyUtils.showLoading(getActivity());
                            // With an attachment the upload comes first; its handler calls
                            // saveInfo(5) once the server returns the stored path.
                            uploadFile(5);
                        }
                    }
                }
                break;
            case R.id.menu_item_payee_save:
                if (TextUtils.isEmpty(payeeAccnameView.getText().toString())) {
                    Toast.makeText(getActivity(),
                            R.string.message_inputValidPayeeAccname,
                            Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(poutAmountEdit.getText()
                        .toString())) {
                    Toast.makeText(getActivity(),
                            R.string.message_inputValidPoutAmount,
                            Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(applyTimeView.getText()
                        .toString())) {
                    Toast.makeText(getActivity(),
                            R.string.message_inputValidCertificateNo,
                            Toast.LENGTH_SHORT).show();
                } else {

                    Double pout_d = Double.parseDouble(poutAmountEdit.getText()
                            .toString());
                    double score_sum = Double.valueOf(Double
                            .parseDouble(sumBorrowView.getText().toString()))
                            - pout_d;
                    if (score_sum < 0) {
                        Toast.makeText(getActivity(), R.string.msgInfo_sumBorrow,
                                Toast.LENGTH_SHORT).show();

                    } else {
                        if (score_sum >= 0) {
                            if (TextUtils.isEmpty(filePath)) {
                                // For save-only without an attachment, saving starts directly and
                                // no confirmation is shown.
                                saveInfo(4);
                                break;
                            }
                            MyUtils.showLoading(getActivity());
                            uploadFile(4);

                        }
                    }
                }
                break;
            case android.R.id.home:
                if (NavUtils.getParentActivityName(getActivity()) != null) {
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                break;
            default:
                break;
        }
        // Every branch, handled or not, also reaches the superclass handler.
        return super.onOptionsItemSelected(item);
    }

    /**
     * nextAction is stored in the handler and later passed to saveInfo. The table name and
     * pendingText key the upload on the server.
     */
    private void uploadFile(final int nextAction) {
        FileNetWorkUtil fileNetWorkUtil = new FileNetWorkUtil(getActivity());
        fileNetWorkUtil.uploadFileWithTabHandler(filePath,
                "/Util/FileDownUploadController/fileUpload.ht", "r_expense_inexp_main",
                pendingText, new myUpLoadHandler(nextAction), false);
    }

    /**
     * Handles the upload response: onStart shows loading, onFailure reports failure, and
     * onSuccess parses the reply and continues to saveInfo.
     */
    class myUpLoadHandler extends AsyncHttpResponseHandler {
        /**
         * Holds the next action (4 or 5), not an HTTP status.
         */
        private int statusCode;

        public myUpLoadHandler(int statusCode) {
            this.statusCode = statusCode;
        }

        @Override
        public void onStart() {
            MyUtils.showLoading(getActivity());
            super.onStart();
        }

        @Override
        public void onFailure(int arg0, Header[] headers, byte[] arg1, Throwable arg2) {
            // A failed upload only shows a toast; saveInfo is not called.
            MyUtils.dismissLoading();
            Toast.makeText(getActivity(),
                    R.string.message_savingFailedPleaseTryLaterAgain,
                    Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] arg2) {
            MyUtils.dismissLoading();
            // The response bytes are decoded with the platform default charset.
            LogUtil.logError("arg2==" + new String(arg2));
            try {
                SuccessMessage message = new Gson().fromJson(
                        new String(arg2), SuccessMessage.class);
                // Gson returns null for empty input. Only this toast is shown in that case.
                if (message == null) {
                    MyUtils.dismissLoading();
                    Toast.makeText(getActivity(),
                            R.string.message_reloggingMayBeTimeout,
                            Toast.LENGTH_SHORT).show();
                } else if (message != null && message.getResult() != null
                        && message.getResult().equals("1")) {
                    // On result "1" the message holds the stored file path, with backslashes
                    // turned into slashes, e.g. "a\b\c.jpg" becomes "a/b/c.jpg". saveInfo sends it
                    // as filePath.
                    pendingValue = message.getMessage().toString();
                    pendingValue = pendingValue.replace("\\", "/");
                    LogUtil.logError("selcurFile==" + pendingValue);
                    saveInfo(this.statusCode);
                } else {
                    MyUtils.dismissLoading();
                    Toast.makeText(
                            getActivity(),
                            R.string.message_savingFailedPleaseTryLaterAgain,
                            Toast.LENGTH_SHORT).show();
                }
            } catch (JsonSyntaxException e) {
                // Malformed JSON and a missing string resource both end with the same toast, and
                // saveInfo is not called.
                e.printStackTrace();
                Toast.makeText(getActivity(),
                        R.string.message_savingFailedPleaseTryLaterAgain,
                        Toast.LENGTH_SHORT).show();
            }

            catch (Resources.NotFoundException e) {
                e.printStackTrace();
                Toast.makeText(getActivity(),
                        R.string.message_savingFailedPleaseTryLaterAgain,
                        Toast.LENGTH_SHORT).show();
            }

        }

    }

    /**
     * Copies the view texts into fields and builds a flat parameter map. It wraps that map as one
     * JSON string next to the routing parameters, posts it, and then acts on nextAction.
     */
    final void saveInfo(final int nextAction) {
        String url = ApiConst
                .buildUrl("/velvenorUI/oaManagement/standard/inExpManage/rExpenseInExpMain/saveInfo.ht");
        HashMap<String, String> params = new HashMap<>();
        // View names don't match the keys they feed: applyTimeView becomes certificateNo,
        // certificateNoEdit becomes expenseDesc, expenseDescView becomes draweeName, payeeBankView
        // becomes applicantName, payeeAccountView becomes applyTime, payeeAccnameView becomes
        // occurDate and customerNameView becomes payModeName.
        certificateNo = applyTimeView.getText().toString();
        expenseDesc = certificateNoEdit.getText().toString();
        sumBorrow = sumBorrowView.getText().toString();
        inAmount = poutAmountEdit.getText().toString();
        draweeName = expenseDescView.getText().toString();
        applicantName = payeeBankView.getText().toString();
        applyTime = payeeAccountView.getText().toString();
        occurDate = payeeAccnameView.getText().toString();
        payModeName = customerNameView.getText().toString();
        // The user's job number is used as draweeId, applicantId and regStaffId.
        String regStaffId = currentUser4.getJobNumber();

        // This is the same UUID used as the upload key and later as the run id.
        params.put("id", pendingText);
        params.put("certificateNo", certificateNo);
        params.put("expenseDesc", expenseDesc);
        params.put("sumBorrow", sumBorrow);
        params.put("inAmount", inAmount);
        params.put("draweeName", draweeName);
        params.put("draweeId", regStaffId);
        params.put("applicantName", applicantName);
        // 申请人ID为当前登入用户的编号
        params.put("applicantId", regStaffId);
        params.put("applyTime", applyTime);
        params.put("occurDate", occurDate);
        params.put("payModeName", payModeName);
        // customerId comes from the parent fragment and pairs with payModeName.
        params.put("payModeCode", customerId);
        params.put("ifReturnLoan", " F");
        // Fixed starting values for a new record: zero amounts, an empty billNo and dataStatus
        // "new".
        params.put("poutAmount", "0");
        params.put("billNo", "");
        params.put("billAmount", "0");
        params.put("nobillAmount", "0");
        params.put("dataStatus", "new");
        params.put("ifOffBorrow", " F");
        params.put("offBorrow", "0");
        params.put("toutAmount", "0");
        params.put("sumPrebill", "0");
        params.put("replenishAmount", "0");
        params.put("billNoAmount", "0");
        // 费用类型写死为公司费用

        params.put("fownerkindName", "公司费用");
        params.put("fownerkindCode", "01");
        //支持到公司的ID
        params.put("appobjectName", currentUser4.getMemberName());
        params.put("appobjectId", currentUser4.getMemberCode());
        // 添加登记人的
        params.put("regStaffName", applicantName);
        params.put("regStaffId", currentUser4.getJobNumber());

        if (!TextUtils.isEmpty(extraInputOne.getText().toString())) {
            params.put("payeeBank", extraInputOne.getText().toString());
        } else {
            params.put("payeeBank", "");
        }

        if (!TextUtils.isEmpty(extraInputTwo.getText().toString())) {
            params.put("payeeAccname", extraInputTwo.getText().toString());
        } else {
            params.put("payeeAccname", "");
        }
        if (!TextUtils.isEmpty(extraInputThree.getText().toString())) {
            params.put("payeeAccount", extraInputThree.getText().toString());
        } else {
            params.put("payeeAccount", "");
        }


        // pendingValue is set only by a successful upload and reset by clearFile; fileName comes
        // from the file chosen in onActivityResult.
        params.put("filePath", pendingValue);
        params.put("fileOriginalName", fileName);
        if (!TextUtils.isEmpty(pendingValue)) {
            params.put("id", pendingText);
        }

        HashMap<String, String> params2 = new HashMap<>();
        // The whole record travels as one JSON string under "json", e.g.
        // {"id":"…","inAmount":"300",…}, while the other keys route the request and the flow.
        params2.put("json", new JSONObject(params).toString());
        params2.put("memberCode", currentUser4.getMemberCode());
        params2.put("certificateCode", certificateCode);
        // 流程所用工号
        params2.put("regJobNo", currentUser4.getJobNumber());
        params2.put("type", "mobile");
        MyUtils.showLoading(getActivity());
        volleyActivity3.sendRequest(url, params2, new VolleyResponse() {
            @Override
            public void onSuccess(String arg0) {
                MyUtils.dismissLoading();
                LogUtil.logError("arg0==" + arg0);
                // The save response is read as an array, and only its first element is checked.
                SuccessMessage[] successMessage2 = new Gson().fromJson(arg0,
                        SuccessMessage[].class);
                SuccessMessage successMessage = successMessage2[0];
                if (successMessage != null && successMessage.getResult() != null) {
                    String res = successMessage.getResult();
                    // "0" shows a failure toast and keeps the screen open; any result other than
                    // "0" or "1" does nothing.
                    if (res.equals("0")) {
                        Toast.makeText(getActivity(), R.string.SavingFailed,
                                Toast.LENGTH_SHORT).show();
                    } else if (res.equals("1")) {
                        // 带有下一个动作的提交
                        if (4 == nextAction) {
                            // Next action 4: the record is saved only, and the activity returns
                            // RESULT_OK to its caller and closes.
                            Toast.makeText(getActivity(),
                                    R.string.SaveSuccess2,
                                    Toast.LENGTH_SHORT).show();
                            getActivity().setResult(Activity.RESULT_OK);
                            getActivity().finish();
                        } else if (5 == nextAction) {// 保存成功后启动流程
                            // Next action 5: a second request to run.ht with the same id and
                            // certificate code starts the flow. The screen closes only when that
                            // request also returns "1".
                            String url = ApiConst
                                    .buildUrl("/velvenorUI/oaManagement/standard/inExpManage/rExpenseInExpMain/run.ht");
                            HashMap<String, String> runmap = new HashMap<>();

                            runmap.put("isList", "1");
                            runmap.put("id", pendingText);
                            runmap.put("certificateCode", certificateCode);

                            LogUtil.logError("启动流程params===" + runmap.toString());
                            MyUtils.showLoading(getActivity());
                            volleyActivity3.sendRequest(url, runmap,
                                    new VolleyResponse() {
                                        @Override
                                        public void onSuccess(String result) {
                                            LogUtil.logError("启动流程==" + result);
                                            MyUtils.dismissLoading();
                                            // Unlike the save response, the run response is parsed
                                            // as a single object, not an array.
                                            SuccessMessage message = new Gson()
                                                    .fromJson(result,
                                                            SuccessMessage.class);
                                            if (message != null && message.getResult() != null) {
                                                String meString = message
                                                        .getResult();
                                                // "0" means the flow did not start; a toast appears
                                                // and the screen stays open.
                                                if (meString.equals("0")) {
                                                    MyUtils.dismissLoading();
                                                    Toast.makeText(
                                                            getActivity(),
                                                            R.string.message_flowRunFailed,
                                                            Toast.LENGTH_SHORT)
                                                            .show();
                                                } else if (meString
                                                        .equals("1")) {
                                                    Toast.makeText(
                                                            getActivity(),
                                                            R.string.SaveSuccess2,
                                                            Toast.LENGTH_SHORT)
                                                            .show();
                                                    getActivity()
                                                            .setResult(
                                                                    Activity.RESULT_OK);
                                                    getActivity()
                                                            .finish();
                                                }
                                            } else {
                                                // With no usable result a generic failure toast
                                                // appears, and the server's message is logged if
                                                // present.
                                                Toast.makeText(
                                                        getActivity(),
                                                        R.string.SavingFailed,
                                                        Toast.LENGTH_SHORT)
                                                        .show();
                                                if (message != null && message.getMessage() != null) {
                                                    LogUtil.logDebug(message.getMessage().toString());
                                                }
                                            }
                                        }

                                        @Override
                                        public void onFailure(
                                                VolleyError error) {
                                            MyUtils.dismissLoading();
                                            Toast.makeText(getActivity(),
                                                    R.string.message_flowRunFailed,
                                                    Toast.LENGTH_SHORT).show();
                                        }
                                    });

                        }
                    }
                } else {
                    // Reached when the first element or its result is null.
                    Toast.makeText(getActivity(), R.string.SavingFailed,
                            Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(VolleyError arg0) {
                MyUtils.dismissLoading();
                Toast.makeText(getActivity(), R.string.SavingFailed,
                        Toast.LENGTH_SHORT).show();
            }


        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled, and super also receives only those.
        if (resultCode == Activity.RESULT_OK) {
            // Request 2 returns either the clear marker or a chosen file path.
            if (requestCode == 2) {
                String temp = data.getStringExtra("com.velvenor.managesystem.ui.EXTRA_RESULT");
                // The literal is the receiver, so a null extra simply fails the comparison.
                if ("com.velvenor.managesystem.ui.VALUE_CLEAR".equalsIgnoreCase(temp)) {
                    clearFile();
                } else {
                    filePath = temp;
                    LogUtil.logError("mFilePath===" + filePath);
                    if (filePath != null) {
                        // The whole file name is kept, e.g. "photo.v2.jpg" stays "photo.v2.jpg",
                        // and a name without a dot is kept as it is.
                        fileName = FileUtil.getFileName(filePath);

                        fileNameView.setText(fileName);
                    }
                }
            }
            // Request 5 comes from the no-attachment confirm dialog. It saves with next action 5,
            // and no upload happens because filePath is empty.
            if (requestCode == 5) {
                saveInfo(5);
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void clearFile() {
        // Resetting both the local path and the uploaded path means saveInfo sends no attachment.
        filePath = "";
        pendingValue = "";
        fileNameView.setText("");
    }

    /**
     * Stores the code under the key that onCreate reads.
     */
    public static AddEmployeePaymentFragment newInstance(
            String certificateCode) {
        Bundle args = new Bundle();
        args.putString(
                "com.velvenor.managesystem.ui.EXTRA_CODE",
                certificateCode);
        AddEmployeePaymentFragment fragment = new AddEmployeePaymentFragment();
        fragment.setArguments(args);
        return fragment;
    }

}
