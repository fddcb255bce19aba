/*
 * Drives the form for a new employee loan record: bindData fetches starting values for the
 * certificate code passed in, and the menu actions check the form, upload an attachment if one was
 * chosen, then post the record. Request code 3 means save only and 4 means save and then start the
 * approval workflow. The code travels from the menu, through either the upload handler or the
 * confirm dialog, into saveInfo, which picks the ending. A random UUID made in onCreate serves as
 * the attachment's tab id, the saved record's id and the workflow id, so all three calls name one
 * record. Views and fields such as mFilePath, mReservedSecond and mCurrentUser are inherited from
 * the superclass.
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
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.base.BaseConfirmDialogFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CertificateNoContent;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.FileNetWorkUtil;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.UUID;

import org.json.JSONObject;

public class AddEmpoyeeLoanDetailFragment extends EmpoyeeLoanFragment {
    protected final static String logTag = AddEmpoyeeLoanDetailFragment.class.getSimpleName();
    /**
     * Starting values returned by the init call. saveInfo reads the certificate number from it, so
     * saving relies on bindData having succeeded first.
     */
    CertificateNoContent certificateContent;
    /**
     * Certificate code from the fragment arguments, sent with the init, save and workflow calls.
     */
    String certificateCode;

    /**
     * Builds the fragment with the certificate code in its arguments. onCreate reads it back with
     * getString, which works because the stored value is a String.
     */
    public static AddEmpoyeeLoanDetailFragment newInstance(String certificateCoder) {
        Bundle args = new Bundle();
        args.putSerializable("com.velvenor.managesystem.ui.EXTRA_CODE", certificateCoder);
        AddEmpoyeeLoanDetailFragment fragment = new AddEmpoyeeLoanDetailFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected final void setActionBarTitle() {
        getActivity().getActionBar().setTitle(R.string.attribute_fee_loan);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Both fields are set before super.onCreate, so they are already in place if code reached
        // during that call uses them. The UUID is new for each fragment instance, so a recreated
        // fragment gets a fresh record id.
        certificateCode = getArguments().getString("com.velvenor.managesystem.ui.EXTRA_CODE");
        mReservedFirst = UUID.randomUUID().toString();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        menuInflater.inflate(R.menu.menu_add_plan_detail, menu);
        // Index 1 is the second item of the menu as it stands after inflation. It is retitled to
        // mark it as save plus workflow, which needs the menu to hold at least two items at this
        // point.
        MenuItem mi = menu.getItem(1);
        mi.setTitle(R.string.save_and_work_flow);
    }

    @Override
    protected final void bindData() {
        // Asks the server for the starting values of a new record for this certificate and user,
        // then fills the form from the reply.
        String url = ApiConst.buildUrl("/velvenorUI/oaManagement/standard/inExpManage/rExpenseInExpMain/mobileInitInfo.ht");

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("certificateCode", certificateCode);
        params.put("userJobNo", mCurrentUser.getJobNumber());
        MyUtils.showProgress(getActivity());
        mActivity.sendRequest(url, params, new VolleyResponse() {
            @Override
            public void onSuccess(String arg0) {
                MyUtils.dismissProgress();
                Gson gson = new Gson();
                // The reply is a JSON array and only its first element is used. An empty array
                // leaves the form empty, so saving is refused for the missing certificate number.
                CertificateNoContent[] temps = gson.fromJson(arg0,
                        CertificateNoContent[].class);
                if (temps == null || temps.length == 0) {
                    return;
                }
                certificateContent = temps[0];
                certificateContent.toString();
                mNumber.setText(certificateContent.getCertificateNo());
                mTotalBorrow.setText(certificateContent.getSumBorrow());
                // Both the receiver and applicant names default to the signed-in user's real name.
                mApplicant.setText(mCurrentUser.getRealName());
                mLoanApplicant.setText(mCurrentUser.getRealName());
                // saveInfo later sends this text as applyTime.
                SimpleDateFormat format = new SimpleDateFormat(
                        "yyyy-MM-dd HH:mm:ss");
                mDate.setText(format.format(new Date()));
                mBankName.setText(certificateContent.getPayeeBank());
                mPayeeName.setText(certificateContent
                        .getPayeeAccname());
                mAccount.setText(certificateContent
                        .getPayeeAccount());
            }

            @Override
            public void onFailure(VolleyError arg0) {
                MyUtils.dismissProgress();
                Toast.makeText(getActivity(), R.string.the_servers_return_to_empty, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // This ID represents the Home or Up button. Use NavUtils to allow users
                // to navigate up one level in the application structure.
                if (NavUtils.getParentActivityName(getActivity()) != null) {
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                break;

            // Save only, with request code 3. The expected cost and the certificate number must
            // both be filled. When a file was chosen it is uploaded first, and the upload handler
            // then calls saveInfo with the same code.
            case R.id.action_save:

                if (TextUtils.isEmpty(mAmount.getText().toString())) {
                    Toast.makeText(getActivity(), R.string.not_fill_expected_cost, Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(mNumber.getText().toString())) {
                    Toast.makeText(getActivity(), R.string.not_fill_certificate_no, Toast.LENGTH_SHORT).show();
                } else {
                    if (TextUtils.isEmpty(mFilePath)) {
                        saveInfo(3);
                    } else {
                        //上传附件
                        uploadFile(3);
                    }
                }
                break;

            // Save and start the workflow, with request code 4. With no file chosen, the user must
            // confirm first. The dialog's target request code 4 matches the case in
            // onActivityResult that calls saveInfo(4).
            case R.id.action_save_flow:
                if (TextUtils.isEmpty(mAmount.getText().toString())) {
                    Toast.makeText(getActivity(), R.string.not_fill_expected_cost, Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(mNumber.getText().toString())) {
                    Toast.makeText(getActivity(), R.string.not_fill_certificate_no, Toast.LENGTH_SHORT).show();
                } else {
                    if (TextUtils.isEmpty(mFilePath)) {
                        DialogFragment confirmDialogFragment = BaseConfirmDialogFragment.ofHintAndTitle(R.string.no_choice_file_continue_prompt,
                                R.string.whether_have_keep_enclosures);
                        FragmentManager fm = getActivity().getSupportFragmentManager();
                        confirmDialogFragment.setTargetFragment(this, 4);
                        confirmDialogFragment.show(fm, "");
                    } else {
                        //上传附件
                        uploadFile(4);
                    }
                }
                break;
        }
        // Every branch falls through to the superclass, including those handled above.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sends the chosen file with the record's UUID as its tab id. This ties the attachment to the
     * record that saveInfo later saves under the same id, and the handler carries requestCode
     * forward.
     */
    private void uploadFile(final int requestCode) {
        FileNetWorkUtil fileNetWorkUtil = new FileNetWorkUtil(getActivity());
        String url = "/Util/FileDownUploadController/fileUpload.ht";
        String filetype = "r_expense_inexp_main";
        String tempFilePath2 = mReservedFirst;
        fileNetWorkUtil.uploadFileWithTabHandler(mFilePath, url, filetype, tempFilePath2, new myUpLoadHandler(requestCode), false);
    }

    /**
     * Carries the request code across the asynchronous upload and continues into saveInfo only
     * when the server reports success.
     */
    class myUpLoadHandler extends AsyncHttpResponseHandler {
        private int requestCode;

        public myUpLoadHandler(int requestCode) {
            super();
            this.requestCode = requestCode;
        }

        @Override
        public void onStart() {
            // The progress indicator shown here is dismissed on the failure paths; on success
            // saveInfo shows its own.
            MyUtils.showProgress(getActivity());
            super.onStart();
        }

        @Override
        public void onFailure(int arg0, Header[] headers, byte[] arg1, Throwable arg2) {
            MyUtils.dismissProgress();
            Toast.makeText(getActivity(), R.string.upload_attachment_failed, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] arg2) {
            LogUtil.logError("arg2==" + new String(arg2));
            String jsonStr = new String(arg2);

            try {
                Gson gson = new Gson();
                SuccessMessage successMessage1 = gson.fromJson(jsonStr, SuccessMessage.class);
                if (successMessage1 == null) {
                    MyUtils.dismissProgress();
                    Toast.makeText(getActivity(), R.string.analysis_error, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Result "1" means the upload worked and the message holds the stored file path.
                // Any other result is shown to the user as the server's message.
                if (successMessage1 != null && successMessage1.getResult() != null && successMessage1.getResult().equals("1")) {
                    mReservedSecond = successMessage1.getMessage().toString();
                    // Backslashes become forward slashes, so a\b\c.pdf becomes a/b/c.pdf, before
                    // the path is sent as filePath in saveInfo.
                    mReservedSecond = mReservedSecond.replace("\\", "/");
                    LogUtil.logError("selcurFile==" + mReservedSecond);
                    saveInfo(requestCode);
                } else {
                    MyUtils.dismissProgress();
                    Toast.makeText(getActivity(), successMessage1.getMessage().toString(), Toast.LENGTH_SHORT).show();
                }

            } catch (JsonSyntaxException e) {
                // A reply that is not valid JSON lands here and is reported to the user as an
                // upload failure.
                e.printStackTrace();
                MyUtils.dismissProgress();
                Toast.makeText(getActivity(), R.string.upload_attachment_failed, Toast.LENGTH_SHORT).show();
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
                Toast.makeText(getActivity(), R.string.upload_attachment_failed, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Posts the record, then by request code either closes the screen (3) or starts the workflow
     * on the saved record (4).
     */
    final void saveInfo(final int requestCode) {
        String url = ApiConst.buildUrl("/velvenorUI/oaManagement/standard/inExpManage/rExpenseInExpMain/saveInfo.ht");
        HashMap<String, String> params = new HashMap<String, String>();
        // infoMap holds the record's own fields and is sent as one JSON string under the json key.
        // params holds the top-level request fields.
        HashMap<String, String> infoMap = new HashMap<String, String>();
        infoMap.put("id", mReservedFirst);
        infoMap.put("certificateNo", certificateContent.getCertificateNo());
        infoMap.put("expenseDesc", mReason.getText().toString());
        infoMap.put("poutAmount", mAmount.getText().toString());
        infoMap.put("sumBorrow", mTotalBorrow.getText().toString());
        infoMap.put("receiverName", mApplicant.getText().toString());
        infoMap.put("receiverId", mCurrentUser.getJobNumber().toString());
        infoMap.put("applicantName", mLoanApplicant.getText().toString());
        infoMap.put("applicantId", mCurrentUser.getJobNumber().toString());
        params.put("regStaffName", mLoanApplicant.getText().toString());
        params.put("regStaffId", mCurrentUser.getJobNumber().toString());
        infoMap.put("applyTime", mDate.getText().toString());
        // A new record starts with status new, both flags at F and every running amount at 0. The
        // server thus receives these fields even though the form does not show them.
        infoMap.put("dataStatus", "new");
        infoMap.put("ifReturnLoan", "F");
        infoMap.put("inAmount", "0");
        infoMap.put("billAmount", "0");
        infoMap.put("nobillAmount", "0");
        infoMap.put("toutAmount", "0");
        infoMap.put("ifOffBorrow", "F");
        infoMap.put("offBorrow", "0");
        infoMap.put("sumPrebill", "0");
        infoMap.put("replenishAmount", "0");
        infoMap.put("billNo", "");
        infoMap.put("fownerkindName", "公司费用");
        infoMap.put("fownerkindCode", "01");
        infoMap.put("appobjectName", mCurrentUser.getMemberName());
        infoMap.put("appobjectId", mCurrentUser.getMemberCode());
        // Payee fields are sent as empty strings rather than left out, so their keys are always
        // present in the JSON.
        if (!TextUtils.isEmpty(mBankName.getText().toString())) {
            infoMap.put("payeeBank", mBankName.getText().toString());
        } else {
            infoMap.put("payeeBank", "");
        }
        if (!TextUtils.isEmpty(mPayeeName.getText().toString())) {
            infoMap.put("payeeAccname", mPayeeName.getText().toString());
        } else {
            infoMap.put("payeeAccname", "");
        }
        if (!TextUtils.isEmpty(mAccount.getText().toString())) {
            infoMap.put("payeeAccount", mAccount.getText().toString());
        } else {
            infoMap.put("payeeAccount", "");
        }
        // mReservedSecond holds the path that the upload handler stored. When no file was uploaded
        // it keeps whatever value the superclass gave it.
        infoMap.put("filePath", mReservedSecond);
        infoMap.put("fileOriginalName", mFileName);
        if (!TextUtils.isEmpty(mReservedSecond)) {
            infoMap.put("id", mReservedFirst);
        }
        // JSONObject turns the string map into a flat object whose values are all strings, for
        // example {"poutAmount":"100","inAmount":"0",...}.
        String infoMapJsonString = new JSONObject(infoMap).toString();
        params.put("json", infoMapJsonString);
        LogUtil.logError(infoMapJsonString);
        params.put("memberCode", mCurrentUser.getMemberCode());
        params.put("certificateCode", certificateCode);
        params.put("regJobNo", mCurrentUser.getJobNumber());
        params.put("type", "mobile");
        MyUtils.showProgress(getActivity(), R.string.plase_wait);
        mActivity.sendRequest(url, params, new VolleyResponse() {

            @Override
            public void onSuccess(String arg0) {
                LogUtil.logError("arg0==" + arg0.toString());
                Gson gson = new Gson();
                // As with the init call, the reply is an array and only its first element is read.
                SuccessMessage[] mSuccessMessages = gson.fromJson(arg0,
                        SuccessMessage[].class);
                SuccessMessage successMessage = mSuccessMessages[0];

                if (successMessage != null && successMessage.getResult() != null) {
                    String result = successMessage.getResult();
                    // A result of 0 means the server stored nothing and 1 means saved; any other
                    // value changes nothing on screen.
                    if (result.equals("0")) {
                        MyUtils.dismissProgress();
                        Toast.makeText(getActivity(), R.string.the_servers_return_to_empty, Toast.LENGTH_SHORT).show();
                    } else if (result.equals("1")) {
                        if (3 == requestCode) {
                            Toast.makeText(getActivity(), R.string.save_success, Toast.LENGTH_SHORT).show();
                            // RESULT_OK tells the calling activity that a record was added before
                            // this screen closes.
                            getActivity().setResult(getActivity().RESULT_OK);
                            getActivity().finish();
                        } else if (4 == requestCode) {
                            //启动流程
                            String url = ApiConst.buildUrl("/velvenorUI/oaManagement/standard/inExpManage/rExpenseInExpMain/run.ht");
                            HashMap<String, String> params = new HashMap<String, String>();
                            params.put("isList", "1");
                            params.put("id", mReservedFirst);
                            params.put("certificateCode", certificateCode);
                            LogUtil.logError("启动流程params===" + params.toString());
                            MyUtils.showProgress(getActivity());
                            mActivity.sendRequest(url, params, new VolleyResponse() {
                                @Override
                                public void onSuccess(String arg0) {
                                    LogUtil.logError("启动流程==" + arg0.toString());
                                    MyUtils.dismissProgress();
                                    Gson gson = new Gson();
                                    // Unlike the save reply, the run reply is read as a single
                                    // object, not as an array.
                                    SuccessMessage successMessage = gson.fromJson(arg0,
                                            SuccessMessage.class);
                                    if (successMessage != null && successMessage.getResult() != null) {
                                        String result2 = successMessage.getResult();
                                        if (result2.equals("0")) {
                                            MyUtils.dismissProgress();
                                            Toast.makeText(getActivity(), R.string.workflow_failed, Toast.LENGTH_SHORT).show();
                                        } else if (result2.equals("1")) {
                                            // Only a run result of 1 closes the screen with
                                            // RESULT_OK; the record is already saved whichever way
                                            // the workflow call ends.
                                            Toast.makeText(getActivity(), R.string.save_success, Toast.LENGTH_SHORT).show();
                                            getActivity().setResult(getActivity().RESULT_OK);
                                            getActivity().finish();
                                        }
                                    } else {
                                        Toast.makeText(getActivity(), R.string.the_servers_return_to_empty, Toast.LENGTH_SHORT).show();
                                        if (successMessage != null) {
                                            LogUtil.logDebug(successMessage.getMessage().toString());
                                        }
                                    }

                                }

                                @Override
                                public void onFailure(VolleyError arg0) {
                                    MyUtils.dismissProgress();
                                    Toast.makeText(getActivity(), R.string.workflow_failed, Toast.LENGTH_SHORT).show();
                                }
                            });

                        }
                    }
                } else {
                    MyUtils.dismissProgress();
                    Toast.makeText(getActivity(), R.string.the_servers_return_to_empty, Toast.LENGTH_SHORT).show();
                }


            }

            @Override
            public void onFailure(VolleyError arg0) {
                MyUtils.dismissProgress();
                Toast.makeText(getActivity(), R.string.the_servers_return_to_empty, Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only RESULT_OK is acted on. A non-OK result does nothing here and is not passed to the
        // superclass either.
        if (resultCode == Activity.RESULT_OK) {
            // 4 is the request code set on the no-attachment confirm dialog. Confirming saves
            // without an upload and then starts the workflow.
            if (requestCode == 4) {
                saveInfo(requestCode);
            } else {
                super.onActivityResult(requestCode, resultCode, intent);
            }
        }
    }
}
