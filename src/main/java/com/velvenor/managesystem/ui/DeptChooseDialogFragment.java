/*
 * Lets the user pick one of their departments in a dialog. It calls the same department-list
 * endpoint, with the same parameters, that DepartmentCollectListFragment uses for its default
 * department, and turns each returned department into a name and code pair for the base dialog to
 * show.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;

import com.google.gson.Gson;
import com.velvenor.managesystem.base.BaseNetworkDialogFragment;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.DepartmentContent;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * desc:部门收入、支出汇总 选择部门
 */

public class DeptChooseDialogFragment extends BaseNetworkDialogFragment {
    private CurrentUser currentUser;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the member code and job number are ready whenever
        // getRequestParams is called.
        currentUser = CurrentUser.newInstance(getActivity());
        super.onCreate(savedInstanceState);
    }

    @Override
    public final ArrayList<CustomerDialog> parseCustomers(String arg0) {
        ArrayList<CustomerDialog> customerDialogs = new ArrayList<>();
        DepartmentContent[] departmentTemps = new Gson().fromJson(arg0,DepartmentContent[].class);
        ArrayList<DepartmentContent> departmentArrayList = new ArrayList<>();
        for(int i=0;i<departmentTemps.length;i++){
            departmentArrayList.add(departmentTemps[i]);
        }
        if (departmentArrayList.size() == 0) {
            return null;
        } else {
            for (int i = 0; i < departmentArrayList.size(); i++) {
                customerDialogs.add(new CustomerDialog(departmentArrayList.get(i).getOrgName(),
                        departmentArrayList.get(i).getOrgCode()));
            }
        }
        return customerDialogs;
    }

    @Override
    public final String getApiName() {
        return "/platform/system/sysOrg/getUserDeptList.ht";
    }

    @Override
    public final HashMap<String, String> getRequestParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("memberCode", currentUser.getMemberCode());
        params.put("isPaging","0");
        params.put("style","tree");
        params.put("postKindCodes","'positionType01'");
        params.put("orderField","porg_code,order_no");
        params.put("orderSeq","asc");
        params.put("staffCode",currentUser.getJobNumber());
        return params;
    }
}
