/*
 * Saves a new announcement from the form fields inherited from PublishAnnounceBaseFragment, either
 * only saving it or saving and then forwarding it. Each options-menu action checks the kind,
 * title, content and keywords, asks for confirmation, then posts a multipart request built from
 * the shared state (spareText, selectedKindName, selectedKindCode, memberCode, selectedFilePath).
 * MyAsyncHttpResponseHandler reads the server's SuccessMessage, and its action number decides
 * whether to close the screen or to send a second forward request for the same id. A progress
 * dialog is shown before each request and hidden when its reply arrives.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.DefaultAsyncHttpClient;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ToastUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import cz.msebera.android.httpclient.Header;
import com.loopj.android.http.RequestParams;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class PublishAnnounceMentFragment extends PublishAnnounceBaseFragment {
	
	/**
	 * Turns on the options menu, and shows the Up arrow only when a parent activity is declared.
	 * It also draws a random id once per fragment instance, so every save or forward sent from
	 * this screen carries that same id.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		if (NavUtils.getParentActivityName(getActivity()) != null) {
			getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
	    }
		getActivity().getActionBar().setTitle(R.string.title_activity_publish_announcement);
		spareText=UUID.randomUUID().toString();
	}
	

	/**
	 * Reuses the receipt menu and retitles the item at index 1 to Save, so menu_receipt must hold
	 * at least two items or getItem throws.
	 */
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.menu_receipt, menu);
		menu.getItem(1).setTitle(R.string.save);
		super.onCreateOptionsMenu(menu, inflater);
	}
	
	
	/**
	 * The submit and save-form branches run the same checks and build the same request. They
	 * differ only in the dialog message and in the action number (6 or 5) passed to the response
	 * handler. The super result is returned even for items handled here.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
    	switch (item.getItemId()) {
		case android.R.id.home:
			if (NavUtils.getParentActivityName(getActivity()) != null) {
	            NavUtils.navigateUpFromSameTask(getActivity());
			}
			break;
		case R.id.menu_item_receipt_submit:
			// The checks stop at the first empty field. With both title and content empty, only
			// the title prompt appears, and break leaves the switch without opening the dialog.
			if(TextUtils.isEmpty(kindView.getText().toString().trim())){ToastUtil.showToastById(R.string.select_kind);break;}
			if(TextUtils.isEmpty(titleEdit.getText().toString().trim())){ToastUtil.showToastById(R.string.enter_title);break;}
			if(TextUtils.isEmpty(contentEdit.getText().toString().trim())){ToastUtil.showToastById(R.string.enter_base_data_content);
			break;}
			if(TextUtils.isEmpty(keywordsEdit.getText().toString().trim())){ToastUtil.showToastById(R.string.enter_base_data_keywords);break;}
			AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
			dialogBuilder.setTitle(R.string.sureSubmit);
			dialogBuilder.setMessage(R.string.tipSubmitAndForwardThisAnnouncement);
			dialogBuilder.setPositiveButton(R.string.yes, new OnClickListener() {
				@Override
				public void onClick(DialogInterface arg0, int arg1) {
					MyUtils.showProgress(getActivity(), R.string.loading);
					RequestParams requestParams=new RequestParams();
					// spareText is sent as id, and the forward request later sends the same value,
					// which ties the two calls together.
					requestParams.put("id", spareText);
					requestParams.put("type", "mobile");
					requestParams.put("docKindName", selectedKindName);
					requestParams.put("docKindCode", selectedKindCode);
					if (!TextUtils.isEmpty(keywordsEdit.getText().toString().trim())) {
						requestParams.put("docKeyWords", keywordsEdit.getText().toString().trim());
					}
					requestParams.put("noticeTitle", titleEdit.getText().toString().trim());
					requestParams.put("dataNoticeBegin", "");
					requestParams.put("dataNoticeEnd", "");
					requestParams.put("docContentDesc", contentEdit.getText().toString().trim());
					if (!TextUtils.isEmpty(remarkEdit.getText().toString().trim())) {
						requestParams.put("remark", remarkEdit.getText().toString().trim());
					}
					requestParams.put("memberCode", memberCode);	
					requestParams.put("dataStatus", "new");
					requestParams.put("systemIndex", "5");
					requestParams.put("ifRemindReader", "F");
					FileInputStream browseFilesIs = null;
			        // With no chosen file, the request goes out without an attachment. If the file
			        // cannot be opened, a toast is shown and the request is still sent, only
			        // without aFile.
			        if (selectedFilePath != null) {
			            try {
			                browseFilesIs = new FileInputStream(selectedFilePath);
			            } catch (FileNotFoundException e) {
			                LogUtil.logWarn("errorLog==");
			                Toast.makeText(getActivity(), R.string.errorFileNotExist, Toast.LENGTH_SHORT).show();
			            }
			            if (browseFilesIs != null) {
			                // The upload name is the file name: /sdcard/doc/a.pdf gives a.pdf.
			                requestParams.put("aFile", browseFilesIs, selectedFilePath.substring(
			                        selectedFilePath.lastIndexOf("/") + 1, selectedFilePath.length()));
			            }
			        }
			        LogUtil.logDebug("params===" + requestParams);
					String url="/velvenorUI/oaManagement/standard/knowledgeManage/rDocKnowledgeMain/saveMobileAnnouncementInfo.ht";
					// action 6: save, then forward the announcement
					DefaultAsyncHttpClient.postRequest(url, requestParams, new MyAsyncHttpResponseHandler(6));
					AsyncHttpClient.silentCloseInputStream(browseFilesIs);
				}
			});
			dialogBuilder.setNegativeButton(R.string.cancel, new OnClickListener() {
				@Override
				public void onClick(DialogInterface arg0, int arg1) {
					arg0.dismiss();
				}
			});
			dialogBuilder.create().show();
			break;
		// Same checks and payload as the submit branch, but the confirmation asks to save. Action
		// 5 closes the screen after a successful save without forwarding.
		case R.id.menu_item_receipt_save_form:	
			if(TextUtils.isEmpty(kindView.getText().toString().trim())){ToastUtil.showToastById(R.string.select_kind);break;}
			if(TextUtils.isEmpty(titleEdit.getText().toString().trim())){ToastUtil.showToastById(R.string.enter_title);break;}
			if(TextUtils.isEmpty(contentEdit.getText().toString().trim())){ToastUtil.showToastById(R.string.enter_base_data_content);
			break;}
			if(TextUtils.isEmpty(keywordsEdit.getText().toString().trim())){ToastUtil.showToastById(R.string.enter_base_data_keywords);break;}
			AlertDialog.Builder dialogBuilder2 = new AlertDialog.Builder(getActivity());
			dialogBuilder2.setTitle(R.string.sureSubmit);
			dialogBuilder2.setMessage(R.string.tipSaveAndForwardThisAnnouncement);
			dialogBuilder2.setPositiveButton(R.string.yes, new OnClickListener() {
				@Override
				public void onClick(DialogInterface arg0, int arg1) {
					MyUtils.showProgress(getActivity(), R.string.loading);
					RequestParams requestParams=new RequestParams();
					requestParams.put("id", spareText);
					requestParams.put("type", "mobile");
					requestParams.put("docKindName", selectedKindName);
					requestParams.put("docKindCode", selectedKindCode);
					if (!TextUtils.isEmpty(keywordsEdit.getText().toString().trim())) {
						requestParams.put("docKeyWords", keywordsEdit.getText().toString().trim());
					}
					requestParams.put("noticeTitle", titleEdit.getText().toString().trim());
					requestParams.put("dataNoticeBegin", "");
					requestParams.put("dataNoticeEnd", "");
					requestParams.put("docContentDesc", contentEdit.getText().toString().trim());
					if (!TextUtils.isEmpty(remarkEdit.getText().toString().trim())) {
						requestParams.put("remark", remarkEdit.getText().toString().trim());
					}
					requestParams.put("memberCode", memberCode);
					requestParams.put("dataStatus", "new");
					requestParams.put("systemIndex", "5");
					requestParams.put("ifRemindReader", "F");
					FileInputStream browseFilesIs = null;
			        if (selectedFilePath != null) {
			            try {
			                browseFilesIs = new FileInputStream(selectedFilePath);
			            } catch (FileNotFoundException e) {
			                LogUtil.logWarn("errorLog==");
			                Toast.makeText(getActivity(), R.string.errorFileNotExist, Toast.LENGTH_SHORT).show();
			            }
			            if (browseFilesIs != null) {
			                requestParams.put("aFile", browseFilesIs, selectedFilePath.substring(
			                        selectedFilePath.lastIndexOf("/") + 1, selectedFilePath.length()));
			            }
			        }
			        LogUtil.logDebug("params===" + requestParams);
					String url="/velvenorUI/oaManagement/standard/knowledgeManage/rDocKnowledgeMain/saveMobileAnnouncementInfo.ht";
					// action 5: save only, then close
					DefaultAsyncHttpClient.postRequest(url, requestParams, new MyAsyncHttpResponseHandler(5));
					AsyncHttpClient.silentCloseInputStream(browseFilesIs);
				}
			});
			dialogBuilder2.setNegativeButton(R.string.cancel, new OnClickListener() {
				@Override
				public void onClick(DialogInterface arg0, int arg1) {
					arg0.dismiss();
				}
			});
			dialogBuilder2.create().show();
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}
	/**
	 * Handles the save reply. action is 5 to finish after saving, or 6 to follow the save with a
	 * forward request; any other value only hides the progress on success.
	 */
	class MyAsyncHttpResponseHandler extends AsyncHttpResponseHandler{
		private int action;
		public MyAsyncHttpResponseHandler(int actioin){
			this.action = actioin;
		}

		/**
		 * Decodes the reply bytes as SuccessMessage JSON. Result "1" branches on action, "0" shows
		 * the server message in a dialog, and any other result only hides the progress.
		 */
		@Override
		public final void onSuccess(int statusCode, Header[] headers, byte[] arg2) {
			MyUtils.hideProgress();
			Gson gson=new Gson();
			SuccessMessage bean=gson.fromJson(new String(arg2), SuccessMessage.class);
			String result=bean.getResult();
			String message=bean.getMessage();
			if("1".equalsIgnoreCase(result)){
				if(5==action){
					ToastUtil.showToast(message);
					MyUtils.hideProgress();
					// RESULT_OK tells the launching activity that the announcement was saved
					// before this screen closes.
					getActivity().setResult(Activity.RESULT_OK);
					getActivity().finish();				
		        }else if(6==action){
		        	// Progress is shown again with a forward label, because the save's dialog was
		        	// already hidden at the top of this method.
		        	MyUtils.showProgress(getActivity(), R.string.loadingForward);
					String forwardUrl=ApiConst.buildUrl("/velvenorUI/oaManagement/standard/knowledgeManage/rDocKnowledgeMain/run.ht");
					HashMap<String, String> paramsForward=new HashMap<String,String>();
					// The forward request names the announcement by the same spareText id used in
					// the save, with isList set to 1.
					paramsForward.put("isList", "1");
					paramsForward.put("id", spareText);
					// Goes through activity.sendRequest with a URL from ApiConst.buildUrl, whereas
					// the save passes the bare path to DefaultAsyncHttpClient.
					activity.sendRequest(forwardUrl, paramsForward,new VolleyResponse() {
						@Override
						public final void onSuccess(String result) {
							MyUtils.hideProgress();
							Gson gson2=new Gson();
							SuccessMessage msg = gson2.fromJson(result,SuccessMessage.class);
							String result2=msg.getResult();
							String message = msg.getMessage();
							// As with the save, "1" finishes with RESULT_OK and "0" shows the
							// server message. On "0" the screen stays open.
							if("1".equalsIgnoreCase(result2)){
								ToastUtil.showToast(message);
								MyUtils.hideProgress();
								getActivity().setResult(Activity.RESULT_OK);
								getActivity().finish();				
					        }
							if("0".equalsIgnoreCase(result2)){
								MyUtils.showMessage(getActivity(), message);
							  }
							
						}

						// Only reports the error and logs it; the screen stays open.
						@Override
						public final void onFailure(VolleyError arg2) {
							MyUtils.hideProgress();
							MyUtils.showMessage(getActivity(), R.string.message_submit_network_failed);
							LogUtil.logDebug("arg0===" + arg2);
						}
					});
					// Runs right after the request is queued, before onSuccess or onFailure.
					LogUtil.logDebug("params===" + paramsForward);
		        }
			}
			if("0".equalsIgnoreCase(result)){
				MyUtils.showMessage(getActivity(), message);
			  }
		}
		/**
		 * Shows the submit-failure dialog and logs the int argument; the screen stays open.
		 */
		@Override
		public final void onFailure(int arg0, Header[] headers, byte[] arg1, Throwable arg2) {
			MyUtils.hideProgress();
			MyUtils.showMessage(getActivity(), R.string.submitFailure);
			LogUtil.logDebug("arg0===" + arg0);
	
		}
	}

}
