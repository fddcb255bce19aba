/*
 * Edit-or-create form for a single stage log entry. A null entry argument means create mode: the
 * registrant and today's date are prefilled and the delete item is hidden. A non-null entry fills
 * every field and enables delete. Two special log names, 实际开始时间 and 实际结束时间, lock the name and
 * content fields; the content must then be picked as a date. Two target-fragment dialogs report
 * back through onActivityResult: code 0 from ChooseMainDialogFragment supplies the log name, and
 * code 1 from the date dialog supplies a date. Save and delete are sent through the host
 * BaseVolleyActivity and require the same job-number check as the list; on result "1" the activity
 * finishes with RESULT_OK.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.base.BaseYMDTimeDialogFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.StageRegisterOriginal;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ToastUtil;

import java.util.Date;
import java.util.HashMap;

/**
 * 施工日志详细fragment
 *
 */
public class StageRegisterDetailFragment extends Fragment {

    private ImageView chooseMainButton;
    private ImageView dateButton;
    EditText logName;
    private EditText logContent;
    private EditText excDesc;
    private EditText remark;
    private TextView checkStaffName;
    private TextView regStaffName;
    private TextView regDate;
    private TextView checkDate;
    private CurrentUser currentUser;
    private StageRegisterOriginal.StageRegisterContent content;
    private CustomerDialog dialog;
    /**
     * The host activity, cast in onCreate; it must be a BaseVolleyActivity or that cast throws.
     */
    private BaseVolleyActivity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        // The Up arrow is shown only when the manifest declares a parent activity.
        if (NavUtils.getParentActivityName(getActivity()) != null) {
            getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getActivity().getActionBar().setTitle(R.string.title_stageRegisterDetail);
        activity = (BaseVolleyActivity) getActivity();
        currentUser = CurrentUser.newInstance(getActivity());
        content = (StageRegisterOriginal.StageRegisterContent) getArguments()
                .getSerializable("com.velvenor.managesystem.ui.StageRegisterDetailFragment.EXTRA_CONTENT");
        dialog = (CustomerDialog) getArguments()
                .getSerializable("com.velvenor.managesystem.ui.StageDefinePropertyListFragment.EXTRA_CONTENT");
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container
            , Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_stage_register_detail
                , container, false);
        logName = (EditText) v.findViewById(R.id.et_logName);
        chooseMainButton = (ImageView) v.findViewById(R.id.button_chooseMain);
        dateButton = (ImageView) v.findViewById(R.id.button_date);
        logContent = (EditText) v.findViewById(R.id.et_logContent);
        excDesc = (EditText) v.findViewById(R.id.et_excDesc);
        remark = (EditText) v.findViewById(R.id.tet_remark);
        regStaffName = (TextView) v.findViewById(R.id.tv_regStaffName);
        regDate = (TextView) v.findViewById(R.id.tv_regDate);
        checkStaffName = (TextView) v.findViewById(R.id.tv_checkStaffName);
        checkDate = (TextView) v.findViewById(R.id.tv_checkDate);
        // Opens the log-name picker with request code 0; the chosen name comes back through
        // onActivityResult.
        chooseMainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                android.support.v4.app.DialogFragment dialog = new ChooseMainDialogFragment();
                FragmentManager fm = getActivity().getSupportFragmentManager();
                dialog.setTargetFragment(StageRegisterDetailFragment.this, 0);
                dialog.show(fm, "");
            }
        });
        //时间选择器
        dateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //日志名称为实际开始时间时，弹出日期选择对话框
                if ("实际开始时间".equalsIgnoreCase(logName.getText().toString())) {
                    android.support.v4.app.DialogFragment dialog = new BaseYMDTimeDialogFragment();
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    // Request code 1 routes the picked date into the content field in
                    // onActivityResult.
                    dialog.setTargetFragment(StageRegisterDetailFragment.this,1);
                    dialog.show(fm, "");
                    //日志名称为实际结束时间时，弹出日期选择对话框
                } else if ("实际结束时间".equalsIgnoreCase((logName.getText().toString()))) {
                    android.support.v4.app.DialogFragment dialog = new BaseYMDTimeDialogFragment();
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    dialog.setTargetFragment(StageRegisterDetailFragment.this, 1);
                    dialog.show(fm, "");
                }
            }
        });
        //取到列表数据
        if (content != null) {
            logName.setText(content.getLogName());
            logContent.setText(content.getLogContent());
            excDesc.setText(content.getExcDesc());
            remark.setText(content.getRemark());
            regStaffName.setText(content.getRegStaffName());
            regDate.setText(content.getRegDate());
            checkStaffName.setText(content.getCheckStaffName());
            checkDate.setText(content.getCheckDate());
            //如果logName是实际开始时间或实际结束时间，将上述控件改颜色并设为不可编辑
            if (("实际开始时间".equalsIgnoreCase(logName.getText().toString()))
                    || ("实际结束时间".equalsIgnoreCase(logName.getText().toString()))) {
                logName.setEnabled(false);
                logName.setTextColor(Color.RED);
                logContent.setEnabled(false);
                dateButton.setVisibility(View.VISIBLE);
            } else {
                dateButton.setVisibility(View.GONE);
            }
        //新建
        } else {
            regStaffName.setText(currentUser.getRealName());
            regDate.setText(MyDateUtil.formatDate(new Date(), "yyyy-MM-dd"));
            dateButton.setVisibility(View.GONE);
        }
        return v;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_all_bottom_save, menu);
        // The menu resource is assumed to list save first and delete second, since the items are
        // addressed by index.
        menu.getItem(0).setTitle(R.string.save);
        menu.getItem(1).setTitle(R.string.delete);
        //新建时menu只有save一个选项
        if (content == null) {
           menu.getItem(1).setVisible(false).setEnabled(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handled items return true; anything else is passed to the base class.
        switch (item.getItemId()) {
            //返回键
            case android.R.id.home:
                if (NavUtils.getParentActivityName(getActivity()) != null) {
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                break;
            //在编辑state时的case,点击保存实现
            case R.id.menu_item_save:
                // Same permission rule as the list: the job number must equal the dialog's id or
                // its name.
                if (currentUser.getJobNumber().equals(dialog.getId())
                        || (currentUser.getJobNumber().equals(dialog.getName()))) {
                    String url = ApiConst.buildUrl("/velvenorUI/projectManagement/standard/projectStageLog/projectStageLog/save.ht");
                    HashMap<String, String> map = new HashMap<>();
                    // Only an edit sends the entry's id; a create request carries no record key.
                    if (content != null) {
                        //编辑时才传ID
                        map.put("id", content.getId());
                    }
                    map.put("logName", logName.getText().toString());
                    map.put("logContent", logContent.getText().toString());
                    map.put("excDesc", excDesc.getText().toString());
                    map.put("remark", remark.getText().toString());
                    // The stage is identified by the dialog's memberCode, the same value the list
                    // sends as stageId, and the stage name comes from the dialog's dept field.
                    map.put("stageId",dialog.getMemberCode());
                    map.put("stageName",dialog.getDept());
                    // The progress dialog shown here is dismissed at the start of onSuccess.
                    MyUtils.showProgressDialog(getActivity());
                    activity.sendRequest(url, map, createResponseListener());
                } else {
                    ToastUtil.showToastById(R.string.cannotOperator);
                }
                break;
            case R.id.menu_item_del:
                //当前用户工号与 dialog 的 id 或 name 相同时才可以操作
                if (currentUser.getJobNumber().equals(dialog.getId())
                        || (currentUser.getJobNumber().equals(dialog.getName()))) {
                    String url = ApiConst.buildUrl("/velvenorUI/projectManagement/standard/projectStageLog/projectStageLog/del.ht");
                    HashMap<String, String> map = new HashMap<>();
                    // The entry is non-null here because the delete item is unreachable in create
                    // mode.
                    map.put("id", content.getId());
                    MyUtils.showProgressDialog(getActivity());
                    activity.sendRequest(url, map, createResponseListener());
                } else {
                    ToastUtil.showToastById(R.string.cannotOperator);
                }
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * One listener is shared by save and delete. Result "0", a missing result or a null message
     * all show the failure toast. Result "1" reports success and closes the screen. Any other
     * result value shows nothing. A JSON parse error or a failed request shows the failure toast,
     * with the progress dialog dismissed.
     */
    private VolleyResponse createResponseListener() {
        return new VolleyResponse() {
            @Override
            public void onSuccess(String response) {
                MyUtils.dismissProgressDialog();
                try {
                    LogUtil.logError("response=" + response);
                    MyUtils.dismissProgressDialog();
                    SuccessMessage message = new Gson().fromJson(response, SuccessMessage.class);
                    if (message == null || message.getResult() == null) {
                        Toast.makeText(getActivity(), R.string.dataOperationFailed, Toast
                                .LENGTH_SHORT).show();
                    } else {
                        String result = message.getResult();
                        if (result.equals("0")) {
                            Toast.makeText(getActivity(), R.string.dataOperationFailed, Toast
                                    .LENGTH_SHORT).show();
                        } else if (result.equals("1")) {
                            Toast.makeText(getActivity(), R.string.dataOperationSuccess, Toast
                                    .LENGTH_SHORT).show();
                            // RESULT_OK is what makes StageRegistListFragment reload its rows.
                            getActivity().setResult(Activity.RESULT_OK);
                            getActivity().finish();
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), R.string.dataOperationFailed, Toast
                            .LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(VolleyError e) {
                MyUtils.dismissProgressDialog();
                Toast.makeText(getActivity(), R.string.dataOperationFailed, Toast
                        .LENGTH_SHORT).show();
            }
        };
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Cancelled dialogs are ignored entirely, so the fields keep their current state.
        if (resultCode == Activity.RESULT_OK) {
            //获取选择主要项目对话框中传送的数据
            if (requestCode == 0) {
                // The name chosen in ChooseMainDialogFragment replaces the log name.
                String main = data.getStringExtra("com.velvenor.managesystem.ui.ChooseMainDialogFragment.EXTRA_MAIN");
                logName.setText(main);
                //如果选择的是实际开始时间或者实际结束时间，则不能输入文字内容
                if ("实际开始时间".equals(main) || "实际结束时间".equals(main)) {
                    logName.setTextColor(Color.RED);
                    logName.setEnabled(false);
                    logContent.setEnabled(false);
                    dateButton.setVisibility(View.VISIBLE);
                } else {
                    dateButton.setVisibility(View.GONE);
                    logName.setEnabled(true);
                    logContent.setEnabled(true);
                }
            }
            //获取日期选择对话框中传递的数据
            if (requestCode == 1) {
                // The picked Date is formatted as yyyy-MM-dd and written into the content field,
                // which is disabled for typing whenever the date button is visible.
                Date date = (Date) data
                        .getSerializableExtra("com.velvenor.managesystem.ui.extra_date");
                String oneDate = MyDateUtil.formatDate(date, "yyyy-MM-dd");
                logContent.setText(oneDate);
            }
            // The base handler is called only for RESULT_OK results.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The entry may be null, which puts the fragment in create mode; the dialog is needed for both
     * saving and deleting.
     */
    public static StageRegisterDetailFragment newInstance(StageRegisterOriginal.StageRegisterContent content
            ,CustomerDialog dialog) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("com.velvenor.managesystem.ui.StageRegisterDetailFragment.EXTRA_CONTENT", content);
        bundle.putSerializable("com.velvenor.managesystem.ui.StageDefinePropertyListFragment.EXTRA_CONTENT",dialog);
        StageRegisterDetailFragment fragment = new StageRegisterDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
