/*
 * Edits one compensatory-leave request and sends it to the attendance service, using checkState,
 * type, requisitionId, dataStatus and file inherited from CheckDetailFragment. onCreateView binds
 * the views and locks them for states 3 and 4. For a new record it fetches only the wage and rest
 * day counts; otherwise it loads the stored record first and then those counts. Pickers opened
 * from onClick reply through onActivityResult by request code to fill the kind, trip and file
 * fields, while codes 6 and 7 delete or submit the record. submitAttend sends the fields and any
 * newly picked file as one multipart post.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.DefaultAsyncHttpClient;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.OffDaysContent;
import com.velvenor.managesystem.entity.OffDetailContent;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.FileUtil;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ToastUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.HashMap;

/**
 * Form for a compensatory-leave request. checkState 1 means a new record; 3 and 4 open the form
 * read-only; any other value loads an existing record before editing.
 */
public class CheckOffFragment extends CheckDetailFragment implements View.OnClickListener {
    EditText mHolyDescInput;
    TextView mHolyKindView;
    EditText mHolyDaysInput;
    TextView mTripNameView;
    private TextView mTripSelectView;
    private TextView mCheckedListView;
    TextView mWageDaysView;
    TextView mRestDaysView;
    private LinearLayout fileLayout;
    TextView fileNameView;

