/*
 * Reassigns a work process item to another executor with a date and submits the change to the
 * server. The item's id comes from the ProcessContent argument. The executor is picked in
 * AppointerListActivity (request code 1) and the date in a year-month-day dialog (request code 0);
 * both return through onActivityResult into fields that the submit request reads. Confirming shows
 * an approval dialog and then sends the request through the host BaseVolleyActivity. On success
 * the screen sets RESULT_OK, opens WorkProcessListActivity and finishes.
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
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.base.BaseYMDTimeDialogFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.ProcessContent;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.MyUtils;

import java.util.Date;
import java.util.HashMap;

/**
 *
 * 工程阶段 转派
 */
public class WorkprocessConvertFragment extends Fragment implements View.OnClickListener {
	private TextView executorNameView;
	private TextView dateView;
	private ProcessContent processContent;
	/**
	 * Request values: the id from the ProcessContent, the executor id and name from the picker,
	 * and the date as yyyy-MM-dd text. Each stays null until it is set.
	 */
	String id;
	String executorJobNumber;
	String executorName;
	String date;
	/**
	 * Cast from the host in onCreate, so this fragment must be hosted by a BaseVolleyActivity; it
	 * sends the submit request.
	 */
	BaseVolleyActivity activity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setHasOptionsMenu(true);
		if (NavUtils.getParentActivityName(getActivity()) != null) {
			getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
		}
		getActivity().getActionBar().setTitle(R.string.workprocess);
		processContent = (ProcessContent) getArguments().getSerializable("com.velvenor.managesystem.ui.EXTRA_VALUE");
		// With a null ProcessContent the id field stays null.
		if (processContent != null) {
			id = processContent.getId();
		}
		activity = (BaseVolleyActivity) getActivity();
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_workprocess_convert, container, false);
		executorNameView = (TextView) view.findViewById(R.id.et_appoint);//执行人
		dateView = (TextView) view.findViewById(R.id.et_appoint_date);//日期
		executorNameView.setOnClickListener(this);
		dateView.setOnClickListener(this);
		return view;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.check_menu_actions, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	public static Fragment newInstance(ProcessContent processContent) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("com.velvenor.managesystem.ui.EXTRA_VALUE", processContent);
		Fragment fragment = new WorkprocessConvertFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			if (NavUtils.getParentActivityName(getActivity()) != null) {
				NavUtils.navigateUpFromSameTask(getActivity());
			}
			break;
		case R.id.check_sure:         /*提交转派*/
			// The date is checked before the executor. Each failure shows a toast and breaks out
			// before any dialog appears.
			if (MyUtils.isEmpty(dateView)) {
				Toast.makeText(getActivity(), R.string.dateNull, Toast.LENGTH_SHORT).show();
				break;
			}
			if(MyUtils.isEmpty(executorNameView)){
				Toast.makeText(getActivity(), R.string.executorNull, Toast.LENGTH_SHORT).show();
				break;
			}
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setTitle(R.string.workProgressConvert);
			builder.setMessage(R.string.ifreport);
			builder.setPositiveButton(R.string.submission, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					MyUtils.showProgressDialog(getActivity(), R.string.onSubmitting);
					String url = ApiConst.buildUrl("/velvenorUI/planAndAssessInCloud/standard/RPlanManager/rPlanManager/toDoWork.ht");
					HashMap<String, String> params = new HashMap<>();
					// The id is always put into the parameters, while the executor and date are
					// put only when they are non-null.
					params.put("id", id);
					if (executorJobNumber != null) {
						params.put("excManId", executorJobNumber);
					}
					if (executorName != null) {
						params.put("excManName", executorName);
					}
					if (date != null) {
						params.put("date", date);
					}
					activity.sendRequest(url, params, new VolleyResponse(){
						@Override
						public void onSuccess(String result) {
							Toast.makeText(getActivity(),R.string.convertSuc,Toast.LENGTH_SHORT).show();
							// The result is set before finishing, so the launching activity
							// receives RESULT_OK; the process list is also started as a new
							// screen.
							getActivity().setResult(Activity.RESULT_OK);
							MyUtils.dismissProgressDialog();
							Intent intent = new Intent(getActivity(), WorkProcessListActivity.class);
							startActivity(intent);
							getActivity().finish();
						}

						@Override
						public void onFailure(VolleyError volleyError) {
							// On failure the screen closes the progress dialog, shows a toast and
							// logs the error, and it stays open.
							MyUtils.dismissProgressDialog();
							Toast.makeText(getActivity(), R.string.convertFail, Toast.LENGTH_SHORT).show();
							LogUtil.logDebug(String.valueOf(volleyError));
						}
					});
					LogUtil.logError("params" + params);
				}
			});
			builder.setNegativeButton(R.string.quit, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			builder.create().show();
			break;
		default:
			// Unhandled items return straight to the superclass; handled ones break and reach the
			// same call below.
			return super.onOptionsItemSelected(item);
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onClick(View v) {
		Date defaultDate;
		switch (v.getId()) {
		case R.id.et_appoint:
			openPicker(1);
			break;
		case R.id.et_appoint_date:
			defaultDate = new Date();
			openPicker(0);
			break;
		default:
			break;
		}
	}

	private void openPicker(int requestCode) {
		FragmentManager fm;
		DialogFragment dialogFragment = null;
		switch (requestCode) {
		// Code 1 opens the executor list as an activity. Code 0 has no break and falls into the
		// shared branch, which sets this fragment as target with request code 0 and shows the date
		// dialog.
		case 1:         /*选择执行人*/
			Intent intent = new Intent(getActivity(), AppointerListActivity.class);
			startActivityForResult(intent, requestCode);
			break;
		case 0:         /*选择执行的日期*/
			dialogFragment = new BaseYMDTimeDialogFragment();
		default:
			fm = getActivity().getSupportFragmentManager();
			dialogFragment.setTargetFragment(this, requestCode);
			dialogFragment.show(fm, "");
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only OK results are used. Code 0 stores the picked Date as yyyy-MM-dd text for both the
		// field and the view.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 0 && data != null) {
				Date date = (Date) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date");
				this.date = MyDateUtil.formatDate(date, "yyyy-MM-dd");
				dateView.setText(this.date);
			} else {
				if (requestCode == 1 && data != null) {  //选择执行人
					// The CustomerDialog under extra_value supplies the name, shown on screen and
					// sent as excManName, and the id, sent as excManId.
					CustomerDialog result = (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
					executorName = result.getName();
					executorJobNumber = result.getId();
					LogUtil.logError("mExecuteName<><>" + executorName);
					LogUtil.logError("mExecuteJobN<><>" + executorJobNumber);
					executorNameView.setText(executorName);
				}
				super.onActivityResult(requestCode, resultCode, data);
			}
		}
	}
}
