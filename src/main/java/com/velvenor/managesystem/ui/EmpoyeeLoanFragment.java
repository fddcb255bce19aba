/*
 * Abstract base for the employee loan form screens: it inflates the shared layout, finds its views
 * and lets the user attach a file through the upload dialog. onCreate turns on the options menu
 * and keeps the host activity and the current user. onCreateView then finds the views, applies the
 * dynamic titles and visibility, and calls bindData last so a subclass fills the form. The upload
 * dialog returns through onActivityResult with request code 1, which updates the stored file path
 * and name.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.NavUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.DynamicConfigLab;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.utils.FileUtil;
import com.velvenor.managesystem.utils.LogUtil;

public abstract class EmpoyeeLoanFragment extends Fragment {
    /**
     * The host activity must be a BaseVolleyActivity, because onCreate casts to it; subclasses
     * send all their requests through this reference.
     */
    protected BaseVolleyActivity mActivity;
    protected CurrentUser mCurrentUser;
    protected TextView mApplicant;
    protected TextView mLoanApplicant;
    protected TextView mDate;
    protected TextView mNumber;
    protected EditText mAmount;
    protected TextView mTotalBorrow;
    protected EditText mReason;
    protected EditText mBankName;
    protected EditText mAccount;
    protected EditText mPayeeName;
    protected TextView mUploadText;
    protected ImageView mUploadImage;
    protected String mReservedFirst = "";
    protected String mFilePath = "";//文件路径
    protected String mReservedSecond = "";
    protected String mFileName = "";//文件名




    @Override
    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        if (NavUtils.getParentActivityName(getActivity()) != null) {
            getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
        }

        mActivity = (BaseVolleyActivity) getActivity();
        mCurrentUser= CurrentUser.newInstance(getActivity());
        // setActionBarTitle runs before super.onCreate, so a subclass's title code must not depend
        // on fields that the subclass sets after calling super.
        setActionBarTitle();
        super.onCreate(savedInstanceState);
    }

    protected abstract void setActionBarTitle();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_employeeloan_detail, container, false);
        mNumber = (TextView) v.findViewById(R.id.txt_number);
        mReason = (EditText) v.findViewById(R.id.edit_reason);
        mAmount = (EditText) v.findViewById(R.id.edit_amount);
        mTotalBorrow = (TextView) v.findViewById(R.id.txt_totalborrow);
        mApplicant = (TextView) v.findViewById(R.id.txt_applicant);
        // Both applicant fields default to the current user's real name; a subclass may overwrite
        // them in bindData.
        mApplicant.setText(mCurrentUser.getRealName());

        mLoanApplicant= (TextView) v.findViewById(R.id.txt_applicantforloan);
        mLoanApplicant.setText(mCurrentUser.getRealName());

         mDate= (TextView) v.findViewById(R.id.txt_date);
        mBankName= (EditText) v.findViewById(R.id.txt_bankname);
        mPayeeName= (EditText) v.findViewById(R.id.txt_payeename);
        mAccount= (EditText) v.findViewById(R.id.txt_account);
        mUploadText= (TextView) v.findViewById(R.id.txt_upload);

        mUploadImage= (ImageView) v.findViewById(R.id.img_upload);
        mUploadImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogFragment dialog = ExtraUpLoadDialogFragment.newInstance(mFilePath);
                FragmentManager fm = getActivity().getSupportFragmentManager();
                // Request code 1 sends the dialog's result to onActivityResult below.
                dialog.setTargetFragment(EmpoyeeLoanFragment.this,1);
                dialog.show(fm, "");
            }
        });

        DynamicConfigLab.getInstance(mActivity, getString(R.string.dynamicConfigEmployeeLoan)).applyTitles(v);
        DynamicConfigLab.getInstance(mActivity, getString(R.string.dynamicConfigEmployeeLoan)).applyVisibility(v);
        // bindData runs after the dynamic config, so any text or visibility it sets takes
        // precedence over the configured values.
        bindData();
        return v;
    }

    /**
     * Hook for subclasses to fill the form; by default it is empty, leaving a blank form apart
     * from the applicant names.
     */
    protected void bindData() {

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                // The result is either the clear marker, which empties the path, name and label,
                // or a file path whose file name is then shown. A null result sets mFilePath to
                // null but leaves the name and label unchanged.
                String result=data.getStringExtra("com.velvenor.managesystem.ui.EXTRA_RESULT");
                LogUtil.logError("result"+result);
                if("com.velvenor.managesystem.ui.VALUE_CLEAR".equalsIgnoreCase(result)){
                    mFilePath="";
                    mFileName="";
                    mUploadText.setText("");
                }
                else{
                    mFilePath = result;
                    LogUtil.logError("mFilePath===" + mFilePath);
                    if (mFilePath != null) {
                        mFileName=FileUtil.getFileName(mFilePath);
                        mUploadText.setText(mFileName);
                    }
                }
            }
            // The superclass is called only for RESULT_OK results.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


}
