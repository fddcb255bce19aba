/*
 * Creates a new forum topic or edits an existing one, saves it to the server and can attach one
 * file. onCreate copies the passed topic's fields and builds the kind-code-to-name map, and
 * onCreateView fills the form when editing. Tapping the file row opens
 * CompanyForumTopicFileDialogFragment, whose result arrives in onActivityResult and sets
 * localFilePath. The save item posts the form through the host BaseVolleyActivity. Only after the
 * server answers "1" is the picked file uploaded against the saved record's id, and then the
 * activity finishes.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CompanyForumTopic.actualObject;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.FileNetWorkUtil;
import com.velvenor.managesystem.utils.FileUtil;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import cz.msebera.android.httpclient.Header;

import java.util.HashMap;
import java.util.UUID;

public class CompanyForumTopicPublishFragment extends Fragment implements View.OnClickListener {
    private CurrentUser currentUser;
    private String mForumType;
    private TextView fileTextView;
    private EditText titleEdit;
    private EditText contentEdit;
    private CheckBox displayCheckBox;
    /**
     * Set only when a topic is passed in. Edit-mode saving writes into this same object and
     * serializes it, so edit mode needs it to be non-null.
     */
    actualObject topic;
    String mTopicId;
    private String mTopicTitle;
    private String mTopicContents;
    String mTopicKindCode;
    private String mTopicKindName;
    private String mTopicFile;
    private String blank = "";
    private LinearLayout fileLayout;
    private BaseVolleyActivity volleyActivity;
    /**
     * Stays null until the file dialog returns a path. At save time it decides whether the upload
     * step runs at all.
     */
    String localFilePath;
    String editRequest;
    /**
     * fileName holds the existing attachment's name and is filled only in edit mode. newFileName
     * holds the name of the newly picked file. Saving compares the two.
     */
    private String fileName;
    private String newFileName;
    /**
     * A fresh UUID made on each create-mode save. It is sent as mainId and reused as curid for the
     * upload, so the file attaches to the record just created.
     */
    String mainId;
    private HashMap<String, String> map;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        if (NavUtils.getParentActivityName(getActivity()) != null) {
            getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getActivity().getActionBar().setTitle(R.string.title_forum_topic_publish);
        // The host activity must be a BaseVolleyActivity, because the save request is sent through
        // its sendRequest.
        volleyActivity = (BaseVolleyActivity) getActivity();
        mForumType = (String) getArguments().getString("com.velvenor.managesystem.ui.EXTRA_FORUM_TYPE");
        currentUser = CurrentUser.newInstance(getActivity());
        topic = (actualObject) getArguments().getSerializable("com.velvenor.managesystem.ui.EXTRA_VALUE");
        // In create mode the topic is null, so these fields stay null and only mForumType supplies
        // the kind.
        if (topic != null) {
            mTopicId = topic.getId();
            mTopicTitle = topic.getTopicTitle();
            mTopicContents = topic.getTopicContents();
            mTopicKindCode = topic.getTopicKindCode();
            mTopicKindName = topic.getTopicKindName();
            mTopicFile = topic.getTopicFile();
        }
        LogUtil.logError("mTopicKindCode=====" + mTopicKindCode);
        LogUtil.logError("mTopicKindName=====" + mTopicKindName);
        LogUtil.logError("mTopicFile=====" + mTopicFile);
        editRequest = getArguments().getString("com.velvenor.managesystem.ui.REQUEST_EDIT");
        String type01Name = getActivity().getResources().getString(R.string.forum_type_name_01);
        String type02Name = getActivity().getResources().getString(R.string.forum_type_name_02);
        String type03Name = getActivity().getResources().getString(R.string.forum_type_name_03);
        String type04Name = getActivity().getResources().getString(R.string.forum_type_name_04);
        String type05Name = getActivity().getResources().getString(R.string.forum_type_name_05);
        String type06Name = getActivity().getResources().getString(R.string.forum_type_name_06);
        String type07Name = getActivity().getResources().getString(R.string.forum_type_name_07);
        // topic kind code -> display name
        map = new HashMap<>();
        // Example: with forum type "03", a create-mode save sends topicKindName as type03Name. A
        // code missing from the map sends a null name.
        map.put("01", type01Name);
        map.put("02", type02Name);
        map.put("03", type03Name);
        map.put("04", type04Name);
        map.put("05", type05Name);
        map.put("06", type06Name);
        map.put("07", type07Name);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_company_forum_topic_publish, parent, false);
        titleEdit = (EditText) view.findViewById(R.id.forum_title);
        contentEdit = (EditText) view.findViewById(R.id.forum_content);
        fileTextView = (TextView) view.findViewById(R.id.howToGet);
        displayCheckBox = (CheckBox) view.findViewById(R.id.isDisplayCheckBox);
        fileLayout = (LinearLayout) view.findViewById(R.id.fileLayout);
        // Only when editRequest matches the edit marker (ignoring case) is the form prefilled and
        // the title changed. Every later edit/create branch uses the same comparison. The display
        // box starts checked when the topic's flag is "T", so saving untouched keeps the flag.
        if ("com.velvenor.managesystem.ui..REQUEST_EDIT".equalsIgnoreCase(editRequest)) {
            getActivity().getActionBar().setTitle(R.string.title_forum_topic_edit);
            titleEdit.setText(mTopicTitle);
            contentEdit.setText(mTopicContents);
            displayCheckBox.setChecked("T".equals(topic.getIfDisPlay()));
            if (mTopicFile != null) {
                // Keeps the text after the last slash. Example: "forum/x/a.doc" gives "a.doc".
                // With no slash, lastIndexOf returns -1, so the start is 0 and the whole string is
                // kept.
                fileName = (String) mTopicFile.subSequence(mTopicFile.lastIndexOf("/") + 1, mTopicFile.length());
                fileTextView.setText(fileName);
            }
        }
        fileLayout.setOnClickListener(this);
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_forum_topic_publish, menu);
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
        case R.id.saveForumTopic:
            // Both title and content are required; if either is empty, the toast is shown and
            // nothing is sent.
            boolean blank = MyUtils.isEditTextEmpty(titleEdit) || MyUtils.isEditTextEmpty(contentEdit);
            if (blank) {
                Toast.makeText(getActivity(), R.string.toast_content_not_empty, Toast.LENGTH_SHORT).show();
                break;
            } else if ("com.velvenor.managesystem.ui..REQUEST_EDIT".equalsIgnoreCase(editRequest)&& newFileName!=null){
                if (newFileName.equalsIgnoreCase(fileName)) {
                    Toast.makeText(getActivity(), R.string.toast_same_file_chosen, Toast.LENGTH_SHORT).show();
                    break;
                }
            }
            // The progress dialog is shown before the request. It is dismissed when the save
            // response arrives, and shown again for an upload until its callbacks dismiss it.
            MyUtils.showProgressDialog(getActivity());
            String url = ApiConst.buildUrl("/velvenorUI/oaManagement/standard/announcementManage/oEnterpriseforumMain/save.ht");
            HashMap<String, String> params = new HashMap<String, String>();
            String title = titleEdit.getText().toString();
            String contents = contentEdit.getText().toString();
            // Edit mode reuses the passed topic object. It overwrites the title, contents and
            // display flag, restores the original id and kind, and converts the object through
            // Gson JSON into a map, so every topic field is sent. Create mode builds the parameter
            // map by hand.
            if ("com.velvenor.managesystem.ui..REQUEST_EDIT".equalsIgnoreCase(editRequest)) {
                topic.setTopicContents(contents);
                topic.setTopicTitle(title);
                topic.setId(mTopicId);
                topic.setTopicKindCode(mTopicKindCode);
                topic.setTopicKindName(mTopicKindName);
                // The server flag is "T" when the box is checked and "F" otherwise, in both modes.
                if (displayCheckBox.isChecked()) {
                    topic.setIfDisPlay("T");
                } else {
                    topic.setIfDisPlay("F");
                }
                Gson gson = new Gson();
                String json = gson.toJson(topic);
                params = MyUtils.jsonToMap(json);
            } else {
                // A new UUID is generated each time save is tapped, so each tap in create mode
                // sends a different mainId.
                mainId = UUID.randomUUID().toString();
                params.put("mainId", mainId);
                params.put("dataStatus", "new");
                params.put("topicKindCode", mForumType);
                params.put("topicKindName", map.get(mForumType));
                params.put("topicTitle", title);
                params.put("topicContents", contents);
                if (displayCheckBox.isChecked()) {
                    params.put("ifDisPlay", "T");
                } else {
                    params.put("ifDisPlay", "F");
                }
            }
            LogUtil.logError("Saveparams=" + params);
            // The request goes through the host activity; the response callbacks below run after
            // the server answers.
            volleyActivity.sendRequest(url, params, new VolleyResponse() {
                @Override
                public void onSuccess(String response) {
                    MyUtils.dismissProgressDialog();
                    try {
                        LogUtil.logError("response=" + response);
                        Gson gson = new Gson();
                        SuccessMessage msg = gson.fromJson(response, SuccessMessage.class);
                        if (msg != null && msg.getResult() != null) {
                            String result = msg.getResult();
                            // "0" shows a failure toast. "1" continues to the upload or exit step.
                            // Any other result code does nothing.
                            if (result.equals("0")) {
                                Toast.makeText(getActivity(), R.string.toast_operation_failed, Toast.LENGTH_SHORT).show();
                            } else if (result.equals("1")) {
                                // a file was picked: upload it against the saved topic
                                if (localFilePath != null) {
                                    MyUtils.showProgressDialog(getActivity());
                                    HashMap<String, String> paramMap = new HashMap<String, String>();
                                    // These three values tie the uploaded file to the forum table,
                                    // the record's id and its topicFile field.
                                    paramMap.put("curtabName", "o_enterpriseforum_main");
                                    if ("com.velvenor.managesystem.ui..REQUEST_EDIT".equalsIgnoreCase(editRequest)) {
                                        // Edit mode uploads against the existing topic id; create
                                        // mode uses the mainId sent in the save request.
                                        paramMap.put("curid", mTopicId);
                                    } else {
                                        paramMap.put("curid", mainId);
                                    }
                                    paramMap.put("fieldName", "topicFile");
                                    FileNetWorkUtil fileNetWorkUtil = new FileNetWorkUtil(getActivity());
                                    fileNetWorkUtil.uploadFile(localFilePath, "/Util/FileDownUploadController/fileUpload.ht", paramMap,
                                            new AsyncHttpResponseHandler() {

                                                @Override
                                                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                                                    MyUtils.dismissProgressDialog();
                                                    try {
                                                        Gson gson = new Gson();
                                                        SuccessMessage result = gson.fromJson(new String(responseBody), SuccessMessage.class);
                                                        String resultCode = result.getResult();
                                                        LogUtil.logError(new String(responseBody));
                                                        if ("1".equals(resultCode)) {
                                                            Toast.makeText(getActivity(), R.string.toast_topic_save_success, Toast.LENGTH_SHORT).show();
                                                            // In edit mode it opens CompanyForumListActivity
                                                            // with the topic's kind code as EXTRA_EDIT_TYPE and
                                                            // EXTRA_FORUM_TYPE and finishes. In create mode it
                                                            // returns RESULT_OK to the caller and finishes.
                                                            if ("com.velvenor.managesystem.ui..REQUEST_EDIT".equalsIgnoreCase(editRequest)) {
                                                                Intent intent = new Intent(getActivity(), CompanyForumListActivity.class);
                                                                intent.putExtra("com.velvenor.managesystem.ui.EXTRA_EDIT_TYPE", mTopicKindCode);
                                                                intent.putExtra("com.velvenor.managesystem.ui.EXTRA_FORUM_TYPE", mTopicKindCode);
                                                                startActivityForResult(intent, 5);
                                                                getActivity().finish();
                                                            } else {
                                                                getActivity().setResult(Activity.RESULT_OK);
                                                                getActivity().finish();
                                                            }
                                                        }
                                                        if ("0".equals(resultCode)) {
                                                            Toast.makeText(getActivity(), R.string.toast_attachment_upload_failed, Toast.LENGTH_SHORT).show();
                                                        }
                                                    } catch (Exception e) {
                                                        LogUtil.logWarn("fileUploadError");
                                                        Toast.makeText(getActivity(), R.string.toast_attachment_upload_failed, Toast.LENGTH_SHORT).show();
                                                    }
                                                    LogUtil.logError("response=" + new String(responseBody));
                                                }

                                                @Override
                                                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                                                    MyUtils.dismissProgressDialog();
                                                    Toast.makeText(getActivity(), R.string.toast_upload_network_failed, Toast.LENGTH_SHORT).show();
                                                    LogUtil.logError("onFailureresponse=" + (responseBody == null ? null : new String(responseBody)));
                                                }
                                            });
                                } else {
                                    // With no file picked, the screen exits the same way as after
                                    // an upload, except that the list is started with request code
                                    // 4 instead of 5.
                                    if ("com.velvenor.managesystem.ui..REQUEST_EDIT".equalsIgnoreCase(editRequest)) {
                                        Intent intent = new Intent(getActivity(), CompanyForumListActivity.class);
                                        intent.putExtra("com.velvenor.managesystem.ui.EXTRA_EDIT_TYPE", mTopicKindCode);
                                        intent.putExtra("com.velvenor.managesystem.ui.EXTRA_FORUM_TYPE", mTopicKindCode);
                                        startActivityForResult(intent, 4);
                                        getActivity().finish();
                                    } else {
                                        getActivity().setResult(Activity.RESULT_OK);
                                        getActivity().finish();
                                    }
                                }
                            }
                        } else {
                            // A response that parses to null or has no result shows the same
                            // failure toast as "0".
                            Toast.makeText(getActivity(), R.string.toast_operation_failed, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                        Toast.makeText(getActivity(), R.string.toast_operation_failed, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(VolleyError error) {
                    LogUtil.logDebug("arg0===" + error);
                    MyUtils.dismissProgressDialog();
                    Toast.makeText(getActivity(), R.string.toast_operation_failed, Toast.LENGTH_SHORT).show();
                }
            });
            break;
        default:
            break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * forumType becomes the kind code for new topics. topic and editRequest are needed only for
     * editing, and both may be null when creating.
     */
    public static Fragment newInstance(String forumType, actualObject topic, String editRequest) {
        Bundle args = new Bundle();
        args.putString("com.velvenor.managesystem.ui.EXTRA_FORUM_TYPE", forumType);
        args.putSerializable("com.velvenor.managesystem.ui.EXTRA_VALUE", topic);
        args.putString("com.velvenor.managesystem.ui.REQUEST_EDIT", editRequest);
        CompanyForumTopicPublishFragment fragment = new CompanyForumTopicPublishFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.fileLayout:
            FragmentManager manager = getActivity().getSupportFragmentManager();
            // The dialog targets this fragment with request code 0, so its result is delivered to
            // case 0 of onActivityResult.
            DialogFragment dialog = new CompanyForumTopicFileDialogFragment();
            dialog.setTargetFragment(CompanyForumTopicPublishFragment.this, 0);
            dialog.show(manager, this.blank);
            break;
        default:
            break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored entirely, and in that case the superclass is
        // not called either.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
            case 0:
                if (data != null) {
                    // EXTRA_RESULT carries the local path. The name derived from it is shown in
                    // the file row and later compared with fileName when saving.
                    localFilePath = data.getStringExtra("com.velvenor.managesystem.ui.EXTRA_RESULT");
                    LogUtil.logError("mPath=====" + localFilePath);
                    if (localFilePath != null) {
                        newFileName = FileUtil.getFileName(localFilePath);
                        fileTextView.setText(newFileName);
                    }
                }
                break;
            default:
                break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
