/*
 * Loads a task's form fields from the server into a list, with a footer button that opens the
 * task's child rows, and offers task actions in a menu picked by the task's menu id. onCreate
 * takes the Task from the arguments and caches its ids. onCreateView builds the list and footer,
 * then requests the form through the host BaseVolleyActivity. On success it parses the reply into
 * original, drops hidden fields and sets a FormDetailAdapter. Menu id "1" or "2" decides which
 * menu is inflated and which items are handled. The recover and remind screens are started with
 * request code 1, and a RESULT_OK from them finishes the host with RESULT_OK, as a successful
 * process stop does.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.NavUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.adapter.FormDetailAdapter;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.FormDetail;
import com.velvenor.managesystem.entity.FormDetailOriginal;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.entity.Task;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class FormDetailFragment extends Fragment {
    ListView listView;
    FormDetailAdapter adapter;
    /**
     * Stays null until a reply parses, so the footer click does nothing before the form has loaded
     * or after a parse failure.
     */
    FormDetailOriginal original;
    private String taskId;
    private Task task;
    private String runId;
    /**
     * The host must be a BaseVolleyActivity or these casts throw ClassCastException; requests go
     * through its sendRequest.
     */
    private BaseVolleyActivity activity;
    /**
     * Starts empty and has the task's menu id appended in onCreate. String concatenation turns a
     * null id into "null", which matches no menu.
     */
    public String menuId = "";
    Button footerButton;

    public static FormDetailFragment newInstance(Task task) {
        Bundle args = new Bundle();
        args.putSerializable("com.velvenor.managesystem.ui.FormDetailFragment.EXTRA_TASK", task);
        FormDetailFragment formDetailFragment = new FormDetailFragment();
        formDetailFragment.setArguments(args);
        return formDetailFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A retained fragment gets onCreate only once, so the menuId append is not repeated.
        // onCreateView still runs for each new view and sends the request again.
        setRetainInstance(true);
        setHasOptionsMenu(true);
        activity = (BaseVolleyActivity) getActivity();
        task = (Task) getArguments().getSerializable("com.velvenor.managesystem.ui.FormDetailFragment.EXTRA_TASK");
        taskId = task.getMyTaksId();
        menuId += task.getmMenuId();
        runId = task.getRunId();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_form_detail, container, false);
        // Refreshed here because a retained fragment can be attached to a new activity after a
        // configuration change.
        activity = (BaseVolleyActivity) getActivity();
        listView = (ListView) view.findViewById(R.id.listView);
        footerButton =new Button(getActivity());
        footerButton.setText(R.string.txt_detail_list);
        footerButton.setTextColor(Color.WHITE);
        footerButton.setBackgroundResource(R.drawable.bg_button_blue);
        footerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (original == null) {
                    return;
                }
                Intent intent = new Intent(getActivity(),FormChildLIstActivity.class);
                // The extra key is the same string FormChildListFragment.newInstance uses for its
                // arguments.
                intent.putExtra("com.velvenor.managesystem.Fragment.EXTRA_CHILD_LIST",original.getDetailList());
                startActivity(intent);
            }
        });
        // Added before setAdapter, since older ListView versions accept footers only before an
        // adapter is set.
        listView.addFooterView(footerButton);
        String url = ApiConst.buildUrl("/platform/mobile/mobileTask/getFormInfoByTaskId.ht");
        HashMap<String, String> params = new HashMap<String, String>();
        // The server parameter is named runId but carries the task id.
        params.put("runId", taskId);
        MyUtils.showProgressDialog(getActivity());
        activity.sendRequest(url, params, new VolleyResponse() {
            @Override
            public void onSuccess(String response) {
                MyUtils.dismissProgressDialog();
                Gson gson = new Gson();
                try {
                    // Gson returns null for an empty body; a malformed one is caught, and both end
                    // in the error toast below.
                    original = gson.fromJson(response, FormDetailOriginal.class);
                } catch (JsonSyntaxException e) {
                    original = null;
                }
                if (original == null) {
                    ToastUtil.showToastById(R.string.txt_jsonerror);
                    return;
                }
                ArrayList<FormDetail> dataList = original.getDataList();
                for(int j=0;j<dataList.size();j++){
                    String value = dataList.get(j).getName();
                    // equalsIgnoreCase hides "true" in any case, and a null flag keeps the field.
                    // Stepping j back rechecks the entry that shifted into slot j.
                    if("true".equalsIgnoreCase(dataList.get(j).getIsHidden())){
                        dataList.remove(j);
                        j--;
                    }
                }
                // A new adapter is set on each response so a recreated list view shows the
                // latest data.
                adapter = new FormDetailAdapter(getActivity(), dataList);
                listView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                // The footer is removed when there are no child rows, so the button appears only
                // when it has something to open.
                if(original.getDetailList()==null||original.getDetailList().size()==0){
                    listView.removeFooterView(footerButton);
                }
            }

            @Override
            public void onFailure(VolleyError error) {
                // On failure only the dialog is closed; the list keeps no adapter and the footer
                // stays.
                MyUtils.dismissProgressDialog();
            }
        });

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Any other menu id inflates nothing, and only home is handled below.
        if ("1".equals(menuId)) {
            inflater.inflate(R.menu.menu_fragment_pending_task, menu);
        } else if ("2".equals(menuId)) {
            inflater.inflate(R.menu.menu_fragment_pending_task_finish, menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        boolean result = true;
        // Menu "1": recover and remind open their screens, and home navigates up to the declared
        // parent.
        if ("1".equals(menuId)) {
            switch (id) {
                case R.id.menu_item_recover_task:
                    Intent intent = new Intent(getActivity(), RecoverTaskActivity.class);
                    intent.putExtra(RecoverTaskFragment.EXTRA_TASK_ID, taskId);
                    // Request code 1 is what onActivityResult checks before finishing with
                    // RESULT_OK.
                    startActivityForResult(intent, 1);
                    break;
                case R.id.menu_item_remind_task:
                    Intent intent1 = new Intent(getActivity(), RemindersTaskActivity.class);
                    intent1.putExtra("com.velvenor.managesystem.ui.RemindersTaskFragment.EXTRA_ACT_ID", task.getActInstId());
                    intent1.putExtra("com.velvenor.managesystem.ui.RemindersTaskFragment.EXTRA_SUBJECT", task.getSubject());
                    startActivityForResult(intent1, 1);
                    break;
                case android.R.id.home:
                    if (NavUtils.getParentActivityName(getActivity()) != null) {
                        NavUtils.navigateUpFromSameTask(getActivity());
                    }
                    break;
                default:
                    result = super.onOptionsItemSelected(item);
                    break;
            }

        } else if ("2".equals(menuId)) {
            switch (id) {
                case android.R.id.home:
                    // In menu "2", home closes the activity instead of navigating up.
                    getActivity().finish();
                    break;
                case R.id.menu_item_recover_task:
                    Intent intent = new Intent(getActivity(), RecoverTaskActivity.class);
                    intent.putExtra(RecoverTaskFragment.EXTRA_TASK_ID, taskId);
                    startActivityForResult(intent, 1);
                    break;
                case R.id.menu_item_remind_task:
                    Intent intent1 = new Intent(getActivity(), RemindersTaskActivity.class);
                    intent1.putExtra("com.velvenor.managesystem.ui.RemindersTaskFragment.EXTRA_ACT_ID", task.getActInstId());
                    intent1.putExtra("com.velvenor.managesystem.ui.RemindersTaskFragment.EXTRA_SUBJECT", task.getSubject());
                    startActivityForResult(intent1, 1);
                    break;
                case R.id.menu_item_process_stop:

                    String commitApi = ApiConst.buildUrl("/platform/bpm/task/endProcessForMobile.ht");
                    HashMap<String, String> commintPrarms = new HashMap<>();
                    // Stopping the process sends the task's run id, not its task id.
                    commintPrarms.put("runId", runId);
                    LogUtil.e("终止流程params====" + commintPrarms.toString());
                    MyUtils.showProgressDialog(getActivity());
                    activity.sendRequest(commitApi, commintPrarms, new VolleyResponse() {
                        @Override
                        public void onSuccess(String result) {
                            LogUtil.e("终止流程====" + result);
                            try {
                                // Dismissed first inside the try, so the dialog closes even when
                                // parsing then throws.
                                MyUtils.dismissProgressDialog();
                                Gson gson = new Gson();
                                SuccessMessage successMessage = gson.fromJson(result, SuccessMessage.class);
                                if (successMessage != null && successMessage.getResult() != null) {
                                    String resultValue = successMessage.getResult();
                                    // "0" shows the server's message, and "1" reports success and
                                    // finishes with RESULT_OK so the caller can refresh. Any other
                                    // value only closes the dialog.
                                    if (resultValue.equals("0")) {
                                        ToastUtil.showToast(successMessage.getMessage().toString());
                                    } else if (resultValue.equals("1")) {
                                        ToastUtil.showToastById(R.string.txt_stop_task_sucess);
                                        getActivity().setResult(Activity.RESULT_OK);
                                        getActivity().finish();
                                    }
                                } else {
                                    // A null reply or a reply with no result is shown with the
                                    // same message as a network failure.
                                    ToastUtil.showToastById(R.string.txt_no_more_data);
                                }
                            } catch (JsonSyntaxException s) {
                                ToastUtil.showToastById(R.string.txt_jsonerror);
                            }
                        }

                        @Override
                        public void onFailure(VolleyError volleyError) {
                            MyUtils.dismissProgressDialog();
                            ToastUtil.showToastById(R.string.txt_no_more_data);
                        }
                    });
                    break;
                default:
                    result = super.onOptionsItemSelected(item);
                    break;
            }
        } else {
            switch (id) {
                case android.R.id.home:
                    getActivity().finish();
                    break;
                default:
                    result = super.onOptionsItemSelected(item);
                    break;
            }
        }
        return result;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or other non-OK results leave this screen open.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1:
                // Passes success on to whoever started this activity, then closes it.
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
