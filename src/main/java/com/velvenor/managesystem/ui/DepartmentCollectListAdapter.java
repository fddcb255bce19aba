/*
 * Rows of the department income and expense summary: occur date, document kind, applicant, and
 * the income and expense amounts of each record. Empty values hide their row (BaseListAdapter).
 */
package com.velvenor.managesystem.ui;

import android.content.Context;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.base.BaseListAdapter;
import com.velvenor.managesystem.entity.EmployeeLoanContent;

import java.util.ArrayList;

public class DepartmentCollectListAdapter extends BaseListAdapter<EmployeeLoanContent> {

    public DepartmentCollectListAdapter(Context context, ArrayList<EmployeeLoanContent> contents) {
        super(context, contents);
    }

    @Override
    public void bindView(int position, ViewHolder holder, EmployeeLoanContent item) {
        holder.text1.setText(R.string.fin_label_occur_date);
        holder.extraText1.setText(item.getOccurDate());
        holder.text2.setText(R.string.fin_label_certificate_name);
        holder.extraText2.setText(item.getCertificateName());
        holder.text3.setText(R.string.app_man);
        holder.extraText3.setText(item.getApplicantName());
        holder.text4.setText(R.string.fin_label_in_amount);
        holder.extraText4.setText(item.getInAmount());
        holder.text5.setText(R.string.fin_label_out_amount);
        holder.extraText5.setText(item.getPoutAmount());
    }
}
