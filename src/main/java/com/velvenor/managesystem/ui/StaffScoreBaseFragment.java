/*
 * Base for score entry screens: it inflates the shared layout, binds its views into protected
 * fields for subclasses, and calls the initView hook last. On create it fetches the logged-in
 * user's usable reward and punishment values for the current month. Tapping the staff field opens
 * a multi-person picker whose result fills the staff name, comma-separated job numbers and
 * department code. currentRewValue and currentPunValue stay null until the fetch succeeds, so
 * subclasses must check them before use.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.NavUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.R;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.PersonalUseableScore;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.MyUtils;

import java.util.Date;
import java.util.HashMap;

public class StaffScoreBaseFragment extends Fragment {
	protected EditText rewValueEdit, punValueEdit, rewardComEdit,
			rewardContentEdit;
	protected TextView detailViewOne, detailViewTwo, detailViewThree,
			detailViewFour, detailViewFive, scoreLabelView, staffNameView,
			rewardKindView;
	protected LinearLayout limitLayout, staffLayout,rewardLayout;
	/**
	 * Strings filled by the usable-value request, the staff picker or a subclass; jobNumbers is a
	 * comma-separated list.
	 */
	protected String currentRewValue, currentPunValue, staffName, jobNumbers,
			rewardKindName, rewardKindCode, appOrgNames, appOrgCodes,
			deptCodeExtra, deptCode;
	protected BaseVolleyActivity volleyActivity;
	/**
	 * Set by subclasses from the chosen reward kind.
	 */
	protected String maxLimitScore;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setHasOptionsMenu(true);
		if (NavUtils.getParentActivityName(getActivity()) != null) {
			getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
		}
		// The host must be a BaseVolleyActivity or this cast throws ClassCastException.
		volleyActivity = (BaseVolleyActivity) getActivity();
		// Started before the views exist, since the callback only sets string fields.
		loadCurrentLimit();
		super.onCreate(savedInstanceState);
	}

	protected final void loadCurrentLimit() {// 从服务器获取当前可用的奖惩分数
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("memberCode", CurrentUser.newInstance(getActivity())
				.getMemberCode());
		// staffId is the logged-in user's job number, not a chosen staff member's.
		params.put("staffId", CurrentUser.newInstance(getActivity())
				.getJobNumber());
		params.put("dataStatus", "publish");
		// The current month, formatted as four year digits then two month digits.
		params.put("currentYearMonth",
				MyDateUtil.formatDate(new Date(), "yyyyMM"));
		String url = ApiConst
				.buildUrl("/velvenorUI/hrManagement/standard/rDyreward/rDyrewardValueLimit/getCurLimitValue.ht");
		// Both callbacks close the progress dialog.
		MyUtils.showProgressDialog(volleyActivity,
				R.string.getting_current_limit_scores);
		volleyActivity.sendRequest(url, params, new VolleyResponse() {

			@Override
			public final void onSuccess(String arg0) {
				MyUtils.dismissProgressDialog();
				Gson gson = new Gson();
				PersonalUseableScore personalUseableScore = gson.fromJson(arg0,
						PersonalUseableScore.class);
				// The values are stored as strings; the add screen later parses them with
				// Double.parseDouble.
				currentRewValue = personalUseableScore.getCurrentRewvalue();
				currentPunValue = personalUseableScore.getCurrentPunvalue();
			}

			@Override
			public final void onFailure(VolleyError arg0) {
				// On failure the values keep their previous state, null the first time.
				MyUtils.dismissProgressDialog();
				LogUtil.logDebug("arg0===" + arg0);
			}
		});
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The add layout is used by every subclass, which hides or fills parts of it in initView.
		View view = inflater.inflate(R.layout.fragment_staffscore_add,
				container, false);
		staffNameView = (TextView) view.findViewById(R.id.staffField_add);
		rewardKindView = (TextView) view.findViewById(R.id.rewardkind_add);
		rewValueEdit = (EditText) view.findViewById(R.id.rewValueField_add);
		punValueEdit = (EditText) view.findViewById(R.id.punValueField_add);
		rewardComEdit = (EditText) view.findViewById(R.id.rewardComField_add);
		scoreLabelView=(TextView) view.findViewById(R.id.score_label);
		limitLayout = (LinearLayout) view.findViewById(R.id.score_limit_layout);
		detailViewOne = (TextView) view
				.findViewById(R.id.scoredetail_add_everytime);
		detailViewTwo = (TextView) view.findViewById(R.id.scoredetail_add_day);
		detailViewThree = (TextView) view
				.findViewById(R.id.scoredetail_add_month);
		detailViewFour = (TextView) view
				.findViewById(R.id.scoredetail_add_quarter);
		detailViewFive = (TextView) view.findViewById(R.id.scoredetail_add_year);
		staffLayout = (LinearLayout) view.findViewById(R.id.rewardDetail_add);
		rewardLayout = (LinearLayout) view.findViewById(R.id.rewardkind_layout);
		rewardContentEdit = (EditText) view.findViewById(R.id.rewardContent_add);
		staffNameView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(),
						SearchPersonMultipleActicity.class);
				intent.putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_FORM",
						"com.velvenor.managesystem.ui.SearchPersonListFragment.COMMON");
				// Request code 0 is the one onActivityResult handles for the picked staff.
				startActivityForResult(intent, 0);
			}
		});
		// Runs after every view field and the staff listener are set, so subclasses may use them.
		initView();
		return view;
	}

	// 子类在视图创建后进行各自的初始化
	protected void initView() {

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 0 && data != null) {
				staffName = data
						.getStringExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_NAME");
				jobNumbers = data
						.getStringExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_JOB");
				deptCode = data.getStringExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_DEPCODE");
				LogUtil.logError("mjobNos===---===---" + jobNumbers);
				LogUtil.logError("mStaffName===---===---" + staffName);
				LogUtil.logError("mDeptCode===---===---" + deptCode);
				staffNameView.setText(staffName);
			}
			// Subclasses pass each result on to here, where only request code 0 is used.
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
}
