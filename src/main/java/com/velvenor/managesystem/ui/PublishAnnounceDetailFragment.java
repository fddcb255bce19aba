/*
 * Shows one announcement read-only and runs its lifecycle actions from the action bar. The detail
 * object arrives in the fragment arguments set by newInstance. onCreate copies its fields into
 * members, and fillViews later writes them into the disabled inherited form widgets, with the HTML
 * body shown in a WebView. dataStatus decides which menu is inflated. Each network action goes
 * through the host BaseVolleyActivity, and on a result of "1" it sets RESULT_OK and finishes the
 * activity, which makes the list screen reload.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.NavUtils;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.KnowledgeAnnounceList.KnowledgeAnnounceDetail;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ToastUtil;

import java.util.HashMap;

/**
 * 发布公告详情的界面
 */
public class PublishAnnounceDetailFragment extends PublishAnnounceBaseFragment {

    /**
     * The host activity, cast in onCreate. Every request here goes through its sendRequest, so
     * this fragment must be hosted by a BaseVolleyActivity or the cast throws ClassCastException.
     */
    BaseVolleyActivity volleyActivity;
    /**
     * Server id of the record, sent as the id parameter by both the submit and the delete action.
     */
    protected String id;
    private String readRangeName;
    protected String docKindName, fileOriginalName, docKindCode;
    protected String docKeyWords;
    protected String noticeTitle, filePath;
    protected String noticeBegin, remark;
    /**
     * runId is the only value the agree action sends when it ends the process.
     */
    protected String noticeEnd, runId;
    protected String docContentDesc, ifRemindReader;
    protected String regStaffName;
    private String readRangeFlag;
    protected String regStaffId, docKnowledgeNo, systemIndex;
    protected String regDate, orderNo;
    /**
     * dataStatus chooses the menu, compared ignoring case. "new" or "abort" gives the editable
     * menu and permits editing, "waitCheck" gives the wait-check menu, and any other value,
     * including null, inflates no menu of its own.
     */
    protected String regDeptName, dataStatus;
    /**
     * A non-empty memberName is taken to mean the record was already submitted, and it blocks a
     * second submit.
     */
    protected String regDeptCode, memberName;
    protected String checkStaffId, memberCode;
    protected String checkStaffName, checkDate;


