/*
 * Shows one work-progress record as read-only text. newInstance stores the record in the arguments
 * bundle. onCreate reads it back and copies each field into its own String, and onCreateView binds
 * those Strings to the layout's TextViews. Nothing is edited or sent, and the only menu action
 * handled is Up navigation.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.NavUtils;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.entity.WorkProcessDetailList;

public class WorkProcessDetailFragment extends Fragment{

    private TextView ifEndView;
    private String ifEnd;
    private String completeDate;
    private String rateCurrent;
    private String workTimeNum;
    private String excDesc;
    private String planContentDesc;
    private String taskManName;
    private String planEsteTime;
    private TextView completeDateView;
    private TextView rateCurrentView;
    private TextView workTimeNumView;
    private TextView excDescView;
    private TextView planContentDescView;
    private TextView taskManNameView;
    private TextView planEsteTimeView;
    private String regStaffName;
    private String regDate;
    private TextView regStaffNameView;
    private TextView regDateView;
    /**
     * Must come from newInstance, because onCreate reads the arguments and calls getters on this
     * record without any null check.
     */
    private WorkProcessDetailList.ProcessRegistDetailContent content;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);

        if (NavUtils.getParentActivityName(getActivity()) != null) {
            getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
        }

        getActivity().getActionBar().setTitle(R.string.work_process_detail);
        // The fields are copied here, before onCreateView runs, so the String fields are ready
        // when the views are bound.
        Bundle bundle=this.getArguments();
        content= (WorkProcessDetailList.ProcessRegistDetailContent) bundle
                .getSerializable("com.velvenor.managesystem.ui.extra_value");
        ifEnd=content.getIfEnd();
        completeDate=content.getCompleteDate();
        rateCurrent=content.getRateCurrent();
        workTimeNum=content.getWorkTimeNum();
        excDesc=content.getExcDesc();
        planContentDesc=content.getPlanContentDesc();
        planEsteTime=content.getPlanEsteTime();
        regStaffName=content.getRegStaffName();
        regDate=content.getRegDate();
        taskManName=content.getTaskManName();

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_work_process_detail, container, false);
        ifEndView=(TextView) v.findViewById(R.id.if_end);
        completeDateView=(TextView) v.findViewById(R.id.complete_date);
        rateCurrentView=(TextView) v.findViewById(R.id.rate_current);
        workTimeNumView=(TextView) v.findViewById(R.id.work_time_num);
        excDescView=(TextView) v.findViewById(R.id.exec_desc);
        planContentDescView=(TextView) v.findViewById(R.id.work_content);
        taskManNameView=(TextView) v.findViewById(R.id.task_man_name);
        planEsteTimeView=(TextView) v.findViewById(R.id.plan_este_time);
        regStaffNameView=(TextView) v.findViewById(R.id.reg_staff_name);
        regDateView=(TextView) v.findViewById(R.id.reg_date);


        ifEndView.setText(ifEnd);
        completeDateView.setText(completeDate);
        rateCurrentView.setText(rateCurrent);
        // A null or empty work time is shown as "0" rather than left blank; all other fields are
        // shown as they come.
        if(!TextUtils.isEmpty(workTimeNum)){
            workTimeNumView.setText(workTimeNum);
        }else {
            workTimeNumView.setText(0+"");
        }
        excDescView.setText(excDesc);
        taskManNameView.setText(taskManName);
        regStaffNameView.setText(regStaffName);
        regDateView.setText(regDate);
        planContentDescView.setText(planContentDesc);
        planEsteTimeView.setText(planEsteTime);

        return v;
    }

    /**
     * Uses the same extra_value key that WorkProcessDetailActivity reads from its Intent, so the
     * record passes straight through to onCreate.
     */
    public static Fragment newInstance(WorkProcessDetailList.ProcessRegistDetailContent content){
        Bundle bundle = new Bundle();
        bundle.putSerializable("com.velvenor.managesystem.ui.extra_value", content);
        Fragment fragment = new WorkProcessDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home navigates up only when a parent activity is declared; every item then goes to the
        // superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                if (NavUtils.getParentActivityName(getActivity()) != null) {
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
        }
        return super.onOptionsItemSelected(item);
    }
}
