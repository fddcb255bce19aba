/*
 * Lets the user pick a start and end date for the reward and penalty list query, and returns the
 * choice to the activity that started it. onCreate reads a start date string, an end Date and a
 * "personal" or "assign" type from the arguments, and onCreateView shows them. Each calendar
 * button opens a year-month-day dialog, and the dialog's result arrives in onActivityResult, where
 * it replaces the matching field. The search menu item sends back startTime and date as the
 * activity result and finishes. The start date travels as a String and the end date as a Date.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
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
import android.widget.ImageView;
import android.widget.TextView;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.base.BaseYMDTimeDialogFragment;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyDateUtil;

import java.util.Date;

/**
 * 个人奖惩记录和分配个人奖惩记录查询的Fragment
 */
public class PersonalOrAssignSearchFragment extends Fragment implements View.OnClickListener {
    /**
     * Key for the start date, carried as a String in both the arguments and the result intent.
     */
    public static final String EXTRA_STARTTIME = "com.velvenor.managesystem.ui.PersonalOrAssignSearchFragment.EXTRA_STARTTIME";
    /**
     * Key for the end date, carried as a serializable Date rather than a string, in both the
     * arguments and the result intent.
     */
    public static final String EXTRA_DATE = "com.velvenor.managesystem.ui.PersonalOrAssignSearchFragment.EXTRA_DATE";

    private TextView nameView;
    private TextView startTimeView;
    private ImageView startTimeButton;
    private TextView endTimeView;
    private ImageView endTimeButton;
    private TextView typeLabelView;
    /**
     * "personal" and "assign" each pick a staff label; any other value leaves the label from the
     * layout.
     */
    private String type;

    /**
     * Text shown in the two date fields; showDatePicker also parses it back into a Date to seed
     * each dialog.
     */
    private String startTime;
    private String endTime;

    /**
     * Value returned under EXTRA_DATE: the shown end date passed through MyDateUtil.shiftLater,
     * so it differs from the displayed endTime by one day.
     */
    private Date date;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The options menu is enabled here so the menu callbacks below fire. The Up arrow is shown
        // only when a parent activity is declared, the same check onOptionsItemSelected makes
        // before navigating.
        setHasOptionsMenu(true);
        if (NavUtils.getParentActivityName(getActivity()) != null) {
            getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getActivity().getActionBar().setTitle(R.string.query);
        // getArguments() must be non-null, so the fragment has to be created through newInstance.
        startTime = getArguments().getString(EXTRA_STARTTIME);
        date = (Date) getArguments().getSerializable(EXTRA_DATE);
        // The incoming end Date is displayed unshifted; the returned date is always the shifted
        // end, as the lists move it back again (else each search without a pick lost a day).
        endTime = MyDateUtil.format(date, "yyyy-MM-dd");
        date = MyDateUtil.shiftLater(date);
        // This type key is spelled out here and in newInstance, and the two must stay identical.
        type = getArguments().getString("com.velvenor.managesystem.adapter.PersonalScoreListAdapter.EXTRA_TYPE");
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_personal_or_assign_search,
                parent, false);
        typeLabelView = (TextView) v.findViewById(R.id.fragment_personal_or_assign_search_typeLabel);
        nameView = (TextView) v.findViewById(R.id.fragment_personal_or_assign_search_name);
        startTimeView = (TextView) v.findViewById(R.id.fragment_personal_or_assign_search_startTime);
        startTimeButton = (ImageView) v.findViewById(R.id.fragment_personal_or_assign_search_startTimeButton);
        endTimeView = (TextView) v.findViewById(R.id.fragment_personal_or_assign_search_endTime);
        endTimeButton = (ImageView) v.findViewById(R.id.fragment_personal_or_assign_search_endTimeButton);
        startTimeButton.setOnClickListener(this);
        endTimeButton.setOnClickListener(this);
        // type is dereferenced directly, so it must be set in the arguments.
        if (type.equals("personal")) {
            typeLabelView.setText(R.string.personalStaff);
        }
        if (type.equals("assign")) {
            typeLabelView.setText(R.string.rewardStaff);
        }
        // The name field always shows the signed-in user's real name and is not included in the
        // returned result.
        nameView.setText(CurrentUser.newInstance(getActivity()).getRealName());//新建时显示你本人名字。
        startTimeView.setText(startTime);
        endTimeView.setText(endTime);
        return v;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Reuses the organisation-search menu; only its search item and Up are handled below.
        inflater.inflate(R.menu.activity_register_org_search, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    //菜单选项的响应
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                if (NavUtils.getParentActivityName(getActivity()) != null) {
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                break;
            // Returns whichever start string and end Date are current. If no picker was opened,
            // these are the values received in the arguments.
            case R.id.menu_item_activity_register_org_search_search:
                Intent i = new Intent();
                i.putExtra(EXTRA_STARTTIME, startTime);
                i.putExtra(EXTRA_DATE, date);
                // RESULT_OK is what the list fragment's onActivityResult checks before it reloads.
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
        // Request code 0 means the start date and 1 means the end date; onActivityResult uses the
        // same codes to choose which field to update.
        switch (v.getId()) {
            case R.id.fragment_personal_or_assign_search_startTimeButton:
                showDatePicker(0);
                break;
            case R.id.fragment_personal_or_assign_search_endTimeButton:
                showDatePicker(1);
                break;
            default:
                break;
        }
    }

    /**
     * Opens the date dialog for the start date (0) or the end date (1), seeded with the current
     * field's text parsed into a Date. Setting this fragment as the target sends the dialog's
     * result to onActivityResult with the same request code. onClick passes only 0 or 1.
     */
    private void showDatePicker(int requestCode) {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        DialogFragment dialog = null;
        switch (requestCode) {
            case 0:
                dialog = BaseYMDTimeDialogFragment.newInstance(MyDateUtil.parse(startTime), "");
                break;
            case 1:
                dialog = BaseYMDTimeDialogFragment.newInstance(MyDateUtil.parse(endTime), "");
                break;
            default:
                break;
        }
        dialog.setTargetFragment(PersonalOrAssignSearchFragment.this, requestCode);
        dialog.show(fm, "");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled dialog leaves both dates untouched and skips super.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Start date: the picked Date is formatted as yyyy-MM-dd and kept only as text, which is
        // both displayed and returned.
        if (requestCode == 0) {
            Date date = (Date) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date");
            startTime = MyDateUtil.format(date, "yyyy-MM-dd");
            startTimeView.setText(startTime);
        }
        // End date: the display uses the picked day, while the returned date is that day passed
        // through MyDateUtil.shiftLater. The list therefore receives the shifted value, and the
        // next dialog is still seeded from the unshifted text.
        if (requestCode == 1) {
            Date date = (Date) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date");
            endTime = MyDateUtil.format(date, "yyyy-MM-dd");
            LogUtil.e("mEndTime===" + endTime);
            endTimeView.setText(endTime);
            this.date = MyDateUtil.shiftLater(date);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds the arguments that onCreate reads. startTime and date are needed for display, and
     * type should be "personal" or "assign".
     */
    public static PersonalOrAssignSearchFragment newInstance(String startTime, Date date, String type) {
        Bundle args = new Bundle();
        args.putString(EXTRA_STARTTIME, startTime);
        args.putSerializable(EXTRA_DATE, date);
        args.putString("com.velvenor.managesystem.adapter.PersonalScoreListAdapter.EXTRA_TYPE", type);
        PersonalOrAssignSearchFragment fragment = new PersonalOrAssignSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

}
