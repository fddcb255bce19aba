/*
 * Lets the user record progress on one work process: completion date, completion rate, hours
 * worked and a description. These are posted to the server as an entry linked to the process id.
 * The ProcessContent in the arguments fills the read-only plan fields and supplies that id.
 * Pickers and lookup screens are opened by showPicker with a request code, and their results
 * return through onActivityResult, keyed on the same code. Saving validates the input, asks for
 * confirmation, sends the request through the host BaseVolleyActivity, and on success clears the
 * form and notifies the host through Callbacks. For point-type plans, a confirm button sends a
 * separate request to the del endpoint and then finishes the activity.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.NavUtils;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.base.BaseConfirmDialogFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.base.BaseYMDTimeDialogFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.ProcessContent;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.DateUtil;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ToastUtil;

import java.util.Date;
import java.util.HashMap;

/**
 * 工作过程编辑页面：填写完成情况并保存
 */
public class WorkProcessEditFragment extends Fragment implements View.OnClickListener {
    protected static final String TAG = WorkProcessEditFragment.class.getSimpleName();
    /**
     * Holds "T" or "F" and is sent as the ifEnd parameter. It is kept in step with the radio
     * group, where "T" also forces the rate to 100 and locks the field.
     */
    String ifEnd = "F";

    TextView completeDateView;
    EditText rateInput;
    EditText workTimeInput;
    EditText excDescInput;
    /**
     * Rebuilt from scratch each time the user confirms a save.
     */
    HashMap<String, String> params;
    /**
     * The host cast in onCreate. Every server call goes through its sendRequest, so the host must
     * be a BaseVolleyActivity or onCreate throws ClassCastException.
     */
    BaseVolleyActivity activity;
    /**
     * Copied from processContent in onCreateView. It is sent as mainid when saving and as id by
     * the confirm request.
     */
    String processId;
    private EditText planContentInput;
    private TextView taskManView;
    private TextView planTimeView;
    private TextView planKindView;
    private Button confirmButton;
    private TextView excManView;
    /**
     * Set only while attached; onAttach fills it and onDetach clears it.
     */
    Callbacks callbacks;
    private RadioGroup ifEndGroup;
    private RadioButton defaultRadio;
    private ProcessContent processContent;
    /**
     * These hold the last picks from the date dialog and lookup screens; only the names are
     * written to views.
     */
    private String selectedDate;
    private String taskManName;
    private String taskManId;
    private String planKindName;
    private String planKindId;

    /**
     * The host must implement this interface, because onAttach casts the activity to it. Save
     * success calls onSaveSuccess so the host can refresh its other tab.
     */
    public interface Callbacks {
        void onSaveSuccess();
    }
    public WorkProcessEditFragment() {}

    @Override public void onAttach(Activity activity) {
        super.onAttach(activity);
        callbacks = (Callbacks) activity;
    }

    @Override public void onDetach() {
        super.onDetach();
        callbacks = null;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);//此fragment实现选项菜单回调方法onCreateOptionsMenu

