/*
 * Adds reward or punishment score records for one or more chosen staff, on top of a base fragment
 * that binds the shared views, picks staff and loads the user's usable reward and punishment
 * values. The user first picks staff, then a reward kind from ScoreContentListActivity, whose
 * limits, factor and content are kept in fields. On save, the inputs are checked against the
 * usable values, the kind's max and min and its factor, and one UUID is made per job number. After
 * a confirm dialog, two requests run in sequence: save the records, then mark the same ids as
 * "submit". Only when both succeed does the host activity finish with RESULT_OK.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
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
import com.velvenor.managesystem.entity.StaffscoreTypeContent.ScoreTypeContent;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ToastUtil;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.UUID;

public class StaffScoreAddFragment extends StaffScoreBaseFragment implements
		View.OnClickListener {
	/**
	 * Content text of the chosen reward kind, shown read-only and sent as "remark".
	 */
	protected String rewardContent;
	/**
	 * Min limit and score factor of the chosen reward kind; an empty value skips that check on
	 * save.
	 */
	private String minLimitScore;
	private String scoreFactor;
	/**
	 * Same host activity as the base's volleyActivity, used for the save and status requests.
	 */
	BaseVolleyActivity volleyActivity2;
	/**
	 * Comma-separated UUIDs, one per selected job number, built on each save, e.g. job numbers
	 * "A,B" give "u1,u2".
	 */
	String idList;
	/**
	 * The same UUIDs, each in single quotes, e.g. "'u1','u2'", sent as "ids" to the status
	 * request.
	 */
	String quotedIdList;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setHasOptionsMenu(true);
		if (NavUtils.getParentActivityName(getActivity()) != null) {
			getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
		}
		getActivity().getActionBar().setTitle(R.string.title_activity_staffscore_add);
		// Assigned before super.onCreate, which repeats the menu and up setup and then starts the
		// usable-value request.
		volleyActivity2 = (BaseVolleyActivity) getActivity();
		super.onCreate(savedInstanceState);
	}

	/**
	 * Called by the base at the end of onCreateView, so every view field is already bound here.
	 */
	@Override
	protected final void initView() {
		// Content is filled only from the chosen reward kind, so the field cannot be edited.
		rewardContentEdit.setEnabled(false);
		limitLayout.setVisibility(View.GONE);
		staffLayout.setVisibility(View.GONE);
		rewardKindView.setOnClickListener(this);
		LogUtil.logError("mId=======" + idList);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rewardkind_add:
			// A staff member must be chosen first, since the kind list is filtered by the deptCode
			// returned from the staff picker.
			if (TextUtils.isEmpty(staffNameView.getText().toString())) {
				ToastUtil.showToastById(R.string.should_choose_staff);
				break;
			}
			Intent intent = new Intent(getActivity(), ScoreContentListActivity.class);
			intent.putExtra("com.velvenor.managesystem.ui.ScoreContentListFragment.EXTRA_DEPTCODE", deptCode);
			// Request code 1 is the one onActivityResult handles for the chosen reward kind.
			startActivityForResult(intent, 1);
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

		case R.id.action_save:
			// Null means the usable values have not arrived yet (still pending or failed), so they
			// are requested again and this press only consumes the click; the user must press save
			// again.
			if (null == currentRewValue) {
				loadCurrentLimit();
				return true;
			} else {
				// Compared as text, so only the exact string "0" on both sides blocks saving.
				if (currentRewValue.equalsIgnoreCase("0") && currentPunValue.equalsIgnoreCase("0")) {
					ToastUtil.showToastById(R.string.no_score_enouth);
					return true;
				}
				if (TextUtils.isEmpty(staffNameView.getText().toString())) {
					ToastUtil.showToastById(R.string.choose_staff);
					return true;
				}
				if (TextUtils.isEmpty(rewardKindView.getText().toString())) {
					ToastUtil.showToastById(R.string.choose_reward_kind);
					return true;
				}
				// At least one of the reward and punishment values must be filled in.
				if (TextUtils.isEmpty(rewValueEdit.getText().toString()) && TextUtils.isEmpty(punValueEdit.getText().toString())) {
					ToastUtil.showToastById(R.string.add_score_input_score);
					return true;
				}

				// The entered scores may be decimals (e.g. 2.5), so both sides are parsed as double.
				if (!TextUtils.isEmpty(rewValueEdit.getText().toString()) && Double.parseDouble(currentRewValue) < Double.parseDouble(rewValueEdit.getText().toString())) {
					ToastUtil.showToastById(R.string.beyond_score_limit);
					return true;
				}
				// The punishment value may not exceed the user's current usable punishment value.
				if (!TextUtils.isEmpty(punValueEdit.getText().toString()) && Double.parseDouble(currentPunValue) < Double.parseDouble(punValueEdit.getText().toString())) {
					ToastUtil.showToastById(R.string.beyond_score_limit);
					return true;
				}
				// The kind's max and min apply to reward and punishment alike, e.g. max "10" with
				// reward "12" shows beyond_max_limit.
				if(!TextUtils.isEmpty(maxLimitScore)&&!TextUtils.isEmpty(rewValueEdit.getText().toString())){
					if(Double.parseDouble(maxLimitScore)<Double.parseDouble(rewValueEdit.getText().toString())){
						ToastUtil.showToastById(R.string.beyond_max_limit);
						return true;
					}
				}
				if(!TextUtils.isEmpty(minLimitScore)&&!TextUtils.isEmpty(rewValueEdit.getText().toString())){
					if(Double.parseDouble(minLimitScore)>Double.parseDouble(rewValueEdit.getText().toString())){
						ToastUtil.showToastById(R.string.beyond_min_limit);
						return true;
					}
				}
				if(!TextUtils.isEmpty(maxLimitScore)&&!TextUtils.isEmpty(punValueEdit.getText().toString())){
					if(Double.parseDouble(maxLimitScore)<Double.parseDouble(punValueEdit.getText().toString())){
						ToastUtil.showToastById(R.string.punish_over_max_limit);
						return true;
					}
				}
				if(!TextUtils.isEmpty(minLimitScore)&&!TextUtils.isEmpty(punValueEdit.getText().toString())){
					if(Double.parseDouble(minLimitScore)>Double.parseDouble(punValueEdit.getText().toString())){
						ToastUtil.showToastById(R.string.punish_below_min_limit);
						return true;
					}
				}
				// Each entered value must be a whole multiple of the factor, e.g. factor 0.5
				// accepts 2.5 but rejects 2.3.
				if (!TextUtils.isEmpty(scoreFactor)){
					double factor = Double.parseDouble(scoreFactor);
					if(!TextUtils.isEmpty(rewValueEdit.getText().toString())){
						if(isNotMultiple(Double.parseDouble(rewValueEdit.getText().toString()), factor)){
							ToastUtil.showToastById(R.string.score_factor_wrong);
							return true;
						}
					}
					if(!TextUtils.isEmpty(punValueEdit.getText().toString())){
						if(isNotMultiple(Double.parseDouble(punValueEdit.getText().toString()), factor)){
							ToastUtil.showToastById(R.string.score_factor_wrong);
							return true;
						}
					}
				}
				// 为每个选中的员工生成一个记录id
				if(!TextUtils.isEmpty(jobNumbers)){
					// One UUID is generated per job number, in the same order, so the id and
					// inStaffIds lists have equal length.
					String[] jobNos = jobNumbers.split(",");
					int length = jobNos.length;
					StringBuilder sb = new StringBuilder();
					StringBuffer sb2=new StringBuffer();
					for(int i=0;i<length;i++){
						String uuid = UUID.randomUUID().toString();
						sb.append(uuid).append(",");
						sb2.append("'").append(uuid).append("',");
					}
					// Drops the trailing comma left by the loop.
					idList = sb.subSequence(0, sb.length()-1).toString();
					quotedIdList=sb2.subSequence(0, sb2.length()-1).toString();
				}
				// Nothing is sent until the user confirms with yes.
				AlertDialog.Builder ad=new AlertDialog.Builder(getActivity());
				ad.setTitle(R.string.save_notice);
				ad.setMessage(R.string.save_confirm);
				ad.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						HashMap<String, String> params = new HashMap<String, String>();
						String url = ApiConst.buildUrl("/velvenorUI/hrManagement/standard/rDyreward/rDyrewardValueList/saveForAndroid.ht");
						params.put("id", idList);
						params.put("inStaffIds", jobNumbers);
						if(!TextUtils.isEmpty(rewValueEdit.getText().toString())){
							params.put("rewValue", rewValueEdit.getText().toString());
						}
						if (!TextUtils.isEmpty(punValueEdit.getText().toString())) {
							params.put("punValue", punValueEdit.getText().toString());
						}
						params.put("rewardKindName", rewardKindName);
						params.put("rewardKindCode", rewardKindCode);
						if(!TextUtils.isEmpty(rewardComEdit.getText().toString())){
							params.put("rewardCom", rewardComEdit.getText().toString());
						}
						if(!TextUtils.isEmpty(rewardContent)){
							params.put("remark", rewardContent);
						}
						// maxLimitScore is always sent, as an empty string when the kind has none.
						if(!TextUtils.isEmpty(maxLimitScore)){
							params.put("maxLimitScore", maxLimitScore);
						}else{
							params.put("maxLimitScore", "");
						}
						volleyActivity2.sendRequest(url, params, new VolleyResponse() {
							
							@Override
							public final void onSuccess(String arg0) {
								MyUtils.closeProgressDialog();
								Gson gson = new Gson();
								SuccessMessage successMessage = gson.fromJson(arg0, SuccessMessage.class);
								String result = successMessage.getResult();
								String message = successMessage.getMessage();
								// "1" starts the status request, "0" shows the server message, and
								// any other result does nothing.
								if ("1".equalsIgnoreCase(result)) {
									HashMap<String, String> params = new HashMap<String, String>();
									// Marks the just-saved records, found by the quoted UUID list,
									// as submitted for the current member.
									String url = ApiConst.buildUrl("/velvenorUI/hrManagement/standard/rDyreward/rDyrewardValueList/setDataStatus.ht");
									params.put("memberCode", CurrentUser.newInstance(getActivity()).getMemberCode());
									params.put("ids", quotedIdList);
									params.put("dataStatus", "submit");
									volleyActivity2.sendRequest(url, params, new VolleyResponse() {
										
										@Override
										public final void onSuccess(String arg0) {
											MyUtils.closeProgressDialog();
											Gson gson = new Gson();
											SuccessMessage successMessage = gson.fromJson(arg0, SuccessMessage.class);
											String result = successMessage.getResult();
											String message = successMessage.getMessage();
											if ("1".equalsIgnoreCase(result)) {
												ToastUtil.showToastById(R.string.save_add_reward_success);
												MyUtils.closeProgressDialog();
												// RESULT_OK tells the launching activity that new
												// records were added.
												getActivity().setResult(Activity.RESULT_OK);
												getActivity().finish();
											}
											if ("0".equalsIgnoreCase(result)) {
												MyUtils.showTips(getActivity(), message);
											}
										}

										@Override
										public final void onFailure(VolleyError arg0) {
											// Reached when the records were saved but their status
											// could not be changed.
											MyUtils.showTipsById(getActivity(), R.string.submit_reward_fail);
											LogUtil.logDebug("arg0===" + arg0);
										}
									});
								}
								if ("0".equalsIgnoreCase(result)) {
									MyUtils.showTips(getActivity(), message);
								}
							}

							@Override
							public final void onFailure(VolleyError arg0) {
								MyUtils.showTipsById(getActivity(), R.string.save_add_reward_fail);
								LogUtil.logDebug("arg0===" + arg0);
							}
						});
					}
				});
				ad.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				ad.create().show();
			}
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * The double remainder screens out cases BigDecimal cannot take: factor 0 gives NaN, and NaN
	 * != 0 reports not a multiple; an infinite factor leaves r equal to value, so only 0 passes.
	 * Otherwise BigDecimal.valueOf works from the decimal text of each double, so 0.3 and 0.1 give
	 * an exact remainder of 0, where 0.3 % 0.1 as doubles gives about 0.09999.
	 */
	private static boolean isNotMultiple(double value, double factor) {
		double r = value % factor;
		if (Double.isNaN(r) || Double.isInfinite(factor)) {
			return r != 0;
		}
		return BigDecimal.valueOf(value).remainder(BigDecimal.valueOf(factor)).signum() != 0;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Supplies the save action handled in onOptionsItemSelected.
		inflater.inflate(R.menu.menu_staffscore_add, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 1 && data != null) {
				// The picked reward kind comes back as a serialized ScoreTypeContent.
				ScoreTypeContent value = (ScoreTypeContent) data.getSerializableExtra("com.velvenor.managesystem.ui.ScoreContentListFragment.EXTRA_VALUE");
				rewardKindName = value.getRewardKindName();
				rewardKindCode = value.getRewardKindCode();
				appOrgNames = value.getAppOrgNames();
				appOrgCodes = value.getAppOrgCodes();
				rewardContent = value.getRewardContent();
				maxLimitScore = value.getMaxLimitScore();
				minLimitScore = value.getMinLimitScore();
				scoreFactor = value.getScoreFactor();
				// The kind's standard company code is stored in the base's deptCodeExtra.
				deptCodeExtra = value.getRewardStdCom();
				rewardKindView.setText(rewardKindName);
				if(!TextUtils.isEmpty(rewardContent)){
				rewardContentEdit.setText(rewardContent);
				}
			}
			// super is called only for RESULT_OK, where the base handles request code 0 from the
			// staff picker.
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
}