    /**
     * Kept whole so the edit action can pass the same object on to the edit screen.
     */
    KnowledgeAnnounceDetail detail;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        setHasOptionsMenu(true);
        if (NavUtils.getParentActivityName(getActivity()) != null) {
            getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);

        }
        getActivity().getActionBar().setTitle(R.string.title_publish_announce_detail);
        // The key must match the one newInstance stores under. If it is absent, detail is null and
        // every copied field stays null, so fillViews skips those texts.
        detail = (KnowledgeAnnounceDetail) getArguments().getSerializable("com.velvenor.managesystem.ui.EXTRA_VALUE");
        if (detail != null) {
            id = detail.getId();
            docKindName = detail.getDocKindName();
            docKindCode = detail.getDocKindCode();
            docKeyWords = detail.getDocKeyWords();
            noticeTitle = detail.getNoticeTitle();
            filePath = detail.getFilePath();
            noticeBegin = detail.getNoticeBegin();
            noticeEnd = detail.getNoticeEnd();
            docContentDesc = detail.getDocContentDesc();
            remark = detail.getRemark();
            regStaffName = detail.getRegStaffName();
            regStaffId = detail.getRegStaffId();
            regDate = detail.getRegDate();
            regDeptName = detail.getRegDeptName();
            regDeptCode = detail.getRegDeptCode();
            checkStaffId = detail.getCheckStaffId();
            checkStaffName = detail.getCheckStaffName();
            checkDate = detail.getCheckDate();
            orderNo = detail.getOrderNo();
            memberCode = detail.getMemberCode();
            memberName = detail.getMemberName();
            runId = detail.getRunId();
            ifRemindReader = detail.getIfRemindReader();
            docKnowledgeNo = detail.getDocKnowledgeNo();
            dataStatus = detail.getDataStatus();
            fileOriginalName = detail.getFileOriginalName();
            systemIndex = detail.getSystemIndex();
            readRangeName = detail.getReadRangeName();
            readRangeFlag = detail.getReadRangeFlag();
            LogUtil.logError("mMemberName===" + memberName);

        }


        // invalidateOptionsMenu makes the action bar rebuild its menu now that dataStatus has been
        // copied, since onCreateOptionsMenu depends on it.
        volleyActivity = (BaseVolleyActivity) getActivity();
        volleyActivity.invalidateOptionsMenu();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected final void fillViews() {
        // Every editable widget is disabled so the screen is view-only. Each text is written only
        // when non-empty; otherwise the widget keeps whatever it already shows.
        mKindView.setEnabled(false);
        mKeywordsEdit.setEnabled(false);
        mTitleEdit.setEnabled(false);
        mRemarkEdit.setEnabled(false);
        mAttachmentView.setEnabled(false);
        if (!TextUtils.isEmpty(docKindName)) {
            mKindView.setText(docKindName);
        }
        if (!TextUtils.isEmpty(docKeyWords)) {
            mKeywordsEdit.setText(docKeyWords);
        }

        if (!TextUtils.isEmpty(noticeTitle)) {
            mTitleEdit.setText(noticeTitle);
        }

        if (!TextUtils.isEmpty(remark)) {
            mRemarkEdit.setText(remark);
        }

        if (!TextUtils.isEmpty(fileOriginalName)) {
            // The literal text "(null)" as attachment name is shown as an empty field instead of
            // as a file name.
            if ("(null)".equalsIgnoreCase(fileOriginalName)) {
                mAttachmentView.setText("");
            } else {
                mAttachmentView.setText(fileOriginalName);
            }


        }
        if (!TextUtils.isEmpty(regStaffName)) {
            mStaffNameView.setText(regStaffName);
        }
        if (!TextUtils.isEmpty(regDate)) {
            mDateView.setText(regDate);
        }

        if (!TextUtils.isEmpty(regDeptName)) {
            mDeptView.setText(regDeptName);
        }
        // The plain content editor is hidden and the body is rendered as HTML instead. Relative
        // links and images in docContentDesc resolve against the URL that ApiConst.buildUrl
        // returns for "/".
        mContentEdit.setVisibility(View.GONE);
        mContentWebView.setVisibility(View.VISIBLE);
        mContentWebView.loadDataWithBaseURL(ApiConst.buildUrl("/"), docContentDesc,
                "text/html", "utf-8", null);


    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        // The check ignores case, so a status of "Abort" still yields the editable menu, and
        // "WAITCHECK" yields the wait-check menu.
        if ("new".equalsIgnoreCase(dataStatus) ||
                "abort".equalsIgnoreCase(dataStatus)) {
            inflater.inflate(R.menu.menu_announce_detail_editable, menu);

        } else if ("waitCheck".equalsIgnoreCase(dataStatus)) {
            inflater.inflate(R.menu.menu_announce_detail_wait_check, menu);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Stores the detail under the same key onCreate reads. Fragment arguments are restored when
     * the fragment is re-created, so the record survives that.
     */
    public static Fragment newInstance(KnowledgeAnnounceDetail detail) {
        Bundle args = new Bundle();
        args.putSerializable("com.velvenor.managesystem.ui.EXTRA_VALUE", detail);
        Fragment fragment = new PublishAnnounceDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        AlertDialog.Builder builder;
        // Every branch falls through to the superclass call at the end, so its return value is
        // reported even for items handled here.
        switch (item.getItemId()) {


            case R.id.detail_edit:
                // Status is checked again here. An empty status does nothing, "new" or "abort"
                // opens the edit screen with the whole detail under the edit screen's own extra
                // key, and any other status shows a cannot-edit toast.
                if (!TextUtils.isEmpty(dataStatus)) {
                    if ("new".equalsIgnoreCase(dataStatus) ||
                            "abort".equalsIgnoreCase(dataStatus)) {

                        Intent intent = new Intent(getActivity(),
                                PublishAccounceEditActivity.class);
                        intent.putExtra("com.velvenor.managesystem.ui.PublishAccounceEditFragment.EXTRA_VALUE", detail);
                        startActivity(intent);
                    } else {
                        ToastUtil.showToastById(R.string.toast_announce_cannot_edit);
                    }

                }
                break;
            case R.id.detail_ok:
                // Submit path: a confirmation dialog comes first. On OK a loading dialog opens and
                // run.ht is posted with isList=1 and the record id.
                if (!TextUtils.isEmpty(memberName)) {
                    ToastUtil.showToastById(R.string.toast_announce_already_submitted);
                } else {
                    builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle(R.string.dialog_title_tip);
                    builder.setMessage(R.string.hint_confirm_submit_announce);
                    builder.setPositiveButton(R.string.dialog_button_ok, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            MyUtils.showLoadingDialog(getActivity(), R.string.loading_submitting_form);
                            String url = ApiConst.buildUrl("/velvenorUI/oaManagement/standard" +
                                    "/knowledgeManage/rDocKnowledgeMain/run.ht");
                            HashMap<String, String> params = new HashMap<String, String>();
                            params.put("isList", "1");
                            params.put("id", id);
                            volleyActivity.sendRequest(url, params, new VolleyResponse() {

                                @Override
                                public void onSuccess(String response) {
                                    MyUtils.dismissDialog();
                                    // The reply is parsed as SuccessMessage. Result "1" toasts the
                                    // server message, sets RESULT_OK and finishes, so the list
                                    // screen refreshes. Result "0" shows the message in a dialog.
                                    // Any other result only closes the loading dialog. Malformed
                                    // JSON makes fromJson throw here.
                                    SuccessMessage data = new Gson().fromJson(response, SuccessMessage.class);
                                    String result = data.getResult();
                                    String msg = data.getMessage();
                                    if ("1".equalsIgnoreCase(result)) {
                                        ToastUtil.showToast(msg);
                                        MyUtils.dismissDialog();
                                        getActivity().setResult(Activity.RESULT_OK);
                                        getActivity().finish();
                                    }
                                    if ("0".equalsIgnoreCase(result)) {
                                        MyUtils.showMessageDialog(getActivity(), msg);
                                    }
                                }

                                @Override
                                public void onFailure(VolleyError arg0) {
                                    // Closes the loading dialog, then shows a submit-failure
                                    // dialog. The activity stays open so the user can try again.
                                    MyUtils.dismissDialog();
                                    MyUtils.showErrorDialog(getActivity(), R.string.message_submit_network_failed);
                                    LogUtil.logDebug("arg0===" + arg0);
                                }

                            });
                            LogUtil.logDebug("params===" + params);

                        }
                    });
                    builder.setNegativeButton(R.string.dialog_button_cancel, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();

                }
                break;
            // Delete is offered behind a confirmation whatever memberName holds. It posts
            // type=mobile with the id to del.ht, handles replies the same way as submit, and shows
            // its own delete-failure message.
            case R.id.detail_del:
                builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(R.string.dialog_title_tip);
                builder.setMessage(R.string.hint_confirm_delete_announce);
                builder.setPositiveButton(R.string.dialog_button_ok, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MyUtils.showLoadingDialog(getActivity(), R.string.loading_deleting_announce);
                        String url = ApiConst.buildUrl("/velvenorUI/oaManagement/" +
                                "standard/knowledgeManage/rDocKnowledgeMain/del.ht");
                        HashMap<String, String> params = new HashMap<String, String>();
                        params.put("type", "mobile");
                        params.put("id", id);
                        volleyActivity.sendRequest(url, params, new VolleyResponse() {

                            @Override
                            public void onSuccess(String response) {
                                MyUtils.dismissDialog();
                                SuccessMessage data = new Gson().fromJson(response, SuccessMessage.class);
                                String result = data.getResult();
                                String msg = data.getMessage();
                                if ("1".equalsIgnoreCase(result)) {
                                    ToastUtil.showToast(msg);
                                    MyUtils.dismissDialog();
                                    getActivity().setResult(Activity.RESULT_OK);
                                    getActivity().finish();
                                }
                                if ("0".equalsIgnoreCase(result)) {
                                    MyUtils.showMessageDialog(getActivity(), msg);
                                }
                            }

                            @Override
                            public void onFailure(VolleyError arg0) {
                                MyUtils.dismissDialog();
                                MyUtils.showErrorDialog(getActivity(), R.string.message_delete_failed);
                                LogUtil.logDebug("arg0===" + arg0);
                            }

                        });
                        LogUtil.logDebug("params===" + params);

                    }
                });
                builder.setNegativeButton(R.string.dialog_button_cancel, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();

                break;
            case R.id.detail_agree:


                // Unlike submit and delete, there is no confirmation: choosing the item
                // immediately posts the stored runId to end the workflow process, and it reports
                // success or failure like the other actions.
                MyUtils.showLoadingDialog(getActivity(), R.string.loading_ending_process);
                String url = ApiConst.buildUrl("/platform/bpm/task/endProcessForMobile.ht");
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("runId", runId);
                volleyActivity.sendRequest(url, params, new VolleyResponse() {

                    @Override
                    public void onSuccess(String response) {
                        MyUtils.dismissDialog();
                        SuccessMessage data = new Gson().fromJson(response, SuccessMessage.class);
                        String result = data.getResult();
                        String msg = data.getMessage();
                        if ("1".equalsIgnoreCase(result)) {
                            ToastUtil.showToast(msg);
                            MyUtils.dismissDialog();
                            getActivity().setResult(Activity.RESULT_OK);
                            getActivity().finish();
                        }
                        if ("0".equalsIgnoreCase(result)) {
                            MyUtils.showMessageDialog(getActivity(), msg);
                        }
                    }

                    @Override
                    public void onFailure(VolleyError arg0) {
                        MyUtils.dismissDialog();
                        MyUtils.showErrorDialog(getActivity(), R.string.message_end_process_failed);
                        LogUtil.logDebug("arg0===" + arg0);
                    }

                });
                LogUtil.logDebug("params===" + params);

                break;
            case android.R.id.home:
                // Navigates up only when the manifest declares a parent activity, matching the
                // check that enabled the Up button in onCreate.
                if (NavUtils.getParentActivityName(getActivity()) != null) {
                    NavUtils.navigateUpFromSameTask(getActivity());

                }
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

}
