/*
 * Edits an existing employee loan record on the shared loan form. bindData fills the form from the
 * record; the save item checks the amount, uploads a newly picked attachment first (tab id = the
 * record id), then copies the form back into the record and posts it to saveInfo.ht. A successful
 * save finishes the host activity with RESULT_OK, which closes the detail screen too.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.EmployeeLoanContent;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.FileNetWorkUtil;
import com.velvenor.managesystem.utils.MyUtils;

import java.util.HashMap;

import cz.msebera.android.httpclient.Header;

public class EmpoyeeLoanDetailEditFragment extends EmpoyeeLoanFragment {
    /** The record being edited; saveInfo writes the form back into it before it is serialized. */
    private EmployeeLoanContent mContent;

    public static EmpoyeeLoanDetailEditFragment newInstance(EmployeeLoanContent content) {
        Bundle args = new Bundle();
        args.putSerializable("com.velvenor.managesystem.ui.EXTRA_VALUE", content);
        EmpoyeeLoanDetailEditFragment fragment = new EmpoyeeLoanDetailEditFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mContent = (EmployeeLoanContent) getArguments().getSerializable("com.velvenor.managesystem.ui.EXTRA_VALUE");
        // mReservedSecond holds the server path of the stored attachment until an upload replaces it.
        mReservedSecond = mContent.getFilePath();
        mFileName = mContent.getFileOriginalName();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setActionBarTitle() {
        getActivity().getActionBar().setTitle(R.string.title_activity_employeeLoanDetail);
    }

    @Override
    protected void bindData() {
        mNumber.setText(mContent.getCertificateNo());
        mReason.setText(mContent.getExpenseDesc());
        mAmount.setText(mContent.getPoutAmount());
        mTotalBorrow.setText(mContent.getSumBorrow());
        mApplicant.setText(mContent.getRegStaffName());
        mLoanApplicant.setText(mContent.getApplicantName());
        mDate.setText(mContent.getApplyTime());
        mBankName.setText(mContent.getPayeeBank());
        mPayeeName.setText(mContent.getPayeeAccname());
        mAccount.setText(mContent.getPayeeAccount());
        mUploadText.setText(mContent.getFileOriginalName());
        if (!TextUtils.isEmpty(mContent.getFileOriginalName())) {
            mUploadText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a newly picked local file, offer the already stored server file.
                    (TextUtils.isEmpty(mFilePath)
                            ? ExtraDownLoadDialogFragment.newInstance("", mReservedSecond)
                            : ExtraDownLoadDialogFragment.newInstance(mFilePath, ""))
                            .show(getActivity().getSupportFragmentManager(), "");
                }
            });
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_edite_employee_loan, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                if (NavUtils.getParentActivityName(getActivity()) != null) {
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                break;
            case R.id.menu_item_save:
                if (TextUtils.isEmpty(mAmount.getText().toString())) {
                    Toast.makeText(getActivity(), R.string.not_fill_expected_cost, Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(mFilePath)) {
                    // No new local file: the stored attachment (or none, once cleared) is kept.
                    if (TextUtils.isEmpty(mUploadText.getText().toString())) {
                        mReservedSecond = "";
                        mFileName = "";
                    }
                    saveInfo();
                } else {
                    new FileNetWorkUtil(getActivity()).uploadFileWithTabHandler(mFilePath,
                            "/Util/FileDownUploadController/fileUpload.ht", "r_expense_inexp_main",
                            mContent.getId(), new AsyncHttpResponseHandler() {
                                @Override
                                public void onStart() {
                                    MyUtils.showProgress(getActivity());
                                    super.onStart();
                                }

                                @Override
                                public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                                    SuccessMessage message = new Gson().fromJson(new String(bytes), SuccessMessage.class);
                                    if (message != null && "1".equals(message.getResult())) {
                                        mReservedSecond = message.getMessage().replace("\\", "/");
                                        saveInfo();
                                    } else {
                                        MyUtils.dismissProgress();
                                        Toast.makeText(getActivity(), R.string.upload_attachment_failed, Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable error) {
                                    MyUtils.dismissProgress();
                                    Toast.makeText(getActivity(), R.string.upload_attachment_failed, Toast.LENGTH_SHORT).show();
                                }
                            }, false);
                }
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Copies the form into the record and posts it as the json param of saveInfo.ht. */
    final void saveInfo() {
        mContent.setExpenseDesc(mReason.getText().toString());
        mContent.setPoutAmount(mAmount.getText().toString());
        mContent.setPayeeBank(mBankName.getText().toString());
        mContent.setPayeeAccname(mPayeeName.getText().toString());
        mContent.setPayeeAccount(mAccount.getText().toString());
        mContent.setFileOriginalName(mFileName);
        mContent.setFilePath(mReservedSecond);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("json", new Gson().toJson(mContent));
        params.put("memberCode", mCurrentUser.getMemberCode());
        params.put("certificateCode", mContent.getCertificateCode());
        params.put("regJobNo", mCurrentUser.getJobNumber());
        params.put("type", "mobile");
        MyUtils.showProgress(getActivity(), R.string.plase_wait);
        mActivity.sendRequest(ApiConst.buildUrl("/velvenorUI/oaManagement/standard/inExpManage/rExpenseInExpMain/saveInfo.ht"),
                params, new VolleyResponse() {
                    @Override
                    public void onSuccess(String response) {
                        MyUtils.dismissProgress();
                        SuccessMessage[] messages = new Gson().fromJson(response, SuccessMessage[].class);
                        SuccessMessage message = messages != null && messages.length > 0 ? messages[0] : null;
                        if (message != null && "1".equals(message.getResult())) {
                            Toast.makeText(getActivity(), R.string.save_success, Toast.LENGTH_SHORT).show();
                            getActivity().setResult(Activity.RESULT_OK);
                            getActivity().finish();
                        } else {
                            Toast.makeText(getActivity(), R.string.the_servers_return_to_empty, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(VolleyError error) {
                        MyUtils.dismissProgress();
                    }
                });
    }
}
