/*
 * Shows one FinishDtail record read-only. onCreate reads the record and a source flag from the
 * arguments, copies each field into a string, and picks the action bar title from the flag.
 * onCreateView then binds the text views and writes only non-empty values, so an empty field keeps
 * the layout's default text. The deadline and registration date are parsed and shown as
 * yyyy-MM-dd. The up button closes the activity.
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
import com.velvenor.managesystem.entity.WorkprocessFinish.FinishDtail;
import com.velvenor.managesystem.utils.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 表格列展示，读取fragment_workprocess_then_detail.xml的控件
 * 显示了获取的数据
 */
public class WorkProcessFinishDetailFragment extends Fragment {
    /**
     * This may be null if no record was passed. In that case every string below stays null and
     * every view keeps its layout text.
     */
    private FinishDtail finishDetail;
    private String taskManName;
    private String regStaffName;
    private String coopManNames;
    private String excManName;
    private String planAppdeptName;
    private String stageCompleteTime;
    private String planEsteTime;
    private String regDate;
    private String workTime;
    private String planKindType;
    private String planStatus;
    private String planExcDesc;
    private String resultDesc;
    private String planContentDesc;
    /**
     * A value of 1 selects the task detail title; any other value, including the default 0,
     * selects the work process detail title.
     */
    private int fromSource;

    private TextView taskManView;
    private TextView regStaffView;
    private TextView coopManView;
    private TextView excManView;
    private TextView planAppdeptView;
    private TextView stageCompleteView;
    private TextView planEsteTimeView;
    private TextView regDateView;
    private TextView workTimeView;
    private TextView planKindTypeView;
    private TextView statusView;
    private TextView excDescView;
    private TextView resultDescView;
    private TextView planContentView;

    @Override public void onCreate(Bundle savedInstanceState) {
        // This is needed for the home button to reach onOptionsItemSelected.
        setHasOptionsMenu(true);

        // The up arrow is shown only when the manifest declares a parent, but a home tap always
        // finishes the activity.
        if (NavUtils.getParentActivityName(getActivity()) != null) {
            getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
        }

        finishDetail = (FinishDtail) getArguments().getSerializable("com.velvenor.managesystem.ui.EXTRA_VALUE");
        // getInt returns 0 when the key is absent.
        fromSource = getArguments().getInt("com.velvenor.managesystem.ui.WorkProcessFinishDetailFragment.EXTRA_FROM");

        if (fromSource == 1) {
            getActivity().getActionBar().setTitle("任务详情");
        } else {
            getActivity().getActionBar().setTitle(R.string.work_process_detail);
        }

        // The fields are copied once here so onCreateView only checks the strings and does not
        // touch the record again.
        if (finishDetail != null) {
            taskManName = finishDetail.getTaskManName();
            regStaffName = finishDetail.getRegStaffName();
            coopManNames = finishDetail.getCoopManNames();
            excManName = finishDetail.getExcManName();
            planAppdeptName = finishDetail.getPlanAppdeptName();
            stageCompleteTime = finishDetail.getPlanStagecompleteTime();
            planEsteTime = finishDetail.getPlanEsteTime();
            regDate = finishDetail.getRegDate();
            workTime = finishDetail.getWorkTime();
            planKindType = finishDetail.getPlanKindType();
            planStatus = finishDetail.getPlanStatus();
            planExcDesc = finishDetail.getPlanExcDesc();
            resultDesc = finishDetail.getResultDescEvalu();
            planContentDesc = finishDetail.getPlanContentDesc();
        }
        super.onCreate(savedInstanceState);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_workprocess_then_detail, container, false);
        taskManView = (TextView) view.findViewById(R.id.tv_fragment_workprocess_summary_taskMan);

