package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.NavUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.base.BaseYMDTimeDialogFragment;
import com.velvenor.managesystem.entity.PersonScore;
import com.velvenor.managesystem.utils.MyDateUtil;

import java.util.Date;

/**
 * 奖惩登记列表的查询Fragment：选起止日期（BaseYMDTimeDialogFragment）和状态（ScoreSearchDialogFragment），
 * 查询时把条件装进 PersonScore 随 REQUEST_SEARCH 带回列表。
 */
public class PersonalScoreSearchFragment extends Fragment implements View.OnClickListener {
    public static final String REQUEST_START = "com.velvenor.managesystem.ui.PersonalScoreSearchFragment.REQUEST_START";
    public static final String REQUEST_END = "com.velvenor.managesystem.ui.PersonalScoreSearchFragment.REQUEST_END";
    public static final String REQUEST_DATASTATUS = "com.velvenor.managesystem.ui.PersonalScoreSearchFragment.REQUEST_DATASTATUS";
    public static final String REQUEST_SEARCH = "com.velvenor.managesystem.ui.PersonalScoreSearchFragment.REQUEST_SEARCH";

    private String startDate;
    private String endDate;
    /** "" 为全部，其余为 new / submit / publish / newback */
    private String dataStatus;
    private TextView startDateView;
    private TextView endDateView;
    private TextView statusView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        if (NavUtils.getParentActivityName(getActivity()) != null) {
            getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getActivity().getActionBar().setTitle(R.string.query);
        startDate = getArguments().getString(REQUEST_START);
        endDate = getArguments().getString(REQUEST_END);
        dataStatus = getArguments().getString(REQUEST_DATASTATUS);
        if (dataStatus == null) {
            dataStatus = "";
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_personal_score_search, parent, false);
        startDateView = (TextView) v.findViewById(R.id.fragment_personal_score_search_startDate);
        endDateView = (TextView) v.findViewById(R.id.fragment_personal_score_search_endDate);
        statusView = (TextView) v.findViewById(R.id.fragment_personal_score_search_status);
        startDateView.setOnClickListener(this);
        endDateView.setOnClickListener(this);
        statusView.setOnClickListener(this);
        startDateView.setText(startDate);
        endDateView.setText(endDate);
        showStatus();
        return v;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.activity_register_org_search, menu);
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
            case R.id.menu_item_activity_register_org_search_search:
                PersonScore condition = new PersonScore();
                condition.setStartDate(startDate);
                condition.setEndDate(endDate);
                condition.setDataStatus(dataStatus);
                Intent i = new Intent();
                i.putExtra(REQUEST_SEARCH, condition);
                getActivity().setResult(Activity.RESULT_OK, i);
                getActivity().finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        DialogFragment dialog;
        int requestCode;
        switch (v.getId()) {
            case R.id.fragment_personal_score_search_startDate:
                dialog = BaseYMDTimeDialogFragment.newInstance(MyDateUtil.parse(startDate), "");
                requestCode = 0;
                break;
            case R.id.fragment_personal_score_search_endDate:
                dialog = BaseYMDTimeDialogFragment.newInstance(MyDateUtil.parse(endDate), "");
                requestCode = 1;
                break;
            default:
                dialog = new ScoreSearchDialogFragment();
                requestCode = 2;
                break;
        }
        dialog.setTargetFragment(this, requestCode);
        dialog.show(getActivity().getSupportFragmentManager(), "");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == 0) {
            startDate = MyDateUtil.format((Date) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date"), "yyyy-MM-dd");
            startDateView.setText(startDate);
        } else if (requestCode == 1) {
            endDate = MyDateUtil.format((Date) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date"), "yyyy-MM-dd");
            endDateView.setText(endDate);
        } else if (requestCode == 2) {
            dataStatus = data.getStringExtra("com.velvenor.managesystem.ui.EXTRA_DATA_STATUS");
            showStatus();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /** 显示状态，与 ScoreSearchDialogFragment 的选项一致 */
    private void showStatus() {
        if ("new".equals(dataStatus)) {
            statusView.setText(R.string.draft);
        } else if ("submit".equals(dataStatus)) {
            statusView.setText(R.string.recorded);
        } else if ("publish".equals(dataStatus)) {
            statusView.setText(R.string.applied);
        } else if ("newback".equals(dataStatus)) {
            statusView.setText(R.string.returned);
        } else {
            statusView.setText(R.string.all_apply_forms);
        }
    }

    public static Fragment newInstance(String start, String end, String dataStatus) {
        Bundle args = new Bundle();
        args.putString(REQUEST_START, start);
        args.putString(REQUEST_END, end);
        args.putString(REQUEST_DATASTATUS, dataStatus);
        PersonalScoreSearchFragment fragment = new PersonalScoreSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
