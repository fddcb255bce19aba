/*
 * Builds a form for creating one weekly plan entry and posting it to the server. When the view is
 * created, it asks the server for the user's leader to prefill the task instructor. It also fills
 * the applicant, department, reporter, checker and date from the cached CurrentUser. Taps on the
 * plan kind, time, instructor, co-worker and attachment rows open pickers under fixed request
 * codes, and onActivityResult stores what comes back in fields that the save action reads later.
 * Saving checks the required fields, asks for confirmation, then posts the values, an optional
 * file stream and recordId. A result of "1" finishes the host with RESULT_OK.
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
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.base.BaseYMDTimeDialogFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.DefaultAsyncHttpClient;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.entity.WeekPlanAppointer;
import com.velvenor.managesystem.utils.DateUtil;
import com.velvenor.managesystem.utils.FileUtil;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ToastUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.Date;
import java.util.HashMap;
import java.util.UUID;

public class WeekPlanFragment extends Fragment implements View.OnClickListener{

    private CurrentUser currentUser;
    private TextView applicantView;
    private TextView deptView;
    private TextView planKindView;
    private TextView reporterView;
    private TextView checkerView;
    private TextView dateView;
    private TextView statusView;
    TextView planTimeView;
    /**
     * Plan kind name and code are always set together from request code 1; only the name is
     * checked at save.
     */
    String planKindName;
    String planKindCode;
    TextView taskManView;
    /**
     * Instructor name and job number are written by request code 3, and by the leader lookup in
     * onCreateView only while no instructor has been set yet.
     */
    String taskManName;
    String taskManId;
    /**
     * Co-worker names and ids come back as single strings from the multi-select search and are
     * posted only when the names are non-empty.
     */
    String coopManNames;
    String coopManIds;
    private TextView coopManView;
    /**
     * Checked for emptiness at save, but the value posted as planEsteTime is read from
     * planTimeView instead.
     */
    private String planDate;
    /**
     * Generated once per onCreate and posted as "id", so each new instance of the form submits
     * under a fresh id.
     */
    String recordId;
    /**
     * The host must be a BaseVolleyActivity, because onCreate casts to it and the leader lookup
     * depends on its sendRequest.
     */
    private BaseVolleyActivity activity;
    private TextView fileView;
    EditText contentEdit;
    /**
     * Set only by request code 4; when it is non-null, the save opens this path and attaches the
     * file.
     */
    String filePath;
    private String fileName;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Without this call, onCreateOptionsMenu is never invoked and the save item never appears.
        setHasOptionsMenu(true);

        // The Up arrow is shown only when the manifest declares a parent activity; the Home branch
        // in onOptionsItemSelected uses the same check.
        if (NavUtils.getParentActivityName(getActivity()) != null) {
            getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
        }

        getActivity().getActionBar().setTitle(R.string.arrangethisweek);
        recordId=UUID.randomUUID().toString();
        // Kept so the leader lookup can go through the host's Volley request helper.
        activity=(BaseVolleyActivity) getActivity();
        currentUser=CurrentUser.newInstance(getActivity());

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_week_plan, container, false);

        applicantView = (TextView) v.findViewById(R.id.applicant);
        taskManView = (TextView) v.findViewById(R.id.task_man);
        planKindView = (TextView) v.findViewById(R.id.plan_kind);
        planTimeView = (TextView) v.findViewById(R.id.plan_time);
        contentEdit = (EditText) v.findViewById(R.id.content);
        deptView = (TextView) v.findViewById(R.id.dept);
        fileView = (TextView) v.findViewById(R.id.uploadfiles);
        statusView = (TextView) v.findViewById(R.id.state);
        coopManView = (TextView) v.findViewById(R.id.cooperation_man);
        reporterView = (TextView) v.findViewById(R.id.reporter);
        checkerView = (TextView) v.findViewById(R.id.checker);
        dateView = (TextView) v.findViewById(R.id.date);

        // The map is sent empty, so the lookup carries no explicit parameters.
        HashMap<String, String> map=new HashMap<>();
        String url = ApiConst.getUrl("/velvenorUI/planAndAssessInCloud/standard/RPlanManager/rPlanManager/getMyLeader.ht");
        // The reply arrives asynchronously; if the user has already picked an instructor through
        // request code 3, this success handler leaves that choice in place.
        activity.sendRequest(url, map, new VolleyResponse(){
               @Override
               public final void onSuccess(String s){
                   Gson gson=new Gson();
                   // The whole body is parsed as one WeekPlanAppointer: its name is shown and kept
                   // as taskManName, and its jobno becomes taskManId.
                   WeekPlanAppointer appointer=gson.fromJson(s, WeekPlanAppointer.class);
                   if (TextUtils.isEmpty(taskManName)) {
                       taskManName=appointer.getName();
                       taskManId=appointer.getJobno();
                       taskManView.setText(taskManName);
                   }
                   LogUtil.logInfo("arg0=====" + s);
               }

               @Override
               public final void onFailure(VolleyError volleyError){
                   LogUtil.logDebug("arg0===" + volleyError);
               }
           }
        );

        applicantView.setText(currentUser.getRealName());
        deptView.setText(currentUser.getDeptName());
        statusView.setText(R.string.planstateplan);
        // Reporter and checker both start as the current user, and the date label shows today's
        // date formatted as yyyy-MM-dd.
        reporterView.setText(currentUser.getRealName());
        checkerView.setText(currentUser.getRealName());
        dateView.setText(MyDateUtil.formatDate(new Date(), "yyyy-MM-dd"));

        // All five clickable rows go to onClick, which tells them apart by view id.
        planKindView.setOnClickListener(this);
        planTimeView.setOnClickListener(this);
        fileView.setOnClickListener(this);
        coopManView.setOnClickListener(this);
        taskManView.setOnClickListener(this);

        return v;
    }

    @Override
    public void onClick(View v){
        // Each row maps to a request code: 3 for instructor search, 0 for date picker, 1 for plan
        // kind list, 2 for multi-person search, 4 for file dialog. onActivityResult must use these
        // same numbers.
        switch (v.getId()){
            case R.id.task_man:
                startActivityForResult(new Intent(getActivity(), SearchPersonActivity.class), 3);
                break;
            case R.id.plan_time:
                new Date();
                openPicker(0);
                break;
            case R.id.plan_kind:
                openPicker(1);
                break;
            case R.id.cooperation_man:
                Intent intent=new Intent(getActivity(), SearchPersonMultipleActicity.class);
                // Puts the COMMON key under the EXTRA_FORM extra so the multi-select search knows
                // which form opened it.
                intent.putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_FORM",
                        "com.velvenor.managesystem.ui.SearchPersonListFragment.COMMON");
                startActivityForResult(intent, 2);
                break;
            case R.id.uploadfiles:
                openPicker(4);
        }
    }

    /**
     * The argument doubles as the request code. Codes 0 and 4 show dialog fragments that report
     * back through setTargetFragment. Code 1 starts an activity for a result and returns early so
     * the dialog steps are skipped.
     */
    private void openPicker(int i){
        DialogFragment fragment=null;

        FragmentManager manager=getActivity().getSupportFragmentManager();
        switch (i){
            case 0:
                fragment=new BaseYMDTimeDialogFragment();
                break;
            case 1:
                startActivityForResult(new Intent(getActivity(), PlanKindListActivity.class), i);
                return;
            case 4:
                fragment=new CompanyForumTopicFileDialogFragment();
                break;
            case 5:
                startActivity(new Intent(getActivity(), WeekPlanProjectActivity.class));
                break;
        }
        // Setting this fragment as target with request code i is what routes the dialog's result
        // to onActivityResult under the matching branch.
        fragment.setTargetFragment(this, i);
        fragment.show(manager, "");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        // Cancelled or failed results are ignored for every request code, so earlier selections
        // stay in place.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // The returned Date is formatted to yyyy-MM-dd, stored in planDate and shown on the time
        // row.
        if (requestCode == 0 && data != null){
            planDate= DateUtil.formatDate((Date) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date"),
                    "yyyy-MM-dd");
            planTimeView.setText(planDate);
            return;
        }
        if (requestCode == 1 && data != null){
            CustomerDialog customerDialog=(CustomerDialog)data.getSerializableExtra(
                    "com.velvenor.managesystem.ui.extra_value");
            planKindName=customerDialog.getName();
            planKindCode=customerDialog.getId();
            planKindView.setText(planKindName);
            return;
        }
        // The label is cleared when the returned job number is null or equals "clear" in any case;
        // taskManName and taskManId still take the returned values. This branch has no return, so
        // it goes on to the later checks, which cannot match code 3.
        if (requestCode == 3 && data != null) {
            CustomerDialog employee = (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
            taskManName=employee.getName();
            taskManId=employee.getJobNo();
            if (taskManId != null && !taskManId.equalsIgnoreCase("clear")){
                taskManView.setText(taskManName);
            } else {
                taskManView.setText("");
            }
        }
        if (requestCode == 2 && data != null){
            coopManNames=data.getStringExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_NAME");
            coopManIds=data.getStringExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_JOB");
            coopManView.setText(coopManNames);
            return;
        }
        if (requestCode == 4 && data != null){
            // Only the file name derived from the path is shown, while the full path is kept for
            // the upload.
            filePath=data.getStringExtra("com.velvenor.managesystem.ui.EXTRA_RESULT");
            LogUtil.logInfo("mPath=====" + filePath);
            if (filePath != null){
                fileName= FileUtil.getFileName(filePath);
                fileView.setText(fileName);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater){
        // The common_save menu supplies the saveItem handled in onOptionsItemSelected.
        new MenuInflater(getActivity()).inflate(R.menu.common_save, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        switch (item.getItemId()){
            // Up navigation runs only when a parent activity is declared; either way, the call
            // goes on to the superclass.
            case android.R.id.home:
                if (NavUtils.getParentActivityName(getActivity()) != null) {
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                return super.onOptionsItemSelected(item);

            case R.id.saveItem:
                // Checks run in this order: plan kind, date, trimmed content, instructor. The
                // first empty one shows its toast and returns false, and nothing is sent.
                if (TextUtils.isEmpty(planKindName)) {
                    ToastUtil.showToastById(R.string.plankindnotnull);
                    return false;
                }

                if (TextUtils.isEmpty(planDate)) {
                    ToastUtil.showToastById(R.string.plantimenotnull);
                    return false;
                }

                if (TextUtils.isEmpty(contentEdit.getText().toString().trim())){
                    ToastUtil.showToastById(R.string.prompt_enter_plan_content);
                    return false;
                }

                if (TextUtils.isEmpty(taskManName)){
                    ToastUtil.showToastById(R.string.taskinstructornotnull);
                    return false;
                } else {
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this.getActivity());
                    dialogBuilder.setTitle(R.string.sure_upload);
                    dialogBuilder.setMessage(R.string.operate_really_not_suspand);
                    dialogBuilder.setPositiveButton(R.string.viewDiary_yes, new DialogInterface.OnClickListener(){
                        @Override
                        public void onClick(DialogInterface dialog, int which){
                            // Params are built when the user confirms, so they reflect the field
                            // values at that moment, not at the time the menu was tapped.
                            RequestParams params=new RequestParams();
                            params.put("taskManName", taskManName);
                            params.put("taskManId", taskManId);
                            // Sends the visible time text, which matches planDate once a date has
                            // been picked.
                            params.put("planEsteTime", planTimeView.getText().toString());
                            params.put("planKindName", planKindName);
                            params.put("planKindCode", planKindCode);
                            params.put("planContentDesc", contentEdit.getText().toString().trim());
                            params.put("id", recordId);
                            if (!TextUtils.isEmpty(coopManNames)) {
                                params.put("coopManNames", coopManNames);
                                params.put("coopManIds", coopManIds);
                            }
                            // If the file cannot be opened, a toast is shown and the post still
                            // goes ahead without an attachment.
                            FileInputStream fin = null;
                            if (filePath != null){
                                try {
                                    fin = new FileInputStream(filePath);
                                } catch (FileNotFoundException e) {
                                    LogUtil.logWarn("errorLog==");
                                    ToastUtil.showToastById(R.string.file_not_found);
                                }
                                if (fin != null){
                                    // The upload name is the part of the path after the last "/";
                                    // for example, "/sdcard/a/b.txt" gives "b.txt".
                                    params.put("myfiles", fin, filePath.substring(
                                            filePath.lastIndexOf("/") + 1, filePath.length()));
                                }
                            }
                            final FileInputStream upload = fin;
                            DefaultAsyncHttpClient.postRequest("/velvenorUI/planAndAssessInCloud/standard/RPlanManager/rPlanManager/preAddWeekPlan.ht",
                                    params, new AsyncHttpResponseHandler() {
                                        @Override
                                        public final void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                                            AsyncHttpClient.silentCloseInputStream(upload);
                                            MyUtils.dismissProgressDialog();
                                            Gson gson = new Gson();
                                            SuccessMessage message = gson.fromJson(new String(bytes), SuccessMessage.class);
                                            String result = message.getResult();
                                            String message1 = message.getMessage();
                                            if ("1".equalsIgnoreCase(result)) {
                                                ToastUtil.showToastById(R.string.plancommitsuccess);
                                                MyUtils.dismissProgressDialog();
                                                getActivity().setResult(Activity.RESULT_OK);
                                                getActivity().finish();
                                            }
                                            if ("0".equalsIgnoreCase(result)) {
                                                MyUtils.showMessage(getActivity(), R.string.plancommitfailed);
                                            }
                                        }

                                        @Override
                                        public final void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                                            AsyncHttpClient.silentCloseInputStream(upload);
                                            MyUtils.showMessage(getActivity(), R.string.plancommitfailed);
                                            LogUtil.logDebug("arg0===" + i);
                                        }
                                    }
                            );
                        }
                    });
                    dialogBuilder.setNegativeButton(R.string.viewDiary_no, new DialogInterface.OnClickListener(){
                        @Override
                        public void onClick(DialogInterface dialog, int which){
                            dialog.dismiss();
                        }
                    });
                    AlertDialog dialog = dialogBuilder.create();
                    dialog.show();
                }

        }

        // Reached for all other items, and for saveItem once the confirmation dialog is shown,
        // since the actual post happens later in the dialog callback.
        return super.onOptionsItemSelected(item);
    }
}
