/*
 * Shows one cooperation request passed in as a serialized argument and lets the person who
 * registered it delete, submit, save or end it. onCreate copies the request into this class's
 * fields and the base-class fields before calling super.onCreate; initExtraViews then writes them
 * into the views. dataStatus decides the status label, which menu is inflated and whether the
 * inputs stay editable. Each menu action first checks that the current user's job number equals
 * regStaffId, then asks for confirmation and posts form parameters through volleyActivity. A
 * server result of "1" sets RESULT_OK and finishes the hosting activity.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.NavUtils;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.entity.WrokRequestList;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ToastUtil;

import java.util.HashMap;

public class WorkRequestDetailFragment extends WorkRequestBaseFragment {
	/**
	 * Logged-in user: supplies jobNumber for the ownership checks and memberCode/memberName for
	 * buildParams.
	 */
	protected CurrentUser currentUser6;
	private String		  jobNumber;
	String				  requestId;
	/**
	 * Compared case-insensitively against "new", "waitCheck", "checkPass" and "abort"; save sends
	 * it back unchanged, while submit replaces it with "waitCheck".
	 */
	String				  dataStatus;
	/**
	 * Process run id used only by the end action; when null or empty, no end request is sent.
	 */
	String 				  runId;
	private String			 regStaffId;
	private String			 regDate;
	private WrokRequestList.WorkRequestDetail workRequestDetail;

	/**
	 * 初始化界面信息
	 */
	@Override
	protected final void initExtraViews() {
		if (!TextUtils.isEmpty(extraText)) {
			detailsEdit.setText(extraText);
		}
		if (!TextUtils.isEmpty(finishTime)) {
			finishTimeText.setText(finishTime);
		}
		if (!TextUtils.isEmpty(corporatorName)) {
			corporatorText.setText(corporatorName);
		}
		if (!TextUtils.isEmpty(realName)) {
			realNameText.setText(realName);
		}
		if (!TextUtils.isEmpty(regDate)) {
			dateText.setText(regDate);
		}
		// Maps the status to a label; any other value leaves statusText as it was.
		if (!TextUtils.isEmpty(dataStatus)) {
			if ("new".equalsIgnoreCase(dataStatus)) {
				statusText.setText(getString(R.string.newBuild));
			} else if ("waitCheck".equalsIgnoreCase(dataStatus)) {
				statusText.setText(R.string.agreeDesignation);
			} else if ("checkPass".equalsIgnoreCase(dataStatus)) {
				statusText.setText(R.string.agreeAgree);
			} else if ("abort".equalsIgnoreCase(dataStatus)) {
				statusText.setText(R.string.bianMianTo);
			}
		}
		// Submitted ("waitCheck") or approved ("checkPass") requests lock details, finish time and
		// corporator; "new" and "abort" stay editable.
		if ("checkPass".equalsIgnoreCase(dataStatus) || "waitCheck"
				.equalsIgnoreCase(dataStatus)) {
			detailsEdit.setEnabled(false);
			finishTimeText.setEnabled(false);
			corporatorText.setEnabled(false);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Without this, onCreateOptionsMenu is never called and the action menu does not appear.
		setHasOptionsMenu(true);
		if (NavUtils.getParentActivityName(getActivity()) != null) {
			getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
		}
		getActivity().getActionBar().setTitle(R.string.cooperateDetail);

		currentUser6 = CurrentUser.newInstance(getActivity());
		jobNumber = currentUser6.getJobNumber();
		// The key must match the one written in newInstance; if nothing is stored, every field
		// stays null and no menu is inflated, since dataStatus matches no case.
		workRequestDetail = (WrokRequestList.WorkRequestDetail) getArguments()
				.getSerializable("com.velvenor.managesystem.ui.EXTRA_VALUE");
		if (workRequestDetail != null) {
			requestId = workRequestDetail.getId();
			extraText = workRequestDetail.getCooperateDetails();
			corporatorName = workRequestDetail.getCooperateManName();
			corporatorId = workRequestDetail.getCooperateManId();
			finishTime = workRequestDetail.getFinishTime();
			realName = workRequestDetail.getRegStaffName();
			regStaffId = workRequestDetail.getRegStaffId();
			regDate = workRequestDetail.getRegDate();
			dataStatus = workRequestDetail.getDataStatus();
			runId = workRequestDetail.getRunId();
		}
		// Called only after all fields are assigned, so the values are already in place when the
		// base class's own creation runs.
		super.onCreate(savedInstanceState);
	}

	/**
	 * 填充填充选项菜单
	 */
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// "new" and "abort" get the submit menu and "waitCheck" gets the report menu; "checkPass"
		// and unknown statuses add no items.
		if ("new".equalsIgnoreCase(dataStatus) || "abort".equalsIgnoreCase(
				dataStatus)) {
			inflater.inflate(R.menu.menu_detail_submit, menu);
		} else if ("waitCheck".equalsIgnoreCase(dataStatus)) {
			inflater.inflate(R.menu.menu_report_detail, menu);
		}
		super.onCreateOptionsMenu(menu, inflater);
	}

	/**
	 * 设置选择事件
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

			case R.id.menu_item_delete_work_request:
				// Only the registrant may act: the user's job number must equal regStaffId,
				// ignoring case, otherwise a toast is shown and nothing else happens.
				if (!jobNumber.equalsIgnoreCase(regStaffId)) {
					ToastUtil.showToastById(R.string.canDeleOnlyYourself);
					break;
				}
				final AlertDialog.Builder builder = new AlertDialog
						.Builder(getActivity());
				builder.setTitle(R.string.operateTitle);
				builder.setMessage(R.string.isDele);
				builder.setPositiveButton(R.string.btn_ok, new DialogInterface
						.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						/*************************
						*   处理删除事件
						 **************************/
						MyUtils.showLoading(getActivity(), R.string.delInHand);
						// Deletion sends only the request id.
						String url = ApiConst.buildUrl(
								"/portalUI/oaManagement/standard/announcementManage/oDailyofficeCooperate/del.ht");
						HashMap<String, String> params = new HashMap<>();
						params.put("id", requestId);
						volleyActivity.sendRequest(url, params, new VolleyResponse() {
							@Override
							public final void onSuccess(String result) {
								Gson gson2 = new Gson();
								SuccessMessage successMessage2 = gson2.fromJson
										(result, SuccessMessage.class);
								String str = successMessage2.getResult();
								String messageStr = successMessage2.getMessage();
								// "1" shows the server message, hides the loading indicator and
								// closes with RESULT_OK; "0" shows the server message in a dialog.
								if ("1".equalsIgnoreCase(str)) {
									ToastUtil.showToast(messageStr);
									MyUtils.hideLoading();
									getActivity().setResult(Activity.RESULT_OK);
									getActivity().finish();
								}
								if ("0".equalsIgnoreCase(str)) {
									MyUtils.hideLoading();
									MyUtils.showMessageDialog(getActivity(), messageStr);
								}
							}

							@Override
							public final void onFailure(VolleyError error) {
								MyUtils.hideLoading();
								MyUtils.showMessageDialog(getActivity(), R
										.string.deleteError);
								LogUtil.logInfo("arg0===" + error);
							}
						});
					}
				});
				builder.setNegativeButton(R.string.btn_cancel, new
						DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				builder.create().show();
				break;

			case R.id.menu_item_start_work_request:
				if (!jobNumber.equalsIgnoreCase(regStaffId)) {
					ToastUtil.showToastById(R.string.canSendOutOnlyYourself);
					break;
				}

				// Checks run in order: details, finish time, corporator; the first empty one shows
				// its toast and stops the action.
				if (TextUtils.isEmpty(detailsEdit.getText().toString().trim
						())) {
					ToastUtil.showToastById(R.string.detailNotEmpty);
					break;

				} else if (MyUtils.isEmpty(finishTimeText)) {
					ToastUtil.showToastById(R.string.finishTimeNotNull);
					break;

				} else if (MyUtils.isEmpty(corporatorText)) {
					ToastUtil.showToastById(R.string.corporatorNotNull);
					break;
				}

				AlertDialog.Builder builder2 = new AlertDialog.Builder(getActivity());
				builder2.setTitle(R.string.operateTitle);
				builder2.setMessage(R.string.isStart);
				builder2.setPositiveButton(R.string.btn_ok, new
						DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						MyUtils.showLoading(getActivity(), R.string.sendOut);

						String url = ApiConst.buildUrl(
								"/portalUI/oaManagement/standard/announcementManage/oDailyofficeCooperate/run.ht");
						HashMap<String, String> params = buildParams();
						// Submitting sends the same fields as save, but the status is forced to
						// "waitCheck", which moves the request into review.
						params.put("dataStatus", "waitCheck");

						volleyActivity.sendRequest(url, params, new VolleyResponse() {
							@Override
							public final void onSuccess(String result) {
								// A response that cannot be parsed is caught here and reported as
								// a send failure instead of throwing.
								try {
									Gson gson3 = new Gson();
									SuccessMessage successMessage3 = gson3
											.fromJson(result, SuccessMessage
													.class);
									String str = successMessage3.getResult();

									String messageStr = successMessage3
											.getMessage();
									if ("1".equalsIgnoreCase(str)) {
										ToastUtil.showToastById(R.string
												.send_success);
										MyUtils.hideLoading();
										getActivity().setResult(Activity.RESULT_OK);
										getActivity().finish();
									} else {
										MyUtils.hideLoading();
										ToastUtil.showToast(messageStr);
									}
								} catch (Exception e) {
									MyUtils.showMessageDialog(getActivity(), R
											.string.send_failure);
									LogUtil.logWarn("startError");
								}
							}

							@Override
							public final void onFailure(VolleyError error) {
								MyUtils.hideLoading();
								ToastUtil.showToastById(R.string.send_failure);
							}
						});
					}
				});
				builder2.setNegativeButton(R.string.btn_cancel, new
						DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				builder2.create().show();
				break;

			case R.id.menu_item_save_work_request:

				if (!jobNumber.equalsIgnoreCase(regStaffId)) {
					ToastUtil.showToastById(R.string.canSaveOnlyYourself);
					break;
				}

				if (TextUtils.isEmpty(detailsEdit.getText().toString().trim
						())) {
					ToastUtil.showToastById(R.string.detailNotEmpty);
					break;

				} else if (MyUtils.isEmpty(finishTimeText)) {
					ToastUtil.showToastById(R.string.finishTimeNotNull);
					break;

				} else if (MyUtils.isEmpty(corporatorText)) {
					ToastUtil.showToastById(R.string.corporatorNotNull);
					break;
				}
				AlertDialog.Builder builder3 = new AlertDialog.Builder(getActivity());
				builder3.setTitle(R.string.operateTitle);
				builder3.setMessage(R.string.isSave);
				builder3.setPositiveButton(R.string.btn_ok, new
						DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						MyUtils.showLoading(getActivity(), R.string.inSave);
						String url = ApiConst.buildUrl(
								"/portalUI/oaManagement/standard/announcementManage/oDailyofficeCooperate/save.ht");
						HashMap<String, String> params = buildParams();
						// Saving keeps the status that was loaded, so a "new" or "abort" request
						// keeps that status after saving.
						params.put("dataStatus", dataStatus);

						volleyActivity.sendRequest(url, params, new VolleyResponse() {
							@Override
							public final void onSuccess(String result) {
								Gson gson5 = new Gson();
								SuccessMessage successMessage5 = gson5.fromJson
										(result,
												SuccessMessage.class);

								String str = successMessage5.getResult();
								if ("1".equalsIgnoreCase(str)) {
									MyUtils.showMessageDialog(getActivity(),
											R.string.saveSuccess);
									MyUtils.hideLoading();
									getActivity().setResult(Activity.RESULT_OK);
									getActivity().finish();
								}
								if ("0".equalsIgnoreCase(str)) {
									MyUtils.hideLoading();
									MyUtils.showMessageDialog(getActivity(), R
											.string.saveFaliure);
								}
							}

							@Override
							public final void onFailure(VolleyError error) {
								MyUtils.hideLoading();
								ToastUtil.showToastById(R.string
										.saveFaliure);
							}
						});
						LogUtil.logError("saveparams=====" + params);

					}
				});
				builder3.setNegativeButton(R.string.btn_cancel, new
						DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				builder3.create().show();

				break;

			case R.id.menu_item_end_workrequest:
				if (!jobNumber.equalsIgnoreCase(regStaffId)) {
					ToastUtil.showToastById(R.string.endOnlyYourself);
					break;
				}
				final AlertDialog.Builder builder4 = new AlertDialog.Builder(getActivity());
				builder4.setTitle(R.string.operateTitle);
				builder4.setMessage(R.string.endWork);
				builder4.setPositiveButton(R.string.btn_ok, new
						DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						/*************************
						 *   处理结束流程事件
						 **************************/
						MyUtils.showLoading(getActivity(), R.string.dealWithEnd);
						String url = ApiConst.buildUrl(
								"/platform/bpm/task/endProcessForMobile.ht");
						HashMap<String, String> params = new HashMap<>();
						// With no runId, this returns before any request is made.
						if (runId != null && !"".equalsIgnoreCase(runId)) {
							params.put("runId", runId);
						} else {
							MyUtils.hideLoading();
							return;
						}
						volleyActivity.sendRequest(url, params, new VolleyResponse() {
							@Override
							public final void onSuccess(String result) {
								MyUtils.hideLoading();
								try {
									Gson gson = new Gson();
									SuccessMessage successMessage = gson.fromJson
											(result, SuccessMessage.class);
									// Only a result of exactly "1" counts as success; any other
									// value, or a parse error in the catch below, shows the
									// failure dialog.
									if (successMessage.getResult().equals("1")) {
										ToastUtil.showToastById(R.string.deleteSuccess);
										MyUtils.hideLoading();
										getActivity().setResult(Activity.RESULT_OK);
										getActivity().finish();
									} else {
										MyUtils.showMessageDialog(getActivity(), R
												.string.deleteFaliure);

									}
								} catch (Exception e) {
									LogUtil.logWarn("interruptError");
									MyUtils.showMessageDialog(getActivity(), R
											.string.deleteFaliure);
								}
							}

							@Override
							public final void onFailure(VolleyError error) {
								LogUtil.logWarn("VolleyError");
								MyUtils.hideLoading();
								ToastUtil.showToastById(R.string
										.connectFaliure);
							}
						});
					}
				});
				builder4.setNegativeButton(R.string.btn_cancel, new
						DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				builder4.create().show();
				break;

			// Up navigation happens only when the activity declares a parent, matching the check
			// in onCreate that enables the Up arrow.
			case android.R.id.home:
				if (NavUtils.getParentActivityName(getActivity()) != null) {
					NavUtils.navigateUpFromSameTask(getActivity());
				}
				break;

			default:
				break;
		}
		// Always passes the item on to the superclass and returns its result, including after this
		// class has already handled it.
		return super.onOptionsItemSelected(item);
	}

	/**
	 * 创建请求参数集合
	 */
	final HashMap<String, String> buildParams() {
		// Reads the current, trimmed view text rather than the values loaded in onCreate, so the
		// user's edits are what gets sent. The corporator id comes from the base-class field and
		// the member fields come from currentUser6.
		HashMap<String, String> params = new HashMap<>();
		String details = detailsEdit.getText().toString().trim();
		String finishTime = finishTimeText.getText().toString().trim();
		String corporatorName = corporatorText.getText().toString().trim();
		realNameText.getText().toString().trim();
		dateText.getText().toString().trim();
		statusText.getText().toString().trim();
		params.put("id", requestId);
		params.put("cooperateDetails", details);
		params.put("finishTime", finishTime);
		params.put("cooperateManName", corporatorName);
		params.put("cooperateManId", corporatorId);
		params.put("memberCode", currentUser6.getMemberCode());
		params.put("memberName", currentUser6.getMemberName());
		return params;
	}

	/**
	 * 创建fragment对象
	 */
	public static Fragment newInstance(WrokRequestList.WorkRequestDetail requestDetail) {
		// Stores the detail under the key that onCreate reads back.
		Bundle args = new Bundle();
		//传参
		args.putSerializable("com.velvenor.managesystem.ui.EXTRA_VALUE", requestDetail);
		//new fragment
		WorkRequestDetailFragment fragment = new WorkRequestDetailFragment();
		fragment.setArguments(args);
		return fragment;
	}

}
