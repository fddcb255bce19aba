/*
 * Shows one submitted project document, lets the user attach a new local file or keep the existing
 * server path, and saves its status and remark. The content object passed through newInstance
 * drives the initial state: a "publish" record is read-only and has no save item. On save, a
 * picked file is uploaded first and the returned server path is then sent by submitData; without a
 * file, submitData runs directly. Picker and confirm dialogs report back through onActivityResult,
 * keyed by the request codes below, and share filePath, serverPath and status with the save path.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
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
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.base.BaseConfirmDialogFragment;
import com.velvenor.managesystem.base.BaseSingleButtonDialogFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.SubmitFileOriginal;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.FileNetWorkUtil;
import com.velvenor.managesystem.utils.FileUtil;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ToastUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;
import cz.msebera.android.httpclient.Header;

import java.util.HashMap;

public class DetailSubmitFileFragment extends Fragment {
    private static final String KEY_EXTRA_CONTENT =
            "com.velvenor.managesystem.ui.DetailSubmitFileFragment.EXTRA_CONTENT";
    /**
     * Request code for the file picker dialog; its result carries either a chosen path or the
     * clear marker.
     */
    private static final int REQUEST_CODE = 1;
    /**
     * Target code for the single-button dialog shown when an upload reply is not a success;
     * onActivityResult does not handle this code.
     */
    private static final int REQUEST_ALERT_DIALOG = 2;
    /**
     * Target code for the publish confirmation; on RESULT_OK it runs the same upload-or-submit
     * branch as a "new" save.
     */
    private static final int REQUESR_ALERT_DIALOG_YES = 3;
    private BaseVolleyActivity activity;
    private TextView projectNameView;
    /**
     * 显示文件名等
     */
    private TextView pathView;
    private ImageView uploadButton;
    /**
     * Local path of a newly picked file; empty means nothing was picked or the pick was cleared.
     */
    protected String filePath = "";
    protected String displayName = "";
    /**
     * Data path from the record as received, kept apart from serverPath, which an upload
     * overwrites.
     */
    private String originalDataPath = "";
    /**
     * 为原始值或者selcurfile
     */
    protected String serverPath = "";
    /**
     * 用于选择返回的状态
     */
    String status = "";
    private EditText remarkEdit;
    protected RadioGroup radioGroup;
    protected RadioButton publishRadio;
    protected RadioButton newRadio;
    private SubmitFileOriginal.SubmitFileContent content;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        getActivity().getActionBar().setTitle(R.string.detailSubmitFile);
        getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
        activity = (BaseVolleyActivity) getActivity();
        content = (SubmitFileOriginal.SubmitFileContent)
                getArguments().getSerializable(KEY_EXTRA_CONTENT);
        originalDataPath = content.getDataPath();
        displayName = originalDataPath;
        if (content.getDataPath() == null) {
            serverPath = "";
        } else {
            serverPath = content.getDataPath();
        }
        status = content.getDataStatus();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_top_save, menu);
        // Checks the record's original status rather than the editable status field, so the save
        // item stays hidden for published records even if status changes.
        if ("publish".equals(content.getDataStatus())) {
            menu.getItem(0).setEnabled(false).setVisible(false);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                if (NavUtils.getParentActivityName(getActivity()) != null) {
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                break;
            case R.id.menu_item_save:

                // Any status other than "new" or "publish", such as an empty or null value from
                // the record, makes save do nothing.
                if ("new".equals(status)){
                    if (!TextUtils.isEmpty(filePath)) {
                        uploadFile();
                    } else {
                        submitData();
                    }
                } else if ("publish".equals(status)) {
                    // Publishing waits for confirmation; the answer comes back through
                    // onActivityResult with REQUESR_ALERT_DIALOG_YES.
                    DialogFragment newInstance = BaseConfirmDialogFragment.
                            ofHintAndTitle(R.string.sureOrCancel, R.string.publishOrNot);
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    newInstance.setTargetFragment(this, REQUESR_ALERT_DIALOG_YES);
                    newInstance.show(fm, "");
                }


                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_detailsubmitfile, container, false);
        projectNameView = (TextView) v.findViewById(R.id.fragmentDetailSubmitFile_textView_projectName);
        pathView = (TextView) v.findViewById(R.id.fragmentDetailSubmitFile_textView_path);
        uploadButton = (ImageView) v.findViewById(R.id.fragmentDetailSubmitFile_button_pick);
        remarkEdit = (EditText) v.findViewById(R.id.fragmentEditDailyPaper_editText_content);
        projectNameView.setText(content.getProjectpropName());
        remarkEdit.setText(content.getRemark());
        radioGroup = (RadioGroup) v.findViewById(R.id.fragmentDetailSubmitFile_radioGroup_choose);
        newRadio = (RadioButton) v.findViewById(R.id.fragmentDetailSubmitFile_radioButton_new);
        publishRadio = (RadioButton) v.findViewById(R.id.fragmentDetailSubmitFile_radioButton_history);
        // Radio state mirrors the record's status; a "publish" record also hides the pick button
        // and locks the radios and remark.
        if ("new".equals(content.getDataStatus())) {
            publishRadio.setChecked(false);
            newRadio.setChecked(true);
        }
        if ("publish".equals(content.getDataStatus())) {
            publishRadio.setChecked(true);
            newRadio.setChecked(false);
            uploadButton.setVisibility(View.INVISIBLE);
            publishRadio.setEnabled(false);
            newRadio.setEnabled(false);
            remarkEdit.setEnabled(false);
        }
        // Keeps status in step with the selected radio button, so save and submitData use the
        // user's current choice.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.fragmentDetailSubmitFile_radioButton_new:
                        status = "new";
                        break;
                    case R.id.fragmentDetailSubmitFile_radioButton_history:
                        status = "publish";
                        break;
                    default:
                        break;
                }
            }
        });
        // The path view is only clickable when the record already had a data path; with none, it
        // stays empty until a file is picked.
        if (!TextUtils.isEmpty(content.getDataPath())) {
            pathView.setText(content.getDataPath());
            pathView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogFragment downLoad;
                    // Opens a freshly picked local file if there is one, otherwise the stored
                    // server path.
                    if (TextUtils.isEmpty(filePath)) {
                        downLoad = ExtraDownLoadDialogFragment.newInstance("", serverPath);
                    } else {
                        downLoad = ExtraDownLoadDialogFragment.newInstance(filePath, "");
                    }
                    downLoad.show(getActivity().getSupportFragmentManager(), "");
                }
            });

        }
        uploadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogFragment uploadAlertDialog = ExtraUpLoadDialogFragment.newInstance(filePath);
                FragmentManager fm = getActivity().getSupportFragmentManager();
                // Routes the picker's answer to this fragment's onActivityResult under
                // REQUEST_CODE.
                uploadAlertDialog.setTargetFragment(DetailSubmitFileFragment.this, REQUEST_CODE);
                uploadAlertDialog.show(fm, "");
            }
        });
        return v;
    }

    private void uploadFile() {
        // The reply is handled by myUpLoadHandler, which calls submitData only after the server
        // returns result "1".
        FileNetWorkUtil fileNetWorkUtil = new FileNetWorkUtil(getActivity());
        fileNetWorkUtil.uploadFileWithSubsystem(filePath,
                "/Util/FileDownUploadController/fileUpload.ht",
                "projectManagement","DD_PROJECTSTAGE_DOC_SUB", content.getId(),
                new myUpLoadHandler(), false);
    }

    /**
     * Sends the record id, serverPath as dataPath, the chosen status and the remark. Result "1"
     * marks the activity RESULT_OK and finishes it; "0", a null message or a null result shows a
     * failure toast; any other result value only closes the progress dialog.
     */
    final void submitData() {
        String url = ApiConst.buildUrl("/velvenorUI/projectManagement/standard/project/ddProjectStageDocSub/updateData.ht");
        HashMap<String, String> params = new HashMap<>();
        params.put("id", content.getId());
        params.put("dataPath", serverPath);
        params.put("dataStatus", status);
        params.put("remark", remarkEdit.getText().toString());
        LogUtil.e("文档提交params===" + params.toString());
        MyUtils.showProgressDialog(getActivity());
        activity.sendRequest(url, params, new VolleyResponse() {
            @Override
            public void onSuccess(String response) {
                MyUtils.dismissProgressDialog();
                SuccessMessage msg = null;
                try {
                    msg = new Gson().fromJson(response, SuccessMessage.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if (msg != null && msg.getResult() != null) {
                    String result = msg.getResult();
                    if (result.equals("0")) {
                        Toast.makeText(getActivity(), R.string.hadModifiedFail, Toast.LENGTH_SHORT).show();
                    } else if (result.equals("1")) {
                        Toast.makeText(getActivity(), R.string.hadModifiedSuccess, Toast.LENGTH_SHORT).show();
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    }
                } else {
                    Toast.makeText(getActivity(), R.string.hadModifiedFail, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(VolleyError error) {
                MyUtils.dismissProgressDialog();
                ToastUtil.showToastById(R.string.filehttp);
            }
        });
    }


    private class myUpLoadHandler extends AsyncHttpResponseHandler {
        @Override
        public void onStart() {
            MyUtils.showProgressDialog(getActivity());
            super.onStart();
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            MyUtils.dismissProgressDialog();
            Toast.makeText(getActivity(), R.string.detailByFragment_http_fail, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            MyUtils.dismissProgressDialog();
            LogUtil.e("arg2==" + new String(responseBody));
            try {
                SuccessMessage successMessage = new Gson().fromJson(new String(responseBody), SuccessMessage.class);
                // A null parse also falls into the else branch below, so the user sees this toast
                // and the single-button dialog.
                if (successMessage == null) {
                    MyUtils.dismissProgressDialog();
                    Toast.makeText(getActivity(), R.string.filehttp, Toast.LENGTH_SHORT).show();
                }
                if (successMessage != null && successMessage.getResult() != null
                        && successMessage.getResult().equals("1")) {
                    // Backslashes in the returned message become forward slashes, e.g.
                    // "doc\sub\a.pdf" becomes "doc/sub/a.pdf", and that value replaces serverPath
                    // before submitData sends it.
                    serverPath = successMessage.getMessage().toString();
                    serverPath = serverPath.replace("\\", "/");
                    LogUtil.e("selcurFile==" + serverPath);
                    submitData();

                } else {
                    MyUtils.dismissProgressDialog();

                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    DialogFragment newInstance = BaseSingleButtonDialogFragment.newInstance();
                    newInstance.setTargetFragment(DetailSubmitFileFragment.this, REQUEST_ALERT_DIALOG);
                    newInstance.show(fm, "");
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                Toast.makeText(getActivity(), R.string.detailByFragment_http_fail, Toast.LENGTH_SHORT).show();
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
                Toast.makeText(getActivity(), R.string.detailByFragment_http_fail, Toast.LENGTH_SHORT).show();
            }
        }

        private myUpLoadHandler() {
            super();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored, including a cancelled picker or confirmation.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE) {
                String result = data
                        .getStringExtra("com.velvenor.managesystem.ui.EXTRA_RESULT");
                // The clear marker resets filePath and the label but leaves serverPath, so a later
                // save still submits the previous server path.
                if ("com.velvenor.managesystem.ui.VALUE_CLEAR".equalsIgnoreCase(result)) {
                    filePath = "";
                    displayName = "";
                    pathView.setText("");
                } else {
                    //返回选择的路径
                    filePath = result;
                    LogUtil.e("mFilePath===" + filePath);
                    if (filePath != null) {
                        // Shows only the file name, while filePath keeps the full path used for
                        // the upload.
                        displayName = FileUtil.getFileName(filePath);
                        pathView.setText(displayName);
                    }
                }
            }
            if (requestCode == REQUESR_ALERT_DIALOG_YES) {
                if (!TextUtils.isEmpty(filePath)) {
                    uploadFile();
                } else {
                    submitData();
                }
            }
            super.onActivityResult(requestCode, resultCode, data);
        }

    }
    /**
     * Puts the content in the arguments, where onCreate reads it back; creating the fragment any
     * other way leaves content unset.
     */
    public static DetailSubmitFileFragment newInstance(SubmitFileOriginal.SubmitFileContent content){
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_EXTRA_CONTENT,content);
        DetailSubmitFileFragment fragment = new DetailSubmitFileFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