    /**
     * Server-side path and original name of the stored attachment. They stay empty for a new
     * record and are resent on submit when no new file is picked.
     */
    String filePath = "";// 文件路径
    String fileOriginalName = "";
    /**
     * Set from the loaded record or the kind picker and sent as holyKindCode; the visible kind
     * name is looked up separately.
     */
    String holyKindCode;// 调休类型code
    private String holyKindName;// 调休类型名字
    /**
     * Comma-separated ids of the selected trips, as returned by the trip picker or the stored
     * record.
     */
    String btripListCode;// 补休ID
    /**
     * The same ids wrapped in single quotes, such as 'a','b', passed to the trip viewer and
     * checked-off list screens.
     */
    String tripQuotedCodes;
    String btripListName;// 补休名字
    private String fileDisplayName;
    private CurrentUser currentUser;
    private BaseVolleyActivity volleyActivity;
    /**
     * Path of a file picked on this device, null until the file picker returns; when set,
     * submitAttend tries to upload it.
     */
    private String localFilePath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps the signed-in user, whose job number and real name go into every submit. Also
        // keeps the host cast to BaseVolleyActivity, which sends all Volley requests here.
        currentUser = CurrentUser.newInstance(getActivity());
        volleyActivity = (BaseVolleyActivity) getActivity();
        super.onCreate(savedInstanceState);
    }

    /**
     * Fetches the wage and rest day counts with no parameters and shows them as text. A progress
     * dialog covers the call, and a failure only shows a toast.
     */
    final void loadWageAndRestDays() {
        String url = ApiConst.buildUrl("/velvenorUI/hrManagement/standard/attendanceManage/rAttendPayHolySub" +
                "/getWageDaysAndRestDays.ht");
        MyUtils.showDialog(getActivity());
        volleyActivity.sendRequest(url, new HashMap<String, String>(), new VolleyResponse() {
            @Override
            public final void onSuccess(String json) {
                MyUtils.dismissDialog();
                OffDaysContent itemResult = new Gson().fromJson(json, OffDaysContent.class);
                mRestDaysView.setText(itemResult.getRestDays());
                mWageDaysView.setText(itemResult.getWageDays());
            }

            @Override
            public final void onFailure(VolleyError error) {
                MyUtils.dismissDialog();
                ToastUtil.showToastById(R.string.hint_get_data_fail);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().getActionBar().setTitle(R.string.title_fragment_check_off);
        View v = inflater.inflate(R.layout.fragment_check_off, container, false);
        mHolyDescInput = (EditText) v.findViewById(R.id.fragment_check_off_holyDesc_input);
        mHolyKindView = (TextView) v.findViewById(R.id.fragment_check_off_holyKindCode_text);
        mHolyDaysInput = (EditText) v.findViewById(R.id.fragment_check_off_holyDays_input);
        mTripNameView = (TextView) v.findViewById(R.id.fragment_check_off_holy_tripname_view);
        mTripSelectView = (TextView) v.findViewById(R.id.fragment_check_off_holy_select_trip_code);
        mCheckedListView = (TextView) v.findViewById(R.id.fragment_check_off_holy_checked_off_list);
        mWageDaysView = (TextView) v.findViewById(R.id.fragment_check_off_wage_date_view);
        mRestDaysView = (TextView) v.findViewById(R.id.fragment_check_off_rest_date_view);
        fileNameView = (TextView) v.findViewById(R.id.fragment_check_off_file_name_view);
        fileLayout = (LinearLayout) v.findViewById(R.id.fragment_check_off_fileinfosdates);
        LogUtil.logError("mFileUrl==" + file);
        mHolyKindView.setOnClickListener(this);
        mTripNameView.setOnClickListener(this);
        mTripSelectView.setOnClickListener(this);
        mCheckedListView.setOnClickListener(this);
        fileLayout.setOnClickListener(this);
        // Tapping the file name downloads the stored attachment, but only once file holds a path;
        // with an empty value the tap does nothing.
        fileNameView.setOnClickListener(new View.OnClickListener() {// 下载文件

            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(file)) {

                } else {
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    ExtraDownLoadDialogFragment faciDialogFragment =
                            ExtraDownLoadDialogFragment.newInstance("", file);
                    faciDialogFragment.show(fm, "");
                }
            }
        });
        // States 3 and 4 lock the editable inputs and the file picker. The trip selection and
        // checked-off list links stay active, so the linked data can still be viewed.
        if (checkState == 3 || checkState == 4) {
            mHolyDescInput.setEnabled(false);
            mHolyKindView.setEnabled(false);
            mHolyDaysInput.setEnabled(false);
            mTripNameView.setEnabled(false);
            fileLayout.setEnabled(false);
        }
        // A new record has nothing to load, so only the day counts are fetched.
        if (checkState == 1) {

            loadWageAndRestDays();
        }
        // 如果不是新建记录表单
        if (checkState != 1) {
            // Loads the stored record by type and id; the day counts are requested only after it
            // arrives.
            String initUrl = ApiConst.buildUrl("/platform/mobile/mobileTask/getEditFormInfo.ht");
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("attendType", type);
            params.put("id", requisitionId);
            MyUtils.showDialog(getActivity());
            volleyActivity.sendRequest(initUrl, params, new VolleyResponse() {
                @Override
                public final void onSuccess(String initTripResponse) {
                    LogUtil.logError("initTripResponse=" + initTripResponse);
                    loadWageAndRestDays();
                    MyUtils.dismissDialog();
                    try {
                        final OffDetailContent itemResult = new Gson().fromJson(initTripResponse, OffDetailContent.class);
                        filePath = itemResult.getFilePath();
                        fileOriginalName = itemResult.getFileOriginalName();
                        holyKindCode = itemResult.getHolyKindCode();
                        btripListCode = itemResult.getBtripListCode();
                        btripListName = itemResult.getBtripListName();
                        // Builds the quoted id list, so "a,b" becomes "'a','b'". A value that
                        // already contains a quote is kept as is, and an empty or null code is
                        // copied unchanged.
                        if (!TextUtils.isEmpty(btripListCode)) {
                            if (btripListCode.contains("'")) {
                                tripQuotedCodes = btripListCode;
                            } else {
                                tripQuotedCodes = "'" + btripListCode.replaceAll(",", "','") + "'";
                            }
                        } else {
                            tripQuotedCodes = btripListCode;
                        }
                        // 原因
                        mHolyDescInput.setText(itemResult.getHolyDesc());
                        // 调休类型
                        String holyKindNameCorrect = CheckListFragment.dictionaryNames.get(itemResult.getHolyKindCode());
                        // The kind name comes from the dictionary that CheckListFragment loads. If
                        // that has not arrived or holds no matching code, the view gets null and
                        // shows empty.
                        mHolyKindView.setText(holyKindNameCorrect);
                        mHolyDaysInput.setText(itemResult.getHolyDays());
                        mTripNameView.setText(itemResult.getBtripListName());

                        fileNameView.setText(itemResult.getFileOriginalName());
                        // Setting file here is what later lets tapping the file name open the
                        // download dialog.
                        file = itemResult.getFilePath();
                    } catch (Exception e) {
                        // Any parse or view error ends here with a warning log and an error toast.
                        // Fields set before the failure keep their new values.
                        LogUtil.logWarn("error");
                        ToastUtil.showToastById(R.string.hintErrorDate);
                    }
                }

                @Override
                public final void onFailure(VolleyError e) {
                    MyUtils.dismissDialog();
                    ToastUtil.showToastById(R.string.hint_get_data_fail);
                }
            });
        }
        return v;
    }

    @Override
    protected final void submitAttend(String saveOrRun) {
        RequestParams params = new RequestParams();
        // 到下一流程人员,如果不是新建用户表单
        if (checkState != 1) {
            params.put("id", requisitionId);
            if ("run".equals(saveOrRun)) {
                params.put("isList", "0");
            }
        }
        // 退回要修改提交，变成新建状态
        if ("abort".equalsIgnoreCase(dataStatus)) {
            params.put("dataStatus", "new");
        }
        // These fields go into every submit, and remark and attendType are fixed for this kind of
        // request.
        params.put("holyKindCode", holyKindCode);
        params.put("holyDays", mHolyDaysInput.getText().toString());
        params.put("holyDesc", mHolyDescInput.getText().toString());
        params.put("btripListCode", btripListCode);
        params.put("btripListName", btripListName);
        params.put("staffId", currentUser.getJobNumber());
        params.put("staffName", currentUser.getRealName());
        params.put("remark", "可用调休申请");
        params.put("attendType", "usableExchange");
        params.put("saveOrRun", saveOrRun);
        FileInputStream fis = null;

        // A newly picked file is opened and sent as myfiles. If it cannot be opened, a toast warns
        // and the code falls back to the stored attachment, just as when nothing was picked. A new
        // record with no file sends no file fields.
        if (localFilePath != null) {
            try {
                fis = new FileInputStream(localFilePath);
            } catch (FileNotFoundException e) {
                LogUtil.logWarn("errorLog==");
                ToastUtil.showToastById(R.string.hintFileNotExist);
            }
            if (fis != null) {
                // The upload name is what follows the last "/" in the path: "/sdcard/a.pdf" gives
                // "a.pdf".
                params.put("myfiles", fis, localFilePath.substring(localFilePath.lastIndexOf("/") + 1, localFilePath.length
                        ()));
            } else {// 修改表单，没有上传新文档，则用旧文档
                if (checkState != 1) {
                    params.put("fileOriginalName", fileOriginalName);
                    params.put("filePath", filePath);
                }
            }
        } else {// 修改表单，没有上传新文档，则用旧文档
            if (checkState != 1) {
                params.put("fileOriginalName", fileOriginalName);
                params.put("filePath", filePath);
            }
        }

        // A final copy of the stream so both callbacks can close it once the post finishes.
        final FileInputStream uploadStream = fis;
        LogUtil.logError("overParams=" + params.toString());
        // The dialog text follows the mode; a value other than run or save shows no dialog.
        if ("run".equals(saveOrRun)) {
            MyUtils.showDialog(getActivity(), R.string.hintRunNow);
        }
        if ("save".equals(saveOrRun)) {
            MyUtils.showDialog(getActivity(), R.string.hintSaving);
        }
        // Posts to the dispatch endpoint through the shared async client; both callbacks dismiss
        // the dialog and close the upload stream first.
        DefaultAsyncHttpClient.postRequest("/platform/mobile/mobileTask/rAttendSaveAndRunDispatch.ht", params,
                new AsyncHttpResponseHandler() {
                    @Override
                    public final void onSuccess(int statusCode, Header[] headers, byte[] response) {
                        LogUtil.logError("response===" + new String(response));
                        MyUtils.dismissDialog();// 取消dialog
                        AsyncHttpClient.silentCloseInputStream(uploadStream);
                        try {
                            SuccessMessage resultMessage = new Gson().fromJson(new String(response), SuccessMessage.class);
                            String propName = resultMessage.getResult();
                            LogUtil.logError("result=" + resultMessage.getResult() + ",message=" + resultMessage.getMessage() + ",cause=" + resultMessage.getCause());
                            // A result of "1" means success and closes the screen with RESULT_OK;
                            // "0" passes the server message to showAlert; anything else
                            // shows a generic failure. A null result throws and is caught below.
                            if (propName.equals("1")) {

                                getActivity().setResult(Activity.RESULT_OK);
                                ToastUtil.showToastById(R.string.hintNewSuccess);
                                getActivity().finish();
                            } else if (propName.equals("0")) {

                                showAlert(resultMessage.getMessage());
                            } else {
                                ToastUtil.showToastById(R.string.hintFail);
                            }
                        } catch (Exception e) {
                            // A body that does not parse, or has no result, lands here as a
                            // generic failure.
                            LogUtil.logWarn("error");
                            ToastUtil.showToastById(R.string.hintFail);
                        }
                    }

                    @Override
                    public final void onFailure(int statusCode, Header[] headers, byte[] error, Throwable exception) {
                        // A transport or HTTP error gets the same generic failure toast.
                        LogUtil.logWarn("VolleyError");
                        MyUtils.dismissDialog();
                        AsyncHttpClient.silentCloseInputStream(uploadStream);

                        ToastUtil.showToastById(R.string.hintFail);
                    }
                });
    }


    @Override
    protected final boolean validateForm() {
        boolean validateAllow = false;
        // 验证类型
        if (TextUtils.isEmpty(mHolyKindView.getText().toString())) {
            ToastUtil.showToastById(R.string.errorSelectHoliday);
        } else if (TextUtils.isEmpty(mHolyDaysInput.getText().toString())) {
            ToastUtil.showToastById(R.string.hintInputDays);
        } else {
            validateAllow = true;
        }
        return validateAllow;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 请假类型
            case R.id.fragment_check_off_holyKindCode_text:
                DialogFragment chooseOffTypeFragment = new ChooseOffTypeDialogFragment();
                FragmentManager fm = getActivity().getSupportFragmentManager();
                chooseOffTypeFragment.setTargetFragment(CheckOffFragment.this, 1);
                chooseOffTypeFragment.show(fm, "");
                break;

            // 补休名称
            case R.id.fragment_check_off_holy_tripname_view:
                Intent intent = new Intent(getActivity(), TripMultipleListActivity.class);
                startActivityForResult(intent, 2);
                break;
            case R.id.fragment_check_off_holy_select_trip_code:
                if (TextUtils.isEmpty(btripListCode)) {
                    ToastUtil.showToastById(R.string.error_please_select_btrip_first);
                } else {
                    Intent toggleTripIntent = new Intent(getActivity(), TripMultipleListActivity.class);
                    toggleTripIntent.putExtra("com.velvenor.managesystem.ui.TripMultipleListFragment.EXTRA_TRIP_IDS", tripQuotedCodes);
                    startActivity(toggleTripIntent);
                }
                break;
            case R.id.fragment_check_off_holy_checked_off_list:
                if (TextUtils.isEmpty(btripListCode)) {

                    ToastUtil.showToastById(R.string.error_please_select_btrip_first);
                } else {
                    Intent checkedListIntent = new Intent(getActivity(), CheckedOffListActivity.class);
                    checkedListIntent.putExtra("com.velvenor.managesystem.ui.CheckedOfflistFragment.EXTRA_CODES", tripQuotedCodes);
                    startActivity(checkedListIntent);
                }
                break;
            case R.id.fragment_check_off_fileinfosdates:// 点击文件
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                DialogFragment faciDialogFragment = new CompanyForumTopicFileDialogFragment();
                faciDialogFragment.setTargetFragment(CheckOffFragment.this, 0);
                faciDialogFragment.show(fragmentManager, "");
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // Code 0 stores the picked path, which submitAttend later uploads, and shows its file
            // name.
            if (requestCode == 0 && data != null) {// 文件选择
                localFilePath = data.getStringExtra("com.velvenor.managesystem.ui.EXTRA_RESULT");
                LogUtil.logError("mPath=====" + localFilePath);
                if (localFilePath != null) {
                    fileDisplayName = FileUtil.getFileName(localFilePath);
                    fileNameView.setText(fileDisplayName);
                }
            }
            // 删除
            if (requestCode == 6) {
                // Code 6 deletes this record, and the ids value joins type and id with a hash, so
                // type holy and id 42 give holy#42. A result of 1 closes the screen with
                // RESULT_OK; anything else shows a failure.
                String delUrl = ApiConst.buildUrl("/platform/mobile/mobileTask/delNewAttendByIds.ht");
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("ids", type + "#" + requisitionId);
                MyUtils.showDialog(getActivity(), R.string.hinti_deleting);
                volleyActivity.sendRequest(delUrl, params, new VolleyResponse() {
                    @Override
                    public final void onSuccess(String response) {
                        MyUtils.dismissDialog();// 取消dialog
                        try {
                            SuccessMessage resultMessage = new Gson().fromJson(response, SuccessMessage.class);
                            String propName = resultMessage.getResult();
                            if (propName.equals("1")) {
                                getActivity().setResult(Activity.RESULT_OK);
                                ToastUtil.showToastById(R.string.hintNewSuccess);
                                getActivity().finish();
                            } else {
                                ToastUtil.showToastById(R.string.hintFail);
                            }
                        } catch (Exception e) {
                            LogUtil.logWarn("error");
                            ToastUtil.showToastById(R.string.hintFail);
                        }
                    }

                    @Override
                    public final void onFailure(VolleyError error) {
                        MyUtils.dismissDialog();
                        ToastUtil.showToastById(R.string.hintFail);
                    }
                });

            }
            // Code 7 submits the form in run mode.
            if (requestCode == 7) {
                // 处理后提交
                submitAttend("run");
            }
            // Code 1 takes the kind's id as the code sent on submit and its name for display.
            if (requestCode == 1 && data != null) {// 请假类型
                CustomerDialog item = (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
                holyKindName = item.getName();
                holyKindCode = item.getId();
                mHolyKindView.setText(holyKindName);
            }
            // Code 2 always wraps the returned ids in quotes, so "a,b" becomes "'a','b'". This
            // differs from the load path, which leaves already quoted values alone.
            if (requestCode == 2 && data != null) {// 补休名称

                btripListName = data.getStringExtra("com.velvenor.managesystem.ui.TripMultipleListFragment.EXTRA_TRIP_NAMES");
                btripListCode = data.getStringExtra("com.velvenor.managesystem.ui.TripMultipleListFragment.EXTRA_TRIP_IDS");

                tripQuotedCodes = "'" + btripListCode.replaceAll(",", "','") + "'";
                LogUtil.logError("tripQuotesCode===" + tripQuotedCodes);
                mTripNameView.setText(btripListName);
            }

            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
