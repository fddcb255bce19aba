/*
 * Lets the current user create a delegated task. The creator is taken from CurrentUser, and an
 * executor, a plan kind and a planned date are collected through pickers. Taps go through
 * launchPicker, whose request code (0 date, 2 plan kind, 3 executor) onActivityResult matches to
 * write the chosen values into fields and text views. The save item checks that every view has
 * text, asks for confirmation, then sends the fields with a fresh UUID through the hosting
 * BaseVolleyActivity. The activity finishes with RESULT_OK when the server answers 1.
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
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.base.BaseYMDTimeDialogFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.DateUtil;
import com.velvenor.managesystem.utils.MyUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class AddDelegateTaskFragment extends Fragment implements View.OnClickListener {

    private TextView realNameView;
    private TextView appointerView;
    /**
     * 计划执行时间
     */
    private TextView timeView;
    /**
     * 计划类型
     */
    private TextView planKindView;

    /**
     * Read in onCreate; supplies the creator name shown on screen and the taskManName and
     * taskManId sent on save.
     */
    CurrentUser currentUser;
    EditText contentEdit;
    /**
     * Name and id of the plan kind chosen in PlanKindListActivity under request code 2, sent as
     * planKindName and planKindCode.
     */
    String planKindName;
    String planKindCode;
    /**
     * Id and name of the executor chosen in AppointerListActivity under request code 3, sent as
     * excManId and excManName.
     */
    String executorId;
    String executorName;
    /**
     * The chosen date formatted as yyyy-MM-dd, shown in timeView and sent as planEsteTime.
     */
    String estimatedTime;
    String content;
    /**
     * Regenerated as a random UUID each time the save is confirmed, so every confirmed submit
     * sends a new id.
     */
    String taskId;
    /**
     * The hosting activity, cast in onCreate; hosting this fragment in anything that is not a
     * BaseVolleyActivity throws ClassCastException there.
     */
    BaseVolleyActivity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        // The Up arrow is shown only when a parent activity is declared, matching the home
        // handling in onOptionsItemSelected.
        if (NavUtils.getParentActivityName(getActivity()) != null) {
            getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getActivity().getActionBar().setTitle(R.string.addDelegateTaskTitle);
        activity = (BaseVolleyActivity) getActivity();
        currentUser = CurrentUser.newInstance(getActivity());
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater = new MenuInflater(getActivity());
        menuInflater.inflate(R.menu.fragment_add_delegate_plan, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_add_delegate_task, container, false);
        realNameView = (TextView) v.findViewById(R.id.addDelegateTaskFragment_textView_executorName);
        // The creator view is prefilled from the current user, so it already has text when save
        // validation checks it.
        realNameView.setText(currentUser.getRealName());
        appointerView = (TextView) v.findViewById(R.id.addDelegateTaskFragment_textView_appointer);
        timeView = (TextView) v.findViewById(R.id.addDelegateTaskFragment_textview_planTime);
        planKindView = (TextView) v.findViewById(R.id.addDelegateTaskFragment_textView_planKind);
        contentEdit = (EditText) v.findViewById(R.id.addDelegateTaskFragment_editText_content);
        realNameView.setOnClickListener(this);
        appointerView.setOnClickListener(this);
        planKindView.setOnClickListener(this);
        timeView.setOnClickListener(this);
        return v;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                if (NavUtils.getParentActivityName(getActivity()) != null) {
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                break;
            case R.id.menu_item_save:
                // All five views must have text according to MyUtils.isEmpty; if any is empty a
                // toast is shown and nothing is sent.
                boolean isNull = MyUtils.isEmpty(realNameView) || MyUtils.isEmpty(appointerView) || MyUtils.isEmpty(timeView) || MyUtils.isEmpty(planKindView) || MyUtils.isEmpty(contentEdit);
                if (isNull) {
                    Toast.makeText(getActivity(), R.string.error_is_null, Toast.LENGTH_SHORT).show();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle(R.string.confirmAdd).setMessage(R.string.tip_addPlan).setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // The request is built only after confirmation, so the content is read
                            // and the task id created at that moment.
                            String url = ApiConst.buildUrl("/exampleUI/planAndAssessInCloud/standard/RPlanManager/rPlanManager/preAddTempPlan.ht");
                            HashMap<String, String> params = new HashMap<String, String>();
                            content = contentEdit.getText().toString();
                            taskId = String.valueOf(UUID.randomUUID());
                            params.put("id", taskId);
                            params.put("taskManName", currentUser.getRealName());
                            params.put("taskManId", currentUser.getJobNumber());
                            params.put("planEsteTime", estimatedTime);
                            params.put("planKindName", planKindName);
                            params.put("planKindCode", planKindCode);
                            params.put("planContentDesc", content);
                            params.put("excManName", executorName);
                            params.put("excManId", executorId);
                            // A progress dialog is shown before the request is sent.
                            MyUtils.showProgressDialog(getActivity());
                            activity.sendRequest(url, params, new VolleyResponse() {
                                @Override
                                public void onSuccess(String response) {
                                    MyUtils.dismissProgressDialog();
                                    Gson gson = new Gson();
                                    SuccessMessage successMessage = gson.fromJson(response, SuccessMessage.class);
                                    // A null message or null result counts as failure; result 0
                                    // shows the failure toast, result 1 shows success and closes
                                    // the screen with RESULT_OK, and any other value shows
                                    // nothing.
                                    if (successMessage != null && successMessage.getResult() != null) {
                                        String result = successMessage.getResult();
                                        if (result.equals("0")) {
                                            Toast.makeText(getActivity(), R.string.activity_AddDelegateTask_tip_failed, Toast.LENGTH_SHORT).show();
                                        } else if (result.equals("1")) {
                                            Toast.makeText(getActivity(), R.string.activity_AddDelegateTask_tip_successful, Toast.LENGTH_SHORT).show();
                                            getActivity().setResult(Activity.RESULT_OK);
                                            getActivity().finish();
                                        }
                                    } else {
                                        Toast.makeText(getActivity(), R.string.activity_AddDelegateTask_tip_failed, Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onFailure(VolleyError volleyError) {
                                    MyUtils.dismissProgressDialog();
                                }
                            });
                        }
                    }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
                    AlertDialog dialog = builder.create();
                    dialog.show();
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.addDelegateTaskFragment_textView_appointer:
                launchPicker(3);
                break;
            case R.id.addDelegateTaskFragment_textview_planTime:
                Date date = new Date();
                launchPicker(0);
                break;
            case R.id.addDelegateTaskFragment_textView_planKind:
                launchPicker(2);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A cancelled picker leaves every field unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Request code 0 carries a Date under the extra_date key, which is formatted with the
        // pattern yyyy-MM-dd before being stored and shown.
        if (requestCode == 0 && intent != null) {
            Date date = (Date) intent.getSerializableExtra("com.velvenor.managesystem.ui.extra_date");
            estimatedTime = DateUtil.format2(date, "yyyy-MM-dd");
            timeView.setText(estimatedTime);
        } else if (requestCode == 3 && intent != null) {
            CustomerDialog customerDialog = (CustomerDialog) intent.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
            executorName = customerDialog.getName();
            executorId = customerDialog.getId();
            appointerView.setText(executorName);
        } else {
            // Request code 2 uses the same extra key but maps name and id to the plan kind; only
            // this last branch passes the result on to the superclass.
            if (requestCode == 2 && intent != null) {
                CustomerDialog customerDialog = (CustomerDialog) intent.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
                planKindName = customerDialog.getName();
                planKindCode = customerDialog.getId();
                planKindView.setText(planKindName);
            }
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * The request code chooses the picker: 2 and 3 start list activities for a result, and 0 shows
     * a date dialog.
     */
    private void launchPicker(int requestCode) {
        DialogFragment dialog = null;
        switch (requestCode) {
            // Case 0 has no break, so after the date dialog is created the default block runs and
            // shows it.
            case 0:
                dialog = new BaseYMDTimeDialogFragment();
            default:
                FragmentManager fm = getActivity().getSupportFragmentManager();
                // Sets this fragment and the request code as the dialog's target, matching the
                // code 0 branch of onActivityResult.
                dialog.setTargetFragment(this, requestCode);
                dialog.show(fm, "");
                break;
            case 2:
                // Started for a result from this fragment, so the chosen entry comes back to this
                // fragment's onActivityResult with request code 2.
                Intent planKindIntent = new Intent(getActivity(), PlanKindListActivity.class);
                startActivityForResult(planKindIntent, requestCode);
                break;
            case 3:
                Intent intent = new Intent(getActivity(), AppointerListActivity.class);
                startActivityForResult(intent, requestCode);
                break;
        }
    }
}
