/*
 * Lets the user pick a start time, an end time and a data status for the work request list, and
 * returns them to the launching activity as its result. Starting values come from the fragment
 * arguments, and missing values show defaults in the text views. Each field opens a dialog
 * targeted at this fragment with its own request code (0 start, 1 end, 2 status). onActivityResult
 * then writes the choice into both the field and its text view. The confirm item checks the text
 * views, returns start and end exactly as shown on screen, and returns the status from its field.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.NavUtils;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.base.BaseTimeDialogFragment;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ToastUtil;

import java.util.Date;

/**
 * 工作需求查询
 */
public class WorkRequestQueryFragment extends Fragment implements View.OnClickListener {

    private TextView mTvStartTime;
    private TextView mTvEndTime;
    private TextView mTvDataStatus;
    /**
     * Values in the forms the list screen sends: times as yyyy-MM-dd HH:mm:ss text, and status as
     * a code such as new or waitCheck, with an empty string meaning all.
     */
    private String mStartDate;
    private String mEndDate;
    private String mDataStatus;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        if (NavUtils.getParentActivityName(getActivity()) != null) {
            getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getActivity().getActionBar().setTitle(R.string.query);
        // The fragment must be created through newInstance, because a missing arguments bundle
        // would be dereferenced here.
        Bundle bundle = getArguments();
        mStartDate = bundle.getString("com.velvenor.managesystem.ui.REQUEST_STRAT_DATE");
        mEndDate = bundle.getString("com.velvenor.managesystem.ui.REQUEST_END_DATE");
        mDataStatus = bundle.getString("com.velvenor.managesystem.ui.REQUEST_DATA_STATUS");
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_workrequest_query, container, false);
        mTvStartTime = (TextView) v.findViewById(R.id.requestDate);
        mTvEndTime = (TextView) v.findViewById(R.id.requestEndTime);
        mTvDataStatus = (TextView) v.findViewById(R.id.query_dataStatus);
        // An empty start shows midnight of the current date, e.g. a current date D is shown as "D
        // 00:00:00". An empty end shows the current moment. Only the text views get these
        // defaults; the fields stay empty until a dialog picks a value. Because confirm reads the
        // text views, these defaults are what gets sent.
        String startDate = MyDateUtil.getCurrentDate();
        if (TextUtils.isEmpty(mStartDate)) {
            mTvStartTime.setText(startDate + " 00:00:00");
        } else {
            mTvStartTime.setText(mStartDate);
        }
        Date date = new Date();
        String endDate = MyDateUtil.formatDate(date, "yyyy-MM-dd HH:mm:ss");
        if(TextUtils.isEmpty(mEndDate)){
            mTvEndTime.setText(endDate);
        }else {
            mTvEndTime.setText(mEndDate);
        }
        // An empty status is shown as all and set to an empty string, so confirm never returns
        // null for it. An unknown non-empty code leaves the view's layout text unchanged.
        if (TextUtils.isEmpty(mDataStatus)) {
            mTvDataStatus.setText(getString(R.string.all));
            mDataStatus = "";
        } else if ("new".equalsIgnoreCase(mDataStatus)) {
            mTvDataStatus.setText(R.string.new_1);
        } else if ("waitCheck".equalsIgnoreCase(mDataStatus)) {
            mTvDataStatus.setText(R.string.dsp);
        } else if ("checkPass".equalsIgnoreCase(mDataStatus)) {
            mTvDataStatus.setText(R.string.ysp);
        } else if ("abort".equalsIgnoreCase(mDataStatus)) {
            mTvDataStatus.setText(R.string.return1);
        }
        mTvStartTime.setOnClickListener(this);
        mTvEndTime.setOnClickListener(this);
        mTvDataStatus.setOnClickListener(this);
        return v;
    }

    @Override
    public void onClick(View v) {
        // Every picker starts from the current time, not from the value already shown.
        switch (v.getId()) {
            case R.id.requestDate:
                showPickerDialog(0, new Date());//传当前时间
                break;
            case R.id.requestEndTime:
                showPickerDialog(1, new Date());
                break;
            case R.id.query_dataStatus:
                showPickerDialog(2, new Date());
                break;
            default:
                break;
        }
    }


    /**
     * The request code chooses which dialog to show. It is also set as the target request code, so
     * the dialog's result arrives in onActivityResult under the same number.
     */
    private void showPickerDialog(int requestCode, Date date) {
        DialogFragment dialogFragment = null;
        switch (requestCode) {
            case 2:
                dialogFragment = new DeliveryDataStatusdialogFragment();
                break;
            case 1:
                dialogFragment = BaseTimeDialogFragment.newInstance(date, R.string.implementtime);
                break;
            case 0:
                dialogFragment = WorkProgressTimeDialogFragment.createInstance(date, R.string.executetime);
                break;
            default:
                break;
        }
        FragmentManager fm = getActivity().getSupportFragmentManager();
        dialogFragment.setTargetFragment(WorkRequestQueryFragment.this, requestCode);
        dialogFragment.show(fm, "");


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only OK results are handled. Dates arrive as a serialized Date under extra_date and are
        // stored as yyyy-MM-dd HH:mm:ss text. Code 0 is handled by the first test, then also
        // reaches the else branch of the second test, where only super is called.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 0 && data != null) {
                Date date = (Date) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date");
                mStartDate = MyDateUtil.formatDate(date, "yyyy-MM-dd HH:mm:ss");
                mTvStartTime.setText(mStartDate);
            }
            if (requestCode == 1 && data != null) {
                Date date = (Date) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date");
                mEndDate = MyDateUtil.formatDate(date, "yyyy-MM-dd HH:mm:ss");
                mTvEndTime.setText(mEndDate);
            } else {
                if (requestCode == 2 && data != null) {
                    mDataStatus = data.getStringExtra("com.velvenor.managesystem.ui.EXTRA_DATA_STATUS");
                    LogUtil.logError("mDataStatus===" + mDataStatus);
                    // The code all is mapped back to the empty string the list screen expects. An
                    // unknown code is stored as it came and leaves the text unchanged.
                    if ("new".equalsIgnoreCase(mDataStatus)) {
                        mTvDataStatus.setText(R.string.new_1);
                    } else if ("waitCheck".equalsIgnoreCase(mDataStatus)) {
                        mTvDataStatus.setText(R.string.dsp);
                    } else if ("checkPass".equalsIgnoreCase(mDataStatus)) {
                        mTvDataStatus.setText(R.string.ysp);
                    } else if ("abort".equalsIgnoreCase(mDataStatus)) {
                        mTvDataStatus.setText(R.string.return1);
                    } else if ("all".equalsIgnoreCase(mDataStatus)) {
                        mTvDataStatus.setText(R.string.all);
                        mDataStatus = "";
                    }
                }

                super.onActivityResult(requestCode, resultCode, data);
            }
        }

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.check_menu_actions, menu);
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
            case R.id.check_sure:
                // If all three views are empty, a single toast is shown; otherwise the end text
                // must not come before the start text. On either failure there is no break, so
                // control falls into default, which only breaks, and the screen stays open.
                if (MyUtils.isEmpty(mTvStartTime) && MyUtils.isEmpty(mTvEndTime) && MyUtils.isEmpty(mTvDataStatus)) {
                    ToastUtil.showToastById(R.string.myYingJianBuRen);
                } else if (MyDateUtil.isBefore(mTvEndTime.getText().toString().trim(), mTvStartTime.getText().toString().trim())) {
                    ToastUtil.showToastById(R.string.startTimeMoreThanEndTime);
                } else {
                    Intent intent = new Intent();
                    // Start and end are read from the text views, so on-screen defaults are
                    // returned, while the status comes from mDataStatus. The keys match the ones
                    // the list's onActivityResult reads.
                    String startTime = mTvStartTime.getText().toString().trim();
                    String endTime = mTvEndTime.getText().toString().trim();
                    intent.putExtra("com.velvenor.managesystem.ui.REQUEST_STARTTIME", startTime);
                    intent.putExtra("com.velvenor.managesystem.ui.REQUEST_ENDTIME", endTime);
                    intent.putExtra("com.velvenor.managesystem.ui.REQUEST_DATASTATUS", mDataStatus);
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                    break;
                }
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Stores the three values under the keys onCreate reads. Null values are allowed and lead to
     * the defaults set in onCreateView.
     */
    public static Fragment newInstance(String startTime, String endTime, String dataStatus) {
        Bundle bundle = new Bundle();
        bundle.putString("com.velvenor.managesystem.ui.REQUEST_STRAT_DATE", startTime);
        bundle.putString("com.velvenor.managesystem.ui.REQUEST_END_DATE", endTime);
        bundle.putString("com.velvenor.managesystem.ui.REQUEST_DATA_STATUS", dataStatus);
        Fragment fragment = new WorkRequestQueryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
