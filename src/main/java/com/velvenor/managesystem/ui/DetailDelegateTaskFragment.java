/*
 * Shows one delegated task read-only and lets it be deleted. The task arrives through newInstance
 * as a fragment argument and fills the views in onCreateView. The delete menu item is allowed only
 * for tasks whose status is 临时任务. It opens a confirmation dialog targeted back at this fragment
 * with request code 1. On confirmation, onActivityResult posts the task id to the delete endpoint,
 * and when the server answers 1 the activity returns RESULT_OK and closes.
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
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.base.BaseConfirmDialogFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.DelegateTaskContent;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.DateUtil;
import com.velvenor.managesystem.utils.MyUtils;

import java.text.ParseException;
import java.util.HashMap;

/**
 * 任务详情
 */
public class DetailDelegateTaskFragment extends Fragment {
    private TextView executorView;
    private BaseVolleyActivity volleyActivity;
    private DelegateTaskContent delegateTask;
    private EditText contentEdit;
    private EditText execDescEdit;
    private TextView estimatedTimeView;
    private TextView stageTimeView;
    private TextView rateView;
    private TextView statusView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);//设置可以点击
        getActivity().getActionBar().setTitle(R.string.title_work_onvoyae);
        // Read under the same key newInstance writes, so the fragment must be created through
        // newInstance for the task to be present.
        delegateTask = (DelegateTaskContent) getArguments().getSerializable("com.velvenor.managesystem.entity.extra_delagatetask");
        volleyActivity = (BaseVolleyActivity) getActivity();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        MenuInflater menuInflater = new MenuInflater(getActivity());
        // Adds the delete item that onOptionsItemSelected handles.
        menuInflater.inflate(R.menu.fragment_task_delegate, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_item_delete:
                // Only tasks whose status text is exactly 临时任务 get the confirmation dialog; any
                // other status just shows a toast.
                if(delegateTask.getPlanStatus().equals("临时任务")){
                    FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
                    DialogFragment deleteDialogFragment = BaseConfirmDialogFragment.ofHint(R.string.msg_confirm_delete);
                    // Request code 1 routes the dialog's answer to onActivityResult, which acts
                    // only on that code together with RESULT_OK.
                    deleteDialogFragment.setTargetFragment(DetailDelegateTaskFragment.this,1);
                    deleteDialogFragment.show(supportFragmentManager,"");
                } else {
                    Toast.makeText(getActivity(),R.string.msg_delete,Toast.LENGTH_SHORT).show();
                }
                return super.onOptionsItemSelected(item);

            case android.R.id.home:
                // Goes up only when the activity declares a parent activity.
                if (NavUtils.getParentActivityName(getActivity()) != null) {
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_detail_delegate, container, false);
        executorView = (TextView) view.findViewById(R.id.tv_execor);
        contentEdit = (EditText) view.findViewById(R.id.et_content);
        // The content and executor description fields are shown but disabled, keeping the screen
        // read-only.
        contentEdit.setEnabled(false);
        execDescEdit = (EditText) view.findViewById(R.id.et_execor_desc);
        execDescEdit.setEnabled(false);
        stageTimeView = (TextView) view.findViewById(R.id.tv_stage_completed_time);
        estimatedTimeView = (TextView) view.findViewById(R.id.tv_estimated_time);
        rateView = (TextView) view.findViewById(R.id.tv_pregress);
        statusView = (TextView) view.findViewById(R.id.tv_status);
        executorView.setText(getString(R.string.msg_tv_work_excutor,delegateTask.getExcManName()));
        contentEdit.setText(delegateTask.getPlanContentDesc());

        // An empty executor description shows a 计划中... placeholder instead of a blank field.
        if(delegateTask.getPlanExcDesc().equals("")){
            execDescEdit.setText("计划中...");
        }else {
            execDescEdit.setText(delegateTask.getPlanExcDesc());
        }
        stageTimeView.setText(getString(R.string.label_stage_completed_time, delegateTask.getPlanStagecompleteTime()));

        // The estimated time is reformatted to yyyy-MM-dd. If it cannot be parsed, the stack trace
        // is printed and the view keeps its layout text.
        try {
            estimatedTimeView.setText(getString(R.string.label_estimated_time, DateUtil
                    .convertPattern(delegateTask.getPlanEsteTime(), "yyyy-MM-dd")));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // An empty current rate is shown as 0%.
        if (delegateTask.getRateCurrent().equals("")) {
            rateView.setText(getString(R.string.label_pregress, "0%"));
        } else {
            rateView.setText(getString(R.string.label_pregress, delegateTask.getRateCurrent()));
        }
        statusView.setText(getString(R.string.label_status, delegateTask.getPlanStatus()));
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == Activity.RESULT_OK) {
            // Matches the request code set on the confirmation dialog; the progress indicator is
            // shown before the delete request goes out.
            if (requestCode == 1) {
                String url = ApiConst.buildUrl("/velvenorUI/planAndAssessInCloud/standard/RPlanManager/rPlanManager/del.ht");
                HashMap<String, String> params = new HashMap<>();
                params.put("id", delegateTask.getId());
                MyUtils.showProgress(getActivity());
                volleyActivity.sendRequest(url, params, new VolleyResponse() {
                    @Override
                    public void onSuccess(String arg0) {
                        MyUtils.dismissProgress();
                        SuccessMessage successMessage = new Gson().fromJson(arg0, SuccessMessage.class);
                        // A response that does not parse or has no result counts as a failure, the
                        // same as result 0.
                        if (successMessage == null || successMessage.getResult() == null) {
                            Toast.makeText(DetailDelegateTaskFragment.this.getActivity(), R.string.msg_delete_fail, Toast.LENGTH_SHORT).show();
                        } else {
                            String result = successMessage.getResult();
                            if (result.equals("0")) {
                                Toast.makeText(getActivity(), R.string.msg_delete_fail, Toast.LENGTH_SHORT).show();
                            } else if (result.equals("1")) {
                                Toast.makeText(DetailDelegateTaskFragment.this.getActivity(),R.string.msg_delete_success,Toast.LENGTH_SHORT).show();
                                DetailDelegateTaskFragment.this.getActivity().setResult(Activity.RESULT_OK);
                                DetailDelegateTaskFragment.this.getActivity().finish();
                            }
                        }
                    }

                    @Override
                    public void onFailure(VolleyError arg0) {
                        MyUtils.dismissProgress();
                    }
                });
            }
        }
    }

    /**
     * Packs the task into the arguments under the key onCreate reads back, so the task is still
     * there when the fragment is recreated.
     */
    public static DetailDelegateTaskFragment newInstance(DelegateTaskContent delegateTaskContent) {
        Bundle args = new Bundle();
        args.putSerializable("com.velvenor.managesystem.entity.extra_delagatetask", delegateTaskContent);
        DetailDelegateTaskFragment fragment = new DetailDelegateTaskFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
