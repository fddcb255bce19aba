/*
 * Lists the plans waiting for approval (PlanList rows) with PlanApproveAdapter: content, executor,
 * estimated date and status.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;

import com.google.gson.Gson;
import com.velvenor.managesystem.adapter.PlanApproveAdapter;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.entity.PlanList;

public class PlanApproveListFragment extends BaseListFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getActivity().getActionBar().setTitle("计划审批");
        super.onCreate(savedInstanceState);
    }

    @Override
    public String getApiName() {
        return "/velvenorUI/planAndAssessInCloud/standard/RPlanManager/rPlanManager/getPlanCheckList.ht";
    }

    @Override
    public void onDataReceived(String response) {
        PlanList planList = new Gson().fromJson(response, PlanList.class);
        setListAdapter(new PlanApproveAdapter(getActivity(), planList.getRows()));
    }
}