        regStaffView = (TextView) view.findViewById(R.id.tv_fragment_workprocess_summary_regStaff);
        coopManView = (TextView) view.findViewById(R.id.tv_fragment_workprocess_summary_coopMan);
        excManView = (TextView) view.findViewById(R.id.tv_fragment_workprocess_summary_excMan);
        planAppdeptView = (TextView) view.findViewById(R.id.tv_fragment_workprocess_summary_planAppdept);
        stageCompleteView = (TextView) view.findViewById(R.id.tv_fragment_workprocess_summary_stageComplete);
        planEsteTimeView = (TextView) view.findViewById(R.id.tv_fragment_workprocess_summary_planEsteTime);
        regDateView = (TextView) view.findViewById(R.id.tv_fragment_workprocess_summary_regDate);
        workTimeView = (TextView) view.findViewById(R.id.tv_fragment_workprocess_summary_workTime);
        planKindTypeView = (TextView) view.findViewById(R.id.tv_fragment_workprocess_summary_planKindType);
        statusView = (TextView) view.findViewById(R.id.tv_fragment_workprocess_summary_status);
        excDescView = (TextView) view.findViewById(R.id.tv_fragment_workprocess_summary_excDesc);
        resultDescView = (TextView) view.findViewById(R.id.tv_fragment_workprocess_summary_resultDesc);
        planContentView = (TextView) view.findViewById(R.id.tv_fragment_workprocess_summary_planContent);

        // Each field is written only if non-empty. A null or empty value leaves the layout's
        // default text in place rather than clearing it.
        if (!TextUtils.isEmpty(taskManName)) {
            taskManView.setText(taskManName);
        }
        if (!TextUtils.isEmpty(regStaffName)) {
            regStaffView.setText(regStaffName);
        }
        if (!TextUtils.isEmpty(coopManNames)) {
            coopManView.setText(coopManNames);
        }
        if (!TextUtils.isEmpty(excManName)) {
            excManView.setText(excManName);
        }

        if (!TextUtils.isEmpty(planAppdeptName)) {
            planAppdeptView.setText(planAppdeptName);
        }
        if (!TextUtils.isEmpty(stageCompleteTime)) {
            stageCompleteView.setText(stageCompleteTime);
        }

        // One formatter serves both dates. Only the date part is shown, so any time carried by the
        // parsed Date is dropped.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

        if (!TextUtils.isEmpty(planEsteTime)) {
            // The stored deadline string is parsed by DateUtil.parse and then reformatted.
            Date date = DateUtil.parse(planEsteTime);
            String s = format.format(date);
            planEsteTimeView.setText(s);
        }
        if (!TextUtils.isEmpty(regDate)) {
            // The registration date goes through the same parse and reformat step as the deadline.
            Date date = DateUtil.parse(regDate);
            String saveTime = format.format(date);
            regDateView.setText(saveTime);
        }
        if (!TextUtils.isEmpty(workTime)) {
            workTimeView.setText(workTime);
        }
        if (!TextUtils.isEmpty(planKindType)) {
            planKindTypeView.setText(planKindType);
        }
        if (!TextUtils.isEmpty(planStatus)) {
            statusView.setText(planStatus);
        }
        if (!TextUtils.isEmpty(planExcDesc)) {
            excDescView.setText(planExcDesc);
        }
        if (!TextUtils.isEmpty(resultDesc)) {
            resultDescView.setText(resultDesc);
        }
        if (!TextUtils.isEmpty(planContentDesc)) {
            planContentView.setText(planContentDesc);
        }
        return view;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case android.R.id.home:
            // Home finishes the activity instead of navigating to the parent, so the user returns
            // to whatever screen is below in the back stack.
            getActivity().finish();
            break;
        default:
            return super.onOptionsItemSelected(item);
        }
        // After handling home, the method still returns the superclass result.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Writes the record and the flag under the keys onCreate reads; fromInt 1 gives the task
     * detail title.
     */
    public static Fragment newInstance(FinishDtail status, int fromInt) {
        Bundle args = new Bundle();
        args.putSerializable("com.velvenor.managesystem.ui.EXTRA_VALUE", status);
        args.putInt("com.velvenor.managesystem.ui.WorkProcessFinishDetailFragment.EXTRA_FROM", fromInt);
        WorkProcessFinishDetailFragment workProcessThenDetailFragment = new WorkProcessFinishDetailFragment();
        workProcessThenDetailFragment.setArguments(args);
        return workProcessThenDetailFragment;
    }
}
