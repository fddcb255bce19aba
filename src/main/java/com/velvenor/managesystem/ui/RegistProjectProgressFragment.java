/*
 * Form for recording actual progress on one project stage. The arguments carry a
 * ProjectProgressSuper record and a project name; onCreate reads them and onCreateView fills the
 * read-only fields. Each picker icon opens a date dialog targeted back at this fragment with
 * request code 0 or 1. onActivityResult stores the picked date as yyyy-MM-dd text in actStartDate
 * or actEndDate. Submit posts the record id, both dates, the delay reason and the remark through
 * the host activity, and RegistProgressResponse handles the reply.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvenor.managesystem.R;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.base.BaseYMDTimeDialogFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.ProjectProgressOriginal.ProjectProgressSuper;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.MyUtils;

import java.util.Date;
import java.util.HashMap;

public class RegistProjectProgressFragment extends Fragment implements View.OnClickListener
{
    /**
     * Host activity cast to BaseVolleyActivity in onCreate; every request goes through it, so the
     * fragment must live inside such an activity.
     */
    private BaseVolleyActivity activity;
    private CurrentUser currentUser;
    /**
     * Actual end date as yyyy-MM-dd text, set only by onActivityResult for request code 1; it is
     * empty until picked and is sent empty if never picked.
     */
    private String actEndDate = "";
    private ImageView ivEndPicker;
    private EditText etDelayReason;
    private EditText etRemark;
    private TextView tvProjectName;
    private TextView tvStageName;
    private TextView tvPlanStart;
    private TextView tvPlanEnd;
    private TextView tvActDays;
    private TextView tvPostDays;
    private TextView tvActStart;
    private ImageView ivStartPicker;
    private TextView tvActEnd;
    /**
     * Request code of the open date dialog: 0 for the start picker, 1 for the end picker.
     * onActivityResult uses it to choose which date to fill.
     */
    private int pickerIndex;
    /**
     * Actual start date, filled the same way as actEndDate but for request code 0.
     */
    private String actStartDate = "";
    private String projectName = "";

    private ProjectProgressSuper progressDetail;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Without this, onCreateOptionsMenu is not called and the submit item never appears.
        setHasOptionsMenu(true);
        getActivity().getActionBar().setTitle(R.string.title_regist_progress);
        getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
        // The record must be present in the arguments; onCreateView and submit call its getters
        // without a null check.
        progressDetail = (ProjectProgressSuper) getArguments().getSerializable(INSTANCE_CONTENT);
        activity = (BaseVolleyActivity) getActivity();
        currentUser = CurrentUser.newInstance(this.getActivity());
        // newInstance stores the name with putSerializable, so it is read back with
        // getSerializable and cast to String.
        projectName = (String) getArguments().getSerializable(INSTANCE_PROJECT_NAME);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater)
    {
        inflater.inflate(R.menu.menu_form_confirm, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item)
    {
        switch (item.getItemId()) {
            case android.R.id.home:
                if (NavUtils.getParentActivityName(getActivity()) != null) {
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                break;
            case R.id.action_submit:
                // No field is validated before sending, so unpicked dates and empty text boxes are
                // posted as empty strings.
                String url = ApiConst.buildUrl("/velvenorUI/projectManagement/standard/project/ddProjectStageDefDate/mobileLogCurrentRate.ht");
                HashMap<String, String> map = new HashMap<>();
                map.put("id", progressDetail.getId());
                map.put("actSTime", actStartDate);
                map.put("actETime", actEndDate);
                map.put("delayReason", etDelayReason.getText().toString());
                map.put("remark", etRemark.getText().toString());
                MyUtils.showLoading(getActivity());
                // The loading indicator shown just before is dismissed by
                // RegistProgressResponse on success and on failure.
                activity.sendRequest(url, map, new RegistProgressResponse(this));
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_regist_project_progress, container, false);
        tvProjectName = (TextView) view.findViewById(R.id.form_tv_projectName);
        tvStageName = (TextView) view.findViewById(R.id.form_tv_stageName);
        tvPlanStart = (TextView) view.findViewById(R.id.form_et_planStart);
        tvPlanEnd = (TextView) view.findViewById(R.id.form_tv_estimateStart);
        tvActDays = (TextView) view.findViewById(R.id.form_tv_actDays);
        tvPostDays = (TextView) view.findViewById(R.id.form_tv_postpone);
        tvActStart = (TextView) view.findViewById(R.id.form_et_actStart);
        ivStartPicker = (ImageView) view.findViewById(R.id.form_iv_actStartTime);
        tvActEnd = (TextView) view.findViewById(R.id.form_et_actEnd);
        ivEndPicker = (ImageView) view.findViewById(R.id.form_iv_actEndTime);
        etDelayReason = (EditText) view.findViewById(R.id.form_et_delayReason);
        etRemark = (EditText) view.findViewById(R.id.form_et_remark);

        // Project, stage, plan and day fields are display-only copies of the record. The actual
        // start view shows actStartDate, which is empty on first creation.
        tvProjectName.setText(projectName);
        tvStageName.setText(progressDetail.getStageName());
        tvPlanStart.setText(progressDetail.getPlanSTime());
        tvPlanEnd.setText(progressDetail.getPlanETime());
        tvActDays.setText(progressDetail.getActAllDaynum());
        tvPostDays.setText(progressDetail.getPostDays());
        tvActStart.setText(actStartDate);
        ivStartPicker.setOnClickListener(this);
        ivEndPicker.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(final View v)
    {
        DialogFragment dialog = null;
        switch (v.getId())
        {
            case R.id.form_iv_actStartTime:
                dialog = new BaseYMDTimeDialogFragment();
                // Both icons use the same dialog class and only the request code differs; for
                // example, the end icon sets 1, so its result lands in actEndDate.
                pickerIndex = 0;
                break;
            case R.id.form_iv_actEndTime:
                dialog = new BaseYMDTimeDialogFragment();
                pickerIndex = 1;
                break;
            default:
                break;

        }
        FragmentManager fm = getActivity().getSupportFragmentManager();
        // Targeting this fragment with pickerIndex as the request code routes the dialog's result
        // into onActivityResult below.
        dialog.setTargetFragment(RegistProjectProgressFragment.this, pickerIndex);
        dialog.show(fm, "");
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data)
    {
        // Results other than RESULT_OK are ignored and leave the previously picked date untouched.
        if (resultCode == Activity.RESULT_OK)
        {
            if (requestCode == 0)
            {
                // The dialog returns a Date under a fixed extra key; it is formatted with the
                // yyyy-MM-dd pattern, kept for submit and shown in the matching view.
                actStartDate = MyDateUtil.formatDate((Date) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date"), "yyyy-MM-dd");
                tvActStart.setText(actStartDate);
            }
            if (requestCode == 1)
            {
                actEndDate = MyDateUtil.formatDate((Date) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date"), "yyyy-MM-dd");
                tvActEnd.setText(actEndDate);
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Argument keys shared with RegistProjectProgressActivity, which reads the same keys from its
     * launching intent.
     */
    public final static String INSTANCE_CONTENT = "com.velvenor.managesystem.ui.RegistProjectProgressFragment.EXTRA_CONTENT";
    public final static String INSTANCE_PROJECT_NAME = "com.velvenor.managesystem.ui.RegistProjectProgressFragment.EXTRA_PROJECT_NAME";

    /**
     * Both values go in as Serializable, so the record type must be serializable; onCreate reads
     * them back with getSerializable.
     */
    public static RegistProjectProgressFragment newInstance(final ProjectProgressSuper progress, final String projectName)
    {
        Bundle bundle = new Bundle();
        bundle.putSerializable(INSTANCE_CONTENT, progress);
        bundle.putSerializable(INSTANCE_PROJECT_NAME, projectName);

        RegistProjectProgressFragment fragment = new RegistProjectProgressFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
