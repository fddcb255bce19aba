/*
 * Lets the user hand a workflow task to another person with a memo and notice choices, then posts
 * the handover to the server. The assignee comes back from AppointerListActivity through
 * onActivityResult, which fills assigneeName, assigneeId and the on-screen label. The two
 * checkboxes keep notifyTypeTwo and notifyTypeThree in step with their state, and the save menu
 * item reads all of these into one request. The host must be a BaseVolleyActivity, since onCreate
 * casts it and save sends through it. When the server answers "1", the host activity finishes with
 * RESULT_OK.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.NavUtils;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ToastUtil;

import java.util.HashMap;

public class ChangeHandleFragment extends Fragment implements View.OnClickListener {
    private BaseVolleyActivity activity;
    private CurrentUser currentUser;
    private TextView assigneeNameView;
    private ImageView assigneeSelectButton;
    private EditText memoEdit;
    /**
     * Both stay empty until a pick arrives in onActivityResult; the save check tests the label's
     * text, not these fields.
     */
    private String assigneeName = "";
    private String assigneeId = "";
    protected String taskId;
    private RadioGroup informTypeGroup;
    private CheckBox notifyCheckBoxTwo;
    private CheckBox notifyCheckBoxThree;
    /**
     * Each holds either its notice code or the empty string, and the save step tests for the empty
     * string; with these starting values, a save before either checkbox changes sends informtype
     * "3" alone.
     */
    String notifyTypeThree = "3";
    String notifyTypeTwo = "";

    /**
     * Packs taskId into the arguments bundle, but onCreate takes taskId from the host activity's
     * intent under this same key, so the launching intent must carry it.
     */
    public static ChangeHandleFragment newInstance(String taskId) {
        Bundle args = new Bundle();
        args.putString("com.velvenor.managesystem.ui.ChangeHandleFragment.EXTRA_TASK_ID", taskId);
        ChangeHandleFragment fragment = new ChangeHandleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true); //使接收options menu回调
        if (NavUtils.getParentActivityName(getActivity()) != null) {
            getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getActivity().getActionBar().setTitle(R.string.changeHandle);
        // The save request goes through this activity's sendRequest, so the host must be a
        // BaseVolleyActivity or this cast throws.
        activity = (BaseVolleyActivity) getActivity();
        currentUser = CurrentUser.newInstance(getActivity());
        taskId = getActivity().getIntent().getStringExtra("com.velvenor.managesystem.ui.ChangeHandleFragment.EXTRA_TASK_ID");
        super.onCreate(savedInstanceState);
    }

    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_save, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_change_handle, parent, false);
        assigneeNameView = (TextView) view.findViewById(R.id.assigneeName);
        assigneeSelectButton = (ImageView) view.findViewById(R.id.assignee_select);
        informTypeGroup = (RadioGroup) view.findViewById(R.id.inform_type);
        notifyCheckBoxThree = (CheckBox) view.findViewById(R.id.notifyCheckBoxThree);
        notifyCheckBoxTwo = (CheckBox) view.findViewById(R.id.notifyCheckBoxTwo);
        memoEdit = (EditText) view.findViewById(R.id.memoEdit);

        // Only the select image routes through onClick; the checkboxes have their own listeners
        // below.
        assigneeSelectButton.setOnClickListener(this);
        // Writes "3" while checked and the empty string while unchecked, so notifyTypeThree always
        // mirrors the box.
        notifyCheckBoxThree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    notifyTypeThree = "3";
                } else {
                    notifyTypeThree = "";
                }

            }
        });
        notifyCheckBoxTwo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    notifyTypeTwo = "2";
                } else {
                    notifyTypeTwo = "";
                }
            }
        });
        return view;
    }

    @Override public void onClick(View view) {
        switch (view.getId()) {
            case R.id.assignee_select:
                // Request code 0 is the one onActivityResult matches to read the chosen person
                // back.
                Intent i = new Intent(getActivity(), AppointerListActivity.class);
                i.putExtra("com.velvenor.managesystem.ui.EXTRA_FROM", 1);
                startActivityForResult(i, 0);
                break;
            default:
                break;
        }
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // This ID represents the Home or Up button. Use NavUtils to allow users
                // to navigate up one level in the application structure.
                if (NavUtils.getParentActivityName(getActivity()) != null) {
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                break;
            case R.id.menu_item_save:
                // Both the assignee label and the memo must be non-empty; otherwise a toast is
                // shown and nothing is sent.
                if (TextUtils.isEmpty(assigneeNameView.getText().toString()) || TextUtils.isEmpty(memoEdit.getText
                        ().toString())) {
                    Toast.makeText(getActivity(), R.string.data_fill_finish, Toast.LENGTH_SHORT).show();
                    break;
                }
                String url = ApiConst.buildUrl("/platform/bpm/bpmTaskExe/assignSave.ht");
                HashMap<String, String> params = new HashMap<>();
                params.put("taskId", taskId);
                params.put("assigneeId", assigneeId);
                params.put("assigneeName", assigneeName);
                params.put("memo", memoEdit.getText().toString());
                // At most one of these three branches matches: only box three gives "3", only box
                // two gives "2", both give "2,3", and neither leaves informtype out of the
                // request.
                if (!"".equals(notifyTypeThree) && "".equals(notifyTypeTwo)) {
                    params.put("informtype", notifyTypeThree);
                }
                if (!"".equals(notifyTypeTwo) && "".equals(notifyTypeThree)) {
                    params.put("informtype", notifyTypeTwo);
                }
                if (!"".equals(notifyTypeThree) && !"".equals(notifyTypeTwo)) {
                    StringBuffer sb = new StringBuffer();
                    sb.append(notifyTypeTwo).append(",").append(notifyTypeThree);
                    params.put("informtype", sb.toString());
                }
                LogUtil.logError("params===" + params.toString());
                // The loading indicator shown here is hidden in onSuccess and onFailure.
                MyUtils.showLoading(getActivity());
                activity.sendRequest(url, params, new VolleyResponse() {
                    @Override public void onFailure(VolleyError volleyError) {
                        MyUtils.hideLoading();
                        Toast.makeText(getActivity(), R.string.resultDataError, Toast.LENGTH_SHORT).show();
                    }

                    @Override public void onSuccess(String arg0) {
                        LogUtil.logError("转交arg0===" + arg0);
                        MyUtils.hideLoading();
                        // A null parse or a missing result field shows resultDataError instead of
                        // reading the result.
                        SuccessMessage successMessage = new Gson().fromJson(arg0, SuccessMessage.class);
                        if (successMessage == null || successMessage.getResult() == null) {
                            Toast.makeText(getActivity(), R.string.resultDataError, Toast.LENGTH_SHORT).show();
                        } else {
                            String result = successMessage.getResult();
                            // "0" shows the server's own message and keeps the screen open; any
                            // value other than "0" or "1" leaves it open with no toast.
                            if (result.equals("0")) {
                                ToastUtil.showToast(successMessage.getMessage());

                            } else if (result.equals("1")) {
                                Toast.makeText(getActivity(), R.string.save_success, Toast.LENGTH_SHORT).show();
                                getActivity().setResult(Activity.RESULT_OK);
                                getActivity().finish();
                            }
                        }
                    }
                });

                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK return is handled; data must then carry a CustomerDialog under the
        // extra_value key, and its name and id become the assignee.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 0:
                    CustomerDialog cd = (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui" +
                            ".extra_value");
                    assigneeName = cd.getName();
                    assigneeId = cd.getId();
                    assigneeNameView.setText(assigneeName);
                default:
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
