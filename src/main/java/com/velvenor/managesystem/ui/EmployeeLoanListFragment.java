/*
 * Shows the signed-in employee's expense records as a list and routes each row to a screen chosen
 * by its certificate code. getApiName and getRequestParams describe the request, and
 * onDataReceived refills one shared list behind a single adapter. A row click opens a screen with
 * request code 1, 2 or 3, and the add menu opens a certificate chooser targeted at this fragment
 * with code 0. Any of these codes coming back with RESULT_OK reloads the list.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.adapter.EmployeeLoanListAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.EmployeeLoanContent;
import com.velvenor.managesystem.entity.EmployeeLoanOriginal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 个人借款表(列表)
 */

public class EmployeeLoanListFragment extends BaseListFragment {
    private EmployeeLoanListAdapter adapter;
    private BaseVolleyActivity activity2;
    private ArrayList<EmployeeLoanContent> loans;
    private CurrentUser currentUser;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        getActivity().getActionBar().setTitle(R.string.titleActivityEmployeeLoan);
        // The host activity must be a BaseVolleyActivity, or this cast throws ClassCastException.
        activity2=((BaseVolleyActivity) getActivity());
        currentUser=CurrentUser.newInstance(getActivity());
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_employee, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case R.id.menu_item_add:
                FragmentManager fm = getActivity().getSupportFragmentManager();
                DialogFragment dialog = new CertificateChooseDialogFragment();
                // Code 0 is one of the request codes that onActivityResult reloads on.
                dialog.setTargetFragment(this, 0);
                dialog.show(fm, "");
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }
    @Override
    public void onDataReceived(String result) {
        Gson gson = new Gson();
        EmployeeLoanOriginal employeeLoanOriginal = gson.fromJson(result, EmployeeLoanOriginal.class);
        List<EmployeeLoanContent> userList = employeeLoanOriginal.getRows();
        if (loans == null) {
            loans = new ArrayList<>();
        }
        loans.clear();
        // The contents are replaced in place rather than with a new list, because the adapter is
        // made once and holds this same list; later responses only need notifyDataSetChanged.
        loans.addAll(userList);
        if (adapter == null) {
            adapter = new EmployeeLoanListAdapter(getActivity(), loans);
            setListAdapter(adapter);
        }
        ((EmployeeLoanListAdapter) getListAdapter()).notifyDataSetChanged();
    }

    @Override
    public void onListItemClick(ListView listView, View view, int position, long id) {
        // The click position is shifted down by one before indexing, so position 1 is the first
        // loaded record.
        EmployeeLoanContent employeeLoanContent = loans.get(position - 1);
        String certificateCode =employeeLoanContent.getCertificateCode();
        StringBuilder builder1 = new StringBuilder();
        // The row's certificate code is compared with the user's member code followed by each of
        // four fixed suffixes. For member code M1, a code equal to M1 plus the second suffix opens
        // TravelReimburseActivity with request code 2. A code that matches none of them opens
        // nothing.
        builder1.append(currentUser.getMemberCode()).append("-DJLB-CWZC-YGJKZC");
        StringBuilder builder2 = new StringBuilder();
        builder2.append(currentUser.getMemberCode()).append("-DJLB-CWZC-CLFYBX");
        StringBuilder builder3 = new StringBuilder();
        builder3.append(currentUser.getMemberCode()).append("-DJLB-CWZC-GLFYBX");
        StringBuilder builder4 = new StringBuilder();
        builder4.append(currentUser.getMemberCode()).append("-DJLB-CWSR-HKSR");
        if (certificateCode.equals(builder1.toString())) {
            Intent intent =new Intent(getActivity(),AddEmpoyeeLoanActivity.class);
            intent.putExtra("com.velvenor.managesystem.ui.EXTRA_EMPLOYEELOANContent",employeeLoanContent);
            intent.putExtra("com.velvenor.managesystem.ui.EXTRA_TYPE", 0);
            startActivityForResult(intent,1);
        }else if(certificateCode.equals(builder2.toString())){
            Intent intent =new Intent(getActivity(),TravelReimburseActivity.class);
            intent.putExtra("com.velvenor.managesystem.ui.EXTRA_EXTRA_TRAVELREIMBURSE_CONTENT",employeeLoanContent);
            startActivityForResult(intent,2);
        }else if(certificateCode.equals(builder3.toString())){
            Intent intent =new Intent(getActivity(),ManagelReimburseActivity.class);
            intent.putExtra("com.velvenor.managesystem.ui.EXTRA_EXTRA_TRAVELREIMBURSE_CONTENT",employeeLoanContent);
            startActivityForResult(intent,3);
        }else if (certificateCode.equals(builder4.toString())) {
            Intent intent =new Intent(getActivity(),EmployeePaymentActivity.class);
            intent.putExtra(EmployeePaymentActivity.EXTRA_EMPLOYEELOANContent,employeeLoanContent);
            // Type 0 makes EmployeePaymentActivity show the passed record rather than open the add
            // form.
            intent.putExtra(EmployeePaymentActivity.EXTRA_TYPE, 0);
            // This shares request code 3 with the manage reimbursement screen, and both reload the
            // list on return.
            startActivityForResult(intent,3);
        }
        super.onListItemClick(listView, view, position, id);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Results other than RESULT_OK are dropped and never reach super.
        if (resultCode ==  Activity.RESULT_OK) {
            switch (requestCode) {
                case 0:
                    requestData();
                    break;
                case 1:
                    requestData();
                    break;
                case 2:
                    requestData();
                    break;
                case 3:
                    requestData();
                    break;
                default:
                    break;
            }
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }
    @Override
    public String getApiName() {
        return "/velvenorUI/oaManagement/standard/inExpManage/rExpenseInExpMain/mobilePersonExpenseList.ht";
    }
    @Override
    public HashMap<String, String> getRequestParams() {
        HashMap<String, String> params = new HashMap<>();
        // Only the first page of 20 records is requested, filtered by the user's job number.
        params.put("curPage", "1");
        params.put("pageSize", "20");
        params.put("applicantId", currentUser.getJobNumber());
        return params;
    }
}
