/*
 * Shows one score record in the form inherited from StaffScoreBaseFragment and lets the user act
 * on it from the options menu. There are three actions: back, which posts the record id to
 * delForAndroid; generate, which posts the edited values to updateForAndroid; and save, which sets
 * the record's status to "submit". The record arrives through the arguments set by newInstance.
 * The reward kind is picked in ChooseScoreTypeDialogFragment, whose result returns through
 * onActivityResult with request code 1 and fills the rewardKindName and rewardKindCode fields of the
 * base class. A server reply with result "1" sets RESULT_OK and finishes the activity; a reply of
 * "0" shows the server message.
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
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.PersonalScoreList;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class StaffScoreAddDetailFragment extends StaffScoreBaseFragment implements android.view.View.OnClickListener{
	
	/**
	 * Read from the arguments in onCreate; every server action uses its id.
	 */
	PersonalScoreList.PersonalScoreContent content;
	/**
	 * The host must be a BaseVolleyActivity, because all three requests go through its
	 * sendRequest.
	 */
	BaseVolleyActivity activity;

	@Override
	public void onCreate(Bundle savedInstanceState){
		// Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
		// fragment.
		this.setHasOptionsMenu(true);
		// The Up arrow is shown only when the manifest declares a parent activity; the home
		// handler below checks the same condition.
		if (NavUtils.getParentActivityName(getActivity()) != null) {
			getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
		}
		getActivity().getActionBar().setTitle(R.string.title_activity_staff_score_detail);
		activity = (BaseVolleyActivity) getActivity();
		// The record is read before super.onCreate, so it is already set for anything the base
		// class runs in its own onCreate; the key must match newInstance.
		content = (PersonalScoreList.PersonalScoreContent) getArguments().getSerializable("com.velvenor.managesystem.ui.StaffScoreAddDetailFragment.EXTRA_VALUE");
		maxLimitScore = content.getMaxLimitScore();
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void initView() {
		limitLayout.setVisibility(View.VISIBLE);
		staffLayout.setVisibility(View.VISIBLE);
		rewardKindView.setText(rewardKindName);
		staffNameView.setText(content.getInStaffName());
		// This overwrites the line above, so the record's own kind name is shown until the chooser
		// returns a new one.
		rewardKindView.setText(content.getRewardKindName());
		// Blank reward and penalty values are shown as "0", so an untouched record passes the
		// empty-value check of the generate action.
		if(TextUtils.isEmpty(content.getRewValue())){
			rewValueEdit.setText("0");
		}else{
			rewValueEdit.setText(content.getRewValue());
		}
		if(TextUtils.isEmpty(content.getPunValue())){
			punValueEdit.setText("0");
		}else{
			punValueEdit.setText(content.getPunValue());
		}
		rewardComEdit.setText(content.getRewardCom());
		detailViewOne.setText(content.getRegStaffName());
		detailViewTwo.setText(content.getInOrgName());
		detailViewThree.setText(content.getRegDate());
		// An unrecognised status leaves detailViewFour as it is.
		if("new".equalsIgnoreCase(content.getDataStatus())){
			detailViewFour.setText(R.string.storage);
		}else if("publish".equalsIgnoreCase(content.getDataStatus())){
			detailViewFour.setText(R.string.generate);
		}else if("submit".equalsIgnoreCase(content.getDataStatus())){
			detailViewFour.setText(R.string.submit);
		}else if("newback".equalsIgnoreCase(content.getDataStatus())){
			detailViewFour.setText(R.string.backed);
		}
		
		
		if(TextUtils.isEmpty((content.getCheckStaffName()))){
			detailViewFive.setText("");
		}else{
			detailViewFive.setText(content.getCheckStaffName());
		}
		
		if(TextUtils.isEmpty((content.getCheckDate()))){
			scoreLabelView.setText("");
		}else{
			scoreLabelView.setText(content.getCheckDate());
		}
		if(TextUtils.isEmpty((content.getRemark()))){
			rewardContentEdit.setText("");
		}else{
			rewardContentEdit.setText(content.getRemark());
		}
		// The staff name is never editable, whatever the status.
		staffNameView.setEnabled(false);
		// Records with status "publish" or "submit" are read-only; onCreateOptionsMenu also gives
		// them no action items.
		if("publish".equalsIgnoreCase(content.getDataStatus())
				||"submit".equalsIgnoreCase(content.getDataStatus())){
			staffNameView.setEnabled(false);
			rewardKindView.setEnabled(false);
			rewValueEdit.setEnabled(false);
			punValueEdit.setEnabled(false);
			rewardComEdit.setEnabled(false);
			rewardContentEdit.setEnabled(false);
		}
		
		// Tapping the reward kind field opens the chooser through onClick.
		rewardKindView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.rewardkind_add:
				 DialogFragment dialog = new ChooseScoreTypeDialogFragment();
					FragmentManager fm = getActivity().getSupportFragmentManager();
					// Request code 1 is what onActivityResult checks to recognise the chooser's
					// result (0 is the base class's staff picker, whose handler would clear the staff).
					dialog.setTargetFragment(this, 1);
					dialog.show(fm, "");
				break;
			default:
				break;
		}
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			if (NavUtils.getParentActivityName(getActivity()) != null) {
				NavUtils.navigateUpFromSameTask(getActivity());
			}
			break;
		// Back asks for confirmation first, and only then posts the record id as "ids" to
		// delForAndroid.
		case R.id.action_back:
			AlertDialog.Builder builder2 = new AlertDialog.Builder(getActivity());
			builder2.setTitle(R.string.warm_tips).setMessage(R.string.sure_back).setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					HashMap<String, String> params = new HashMap<String, String>();
					String url = ApiConst.buildUrl("/velvenorUI/hrManagement/standard/rDyreward/rDyrewardValueList/delForAndroid.ht");
					params.put("ids", content.getId());
					activity.sendRequest(url, params, new VolleyResponse() {

						@Override
						public void onFailure(VolleyError arg0) {
							// On failure it shows a message by resource id and logs the error; the
							// activity stays open.
							MyUtils.showMessageById(getActivity(), R.string.message_delete_failed);
							LogUtil.logDebug("arg0===" + arg0);
						}

						@Override
						public void onSuccess(String response) {
							MyUtils.dismissDialog();
							Gson gson = new Gson();
							SuccessMessage resultObj = gson.fromJson(response, SuccessMessage.class);
							// Result "1" finishes the activity with RESULT_OK so the caller can
							// refresh, "0" shows the server's message, and any other value only
							// dismisses the progress dialog.
							String error = resultObj.getResult();
							String errorMsg = resultObj.getMessage();
							if("1".equalsIgnoreCase(error)){
								ToastUtil.showToast(errorMsg); //  回退成功
								MyUtils.dismissDialog();
								getActivity().setResult(Activity.RESULT_OK);
								getActivity().finish();
							}
							if("0".equalsIgnoreCase(error)){
								MyUtils.showMessage(getActivity(), errorMsg);
							}
						}
					});
					LogUtil.logDebug("params===" + params);
				}
			}).setNegativeButton(R.string.CANCEL,
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							// 点击取消按钮，关闭对话框
							dialog.dismiss();

						}
					}).create().show();
			break;
		case R.id.action_gen:
			// Checks run in this order: both values must be non-empty, the reward company must be
			// non-empty, and the reward value must not exceed maxLimitScore, the maximum of the
			// entry's kind stored with the entry. For example, a maximum of "50" with an entered
			// reward of "60" shows max_rewValue. Each failure returns false, skipping the super call
			// and the request.
			if(TextUtils.isEmpty(rewValueEdit.getText().toString())||TextUtils.isEmpty(punValueEdit.getText().toString())){
				ToastUtil.showToastById(R.string.regValue_emptyHint);
				return false;
			}else{
				if(TextUtils.isEmpty(rewardComEdit.getText().toString())){
					ToastUtil.showToastById(R.string.reward_company_empty);
					return false;
				}
				if(!TextUtils.isEmpty(maxLimitScore)){
					if (Double.parseDouble(maxLimitScore) < Double.parseDouble(rewValueEdit.getText().toString())) {
						ToastUtil.showToastById(R.string.max_rewValue);
						return false;
					}
				}
			}
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setTitle(R.string.warm_tips).setMessage(R.string.sure_gen).setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
				    HashMap<String, String> params=new HashMap<String, String>();  
              	    String url = ApiConst.buildUrl("/velvenorUI/hrManagement/standard/rDyreward/rDyrewardValueList/updateForAndroid.ht");
				    params.put("id", content.getId());
				    params.put("rewValue", rewValueEdit.getText().toString()); 
				    params.put("punValue", punValueEdit.getText().toString()); 
                    // The names are compared ignoring case. If the shown kind differs from the
                    // record's, the chooser's name and code are sent; otherwise the record's own
                    // name and code are sent, so the pair always matches.
                    if(!content.getRewardKindName().equalsIgnoreCase(rewardKindView.getText().toString())){
                    	params.put("rewardKindName", rewardKindName);
                    	params.put("rewardKindCode", rewardKindCode);
                    }else{
                    	params.put("rewardKindName", content.getRewardKindName()); 
                    	params.put("rewardKindCode", content.getRewardKindCode());
                    }
				    // Only the reward company is trimmed; the reward and penalty values are sent
				    // as typed.
				    params.put("rewardCom", rewardComEdit.getText().toString().trim()); 
				    // When the record already had a remark, the field is always sent, even empty,
				    // so a cleared remark reaches the server. When it had none, a remark is sent
				    // only if one was typed.
				    if(!TextUtils.isEmpty(content.getRemark())){
				    	params.put("remark", rewardContentEdit.getText().toString()); 
				    }else{
				    	if(!TextUtils.isEmpty(rewardContentEdit.getText().toString())){
				    		params.put("remark", rewardContentEdit.getText().toString()); 
				    	}
				    }
				    activity.sendRequest(url, params, new VolleyResponse() {

								@Override
								public void onFailure(VolleyError arg0) {
									// On failure it shows a message by resource id and logs the
									// error, leaving the screen open for another try.
									MyUtils.showMessageById(getActivity(), R.string.message_score_update_failed);
									LogUtil.logDebug("arg0===" + arg0);
								}

								@Override
								public void onSuccess(String response) {
									MyUtils.dismissDialog();
									Gson gson = new Gson();
									SuccessMessage resultObj = gson.fromJson(response, SuccessMessage.class);
									String error = resultObj.getResult();
									String errorMsg = resultObj.getMessage();
									if("1".equalsIgnoreCase(error)){
										ToastUtil.showToast(errorMsg);
										MyUtils.dismissDialog();
										getActivity().setResult(Activity.RESULT_OK);
										getActivity().finish();
									}
									if("0".equalsIgnoreCase(error)){
										MyUtils.showMessage(getActivity(), errorMsg);
									}
								}
				    });
				    LogUtil.logDebug("params===" + params);
				}
				
			}).setNegativeButton(R.string.CANCEL,
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
			}).create().show();
			
			break;
        case R.id.action_save:
			// Submitting is allowed only when the staff name, reward kind, reward value, penalty
			// value and company all match the stored record, ignoring case, with the last three
			// trimmed. Any unsaved edit shows num_noChange instead and sends nothing. A blank value
			// compares as the "0" initView shows for it, a missing company as "" (both threw).
			if( content.getInStaffName().equalsIgnoreCase(staffNameView.getText().toString()) &&
					content.getRewardKindName().equalsIgnoreCase(rewardKindView.getText().toString()) &&
					(TextUtils.isEmpty(content.getRewValue()) ? "0" : content.getRewValue()).equalsIgnoreCase(rewValueEdit.getText().toString().trim()) &&
					(TextUtils.isEmpty(content.getPunValue()) ? "0" : content.getPunValue()).equalsIgnoreCase(punValueEdit.getText().toString().trim()) &&
					(content.getRewardCom() == null ? "" : content.getRewardCom()).equalsIgnoreCase(rewardComEdit.getText().toString().trim()) ){
				    AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());
			        builder1.setTitle(R.string.warm_tips).setMessage(R.string.no_chaged).setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
				        @Override
				        public void onClick(DialogInterface dialog, int which) {
					    //保存
					     HashMap<String, String> params = new HashMap<String, String>();
					     String url = ApiConst.buildUrl("/velvenorUI/hrManagement/standard/rDyreward/rDyrewardValueList/setDataStatus.ht");
					     CurrentUser currentUser = CurrentUser.newInstance(getActivity());
					     // The current user's member code is sent along with the status change.
					     params.put("memberCode", currentUser.getMemberCode());
					     // The id is wrapped in single quotes: an id of abc is sent as 'abc'.
					     params.put("ids", "'"+content.getId()+"'");
					     // This moves the record to "submit", a status that initView later shows
					     // read-only.
					     params.put("dataStatus", "submit");
					     activity.sendRequest(url, params, new VolleyResponse() {
				
										@Override
										public void onFailure(VolleyError arg0) {
											MyUtils.showMessageById(getActivity(), R.string.message_score_submit_failed);
											LogUtil.logDebug("arg0===" + arg0);
										}
				
										@Override
										public void onSuccess(String response) {
											MyUtils.dismissDialog();
											Gson gson = new Gson();
											SuccessMessage resultObj = gson.fromJson(response, SuccessMessage.class);
											String error = resultObj.getResult();
											String errorMsg = resultObj.getMessage();
											// Result "1" finishes with RESULT_OK, and "0" shows
											// the server's message.
											if("1".equalsIgnoreCase(error)){
												ToastUtil.showToast(errorMsg);
												MyUtils.dismissDialog();
												getActivity().setResult(Activity.RESULT_OK);
												getActivity().finish();
											}
											if("0".equalsIgnoreCase(error)){
												MyUtils.showMessage(getActivity(), errorMsg);
											}
										}
					      });
				          LogUtil.logDebug("params===" + params);
			                
				        }   
			        }).setNegativeButton(R.string.CANCEL, new DialogInterface.OnClickListener() {
				          @Override
				          //点击取消按钮，关闭对话框
				        public void onClick(DialogInterface dialog, int which) {
					       dialog.dismiss();
                         }
			        }).create().show();
			       }else{
			    	   	ToastUtil.showToastById(R.string.num_noChange);
			    	   	break;
			       }
			break;
		default:
			break;
		}
		// Reached after Home or after a confirmation dialog is shown; the requests themselves run
		// later, from the dialog buttons.
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Only records with status "new" or "newback" get the action menu, so the other statuses
		// have no back, generate or save items.
		if("new".equalsIgnoreCase(content.getDataStatus()) || "newback".equalsIgnoreCase(content.getDataStatus())){
			inflater.inflate(R.menu.menu_detail_f, menu);//暂存后和退回的，标签加载这个菜单
		}
		super.onCreateOptionsMenu(menu, inflater);
	}
	
	/**
	 * Stores the record under the same key that onCreate and StaffScoreAddDetailActivity use.
	 */
	public static Fragment newInstance(PersonalScoreList.PersonalScoreContent f) {
		Bundle args = new Bundle();
		args.putSerializable("com.velvenor.managesystem.ui.StaffScoreAddDetailFragment.EXTRA_VALUE", f);
		Fragment ef = new StaffScoreAddDetailFragment();
		ef.setArguments(args);
		return ef;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled chooser returns without changing the selection.
		if(resultCode != Activity.RESULT_OK)
			return;
		// The chooser returns a CustomerDialog. Its name becomes the selected kind name and its id
		// the selected kind code, and the generate action sends both when the shown name differs
		// from the record's.
		if(requestCode == 1 && data != null){
			CustomerDialog cd = (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
			rewardKindName = cd.getName();
			rewardKindCode = cd.getId();
			rewardKindView.setText(rewardKindName);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
