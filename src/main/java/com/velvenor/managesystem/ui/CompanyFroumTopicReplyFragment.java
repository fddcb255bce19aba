/*
 * A form for posting a reply to a forum topic. newInstance packs the topic id, an optional parent
 * answer and a request type into arguments, and onCreate unpacks them into fields before any view
 * exists. When publish is tapped with non-empty text, the parameters go to the save endpoint
 * through the host BaseVolleyActivity's sendRequest. A result of "1" sets RESULT_OK and finishes
 * the activity so the caller can react. A result of "0" or a null result shows a failure toast and
 * keeps the form open.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.NavUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CompanyForumAnswer;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyUtils;

import java.util.HashMap;

public class CompanyFroumTopicReplyFragment extends Fragment  {

	private EditText replyContentEdit;
	/**
	 * All network calls go through the host activity. The field is set by a cast in onCreate.
	 */
	private BaseVolleyActivity volleyActivity;
	private String regStaffName;

	/**
	 * Id of the answer being replied to. It is null when no answer was passed, and it is sent as
	 * pid only in message-reply mode.
	 */
	private String answerId;

	// 回复/答复标记
	private String requestType;

	private CompanyForumAnswer.actualObject answer;

	// 父节点ID
	private String parentId;
	/**
	 * Topic id. It is sent as mainId on every save, whatever the request type.
	 */
	private String mainId;
	public static final String EXTRA_VALUE = "com.velvenor.managesystem.ui.EXTRA_VALUE";
	public static final String REQUEST_TYPE = "com.velvenor.managesystem.ui.REQUEST_TYPE";

	private CheckBox displayCheckBox;

    public static final String EXTRA_ID = "com.velvenor.managesystem.ui.EXTRA_ID";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setHasOptionsMenu(true);
		if (NavUtils.getParentActivityName(getActivity()) != null) {
			getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
		}
		getActivity().getActionBar().setTitle(R.string.company_topic_reply);
		// The host must be a BaseVolleyActivity subclass, or this cast throws ClassCastException
		// during creation.
		volleyActivity = (BaseVolleyActivity) getActivity();
		mainId = getArguments().getString(EXTRA_ID);
		requestType = getArguments().getString(REQUEST_TYPE);
		answer = (CompanyForumAnswer.actualObject) getArguments()
				.getSerializable(EXTRA_VALUE);

		// A null answer means the reply targets the topic itself, so answerId, parentId and
		// regStaffName stay null.
		if (answer != null) {
			answerId = answer.getId();
			parentId = answer.getPid();
			LogUtil.e("\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014" + answerId);
			regStaffName = answer.getRegStaffName();
		}

		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_company_topic_reply,
				parent, false);

		replyContentEdit = (EditText) v
				.findViewById(R.id.company_topic_reply_edit);

        displayCheckBox = (CheckBox) v.findViewById(R.id.company_topic_reply_display_if);

		return v;
	}

	/**
	 * Storing the values as arguments lets them survive fragment recreation. Any of the three may
	 * be null.
	 */
	public static Fragment newInstance(String mainId,
			CompanyForumAnswer.actualObject answer, String requestType) {
		Bundle args = new Bundle();
		args.putString(EXTRA_ID, mainId);
		args.putSerializable(EXTRA_VALUE, answer);
		args.putString(REQUEST_TYPE, requestType);
		Fragment fragment = new CompanyFroumTopicReplyFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.fragment_publish, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.menu_publish_announcement:

			// The emptiness check runs before the progress dialog appears, so a blank submission
			// never opens a dialog.
			if (MyUtils.isEditTextEmpty(replyContentEdit)) {
				Toast.makeText(getActivity(), R.string.empty_data_warning,
						Toast.LENGTH_SHORT).show();
			} else {

				MyUtils.showProgressDialog(getActivity());
				String url = ApiConst
						.buildUrl("/velvenorUI/oaManagement/standard/announcementManage/oEnterpriseforumSub/save.ht");
				final HashMap<String, String> pHashMap = new HashMap<String, String>();
				String replyContent = replyContentEdit.getText().toString();
				pHashMap.put("mainId", mainId);
				pHashMap.put("discussContents", replyContent);
				// 回复留言时以被回复的答复作为父节点
				if ("com.velvenor.managesystem.ui.VALUE_MESSAGE_REPLY".equals(requestType)) {
					pHashMap.put("pid", answerId);
				}

				// ifDisPlay is always present in the request, as "T" when the box is ticked and
				// "F" otherwise.
				if(displayCheckBox.isChecked()){
					pHashMap.put("ifDisPlay", "T");
				}else {
					pHashMap.put("ifDisPlay", "F");
				}

				LogUtil.e("///////////" + pHashMap);
				volleyActivity.sendRequest(url, pHashMap,
						new VolleyResponse() {

							@Override
							public void onSuccess(String response) {
								try {
									LogUtil.e("response=" + response);
									// The dialog is dismissed before parsing, so it closes even if
									// Gson throws JsonSyntaxException below.
									MyUtils.dismissProgressDialog();
									SuccessMessage successMessage = new Gson()
											.fromJson(response, SuccessMessage.class);
									if (successMessage == null
											|| successMessage.getResult() == null) {
										Toast.makeText(getActivity(),
												R.string.submit_failed,
												Toast.LENGTH_SHORT).show();
									} else {
										String result = successMessage
												.getResult();
										// Only "0" and "1" are handled. Any other result string
										// leaves the form open with no toast.
										if (result.equals("0")) {
											Toast.makeText(getActivity(),
													R.string.submit_failed,
													Toast.LENGTH_SHORT).show();
										} else if (result.equals("1")) {
											Toast.makeText(getActivity(),
													R.string.submit_success,
													Toast.LENGTH_SHORT).show();
											// The result is set before finish so the launching
											// screen sees RESULT_OK in its onActivityResult.
											getActivity()
													.setResult(Activity.RESULT_OK);
											getActivity().finish();
										}
									}
								} catch (JsonSyntaxException e) {
									e.printStackTrace();
									Toast.makeText(getActivity(),
											R.string.submit_failed,
											Toast.LENGTH_SHORT).show();
								}
							}

							@Override
							public void onFailure(VolleyError volleyError) {
								MyUtils.dismissProgressDialog();
								Toast.makeText(getActivity(),
										R.string.submit_failed,
										Toast.LENGTH_SHORT).show();
							}
						});

			}
			break;
		case android.R.id.home:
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
