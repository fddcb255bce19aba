/*
 * Shows one record of the department income and expense summary, read only. The record comes
 * from the row tapped in DepartmentCollectListFragment.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.entity.EmployeeLoanContent;

public class DetailDepartmentCollectFragment extends Fragment {
    private static final String EXTRA_VLAUE = "com.velvenor.managesystem.ui.DetailDepartmentCollectFragment.EXTRA_VLAUE";
    private EmployeeLoanContent loanContent;

    public static DetailDepartmentCollectFragment newInstance(EmployeeLoanContent loanContent) {
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_VLAUE, loanContent);
        DetailDepartmentCollectFragment fragment = new DetailDepartmentCollectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivity().getActionBar().setTitle(R.string.fin_title_department_collect_detail);
        loanContent = (EmployeeLoanContent) getArguments().getSerializable(EXTRA_VLAUE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_detail_department_collect, container, false);
        ((TextView) v.findViewById(R.id.department_collect_certificate_no)).setText(loanContent.getCertificateNo());
        ((TextView) v.findViewById(R.id.department_collect_certificate_name)).setText(loanContent.getCertificateName());
        ((TextView) v.findViewById(R.id.department_collect_dept_name)).setText(loanContent.getAppDeptName());
        ((TextView) v.findViewById(R.id.department_collect_applicant_name)).setText(loanContent.getApplicantName());
        ((TextView) v.findViewById(R.id.department_collect_occur_date)).setText(loanContent.getOccurDate());
        ((TextView) v.findViewById(R.id.department_collect_expense_desc)).setText(loanContent.getExpenseDesc());
        ((TextView) v.findViewById(R.id.department_collect_contract_name)).setText(loanContent.getContractName());
        ((TextView) v.findViewById(R.id.department_collect_in_amount)).setText(loanContent.getInAmount());
        ((TextView) v.findViewById(R.id.department_collect_out_amount)).setText(loanContent.getPoutAmount());
        return v;
    }
}
