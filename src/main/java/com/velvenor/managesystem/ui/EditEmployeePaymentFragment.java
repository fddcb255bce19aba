/*
 * Edits an existing employee expense record, an EmployeeLoanContent passed as a fragment argument,
 * using the form inherited from EmployeePaymentFragment. onCreate reads the record and puts its
 * stored attachment path into pendingValue. bindViewData fills the form and, for records whose
 * status is "new", refreshes the borrowed sum from the server. The save menu item checks the
 * amount against the borrowed sum and may upload a newly picked attachment first. saveExpense then
 * copies the form back into the record and posts it, and a successful save finishes the host
 * activity with result -1.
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

public class EditEmployeePaymentFragment extends EmployeePaymentFragment
{
    protected static final String loanDetailFragmentName = EmpoyeeLoanDetailEditFragment.class.getName();
    private String memberCode;
    /**
     * The record being edited; it is read in onCreate, shown by bindViewData and overwritten field
     * by field in saveExpense before it is serialized.
     */
    private EmployeeLoanContent loanContent;
    private String originalFileName = "";

    public EditEmployeePaymentFragment()
    {
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // These fields are set before super.onCreate, so the record and the stored attachment path
        // are already in place when the superclass's creation step runs. The fragment must be
        // built by newInstance, because getArguments() is null otherwise and the cast needs an
        // EmployeeLoanContent.
        memberCode = CurrentUser.newInstance(getActivity()).getMemberCode();
        loanContent = (EmployeeLoanContent) getArguments().getSerializable("com.velvenor.managesystem.ui.EXTRA_VALUE");
        originalFileName = loanContent.getFileOriginalName();
        fileName = originalFileName;
        // pendingValue starts as the server path of the attachment already stored. saveExpense
        // sends it as the file path unless an upload replaces it or the attachment is cleared.
        pendingValue = loanContent.getFilePath();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected final void setupTitle()
    {
        getActivity().getActionBar().setTitle(R.string.title_edit_employee_payment);
    }

    @Override
    public final void bindViewData()
    {
        // A record with status "new" shows the stored sum at once. The sum is then replaced by the
        // one in the server's init-info reply, if it has one, which is looked up by certificate
        // code and the current user's job number. Any other record keeps the stored sum.
        if (loanContent.getDataStatus().equals("new"))
        {
            sumBorrowView.setText(loanContent.getSumBorrow());
            String s = ApiConst.buildUrl("/velvenorUI/oaManagement/standard/inExpManage/rExpenseInExpMain/mobileInitInfo.ht");
            HashMap hashmap = new HashMap();
            hashmap.put("certificateCode", loanContent.getCertificateCode());
            hashmap.put("userJobNo", currentUser.getJobNumber());
            MyUtils.showProgressDialog(getActivity());
            volleyActivity.sendRequest(s, hashmap, new VolleyResponse() {

                @Override
                public final void onSuccess(String s)
                {
                    MyUtils.dismissProgressDialog();
                    // The reply is parsed as an array, and only its first element is used. An empty
                    // array keeps the stored sum.
                    CertificateNoContent[] contents = new Gson().fromJson(s, CertificateNoContent[].class);
                    if (contents == null || contents.length == 0)
                    {
                        return;
                    }
                    sumBorrowView.setText(contents[0].getSumBorrow());
                }

                @Override
                public final void onFailure(VolleyError volleyerror)
                {
                    MyUtils.dismissProgressDialog();
                    Toast.makeText(getActivity(), R.string.toast_data_error, Toast.LENGTH_SHORT).show();
                }

            }
);
        } else
        {
            sumBorrowView.setText(loanContent.getSumBorrow());
        }
        applyTimeView.setText(loanContent.getCertificateNo());
        certificateNoEdit.setText(loanContent.getExpenseDesc());
        poutAmountEdit.setText(loanContent.getInAmount());
        expenseDescView.setText(loanContent.getDraweeName());
        payeeBankView.setText(loanContent.getRegStaffName());
        payeeAccountView.setText(loanContent.getApplyTime());
        payeeAccnameView.setText(loanContent.getOccurDate());
        customerNameView.setText(loanContent.getPayModeName());
        // customerId and customerName are seeded from the stored pay mode, so saveExpense writes
        // it back unchanged unless the form changes these fields.
        customerId = loanContent.getPayModeCode();
        customerName = loanContent.getPayModeName();
        extraInputOne.setText(loanContent.getPayeeBank());
        extraInputTwo.setText(loanContent.getPayeeAccname());
        extraInputThree.setText(loanContent.getPayeeAccount());
        // The file link is only wired when the record already names an attachment.
        if (!TextUtils.isEmpty(loanContent.getFileOriginalName()))
        {
            fileNameView.setText(loanContent.getFileOriginalName());
            fileNameView.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    // Without a newly picked local file, offer the already stored server file.
                    (TextUtils.isEmpty(filePath)
                            ? ExtraDownLoadDialogFragment.newInstance("", pendingValue)
                            : ExtraDownLoadDialogFragment.newInstance(filePath, ""))
                            .show(getActivity().getSupportFragmentManager(), "");
                }

            }
);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuinflater)
    {
        menuinflater.inflate(R.menu.menu_form_confirm, menu);
        super.onCreateOptionsMenu(menu, menuinflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuitem)
    {
        switch (menuitem.getItemId())
        {
        default:
            break;

        case 16908332: 
            if (NavUtils.getParentActivityName(getActivity()) != null)
            {
                NavUtils.navigateUpFromSameTask(getActivity());
            }
            break;

        case R.id.menu_item_form_save: 
            // Both fields must hold text that Double.parseDouble accepts. The amount may equal the
            // borrowed sum but not exceed it. With 500 borrowed, an amount of 500 passes
            // (difference 0.0), while 600 gives -100 and only shows a toast.
            Double double1;
            Double double2;
            try
            {
                double1 = Double.valueOf(Double.parseDouble(sumBorrowView.getText().toString()));
                double2 = Double.valueOf(Double.parseDouble(poutAmountEdit.getText().toString()));
            }
            catch (NumberFormatException numberformatexception)
            {
                Toast.makeText(getActivity(), R.string.message_inputValidPoutAmount, Toast.LENGTH_SHORT).show();
                break;
            }
            if (double1.doubleValue() - double2.doubleValue() >= 0.0D)
            {
                // There are three cases. A shown name together with a newly picked local file
                // (fileName and filePath both set) is uploaded before saving. If all three are
                // empty, the attachment is cleared. Any other mix, such as the stored name with no
                // new local file, saves with the current pendingValue and fileName and so keeps
                // the stored attachment.
                if (!TextUtils.isEmpty(fileNameView.getText().toString()) && !TextUtils.isEmpty(fileName) && !TextUtils.isEmpty(filePath))
                {
                    // Upload the attachment first; the expense is saved once the server returns its path.
                    (new FileNetWorkUtil(getActivity())).uploadFileWithTabHandler(filePath, "/Util/FileDownUploadController/fileUpload.ht", "r_expense_inexp_main", loanContent.getId(), new AsyncHttpResponseHandler() {

                        // This override dismisses the progress dialog and shows a toast, and no
                        // save happens.
                        @Override
                        public final void onFailure(int i, Header[] headers, byte[] abyte0, Throwable throwable)
                        {
                            MyUtils.dismissProgressDialog();
                            Toast.makeText(getActivity(), R.string.toast_upload_network_failed, Toast.LENGTH_SHORT).show();
                        }

                        // The reply is logged and parsed as one SuccessMessage. Only result "1"
                        // leads to saveExpense, with the returned message taken as the new server
                        // path.
                        @Override
                        public final void onSuccess(int statusCode, Header[] headers, byte[] abyte0)
                        {
                            LogUtil.logError("arg2==" + new String(abyte0));
                            try
                            {
                                SuccessMessage successmessage = new Gson().fromJson(new String(abyte0), SuccessMessage.class);
                                // A null message only shows this toast.
                                if (successmessage == null)
                                {
                                    MyUtils.dismissProgressDialog();
                                    Toast.makeText(getActivity(), R.string.toast_data_error, Toast.LENGTH_SHORT).show();
                                } else
                                if (successmessage != null && successmessage.getResult() != null && successmessage.getResult().equals("1"))
                                {
                                    pendingValue = successmessage.getMessage().toString();
                                    // Backslashes become forward slashes, so "a\b\c.doc" becomes
                                    // "a/b/c.doc".
                                    pendingValue = pendingValue.replace("\\", "/");
                                    LogUtil.logError("selcurFile==" + pendingValue);
                                    saveExpense();
                                } else
                                {
                                    MyUtils.dismissProgressDialog();
                                    FragmentManager fragmentmanager = getActivity().getSupportFragmentManager();
                                    DialogFragment dialogfragment = BaseSingleButtonDialogFragment.newInstance();
                                    // Request code 3 lets onActivityResult tell this dialog's
                                    // result apart and keep it from the superclass.
                                    dialogfragment.setTargetFragment(EditEmployeePaymentFragment.this, 3);
                                    dialogfragment.show(fragmentmanager, "");
                                }
                            }
                            catch (JsonSyntaxException jsonsyntaxexception)
                            {
                                jsonsyntaxexception.printStackTrace();
                                MyUtils.dismissProgressDialog();
                                Toast.makeText(getActivity(), R.string.toast_upload_network_failed, Toast.LENGTH_SHORT).show();
                            }
                            catch (Resources.NotFoundException notfoundexception)
                            {
                                notfoundexception.printStackTrace();
                                Toast.makeText(getActivity(), R.string.toast_upload_network_failed, Toast.LENGTH_SHORT).show();
                            }
                        }

                        // This override shows the progress dialog and then delegates to the
                        // inherited onStart().
                        @Override
                        public final void onStart()
                        {
                            MyUtils.showProgressDialog(getActivity());
                            super.onStart();
                        }

                    }
, false);
                } else
                if (TextUtils.isEmpty(fileNameView.getText().toString()) && TextUtils.isEmpty(fileName) && TextUtils.isEmpty(filePath))
                {
                    // Clearing both sends an empty path and an empty name, which removes the
                    // attachment reference from the saved record.
                    pendingValue = "";
                    fileName = "";
                    saveExpense();
                } else
                {
                    saveExpense();
                }
            } else
            {
                Toast.makeText(getActivity(), R.string.toast_amount_over_sum_borrow, Toast.LENGTH_SHORT).show();
            }
            break;
        }
        return super.onOptionsItemSelected(menuitem);
    }

    /**
     * Copies every form field back into loanContent, using fileName and pendingValue as the
     * attachment name and path. The whole record is serialized as the "json" parameter and posted
     * with the member code, certificate code, job number and type "mobile". It is called either
     * directly from the save item or by the upload handler once pendingValue holds the uploaded
     * path.
     */
    final void saveExpense()
    {
        String s = ApiConst.buildUrl("/velvenorUI/oaManagement/standard/inExpManage/rExpenseInExpMain/saveInfo.ht");
        HashMap hashmap = new HashMap();
        loanContent.setCertificateNo(applyTimeView.getText().toString());
        loanContent.setExpenseDesc(certificateNoEdit.getText().toString());
        loanContent.setInAmount(poutAmountEdit.getText().toString());
        loanContent.setSumBorrow(sumBorrowView.getText().toString());
        loanContent.setApplyTime(payeeAccountView.getText().toString());
        loanContent.setOccurDate(payeeAccnameView.getText().toString());
        loanContent.setPayModeName(customerName);
        loanContent.setPayModeCode(customerId);
        loanContent.setPayeeBank(extraInputOne.getText().toString());
        loanContent.setPayeeAccname(extraInputTwo.getText().toString());
        loanContent.setPayeeAccount(extraInputThree.getText().toString());
        loanContent.setFileOriginalName(fileName);
        loanContent.setFilePath(pendingValue);
        hashmap.put("json", (new Gson()).toJson(loanContent));
        hashmap.put("memberCode", currentUser.getMemberCode());
        hashmap.put("certificateCode", loanContent.getCertificateCode());
        hashmap.put("regJobNo", currentUser.getJobNumber());
        hashmap.put("type", "mobile");
        MyUtils.showProgressDialog(getActivity());
        volleyActivity.sendRequest(s, hashmap, new VolleyResponse() {

            @Override
            public final void onSuccess(String s)
            {
                // The reply is an array whose first element carries the result. "0" shows the
                // server message and leaves the form open; "1" shows it and finishes the activity
                // with result -1; any other result does nothing.
                MyUtils.dismissProgressDialog();
                SuccessMessage successmessage = new Gson().fromJson(s, SuccessMessage[].class)[0];
                if (successmessage != null && successmessage.getResult() != null)
                {
                    s = successmessage.getResult();
                    if (s.equals("0"))
                    {
                        Toast.makeText(getActivity(), successmessage.getMessage(), Toast.LENGTH_SHORT).show();
                    } else
                    if (s.equals("1"))
                    {
                        Toast.makeText(getActivity(), successmessage.getMessage(), Toast.LENGTH_SHORT).show();
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                        return;
                    }
                } else
                if (successmessage != null)
                {
                    Toast.makeText(getActivity(), successmessage.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public final void onFailure(VolleyError volleyerror)
            {
                MyUtils.dismissProgressDialog();
                Toast.makeText(getActivity(), R.string.toast_upload_network_failed, Toast.LENGTH_SHORT).show();
            }

        }
);
    }

    @Override
    public void onActivityResult(int i, int j, Intent intent)
    {
        // Request code 3 belongs to the upload failure dialog and is not passed on.
        if (j == -1 && i != 3)
        {
            // For every other request code, results other than -1 are dropped.
            super.onActivityResult(i, j, intent);
        }
    }

    /**
     * Stores the record under the same key that onCreate reads, so the fragment gets its required
     * argument.
     */
    public static EditEmployeePaymentFragment newInstance(EmployeeLoanContent employeeloancontent)
    {
        Bundle bundle = new Bundle();
        bundle.putSerializable("com.velvenor.managesystem.ui.EXTRA_VALUE", employeeloancontent);
        EditEmployeePaymentFragment fragment = new EditEmployeePaymentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