        // Up navigation is shown only when the manifest declares a parent activity;
        // onOptionsItemSelected checks the same condition.
        if (NavUtils.getParentActivityName(getActivity()) != null) {
            getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
        }
        activity = (BaseVolleyActivity) getActivity();
        // The key must match the one newInstance writes.
        processContent = (ProcessContent) getArguments().getSerializable("com.velvenor.managesystem.ui.extra_process_content");
        if (processContent != null) {
            taskManName = processContent.getTaskManName();
        }
        super.onCreate(savedInstanceState);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_workprocess_edit, parent, false);
        excDescInput = (EditText) v.findViewById(R.id.excDesc);
        completeDateView = (TextView) v.findViewById(R.id.completeDate);
        rateInput = (EditText) v.findViewById(R.id.rateCurrent);
        workTimeInput = (EditText) v.findViewById(R.id.workTimeNum);
        excDescInput = (EditText) v.findViewById(R.id.excDesc);


        planContentInput = (EditText) v.findViewById(R.id.planContent);
        taskManView = (TextView) v.findViewById(R.id.taskMan);
        planTimeView = (TextView) v.findViewById(R.id.planEsteTime);
        planKindView = (TextView) v.findViewById(R.id.planKind);
        confirmButton = (Button) v.findViewById(R.id.confirm);
        excManView = (TextView) v.findViewById(R.id.excMan);

        ifEndGroup = (RadioGroup) v.findViewById(R.id.ifEndGroup);
        // The default radio is checked before the listener is attached, so that listener does not
        // fire here. rateInput keeps its layout state until the user toggles the group.
        defaultRadio = (RadioButton) v.findViewById(R.id.ifEndF);
        defaultRadio.setChecked(true);

        ifEndGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // For example, choosing ifEndT sets the rate to "100" and disables editing.
                // Choosing ifEndF sets it to "0" and re-enables editing, which discards any value
                // the user typed.
                switch (checkedId) {
                case R.id.ifEndT:
                    ifEnd = "T";
                    rateInput.setText("100");
                    rateInput.setEnabled(false);
                    break;
                case R.id.ifEndF:
                    ifEnd = "F";
                    rateInput.setText("0");
                    rateInput.setEnabled(true);
                    break;
                }
            }
        });
        completeDateView.setOnClickListener(this);
        planTimeView.setOnClickListener(this);
        // The arguments must carry a ProcessContent; its id is captured here for both server
        // requests.
        processId = processContent.getId();
        // Plan content and deadline are display-only on this screen.
        planContentInput.setEnabled(false);
        planTimeView.setEnabled(false);

        //工作计划内容
        planContentInput.setText(processContent.getPlanContentDesc());
        //任务负责人
        taskManView.setText(processContent.getTaskManName());
        //要求完成期限：yyyy-MM-dd
        planTimeView.setText(processContent.getPlanEsteTime());
        //计划类型
        planKindView.setText(processContent.getPlanKindName());
        //执行人
        if (!TextUtils.isEmpty(processContent.getExcManName())) {
            excManView.setText(processContent.getExcManName());
        }

        // The confirm button is shown and wired only when the plan kind type equals the by_point
        // string. Otherwise its layout visibility is left as it is.
        if (getString(R.string.by_point).equals(processContent.getPlanKindType())) {
            confirmButton.setVisibility(View.VISIBLE);
            confirmButton.setOnClickListener(this);
        }

        //占位符
        rateInput.setHint(R.string.input_completion_rate);
        completeDateView.setHint(R.string.choose_date_);
        workTimeInput.setHint(R.string.workTimeNum_cannot_null);
        // Hours default to "0.0". A save replaces the value with "0" only if the user cleared the
        // field.
        workTimeInput.setText("0.0");
        excDescInput.setHint(R.string.input_workProcess_desc);
        return v;
    }

    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // A fresh inflater built from the activity inflates the menu; the inflater passed in is
        // only forwarded to super.
        MenuInflater inflater1 = new MenuInflater(getActivity());
        inflater1.inflate(R.menu.fragment_workprocess_edit, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    //根据点击的控件打开对应的选择器
    @Override
    public void onClick(View v) {
        // Request codes are 0 for completion date, 1 for confirm, 2 for deadline, 3 for task owner
        // and 4 for plan kind. onActivityResult branches on these same numbers, so they must stay
        // in sync.
        switch (v.getId()) {
        case R.id.planEsteTime:
            showPicker(2, new Date());
            break;
        case R.id.confirm:
            showPicker(1, null);
            break;
        case R.id.completeDate:
            showPicker(0, new Date());
            break;
        case R.id.taskMan:
            showPicker(3, null);
            break;
        case R.id.planKind:
            showPicker(4, null);
            break;
        }
    }

    /**
     * 显示选择控件或确认框，或打开选择页面
     *
     * @param target 目标请求码
     * @param date 时间控件上的时间
     */

    private void showPicker(int target, Date date) {
        DialogFragment dialog = null;
        FragmentManager fm = getActivity().getSupportFragmentManager();
        switch (target) {
        case 0:
            dialog = WorkProgressTimeDialogFragment.createInstance(date, R.string.choose_complete_date);
            break;
        case 1:
            dialog = BaseConfirmDialogFragment.ofHint(R.string.confirm_pass_question);
            break;
        case 2:
            dialog = new BaseYMDTimeDialogFragment();
            break;
        case 3:
            Intent intent = new Intent(getActivity(), AppointerListActivity.class);
            startActivityForResult(intent, target);
            return;
        case 4:
            intent = new Intent(getActivity(), PlanKindListActivity.class);
            startActivityForResult(intent, target);
            return;
        }
        // Targeting this fragment with the request code sends the dialog's result back to
        // onActivityResult under that code.
        dialog.setTargetFragment(this, target);
        dialog.show(fm, "");
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case android.R.id.home:
            if (NavUtils.getParentActivityName(getActivity()) != null) {
                NavUtils.navigateUpFromSameTask(getActivity());
            }
            break;
        case R.id.menu_item_navigator:
            break;
        case R.id.menu_item_navigator_baidu:
            Intent mapIntent = new Intent(getActivity(), WorkprocessConvertActicity.class);
            mapIntent.putExtra("com.velvenor.managesystem.ui.EXTRA_VALUE", processContent);
            startActivity(mapIntent);
            break;

        //保存：校验输入后弹出确认框
        case R.id.menu_item_save:
            // Completion date, rate and description are required. Hours may be empty because the
            // save step fills in "0".
            boolean hasEmpty = MyUtils.isEmpty(completeDateView) || MyUtils.isEmpty(rateInput) || MyUtils.isEmpty(excDescInput);
            if (hasEmpty) {
                Toast.makeText(getActivity(), R.string.param_cannot_null, Toast.LENGTH_SHORT).show();
                break;
            }
            //判断完成率的取值范围
            int rate = Integer.parseInt(rateInput.getText().toString());
            // The bounds are inclusive: 0 and 100 pass, while 101 or -1 shows the range toast and
            // stops the save.
            if (rate < 0 || rate > 100) {
                Toast.makeText(getActivity(), R.string.rate_0_100, Toast.LENGTH_SHORT).show();
                break;
            }
            //完成率为100时，是否结束
            int rateInt = Integer.parseInt(rateInput.getText().toString().trim());
            // A rate of 100 left marked as not ended is refused until the user picks the end
            // option. With "T" the rate is already locked at 100, so this check passes.
            if ("F".equalsIgnoreCase(ifEnd) && rateInt == 100) {
                ToastUtil.showToastById(R.string.please_choose_end);
                break;
            }

            AlertDialog.Builder dialog =new  AlertDialog.Builder(activity);
            dialog.setTitle(R.string.upload_tip);
            dialog.setMessage(R.string.save_showData);
            dialog.setPositiveButton(R.string.assure, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The field values are read when the user confirms, not when the menu item was
                    // tapped.
                    String url = ApiConst.buildUrl("/velvenorUI/planAndAssessInCloud/standard/basicManager/rPlanExcSub/save.ht");
                    String completeDate = completeDateView.getText().toString();
                    String rateCurrent = rateInput.getText().toString();
                    String workTimeNum = workTimeInput.getText().toString();
                    String excDesc = excDescInput.getText().toString();
                    // mainid links the new entry to the process being edited, and ifEnd carries
                    // the radio state.
                    params = new HashMap<String, String>();
                    params.put("mainid", processId);
                    params.put("ifEnd", ifEnd);
                    params.put("completeDate", completeDate);
                    params.put("excDesc", excDesc);
                    params.put("rateCurrent", rateCurrent);
                    if (TextUtils.isEmpty(workTimeNum)) {
                        params.put("workTimeNum", "0");
                    } else {
                        params.put("workTimeNum", workTimeNum);
                    }
                    LogUtil.logNotice("params=" + params.toString());
                    activity.sendRequest(url, params, new VolleyResponse() {
                        @Override
                        public final void onSuccess(String response) {
                            try {
                                MyUtils.dismissProgressDialog();
                                Gson gson = new Gson();
                                SuccessMessage message = gson.fromJson(response, SuccessMessage.class);
                                // A result of "1" means success and "0" means failure. A null
                                // message or null result also counts as failure, and any other
                                // value shows no toast.
                                if (message != null && message.getResult() != null) {
                                    String result = message.getResult();
                                    if (result.equals("0")) {
                                        Toast.makeText(getActivity(), R.string.save_fail, Toast.LENGTH_SHORT).show();
                                    } else if (result.equals("1")) {
                                        Toast.makeText(getActivity(), R.string.save_success, Toast.LENGTH_SHORT).show();
                                        // The form is cleared for the next entry and hours return
                                        // to "0.0". ifEnd and the radio group are not reset.
                                        rateInput.setText("");
                                        workTimeInput.setText("0.0");
                                        excDescInput.setText("");
                                        completeDateView.setText("");
                                        // The activity result is set to OK only when the entry
                                        // marks the process as ended.
                                        if (ifEnd.equals("T")) {
                                            getActivity().setResult(Activity.RESULT_OK);
                                        }
                                        // The host switches to the detail tab and reloads it.
                                        callbacks.onSaveSuccess();
                                    }
                                } else {
                                    Toast.makeText(getActivity(), R.string.save_fail, Toast.LENGTH_SHORT).show();
                                }
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                                Toast.makeText(getActivity(), R.string.save_fail, Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public final void onFailure(VolleyError error) {
                            Toast.makeText(getActivity(), R.string.try_later, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            });
            dialog.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            AlertDialog alertDialog = dialog.create();
            alertDialog.show();
            break;
        default:
            return super.onOptionsItemSelected(item);
        }
        // After a handled item, the method still returns the superclass result.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Stores the content under the key onCreate reads back.
     */
    public static WorkProcessEditFragment newInstance(ProcessContent content) {
        Bundle args = new Bundle();
        args.putSerializable("com.velvenor.managesystem.ui.extra_process_content", content);
        WorkProcessEditFragment workProcessEditFragment = new WorkProcessEditFragment();
        workProcessEditFragment.setArguments(args);
        return workProcessEditFragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled result is ignored for every request code.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        //时间选择控件选择日期之后
        switch (requestCode) {
        case 0:
            if (data != null) {
                Date date = (Date) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date");
                // The picked Date is formatted with DateUtil.format3 before it is shown.
                String time = DateUtil.format3(date);

                completeDateView.setText(time);
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
            break;
        //确认按钮
        case 1:
            // Code 1 arrives after the user accepts the confirm dialog. The progress dialog shown
            // here is dismissed in onSuccess and onFailure.
            MyUtils.showProgressDialog(getActivity());
            String url = ApiConst.buildUrl("/velvenorUI/planAndAssessInCloud/standard/RPlanManager/rPlanManager/del.ht");
            HashMap<String, String> params = new HashMap<>();
            // Only the process id is sent to the del endpoint.
            params.put("id", processId);
            activity.sendRequest(url, params, new VolleyResponse() {
                @Override
                public final void onSuccess(String response) {
                    try {
                        MyUtils.dismissProgressDialog();
                        Gson gson = new Gson();
                        SuccessMessage message = gson.fromJson(response, SuccessMessage.class);
                        if (message != null && message.getResult() != null) {
                            String result = message.getResult();
                            if (result.equals("0")) {
                                Toast.makeText(getActivity(), R.string.save_fail, Toast.LENGTH_SHORT).show();
                            } else if (result.equals("1")) {
                                Toast.makeText(getActivity(), R.string.save_success, Toast.LENGTH_SHORT).show();
                                // On result "1", the host is marked OK and closed, so the user
                                // leaves the edit screen entirely.
                                getActivity().setResult(Activity.RESULT_OK);
                                getActivity().finish();
                            }
                        } else {
                            Toast.makeText(getActivity(), R.string.save_fail, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                        Toast.makeText(getActivity(), R.string.save_fail, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override public void onFailure(VolleyError error) {
                    MyUtils.dismissProgressDialog();
                    Toast.makeText(getActivity(), R.string.try_later, Toast.LENGTH_SHORT).show();
                }
            });
            break;
        //要求完成期限
        case 2:
            if (data != null) {
                Date date = (Date) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date");
                // The deadline is kept as a "yyyy-MM-dd" string and shown as is.
                selectedDate = DateUtil.format2(date, "yyyy-MM-dd");
                planTimeView.setText(selectedDate);
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
            break;
        //任务负责人
        case 3:
            if (data != null) {
                CustomerDialog customerDialog = (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
                taskManName = customerDialog.getName();
                taskManId = customerDialog.getId();
                // A null id or the id "clear" (any case) empties the task owner view, even though
                // taskManName was already updated above.
                if (taskManId == null || taskManId.equalsIgnoreCase("clear")) {
                    taskManView.setText("");
                } else {
                    taskManView.setText(taskManName);
                }
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
            break;
        //计划类型
        case 4:
            if (data != null) {
                CustomerDialog customerDialog = (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
                planKindName = customerDialog.getName();
                planKindId = customerDialog.getId();
                // The plan kind name is shown, and the id is kept in planKindId.
                planKindView.setText(planKindName);
            }
            super.onActivityResult(requestCode, resultCode, data);
            break;
        default:
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
