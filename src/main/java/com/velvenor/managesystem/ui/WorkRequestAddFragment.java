/*
 * Adds a work request using the form from WorkRequestBaseFragment: the details text, the finish
 * time and the chosen corporator. Two menu actions check the three inputs in the same order, ask
 * for confirmation, and then post the form. One posts to run.ht with a fresh UUID id and status
 * waitCheck; the other goes through saveRequest to save.ht and sends neither field. A reply whose
 * result is "1" shows a toast, sets RESULT_OK and finishes the activity.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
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
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ToastUtil;

import java.util.HashMap;
import java.util.UUID;

public class WorkRequestAddFragment extends WorkRequestBaseFragment
{

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		setHasOptionsMenu(true);
		if (NavUtils.getParentActivityName(getActivity()) != null)
		{
			getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
		}
		getActivity().getActionBar().setTitle(R.string.addWorkRequest);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
		inflater.inflate(R.menu.work_request_add, menu);
		// Index 1 is the second item of work_request_add; its title is replaced after inflation,
		// so the resource's own title for it is never shown.
		menu.getItem(1).setTitle(R.string.menu_title_saveDraft);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
			case R.id.workRequestAdd_saveAndSubmit:
				// The checks stop at the first empty input: details first (trimmed, so a field of
				// only spaces counts as empty), then finish time, then corporator. Each failure
				// shows its own toast and breaks before any dialog is built.
				if (TextUtils.isEmpty(detailsEdit.getText().toString().trim()))
				{
					ToastUtil.showToastById(R.string.toast_work_process_not_null);
					break;
				}
				if (MyUtils.isEmpty(finishTimeText))
				{
					ToastUtil.showToastById(R.string.toast_add_work_progress_empty);
					break;
				}
				if (MyUtils.isEmpty(corporatorText))
				{
					ToastUtil.showToastById(R.string.toast_work_progress_mCorporator);
					break;
				}
				// Nothing is sent until the positive button is pressed; the negative button only
				// dismisses the dialog.
				final AlertDialog.Builder iSAdialog = new AlertDialog.Builder(getActivity());
				iSAdialog.setTitle(R.string.submit);
				iSAdialog.setMessage(R.string.toast_work_progress_isSave);
				iSAdialog.setPositiveButton(R.string.confirm_chinese,
						new DialogInterface.OnClickListener()
						{
							public void onClick(DialogInterface dialog, int which)
							{
								// The waiting message is shown before sending and is dismissed
								// when the reply or the failure arrives.
								MyUtils.showMessage(getActivity(),
										R.string.please_waiting_save);
								String url = ApiConst
										.buildUrl("/velvenorUI/oaManagement/standard/announcementManage/oDailyofficeCooperate/run.ht");
								HashMap<String, String> saveParams = new HashMap<String, String>();
								// A new random id is made on every confirm, so two confirmed
								// presses send two different ids.
								saveParams.put("id", UUID.randomUUID().toString());
								saveParams.put("cooperateManId", corporatorId);
								saveParams.put("cooperateManName", corporatorName);
								saveParams.put("cooperateDetails", detailsEdit.getText()
										.toString().trim());
								saveParams.put("finishTime", finishTimeText.getText().toString()
										.trim());
								saveParams.put("memberCode", currentUser.getMemberCode());
								saveParams.put("memberName", currentUser.getMemberName());
								// Only this path sends a dataStatus; saveRequest leaves it out.
								saveParams.put("dataStatus", "waitCheck");
								volleyActivity.sendRequest(url, saveParams, new VolleyResponse()
								{
									@Override
									public final void onSuccess(String response)
									{
										// Parsing is inside try, so a reply that does not parse as
										// SuccessMessage shows the server-error message and logs a
										// warning instead of throwing.
										try
										{
											Gson gson = new Gson();
											SuccessMessage message = gson.fromJson(response,
													SuccessMessage.class);
											String result = message.getResult();
											String msg = message.getMessage();
											// The result is compared with "1" ignoring case; any
											// other value shows the server's own message and
											// leaves the activity open.
											if ("1".equalsIgnoreCase(result))
											{
												ToastUtil
														.showToastById(R.string.toast_save_done);
												MyUtils.dismissMessage();
												// RESULT_OK is set before finish so the screen that
												// started this activity for a result receives it.
												getActivity().setResult(Activity.RESULT_OK);
												getActivity().finish();
											}
											else
											{
												MyUtils.dismissMessage();
												ToastUtil.showToast(msg);
											}
										}
										catch (Exception e)
										{
											MyUtils.showMessage(getActivity(),
													R.string.toast_server_err);
											LogUtil.logWarn("startError");
										}
									}

									@Override
									public final void onFailure(VolleyError error)
									{
										MyUtils.dismissMessage();
										ToastUtil.showToastById(R.string.toast_server_err);
									}
								});
							}
						});
				iSAdialog.setNegativeButton(R.string.cancel_chinese,
						new DialogInterface.OnClickListener()
						{
							@Override
							public void onClick(DialogInterface dialog, int which)
							{
								dialog.dismiss();
							}
						});
				iSAdialog.create().show();
				break;
			case R.id.workRequestAdd_submit:
				if (TextUtils.isEmpty(detailsEdit.getText().toString().trim()))
				{
					ToastUtil.showToastById(R.string.toast_work_process_not_null);
					break;
				}
				if (MyUtils.isEmpty(finishTimeText))
				{
					ToastUtil.showToastById(R.string.toast_add_work_progress_empty);
					break;
				}
				if (MyUtils.isEmpty(corporatorText))
				{
					ToastUtil.showToastById(R.string.toast_work_progress_mCorporator);
					break;
				}
				final AlertDialog.Builder isSubmitdialog = new AlertDialog.Builder(getActivity());
				isSubmitdialog.setTitle(R.string.submit);
				isSubmitdialog.setMessage(R.string.toast_work_process_isSubmit);
				isSubmitdialog.setPositiveButton(R.string.confirm_chinese,
						new DialogInterface.OnClickListener()
						{

							@Override
							public void onClick(DialogInterface dialog, int which)
							{
								// saveRequest shows its own waiting message and sends the request
								// itself; this listener only triggers it.
								saveRequest();
							}
						});

				isSubmitdialog.setNegativeButton(R.string.cancel_chinese,
						new DialogInterface.OnClickListener()
						{

							@Override
							public void onClick(DialogInterface dialog, int which)
							{
								dialog.dismiss();
							}
						});
				isSubmitdialog.create().show();

				break;
			case android.R.id.home:
				// Up navigation happens only when the manifest declares a parent activity.
				if (NavUtils.getParentActivityName(getActivity()) != null)
				{
					NavUtils.navigateUpFromSameTask(getActivity());
				}
				break;
			default:
				break;
		}
		// super runs for every item, including those handled above.
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Posts the corporator, the trimmed details, the finish time and the current user's member
	 * code and name to save.ht. Unlike the run.ht path, it sends no id and no dataStatus.
	 */
	protected final void saveRequest()
	{
		MyUtils.showMessage(getActivity(), R.string.please_waiting_add);
		String url = ApiConst.buildUrl("/velvenorUI/oaManagement/standard/announcementManage/oDailyofficeCooperate/save.ht");
		HashMap<String, String> saveParams = new HashMap<String, String>();
		saveParams.put("cooperateManId", corporatorId);
		saveParams.put("cooperateManName", corporatorName);
		saveParams.put("cooperateDetails", detailsEdit.getText().toString().trim());
		saveParams.put("finishTime", finishTimeText.getText().toString().trim());
		saveParams.put("memberCode", currentUser.getMemberCode());
		saveParams.put("memberName", currentUser.getMemberName());
		volleyActivity.sendRequest(url, saveParams, new VolleyResponse()
		{
			@Override
			public final void onSuccess(String response)
			{
				Gson gson = new Gson();
				SuccessMessage message = null;
				try
				{
					message = gson.fromJson(response, SuccessMessage.class);
				}
				catch (Exception e)
				{
					LogUtil.logWarn("saveError");
				}
				if (message == null)
				{
					MyUtils.dismissMessage();
					ToastUtil.showToastById(R.string.toast_work_prosess_add_err);
					return;
				}
				String result = message.getResult();
				String msg = message.getMessage();
				// Results "1" and "0" are handled separately, so any other result shows no toast
				// and leaves the activity open.
				if ("1".equalsIgnoreCase(result))
				{
					ToastUtil.showToastById(R.string.toast_work_progress_add_done);
					MyUtils.dismissMessage();
					getActivity().setResult(Activity.RESULT_OK);
					getActivity().finish();
				}
				if ("0".equalsIgnoreCase(result))
				{
					MyUtils.dismissMessage();
					ToastUtil.showToast(msg);
				}
			}

			@Override
			public final void onFailure(VolleyError error)
			{
				// A network failure dismisses the waiting message and shows the add-error toast.
				MyUtils.dismissMessage();
				ToastUtil.showToastById(R.string.toast_work_prosess_add_err);
			}
		});
		// The log line runs right after the request is handed off; it does not wait for the reply.
		LogUtil.logError("saveparams=====" + saveParams);
	}

}
